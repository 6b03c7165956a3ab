// Stand-in for the phone's GPU check: the device here has OpenGL ES 2.0, which EGL cannot tell
// under Robolectric.
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // The real check asks EGL for an ES 2.0 config.
        return true;
    }
}
