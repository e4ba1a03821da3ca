// Host part for Robolectric: Fresco's native libraries are built for Android devices and can't load
// on the test JVM, so SoLoader starts in its no-op test mode (the pipeline then runs in Java).
package standin;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
