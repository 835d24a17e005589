package com.ralvitor.util.gps;

import android.content.SharedPreferences;
import android.location.Location;

/**
 * The own location: the GPS fix from MPLocationService, or a point the user set. use_type is 1
 * for GPS, 2 for a point held on the map, 3 for the shop's point.
 */
public class GPSConstInfo {
	public static SharedPreferences sp;
	/** The last GPS fix, null before the first. */
	public static Location gpsLocation;

	public static int getLatitudeE6() {
		return get(true);
	}

	public static int getLongitudeE6() {
		return get(false);
	}

	private static int get(boolean lat) {
		if (sp.getInt("use_type", 1) != 1) {
			return sp.getInt(lat ? "lat" : "lon", 0);
		}
		if (gpsLocation == null) {
			return 0;
		}
		return toE6(lat ? gpsLocation.getLatitude() : gpsLocation.getLongitude());
	}

	public static boolean isMyLocAvilable() {
		return getLatitudeE6() != 0;
	}

	public static void resetToUseGPS() {
		sp.edit().putInt("use_type", 1).commit();
	}

	/** lat and lon in degrees; isShop tells whether it is the shop's point. */
	public static void setLoctionByUser(double lat, double lon, boolean isShop) {
		sp.edit().putInt("use_type", isShop ? 3 : 2).putInt("lat", toE6(lat))
				.putInt("lon", toE6(lon)).commit();
	}

	private static int toE6(double degrees) {
		return (int) Math.round(degrees * 1E6);
	}
}
