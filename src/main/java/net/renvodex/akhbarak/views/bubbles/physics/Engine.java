/*
 * Runs the bubble physics as global static state built once by the static block. build adds a
 * circle body per PickerItem plus four walls; each move call advances queued resizes, steps the
 * World, pulls every body toward gravityCenter and drops finished resizes. swipe and release shift
 * that center and switch gravity strength, resize queues a selection change within
 * maxSelectedCount, and clear destroys all bodies and walls.
 */
package net.renvodex.akhbarak.views.bubbles.physics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.renvodex.akhbarak.views.bubbles.ExtensionsKt;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;
import net.renvodex.akhbarak.views.bubbles.rendering.Item;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;

public class Engine {
    public static Engine INSTANCE;
    public final float getRadius() {
        return Engine.radius;
    }
    /**
     * A body counts once enlarged, queued to enlarge or enlarging, so bodies still growing already
     * count toward the limit.
     */
    public static List getSelectedBodies(){
        List selected = new ArrayList();
        for (CircleBody it : Engine.bodies) {
            if (it.getIncreased() || it.getToBeIncreased() || it.isIncreasing()) {
                selected.add(it);
            }
        }
        return selected;
    }
    public static float radius;
    public static float scaleX;
    public static float scaleY;
    public static float step = 0.0005F;
    public static Integer maxSelectedCount;
    public static World world;
    public static ArrayList<CircleBody> bodies;
    public static ArrayList<Border> borders;
    public static float resizeStep = 0.003f;
    public static float gravity;
    public static float increasedGravity;

    private static float getCurrentGravity() {
        if (touch) {
            return increasedGravity;
        }
        return gravity;
    }

    public static Vec2 gravityCenter;
    /**
     * Items whose CircleBody is mid-resize; filled by resize, drained by move.
     */
    public static ArrayList toBeResized;

    public static boolean touch = false;

    /**
     * Each item gets a body at x = ±2.2 and y = ±0.5 / scale, signs chosen at random, with radius
     * times scale; e.g. scale 0.5 and radius 0.12 give y = ±1 and radius 0.06. Bodies and walls
     * are appended, so a second build without clear adds more.
     */
    public static List build(ArrayList<PickerItem> items) {
        int start = 0;
        int  end = items.size()-1;
        if (start <= end) {
            int i = start;
            while (true) {
                float scaleFactor = items.get(i).getScaleBubble();

                float x;
                boolean negativeX = ExtensionsKt.even(new Random().nextInt(2));
                if (negativeX) {
                    x = -2.2F;
                } else {
                    x = 2.2F;
                }

                boolean negativeY = ExtensionsKt.even(new Random().nextInt(2));
                float y;
                if (negativeY) {
                    y = -0.5F;
                } else {
                    y = 0.5F;
                }

                y /= scaleFactor;
                bodies.add( new CircleBody(world, new Vec2(x, y), radius * scaleFactor, radius * scaleFactor * 1.3F));

                if (i==end) break;
                i++;
            }
        }

        // Create borders
        createBorders();

        return bodies;
    }

    /**
     * Advances each queued resize by resizeStep, steps the world with 11 velocity and 11 position
     * iterations, applies the pull for the next step, then removes finished items in a separate
     * pass, since removing while iterating would throw ConcurrentModificationException.
     */
    public static void move() {
        Iterator resizeIterator = toBeResized.iterator();

        while(resizeIterator.hasNext()) {
            Item it = (Item)resizeIterator.next();
            it.getCircleBody().resize(resizeStep);
        }

        world.step(step, 11, 11);
        Iterator bodyIterator = bodies.iterator();

        while(bodyIterator.hasNext()) {
            CircleBody it = (CircleBody)bodyIterator.next();
            INSTANCE.move(it);
        }

        Collection finished = new ArrayList();
        Iterator finishedIterator = toBeResized.iterator();

        while(finishedIterator.hasNext()) {
            Object element = finishedIterator.next();
            Item item = (Item)element;
            if (item.getCircleBody().getFinished()) {
                finished.add(element);
            }
        }

        toBeResized.removeAll(finished);
    }

    /**
     * Scales the touch point by 2 and flips y's sign; e.g. (0.25, 0.1) gives center (0.5, -0.2).
     * Touch gravity stays on until release.
     */
    public static void swipe(float x, float y) {
        gravityCenter.set(x * 2.0F, -y * 2.0F);
        touch = true;
    }

    public static void release() {
        gravityCenter.setZero();
        touch = false;
    }

    /**
     * Destroys walls and bodies in the World before emptying the lists, so a later build starts
     * with none left.
     */
    public static void clear() {
        Iterator borderIterator = borders.iterator();

        while(borderIterator.hasNext()) {
            Border it = (Border)borderIterator.next();
            world.destroyBody(it.getItemBody());
        }

        Iterator bodyIterator = bodies.iterator();

        while(bodyIterator.hasNext()) {
            CircleBody it = (CircleBody)bodyIterator.next();
            world.destroyBody(it.getPhysicalBody());
        }

        borders.clear();
        bodies.clear();
    }

    /**
     * Refuses when the limit is reached and the item is not already enlarged, so shrinking still
     * works at the limit, or when its body is busy; e.g. limit 2 with two enlarged: a third is
     * refused, an enlarged one accepted.
     */
    public static boolean resize(Item item) {
            // without a limit, all bodies may be selected
            int limit = Engine.maxSelectedCount != null ? Engine.maxSelectedCount.intValue() : bodies.size();
            if (getSelectedBodies().size()>=limit && !item.getCircleBody().getIncreased()){
                Log.d("bubble", "click21");
                return false;
            }
            else{
                if (item.getCircleBody().isBusy()) {
                    Log.d("bubble", "click22");
                    return false;
                } else  {

                    item.getCircleBody().defineState();
                    toBeResized.add(item);
                    return true;
                }
            }
    }

    /**
     * Wall positions y = ±0.5 / scaleY and x = ±3 / scaleX, read when build runs; e.g. scaleX 1.5
     * gives ±2.
     */
    private static void createBorders() {
        borders.add(new Border(world, new Vec2(0.0F, 0.5F / scaleY), 0));
        borders.add(new Border(world, new Vec2(0.0F, -0.5F / scaleY), 0));
        borders.add(new Border(world, new Vec2(3.0F / scaleX, 0.0F), 1));
        borders.add(new Border(world, new Vec2(-3.0F / scaleX, 0.0F), 1));
    }

    // pulls the body towards the gravity center with inverse-square strength
    private static void move(CircleBody body) {
        Body physicalBody = body.getPhysicalBody();
        Vec2 direction = gravityCenter.sub(physicalBody.getPosition());
        float d = direction.length();
        float g;
        if (body.getIncreased())
            g = INSTANCE.getCurrentGravity() * 1.3F;
        else
            g = INSTANCE.getCurrentGravity();
        // No force within 200 × step, 0.1 by default, keeping the division away from zero
        // distance; enlarged bodies get 1.3 times the pull.
        if (direction.length() > Engine.step * 200) {
            direction.mulLocal(g / ExtensionsKt.sqr(d));
            physicalBody.applyForce(direction, physicalBody.getPosition());
        }
    }
    /**
     * Zero-gravity World with sleeping off; resizeStep becomes 0.005 over its 0.003 initializer,
     * base gravity 6, touch gravity 55.
     */
    private Engine() {
        INSTANCE = this;
        radius = 0.12F;
        world = new World(new Vec2(0,0), false);

        step = 0.0005F;
        bodies = new ArrayList();
        borders = new ArrayList();
        resizeStep = 0.005F;
        gravity = 6.0F;
        increasedGravity = 55.0F;
        gravityCenter = new Vec2(0, 0);

        toBeResized = new ArrayList();
    }

    static{
        new Engine();
    }
}
