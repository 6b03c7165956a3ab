/*
 * Draws one of two images at a fixed point, showing tex2 while Triangle.fliped is set and tex1
 * otherwise.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class StaticIcon extends Entity{

    int x,y;
    TextureRegion tex1, tex2;
    public StaticIcon(int x, int y, TextureRegion tex1, TextureRegion tex2){
        this.x = x;
        this.y = y;
        this.tex1 = tex1;
        this.tex2 = tex2;
    }

    @Override
    public void render(SpriteBatch sb) {

        // Both images are centred on (x, y) using tex1's size, so tex2 is placed as if it had
        // tex1's dimensions.
        if(Triangle.fliped)
            sb.draw(tex2, x-tex1.getRegionWidth()/2,y-tex1.getRegionHeight()/2);
        else
            sb.draw(tex1, x-tex1.getRegionWidth()/2,y-tex1.getRegionHeight()/2);
    }
}
