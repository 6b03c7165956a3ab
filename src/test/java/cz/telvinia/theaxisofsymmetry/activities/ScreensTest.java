/*
 * Robolectric tests of the menu, settings, high-score and result screens, driven through
 * device.Phone, which clicks views by their text and reports the next activity started. Each test
 * opens Menu first, because Menu.onCreate sets Highscore.editor and the Settings statics that the
 * other screens use. State passes between screens through static fields of Game and Settings and
 * through shared preferences.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import cz.telvinia.theaxisofsymmetry.R;
import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.Main;
import cz.telvinia.theaxisofsymmetry.game.entities.StaticIcon;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;
import device.Phone;
import device.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Throws if nothing was started since the last call, because Phone.started() then gives null.
     */
    static String opened() {
        return Phone.started().getComponent().getClassName();
    }

    static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void everyMenuButtonStartsWhatItSays() {
        Menu menu = Robolectric.setupActivity(Menu.class);
        for (int n = 1; n <= 3; n++) {
            // Each Level n button must carry the tag level0n.
            Phone.click(menu, "Level " + n);
            assertEquals(Main.class.getName(), opened());
            assertFalse(Game.endless);
            assertEquals("level0" + n, Game.level);
        }
        String[] endless = {"Endless easy", "Endless normal", "Endless hard"};
        for (int dif = 1; dif <= 3; dif++) {
            // The three endless buttons carry the tags 1, 2 and 3.
            Phone.click(menu, endless[dif - 1]);
            assertEquals(Main.class.getName(), opened());
            assertTrue(Game.endless);
            assertEquals(dif, Game.dif);
        }
        Phone.click(menu, "Settings");
        assertEquals(Settings.class.getName(), opened());
        // Menu never finishes, so the same instance serves every click.
        Phone.click(menu, "Highscore");
        assertEquals(Highscore.class.getName(), opened());
    }

    @Test
    public void settingsSurviveARestartAndChangeTheNextGame() throws Exception {
        // Menu first loads the stored settings, so the check boxes start checked and each click
        // turns one off.
        Robolectric.setupActivity(Menu.class);
        Settings settings = Robolectric.setupActivity(Settings.class);
        Phone.click(settings, "Music");
        Phone.click(settings, "Arrows");
        // A restart of the app starts with the statics' first values.
        Settings.music = Settings.arrows = true;

        // A new Menu reads the saved false values back.
        Menu menu = Robolectric.setupActivity(Menu.class);
        assertFalse(Settings.music || Settings.arrows);
        Phone.click(menu, "Endless easy");
        Main main = (Main) Phone.open(Phone.started());
        new Screen(main);
        // With music off, no Music asset is loaded.
        assertEquals(0, Assets.manager.getAll(Music.class, new Array<Music>()).size);
        // With arrows off, no StaticIcon is added.
        assertFalse(Game.entities.stream().anyMatch(e -> e instanceof StaticIcon));
        // Ends the game so that its statics do not reach the next test.
        main.onBackPressed();
    }

    @Test
    public void theBestScoreIsRaisedByAHigherRunAndKeptByALowerOne() {
        Robolectric.setupActivity(Menu.class);
        // Stands for the score that a finished run saves.
        Highscore.editor.putInt("score_now", 50).commit();
        // 50 against no stored best gives a best of 50.
        assertEquals("Score: 50, best: 50", text(Robolectric.setupActivity(AgainHighscore.class)));
        Highscore.editor.putInt("score_now", 20).commit();
        // 20 is below 50, so the best stays.
        assertEquals("Score: 20, best: 50", text(Robolectric.setupActivity(AgainHighscore.class)));
        assertEquals("Best score: 50", text(Robolectric.setupActivity(Highscore.class)));
    }

    @Test
    public void eachResultScreenAgainMenuAndShare() {
        Robolectric.setupActivity(Menu.class);
        // Set directly, as a level button would set it, so Again and Finish read level 2.
        Game.level = "level02";
        Highscore.editor.putInt("score_now", 7).commit();
        Object[][] screens = {{Again.class, "failed in the level 2 "}, {Finish.class, "beaten the level 2 "},
                {AgainHighscore.class, "scored 7 points"}};
        for (Object[] s : screens) {
            Activity screen = Robolectric.setupActivity((Class<? extends Activity>) s[0]);
            Phone.click(screen, "Share");
            // Read here, since Phone.started() prints and drops chooser intents.
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains((String) s[1]));
            // Again and Menu are clicked on the same screen, and each click's intent is read
            // before the next click.
            Phone.click(screen, "Again");
            assertEquals(Main.class.getName(), opened());
            Phone.click(screen, "Menu");
            assertEquals(Menu.class.getName(), opened());
        }
    }
}
