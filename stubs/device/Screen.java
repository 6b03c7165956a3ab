// Stand-in for the phone's GL thread and touch screen: it drives the real libGDX backend of a
// game activity as the GL thread would, one 16 ms frame at a time, and touches its view.
package device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

public class Screen {
    /**
     * Every GL10 call does nothing here, and glGetString names ES 2.0 for any query, unlike a real
     * GL10.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    final AndroidGraphics graphics;

    // The surface comes: the game is created at 960x540. Every music track plays as a 10-minute
    // piece, longer than a game here runs.
    public Screen(AndroidApplication game) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        graphics = (AndroidGraphics) game.getGraphics();
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, GL);
        graphics.onSurfaceChanged(GL, 960, 540);
    }

    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        graphics.onDrawFrame(GL);
    }

    // action is MotionEvent.ACTION_DOWN or ACTION_UP; the left half jumps, the right half flips.
    public void touch(boolean left, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, left ? 240 : 720, 270, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }
}
