/*
 * Plays real games under Robolectric through device.Screen, which drives the libGDX backend one 16
 * ms frame at a time and touches the left or right half of the view. start() opens a game from a
 * menu button, frames() and touch() move it on, and end() plays until the game starts another
 * activity. Game state lives in static fields, so backKey() ends any game that a test leaves
 * running.
 */
package cz.telvinia.theaxisofsymmetry.game.entities;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import cz.telvinia.theaxisofsymmetry.activities.Again;
import cz.telvinia.theaxisofsymmetry.activities.AgainHighscore;
import cz.telvinia.theaxisofsymmetry.activities.Finish;
import cz.telvinia.theaxisofsymmetry.activities.Menu;
import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.Main;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;
import device.Phone;
import device.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    Main main;
    Screen screen;

    // Starts a game from the menu's button, as a user does.
    void start(String button) throws Exception {
        Phone.click(Robolectric.setupActivity(Menu.class), button);
        // Phone.started() gives the Main intent that the button started.
        main = (Main) Phone.open(Phone.started());
        screen = new Screen(main);
    }

    // A game that a test leaves is ended as the back key ends it.
    @After
    public void backKey() {
        if (Main.g != null) {
            main.onBackPressed();
            // This frame lets the render thread clear the game state.
            screen.frame();
        }
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) screen.frame();
    }

    /**
     * Presses for the given number of frames, then releases.
     */
    void touch(boolean left, int frames) {
        screen.touch(left, MotionEvent.ACTION_DOWN);
        frames(frames);
        screen.touch(left, MotionEvent.ACTION_UP);
    }

    // Plays on until the game opens another activity.
    String end() {
        Intent next;
        for (int frame = 0; (next = Phone.started()) == null; frame++) {
            // 6000 frames, 96 s at 16 ms each, fails a game that never ends.
            assertTrue(frame < 6000);
            screen.frame();
        }
        return next.getComponent().getClassName();
    }

    float highest(int frames) {
        float y = Game.triangle.getY();
        for (int i = 0; i < frames; i++) {
            screen.frame();
            y = Math.max(y, Game.triangle.getY());
        }
        return y;
    }

    @Test
    public void aLevelIsBeatenWithAWellTimedJumpAndFailedWithout() throws Exception {
        start("Level 2");
        // 265 frames is about 4.2 s, followed by a 3-frame jump.
        frames(265);
        touch(true, 3);
        assertEquals(Finish.class.getName(), end());

        start("Level 2");
        assertEquals(Again.class.getName(), end());
    }

    @Test
    public void anEndlessRunAddsPlatformsScoresSpeedsUpPlaysMusicAndSavesItsScore() throws Exception {
        start("Endless normal");
        // Music is on by default, so a track is loaded and playing.
        assertTrue(Assets.manager.getAll(Music.class, new Array<Music>()).first().isPlaying());
        Platform last = Platform.lastP;
        int added = 0;
        for (int frame = 0; frame < 200; frame++) {
            screen.frame();
            if (Platform.lastP != last) {
                // Checked as each platform appears, against the one before it.
                assertTrue(Math.abs(Platform.lastP.lvl - last.lvl) <= 1 && Platform.lastP.lvl >= -1 && Platform.lastP.lvl <= 3);
                last = Platform.lastP;
                added++;
            }
        }
        assertTrue(added >= 2);
        // dif 2 adds 1/6 a step, while the speed rises 0.002/6 a step.
        assertTrue(Game.score > 40);
        // The speed is 8 plus 0.002 per point, so a score of 48 gives 8.096.
        assertEquals(Game.score * 0.002f, Platform.SPEED - 8, 1e-3f);

        assertEquals(AgainHighscore.class.getName(), end());
        assertEquals((int) Game.score, main.getSharedPreferences("highscore", 0).getInt("score_now", -1));
        assertEquals(8, Platform.SPEED, 0.01);
    }

    @Test
    public void aLeftTouchJumpsOnlyWhenGrounded() throws Exception {
        start("Level 1");
        frames(100);
        touch(true, 3);
        float once = highest(60);
        // One jump reaches a height above 80.
        assertTrue(once > 80);

        touch(true, 3);
        // The second touch, 10 frames into the jump, finds the triangle in the air.
        frames(10);
        touch(true, 3);
        // So the peak matches a single jump, within 2.
        assertEquals(once, highest(60), 2);
    }

    @Test
    public void aRightTouchFlipsOncePerTouchAndSwapsTheTextures() throws Exception {
        start("Level 3");
        Platform above = null;
        // Keeps the last platform in entity order whose level is above zero.
        for (Entity e : Game.entities) if (e instanceof Platform && ((Platform) e).lvl > 0) above = (Platform) e;
        assertSame(Assets.platform2, above.tex);

        // Even when held for 20 frames, the touch flips just once.
        touch(false, 20);
        assertTrue(Triangle.fliped);
        assertSame(Assets.platform3, above.tex);
        assertTrue(Assets.platform1.isFlipY() && Assets.triangle1.isFlipY());

        frames(5);
        touch(false, 3);
        assertFalse(Triangle.fliped);
        assertSame(Assets.platform2, above.tex);
    }

    @Test
    public void aPauseAfterTheFirstThreeSecondsFreezesTheWorldForFourSeconds() throws Exception {
        start("Level 1");
        frames(100);
        // A pause 100 frames in, about 1.6 s, falls within the first three seconds and leaves the
        // world moving.
        Main.g.pause();
        float x = Game.base.getX();
        screen.frame();
        assertNotEquals(x, Game.base.getX());

        frames(150);
        // About 250 frames, or 4 s, in, this pause freezes the world.
        Main.g.pause();
        x = Game.base.getX();
        frames(240);
        // 240 frames is 3.84 s, still inside the freeze.
        assertEquals(x, Game.base.getX(), 0);
        frames(20);
        // 20 more frames pass four seconds, and the world moves again.
        assertNotEquals(x, Game.base.getX());
    }

    @Test
    public void theBackKeyEndsTheGameAndOpensTheMenu() throws Exception {
        start("Level 1");
        frames(10);
        main.onBackPressed();
        // The render thread's state is cleared on that thread, before its next frame.
        assertFalse(Game.entities.isEmpty());
        screen.frame();
        assertEquals(Menu.class.getName(), Phone.started().getComponent().getClassName());
        assertNull(Main.g);
    }
}
