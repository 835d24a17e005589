/*
 * Map helpers: a lazily made shared Geocoder, the own position from GPSConstInfo as a GeoPoint,
 * and a name search that returns up to five addresses.
 */
package com.ralvitor.logic.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.mapabc.mapapi.GeoPoint;
import com.ralvitor.util.gps.GPSConstInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MapLogic {
	private static Geocoder geocoder;

	public static Geocoder getGeocoder(Context context) {
		if (geocoder == null) {
			// The application context is kept, so the static Geocoder doesn't hold on to an
			// activity.
			geocoder = new Geocoder(context.getApplicationContext());
		}
		return geocoder;
	}

	public static GeoPoint getMyLocation() {
		return new GeoPoint(GPSConstInfo.getLatitudeE6(), GPSConstInfo.getLongitudeE6());
	}

	/** The geocoder's matches of key, or null when it fails. */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public static List<Address> getAddressList(String key, Context context) {
		Geocoder coder = getGeocoder(context);
		try {
			// From API 33 the blocking lookup gives way to the listener form; the latch makes that
			// form block for up to 10 seconds, so it must not run on the UI thread.
			if (Build.VERSION.SDK_INT < 33) {
				return coder.getFromLocationName(key, 5);
			}
			final List<Address>[] result = new List[1];
			final CountDownLatch done = new CountDownLatch(1);
			coder.getFromLocationName(key, 5, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> addresses) {
					result[0] = addresses;
					done.countDown();
				}

				@Override
				public void onError(String errorMessage) {
					done.countDown();
				}
			});
			done.await(10, TimeUnit.SECONDS);
			// The result stays null on an error or a timeout.
			return result[0];
		} catch (Exception e) {
			return null;
		}
	}
}
