package cz.telvinia.theaxisofsymmetry.game.management;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every texture region of the game, one image file each under data/, loaded anew for every game.
 */
public class Assets {
    public static AssetManager manager;
    public static TextureRegion background, line, triangle1, triangle2, platform1, platform2, platform3,
            endTriangle1, jumpIcon1, jumpIcon2, switchIcon1, switchIcon2;

    public static void load() {
        manager = new AssetManager();
        background = region("background");
        line = region("line");
        triangle1 = region("triangle1");
        triangle2 = region("triangle2");
        platform1 = region("platform1");
        platform2 = region("platform2");
        platform3 = region("platform3");
        endTriangle1 = region("endTriangle1");
        jumpIcon1 = region("jumpIcon1");
        jumpIcon2 = region("jumpIcon2");
        switchIcon1 = region("switchIcon1");
        switchIcon2 = region("switchIcon2");
    }

    static TextureRegion region(String name) {
        String file = "data/" + name + ".png";
        manager.load(file, Texture.class);
        // finishLoading blocks until this file is in, so the get() below finds it; the images load
        // one by one.
        manager.finishLoading();
        return new TextureRegion(manager.get(file, Texture.class));
    }

    // Mirrors the shared regions whose drawers have no change() of their own.
    public static void change() {
        // flip toggles, so a second call undoes the first. load() makes new, unflipped regions for
        // each game.
        platform1.flip(false, true);
        endTriangle1.flip(false, true);
    }
}
