/*
 * Success callback of a location-settings check: it binds the light-show activity to
 * LightShowGeoService through the activity's own connection and then flags the activity as bound.
 * The intent carries no extras.
 */
package app.ui.lightshow;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import pro.maximus.atlas.services.LightShowGeoService;
import pro.maximus.atlas.ui.light_show.LightShowActivity;

public final class
	LightShowLocationSuccessListener
	implements OnSuccessListener<LocationSettingsResponse>
{
	public final LightShowActivity activity;

	public LightShowLocationSuccessListener(LightShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LocationSettingsResponse it)
	{
		// Runs only after location settings are satisfied. BIND_AUTO_CREATE creates the service if
		// it is not running.
		activity.bindService(AnkoInternals.createIntent(activity, LightShowGeoService.class, new Pair[0]), activity.getConnection(), Context.BIND_AUTO_CREATE);
		// The flag is set whatever bindService returns and before the connection callback arrives,
		// because binding completes asynchronously.
		activity.setMBind(true);
	}
}
