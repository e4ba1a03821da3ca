// Stand-in for OneSignal's push service, which can't be had here: a Robolectric shadow of the SDK
// calls the app makes. Starting it assigns this device a push id, which idsAvailable hands on.
package standin;

import android.content.Context;

import com.onesignal.OneSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

@Implements(OneSignal.class)
public class OneSignalStandIn {
    /** The push id the stand-in assigned, once started. */
    public static String userId;

    @Implementation
    protected static OneSignal.Builder startInit(Context context) {
        return Shadow.newInstanceOf(OneSignal.Builder.class);
    }

    @Implementation
    protected static void idsAvailable(OneSignal.IdsAvailableHandler handler) {
        if (userId != null) handler.idsAvailable(userId, null);
    }

    @Implements(OneSignal.Builder.class)
    public static class ShadowBuilder {
        @Implementation
        protected void init() {
            userId = UUID.randomUUID().toString();
        }
    }
}
