package net.renvodex.akhbarak.views.bubbles.physics;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * One bubble in the physics world: a dynamic circle that grows to its increased radius when
 * selected and shrinks back when deselected. defineState picks the direction, and Engine then
 * calls resize once a frame until getFinished.
 */
public class CircleBody {
    /**
     * Light and strongly damped, so with Engine's tiny time step the bubbles come in from the
     * sides in about a second and settle around the gravity centre without bouncing.
     */
    private static final float DENSITY = 0.03F;
    private static final float DAMPING = 15.0F;

    private final float decreasedRadius;
    private final float increasedRadius;
    private float radius;

    private boolean increased;
    private boolean toBeIncreased;
    private boolean toBeDecreased;
    private boolean increasing;

    private final Body physicalBody;

    public CircleBody(World world, Vec2 position, float radius, float increasedRadius) {
        this.radius = radius;
        this.decreasedRadius = radius;
        this.increasedRadius = increasedRadius;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.position = position;
        bodyDef.linearDamping = DAMPING;
        physicalBody = world.createBody(bodyDef);
        physicalBody.createFixture(getFixture());
    }

    private FixtureDef getFixture() {
        CircleShape shape = new CircleShape();
        shape.m_radius = radius;
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        fixture.density = DENSITY;
        fixture.friction = 0.0F;
        fixture.restitution = 0.0F;
        return fixture;
    }

    public final Body getPhysicalBody() {
        return physicalBody;
    }

    public final float getRadius() {
        return radius;
    }

    /**
     * True once the body has grown to its increased radius, and until it has shrunk back.
     */
    public final boolean getIncreased() {
        return increased;
    }

    public final boolean getToBeIncreased() {
        return toBeIncreased;
    }

    public final boolean isIncreasing() {
        return increasing;
    }

    /**
     * True when no resize is pending.
     */
    public final boolean getFinished() {
        return !toBeIncreased && !toBeDecreased;
    }

    /**
     * True while a resize is pending or running, so another one is refused.
     */
    public final boolean isBusy() {
        return !getFinished();
    }

    /**
     * A small body is set to grow, a grown one to shrink.
     */
    public final void defineState() {
        toBeIncreased = !increased;
        toBeDecreased = increased;
    }

    /**
     * Moves the radius one step towards the target chosen by defineState and does nothing when
     * no resize is pending.
     */
    public final void resize(float step) {
        if (toBeIncreased) {
            increasing = true;
            radius = Math.min(radius + step, increasedRadius);
            if (radius == increasedRadius) {
                increasing = false;
                toBeIncreased = false;
                increased = true;
            }
        } else if (toBeDecreased) {
            radius = Math.max(radius - step, decreasedRadius);
            if (radius == decreasedRadius) {
                toBeDecreased = false;
                increased = false;
            }
        } else {
            return;
        }
        // A new fixture gives the body its new size, mass and collision bounds.
        physicalBody.destroyFixture(physicalBody.getFixtureList());
        physicalBody.createFixture(getFixture());
    }
}
