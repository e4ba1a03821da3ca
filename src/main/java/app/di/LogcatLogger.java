/*
 * Forwards OkHttp logging-interceptor messages to Logcat at verbose level under the tag "Network",
 * through one shared instance.
 */
package app.di;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class
	LogcatLogger
	implements HttpLoggingInterceptor.Logger
{
	public static final LogcatLogger instance = new LogcatLogger();

	@Override
	public final void log(final String message) {
		Log.v("Network", message);
	}
}
