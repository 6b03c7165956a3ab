/*
 * Slides the end-triangle image down 12 pixels per update from y = 0, and calls Main.end with the
 * stored Context once y drops below 300 minus the image height while Game.timeCheck is negative.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.Main;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;

public class EndSequencer {
    Context c;
    TextureRegion tex;
    float y;
    public EndSequencer(Context c){
        this.c = c;
        y = 0;
        tex = Assets.endTriangle1;
    }
    public void render(SpriteBatch sb){
        sb.draw(Assets.endTriangle1,-tex.getRegionWidth()/2,y);
    }
    public void update(){
        y -= 12;
        if(y < -tex.getRegionHeight()+300 && Game.timeCheck < 0){
            Main.end(c);
        }

    }
}
