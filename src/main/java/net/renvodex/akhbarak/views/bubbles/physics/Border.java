/*
 * Creates one static edge body in a jbox2d World, used by Engine as a wall around the bubbles. The
 * constructor builds the body definition and the edge fixture from the stored position and
 * orientation, so both fields are assigned before the body is created.
 */
package net.renvodex.akhbarak.views.bubbles.physics;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Border {
    private Body itemBody;
    public final Body getItemBody() {
        return this.itemBody;
    }
    private Vec2 position;

    private final PolygonShape getShape() {
        PolygonShape shape = new PolygonShape();
        // Orientation 0 gives a horizontal edge at position.y, any other value a vertical one at
        // position.x, each spanning -100 to 100.
        if (this.orientation == 0) {
            shape.setAsEdge(new Vec2(-100, this.position.y), new Vec2(100, this.position.y));
        } else {
            shape.setAsEdge(new Vec2(this.position.x, -100), new Vec2(this.position.x, 100));
        }

        return shape;
    }

    private int orientation;
    private final FixtureDef getFixture() {
        FixtureDef fixture = new FixtureDef();
        fixture.shape = this.getShape();
        fixture.density = 50.0F;
        return fixture;
    }

    private final BodyDef getBodyDef() {
        BodyDef paramBodyDef = new BodyDef();
        // STATIC bodies are not moved by forces or gravity; bubbles only collide with them.
        paramBodyDef.type = BodyType.STATIC;
        paramBodyDef.position = this.position;
        return paramBodyDef;
    }

    /**
     * Orientation 0 makes a horizontal edge, any other value a vertical one; the body is kept so
     * Engine.clear can destroy it later.
     */
    public  Border(World world, Vec2 position, int orientation) {
        this.position = position;
        this.orientation = orientation;
        Body body = world.createBody(this.getBodyDef());
        body.createFixture(this.getFixture());
        this.itemBody = body;
    }
}
