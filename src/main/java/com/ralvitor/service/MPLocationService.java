/*
 * Registers for GPS updates when created and removes them when destroyed, storing each new fix in
 * the static GPSConstInfo.gpsLocation for the rest of the app to read. onBind returns null, so it
 * runs only as a started service.
 */
package com.ralvitor.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import com.ralvitor.util.gps.GPSConstInfo;

/** Hands the GPS fixes to GPSConstInfo while it runs. */
public class MPLocationService extends Service implements LocationListener {
	private LocationManager manager;

	@Override
	public void onCreate() {
		super.onCreate();
		manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			// Asks for updates no more often than every 10000 ms and after at least 10 m of
			// movement.
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
		} catch (RuntimeException e) {
			// No GPS or no permission: the location stays unknown.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// manager is set in onCreate, which runs before onDestroy; removing the listener here
		// stops fixes arriving after the service is gone.
		manager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Overwrites the last fix; GPSConstInfo turns it into E6 on each read while use_type is 1.
		GPSConstInfo.gpsLocation = location;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
