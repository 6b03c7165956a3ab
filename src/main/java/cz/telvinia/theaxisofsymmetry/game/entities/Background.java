/*
 * Scrolls a row of five background tiles leftward at a third of the platform speed, wrapping each
 * tile to the far right when it leaves the left side, and draws a line sprite at a fixed spot. A
 * static sensor box is also placed in the physics world. change() mirrors both images vertically,
 * and update() must run every frame for the scroll to advance.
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

public class Background extends Entity{
    public float[] posts = new float[5];
    public static final int WIDTH = 270;
    public static  final int HEIGHT = 561;
    public static float SPEED = 0;

    TextureRegion tex = Assets.background;
    Body body;
    public Background(){
        for (int i = 0; i < posts.length; i++) {
            // Tiles start WIDTH apart from -480, giving -480, -210, 60, 330 and 600.
            posts[i] = (WIDTH*i)-480;
        }
        BodyDef bDef = new BodyDef();
        bDef.type = BodyDef.BodyType.StaticBody;
        bDef.position.set(0,0);

        body = Game.world.createBody(bDef);

        FixtureDef fDef = new FixtureDef();
        PolygonShape pShape = new PolygonShape();
        pShape.setAsBox(3*0.4f,9* 0.5f,new Vector2(-6.8f,0), 0);
        fDef.shape = pShape;
        fDef.isSensor = true;

        body.createFixture(fDef);
        pShape.dispose();
        body.setUserData(this);

    }
    @Override
    public void render(SpriteBatch sb) {

        for (int i = 0; i < posts.length; i++){
                sb.draw(tex, posts[i], -280);

        }
        sb.draw(Assets.line, getX(),getY());

    }
    @Override
    public void change() {
        // tex is the same object as Assets.background, so this flip changes that region for every
        // user of it.
        tex.flip(false,true);
        Assets.line.flip(false,true);
    }

    @Override
    public void update() {
        SPEED = Platform.SPEED/3;
        for (int i = 0; i < posts.length; i++){
            posts[i] -= SPEED;
            // A tile past -750 jumps forward by the whole strip, 5 × 270 = 1350, so -751 becomes
            // 599 and the spacing is kept.
            if(posts[i] < -750){
                posts[i] += WIDTH * posts.length;
            }
        }

    }

    public float getX(){
        // With the static body left at the origin, this gives -480.
        return body.getPosition().x*Game.PPM-480;
    }
    public float getY(){
        return body.getPosition().y*Game.PPM-159;
    }
}
