/*
 * Base for game objects: building one registers it in Game.entities, and subclasses override the
 * empty change, update and render hooks.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import cz.telvinia.theaxisofsymmetry.game.Game;

public class Entity {

    public Entity(){
        Game.entities.add(this);
    }

    public void change(){

    }

    public void update(){
    }

    public void render(SpriteBatch sb){
    }
}
