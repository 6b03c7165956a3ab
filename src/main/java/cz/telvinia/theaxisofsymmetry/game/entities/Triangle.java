/*
 * Controls the player square, a dynamic box with a thin sensor strip along its bottom face, whose
 * gravity sign follows rot. The static fliped flag, also read by platforms and icons, marks which
 * side of y = 0 is active. change() mirrors the body across y = 0 and reverses gravity. update()
 * turns numOfCollision into grounded, which jump() needs, and after a grace period starts a losing
 * end sequence if the square reaches the wrong side or passes x = -300.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;

public class Triangle extends Entity {
    public static final int SIZE = 49;
    public int numOfCollision = 0;
    public Body body;
    public boolean grounded = true;
    public static final int POWER = 1200;
    public static boolean fliped = false;
    public int rot;

    boolean fireMe = true;
    boolean go = false;
    final float GRACE = 0.5f;
    float timeAbove = 0;
    Context c;

    public Triangle(Context c) {
        BodyDef bDef = new BodyDef();
        bDef.type = BodyDef.BodyType.DynamicBody;
        this.c = c;
        rot = fliped ? -1 : 1;
        bDef.position.set(-4.1666665f, 0);
        body = Game.world.createBody(bDef);

        FixtureDef fDef = new FixtureDef();
        PolygonShape pShape = new PolygonShape();
        pShape.setAsBox(0.4f, 0.4f);
        fDef.shape = pShape;
        fDef.restitution = 0;
        fDef.friction = 0;
        body.setGravityScale(rot);
        body.createFixture(fDef);
        pShape.dispose();

        FixtureDef sensorDef = new FixtureDef();
        PolygonShape sensorShape = new PolygonShape();
        // Half-width 4/15 and half-height 1/600 at y = -0.4 make a strip on the box's bottom face
        // that is narrower than the box.
        sensorShape.setAsBox(4f / 15, 1 / 600f, new Vector2(0, -0.4f), 0);

        sensorDef.shape = sensorShape;
        sensorDef.isSensor = true;
        body.createFixture(sensorDef);
        sensorShape.dispose();

        // Mass is set only after both fixtures exist, because creating a fixture recomputes the
        // body's mass data.
        MassData md = body.getMassData();
        md.mass = 3;
        body.setMassData(md);
        body.setUserData(this);
    }

    public void jump() {
        if (grounded) {
            grounded = false;
            // rot makes the push point away from the current gravity.
            body.applyForceToCenter(0, rot * POWER, true);
        }
    }

    @Override
    public void update() {
        if (getY() > 0 && getX() > -300) {
            // The fail checks are held off until the square has been on the upper side for GRACE
            // seconds.
            timeAbove += Game.STEP;
        }
        if (timeAbove > GRACE) {
            go = true;
        }

        if (numOfCollision > 0) {
            grounded = true;
        } else {
            grounded = false;
        }
        if (fireMe) {
            fireMe = false;
            // Runs once, on the first update: it resets the angle to 0 and scales the current y by
            // 5.
            body.setTransform(body.getPosition().x, 5 * body.getPosition().y, 0);
        }

        if (go) {
            // Each check requires Game.ends to be null, so only one end sequence is ever created.
            if (!fliped && getY() < 0 && Game.ends == null) {
                Game.goodEnd = false;
                Game.ends = new EndSequencer(c);
            }

            if (fliped && getY() + SIZE > 0 && Game.ends == null) {
                Game.goodEnd = false;
                Game.ends = new EndSequencer(c);
            }
            if (getX() < -300 && Game.ends == null) {
                Game.goodEnd = false;
                Game.ends = new EndSequencer(c);
            }

        }
    }

    @Override
    public void change() {
        Assets.triangle1.flip(false, true);
        Assets.triangle2.flip(false, true);
        rot = -rot;
        fliped = !fliped;
        body.setGravityScale(rot);

        body.setLinearVelocity(0, -body.getLinearVelocity().y);
        // Adding π turns the box so that the sensor strip faces the new floor.
        body.setTransform(body.getPosition().x, -body.getPosition().y, body.getTransform().getRotation() + (float) Math.PI);
    }

    @Override
    public void render(SpriteBatch sb) {
        if (!fliped) {
            // triangle2 is drawn at the mirror position of triangle1 across y = 0.
            sb.draw(Assets.triangle2, getX(), -getY() - SIZE, SIZE, SIZE + 1);
            sb.draw(Assets.triangle1, getX(), getY() - 1, SIZE, SIZE + 1);
        } else {
            sb.draw(Assets.triangle2, getX(), -getY() - SIZE, SIZE, SIZE + 1);
            sb.draw(Assets.triangle1, getX(), getY() - 1, SIZE, SIZE + 1);
        }

    }

    public float getX() {
        // SIZE / 2 is integer division, giving 24, so this returns the square's left edge in
        // pixels.
        return body.getPosition().x * Game.PPM - SIZE / 2;
    }

    public float getY() {
        return body.getPosition().y * Game.PPM - SIZE / 2;
    }
}
