// Part of the customtabs stand-in: warms up the Custom Tabs browser while an activity is shown.
package saschpe.android.customtabs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public class CustomTabsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private CustomTabsServiceConnection connection;

    @Override
    public void onActivityResumed(Activity activity) {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        if (packageName == null || connection != null) return;
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connection = null;
            }
        };
        CustomTabsClient.bindCustomTabsService(activity.getApplicationContext(), packageName, connection);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Pausing unbinds nothing in this stub, so the Custom Tabs connection stays bound, whereas the
     * library's callbacks unbind the service when an activity pauses.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
