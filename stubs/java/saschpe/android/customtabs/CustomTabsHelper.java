// Stand-in for saschpe's customtabs helper (not served here): opens a URL in a Custom Tab through
// androidx.browser when a browser that serves Custom Tabs is installed, else hands it to the fallback.
package saschpe.android.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

public final class CustomTabsHelper {
    private CustomTabsHelper() {
    }

    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    /** Asks the browser to keep this app's process alive while the tab is shown. */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAlive = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra("android.support.customtabs.extra.KEEP_ALIVE", keepAlive);
    }

    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(context);
        if (packageName == null) {
            if (fallback != null) fallback.openUri(context, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            customTabsIntent.launchUrl(context, uri);
        }
    }

    /** The package of a browser that handles http and serves Custom Tabs, or null. */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> browsers = pm.queryIntentActivities(view, 0);
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName);
            if (pm.resolveService(service, 0) != null) return info.activityInfo.packageName;
        }
        return null;
    }
}
