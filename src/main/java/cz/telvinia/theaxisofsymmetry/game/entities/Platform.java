/*
 * Builds a moving platform as a kinematic body kept at the origin, with its box fixture offset to
 * the platform's place, so the whole body slides left at SPEED. The drawn position is the body
 * position plus that offset. The texture depends on the level sign and Triangle.fliped, and
 * change() picks it again after a flip. update() drops the platform once it is far enough left,
 * while numPlatforms and lastP track the live count and the newest platform.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;

public class Platform extends Entity{
    public static Platform lastP;
    public Body body;
    TextureRegion tex;
    public int xR,lR,wR;
    final int WIDTH;
    public static int numPlatforms = 0;
    public static final int HEIGHT = 20;
    public static float SPEED = 8;
    public int lvl;
    int x;
    public Platform(int xR, int lR, int wR){
        this.xR = xR;
        this.lR = lR;

        this.wR = wR;
        BodyDef bDef = new BodyDef();
        bDef.type = BodyDef.BodyType.KinematicBody;
        numPlatforms++;

        WIDTH = wR;
        // Only the parameters shift here; the fields xR and lR keep the caller's values. For
        // example, Platform(100, 7, 200) gives lvl = 2 and x = 200, so the box centre sits at
        // (680, 70) pixels before dividing by PPM.
        lR -= 5;
        xR += WIDTH/2;

        this.lvl = lR;
        this.x = xR;

        bDef.position.set(0,0);
        body = Game.world.createBody(bDef);
        FixtureDef fDef = new FixtureDef();
        PolygonShape pShape = new PolygonShape();
        pShape.setAsBox((WIDTH/2)/Game.PPM,(HEIGHT/2)/Game.PPM, new Vector2((xR+480)/Game.PPM,(lR*35)/Game.PPM),0);

        fDef.shape = pShape;
        fDef.restitution = 0;
        fDef.friction = 0;
        body.createFixture(fDef);
        pShape.dispose();
        body.setUserData(this);
        body.setGravityScale(0);
        body.setLinearVelocity(-SPEED,0);

        // Level 0 gets platform1, and change() has no case for it, so it keeps that texture.
        if(lR == 0){
            tex = Assets.platform1;
        } else if (lR < 0 && Triangle.fliped){
            tex = Assets.platform2;
        } else if (lR < 0 && !Triangle.fliped){
            tex = Assets.platform3;
        } else if (lR > 0 && Triangle.fliped){
            tex = Assets.platform3;
        } else if (lR > 0 && !Triangle.fliped){
            tex = Assets.platform2;
        }

        lastP = this;
    }
    @Override
    public void render(SpriteBatch sb) {
        // Skips drawing while the platform is still beyond Game.WIDTH on the right.
        if(getX() + xR - WIDTH < Game.WIDTH) {
            sb.draw(tex, getX() - WIDTH / 2 + x + 480, getY() - HEIGHT / 2 + (lvl * 35), WIDTH, HEIGHT);
        }
    }

    @Override
    public void change() {
        if(lvl < 0 && Triangle.fliped){
            tex = Assets.platform2;
        } else if (lvl < 0 && !Triangle.fliped){
            tex = Assets.platform3;
        } else if (lvl > 0 && Triangle.fliped){
            tex = Assets.platform3;
        } else if (lvl > 0 && !Triangle.fliped){
            tex = Assets.platform2;
        }
    }

    @Override
    public void update() {
        if(getX()+ xR + WIDTH < -Game.WIDTH){
            Game.entities.remove(this);
            // The body is queued in Game.bodiesToRemove rather than destroyed here.
            Game.bodiesToRemove.add(body);
            numPlatforms--;
        }
    }
    public float getX(){
        return body.getPosition().x*Game.PPM;
    }
    public float getY(){
        return body.getPosition().y*Game.PPM;
    }

}
