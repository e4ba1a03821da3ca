// Part of the Crashlytics stand-in (see com.crashlytics.android.Crashlytics).
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
