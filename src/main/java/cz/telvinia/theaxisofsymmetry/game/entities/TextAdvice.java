/*
 * Shows a centred line of text in one shared font, generated once at size 50 from a FreeType file
 * the first time any hint is built. Each update counts both timers down by Game.STEP. After time1
 * runs out, alpha rises by 1/54 per update until go is set. After time2 runs out, alpha falls the
 * same way until the hint removes itself from Game.entities. Because the font and its colour are
 * static, hints alive at the same time share one alpha.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import cz.telvinia.theaxisofsymmetry.game.Game;

/**
 * Fading text hint. It waits time1 + DELAY seconds, fades in, shows for time2 more seconds, then
 * fades out and removes itself.
 */
public class TextAdvice extends Entity {
    public static TextAdvice lastA;
    public static BitmapFont bf;
    private static FreeTypeFontGenerator ffg;
    private static FreeTypeFontGenerator.FreeTypeFontParameter ffp;
    public int lT;
    final public static float DELAY = 0.6f;
    String text;
    float time1, time2, width;
    boolean go = false;
    float colState = 0;

    public TextAdvice(int time1, int time2, String text) {
        this.lT = time1;
        this.time1 = time1 + DELAY;
        // time2 counts from construction, so TextAdvice(2, 3, ...) gives time1 = 2.6 and time2 =
        // 5.6.
        this.time2 = time2 + this.time1;
        this.text = text;

        if (bf == null) {
            ffg = new FreeTypeFontGenerator(Gdx.files.internal("fonts/homizio.ttf"));
            ffp = new FreeTypeFontGenerator.FreeTypeFontParameter();
            ffp.size = 50;
            ffp.genMipMaps = false;
            ffp.magFilter = Texture.TextureFilter.Linear;
            ffp.minFilter = Texture.TextureFilter.Linear;
            bf = ffg.generateFont(ffp);
            ffg.dispose();
        }

        // The measured width centres the text at x = -width / 2 in render.
        width = new GlyphLayout(bf, text).width;
        bf.setColor(0.15f, 0.36f, 0.14f, 1);
        lastA = this;
    }

    @Override
    public void update() {
        // One physics step per update.
        time1 -= Game.STEP;
        time2 -= Game.STEP;
        if (time1 < 0 && !go) {
            startSequence();
        }
        if (time2 < 0 && go) {
            endSequence();
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        if (go || time1 < 0) {
            bf.draw(sb, text, -width / 2, 180);
        }
    }

    public void startSequence() {
        colState += 1 / 54f;
        bf.setColor(0.15f, 0.36f, 0.14f, colState);
        // Stopping one step early leaves alpha just under 1, which it reaches after about 53
        // steps.
        if (colState + 1 / 54f >= 1) {
            go = true;
        }
    }

    public void endSequence() {
        colState -= 1 / 54f;
        bf.setColor(0.15f, 0.36f, 0.14f, colState);
        if (colState - 1 / 54f <= 0) {
            Game.entities.remove(this);
        }
    }
}
