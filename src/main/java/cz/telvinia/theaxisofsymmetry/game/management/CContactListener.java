/*
 * Box2D contact listener that keeps Triangle.numOfCollision as the number of platforms touching a
 * triangle's sensor fixture: beginContact adds one and endContact takes one away. Each event tries
 * both fixture orders, because Box2D names the two fixtures A and B in no set order.
 */
package cz.telvinia.theaxisofsymmetry.game.management;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import cz.telvinia.theaxisofsymmetry.game.entities.Platform;
import cz.telvinia.theaxisofsymmetry.game.entities.Triangle;

/**
 * Counts in Triangle.numOfCollision the platforms that the triangle's foot sensor touches.
 */
public class CContactListener implements ContactListener {
    Context c;

    public CContactListener(Context c) {
        this.c = c;
    }

    @Override
    public void beginContact(Contact contact) {
        count(contact.getFixtureA(), contact.getFixtureB(), 1);
        count(contact.getFixtureB(), contact.getFixtureA(), 1);
    }

    @Override
    public void endContact(Contact contact) {
        count(contact.getFixtureA(), contact.getFixtureB(), -1);
        count(contact.getFixtureB(), contact.getFixtureA(), -1);
    }

    /**
     * This is a count rather than a flag, so standing on two platforms and leaving one still reads
     * above zero: touching P1 gives 1, then P2 gives 2, and leaving P1 gives 1.
     */
    void count(Fixture foot, Fixture other, int d) {
        if (foot.isSensor() && foot.getBody().getUserData() instanceof Triangle
                && other.getBody().getUserData() instanceof Platform) {
            ((Triangle) foot.getBody().getUserData()).numOfCollision += d;
        }
    }

    /**
     * Counting needs only begin and end, so this stays empty.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
