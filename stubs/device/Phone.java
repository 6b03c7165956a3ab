// Stand-in for a phone in a user's hand: opens the launcher activity and follows the steps in
// -Dtaps, separated by ";": "Some text" clicks that button or check box, "left@N" / "right@N"
// touches that half of the game screen at frame N for 3 frames, "back" is the back key. It prints
// every screen it shows and every intent that leaves the app.
package device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.entities.Platform;
import cz.telvinia.theaxisofsymmetry.game.entities.Triangle;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(";")));
        taps.remove("");
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (screen instanceof AndroidApplication || !taps.isEmpty()) {
            if (screen instanceof AndroidApplication) play((AndroidApplication) screen, taps);
            else click(screen, taps.poll());
            Intent next = started();
            if (next != null) screen = show(next);
            else if (screen instanceof AndroidApplication) return;
            else print(screen.findViewById(android.R.id.content));
        }
    }

    // The newest activity that the app started since the last call, or null; an intent that leaves
    // the app is printed.
    public static Intent started() {
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                Intent sent = i.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("leaves the app: " + i.getStringExtra(Intent.EXTRA_TITLE) + " " + sent.getAction()
                        + " \"" + sent.getStringExtra(Intent.EXTRA_TEXT) + "\"");
            } else if (next == null) {
                // Unlike a phone, which stacks every activity started, only the first one in a
                // drain is kept and later ones are dropped.
                next = i;
            }
        }
        return next;
    }

    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    Activity show(Intent intent) throws Exception {
        Activity screen = open(intent);
        System.out.println("== " + screen.getClass().getSimpleName());
        if (!(screen instanceof AndroidApplication)) print(screen.findViewById(android.R.id.content));
        return screen;
    }

    void print(View view) {
        if (view instanceof CheckBox) System.out.println((((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        else if (view instanceof TextView) System.out.println(((TextView) view).getText());
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    // Clicks the button or check box with that text on the screen.
    public static boolean click(Activity screen, String text) {
        return click(screen.findViewById(android.R.id.content), text);
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    // A game activity is played until it starts another activity, or for 6000 frames.
    void play(AndroidApplication game, Deque<String> taps) throws Exception {
        Screen screen = new Screen(game);
        boolean left = true;
        int up = -1;
        // This stops after 6001 frames, where a phone would keep the game running.
        for (int frame = 0; frame <= 6000 && shadowOf(app).peekNextStartedActivity() == null; frame++) {
            String tap = taps.isEmpty() ? "" : taps.peek();
            if (tap.equals("back") && frame > up) {
                taps.poll();
                game.onBackPressed();
            }
            if (tap.contains("@") && Integer.parseInt(tap.substring(tap.indexOf('@') + 1)) == frame) {
                taps.poll();
                left = tap.startsWith("left");
                screen.touch(left, MotionEvent.ACTION_DOWN);
                up = frame + 3;
            }
            if (frame == up) screen.touch(left, MotionEvent.ACTION_UP);
            screen.frame();
            if (frame % 90 == 0 && Game.triangle != null) {
                System.out.printf("frame %d: x %.0f y %.0f flipped %b platforms %d score %d%n", frame,
                        Game.triangle.getX(), Game.triangle.getY(), Triangle.fliped, Platform.numPlatforms, (int) Game.score);
            }
        }
    }
}
