/*
 * Slides the end-triangle image up 12 pixels per update, starting one image height below zero. It
 * clears Game.ends on construction and on each update until y passes 300, after which each update
 * clears Game.ends2 instead.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;

public class EndSequencer2 {
    Context c;
    TextureRegion tex;
    float y;
    public EndSequencer2(Context c){
        this.c = c;
        tex = Assets.endTriangle1;
        y = -tex.getRegionHeight();
        Game.ends = null;
    }
    public void render(SpriteBatch sb){
        sb.draw(Assets.endTriangle1,-tex.getRegionWidth()/2,y);
    }
    public void update(){
        y += 12;
        if(y > 300){
            Game.ends2 = null;
        } else {
            Game.ends = null;
        }

    }
}
