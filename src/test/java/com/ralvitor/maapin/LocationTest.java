/*
 * Robolectric tests of location handling: the service that copies GPS fixes into GPSConstInfo, the
 * screen that sets my location (by GPS, by holding the map, from the shop's point or from a
 * geocoded address), the E6 conversions, and the route and ground maps of both launchers. The
 * helpers build one fixed GPS fix, open SetMyLocAct with the shop's E6 point, read radio buttons,
 * and find the MapView either by id or as the content root's first child.
 */
package com.ralvitor.maapin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mapabc.mapapi.GeoPoint;
import com.mapabc.mapapi.MapView;
import com.ralvitor.logic.map.MapLogic;
import com.ralvitor.maapin.base.*;
import com.ralvitor.maapin.search.ShopMapAct;
import com.ralvitor.maapin.traffic.TrafficMainAct;
import com.ralvitor.service.MPLocationService;
import com.ralvitor.util.gps.GPSConstInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

public class LocationTest extends AppTest {
	/**
	 * The fix is 39.9, 116.3 from the GPS provider, which is 39900000 and 116300000 in E6.
	 */
	private static Location fix() {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(39.9);
		l.setLongitude(116.3);
		return l;
	}

	/**
	 * The extra is {latitudeE6, longitudeE6}, so 39904200 stands for 39.9042 degrees.
	 */
	private SetMyLocAct setMyLoc() {
		return start(SetMyLocAct.class, new Intent(app, SetMyLocAct.class)
				.putExtra(IntentExtras.EXTRA_LOCATION, new int[] { 39904200, 116407400 }));
	}

	private static boolean checked(Activity a, int id) {
		return ((RadioButton) a.findViewById(id)).isChecked();
	}

	private static MapView map(Activity a) {
		View v = a.findViewById(R.id.map);
		// A screen without an R.id.map view is expected to have the map as the first child of its
		// content root, and the cast fails otherwise.
		return (MapView) (v != null ? v : ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void theServiceHandsGpsFixesOnUntilStopped() {
		// Granted before the service is created so that the service may ask for GPS updates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ServiceController<MPLocationService> s = Robolectric.buildService(MPLocationService.class).create();
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.simulateLocation(fix());
		// idleFor(0) runs the pending main-looper work that delivers the simulated fix, so 39.9
		// reads back as 39900000.
		idleFor(0);
		assertEquals(39900000, GPSConstInfo.getLatitudeE6());
		s.destroy();
		// Destroying the service has to unregister every listener it added.
		assertTrue(lm.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void holdingTheMapSetsMyLocation() throws Exception {
		SetMyLocAct s = setMyLoc();
		assertTrue(checked(s, R.id.check_2));
		click(s, R.id.btn_commit);
		// Committing the GPS choice with no fix warns "Can't get your GPS position; this will
		// affect nearby search."
		assertEquals("获取不到您的GPS位置，这将影响周边搜索功能。", ShadowToast.getTextOfLatestToast());
		click(s, R.id.check_1);
		click(s, R.id.btn_commit);
		// Committing the map-pick choice before any point is chosen warns "You haven't chosen a
		// position yet."
		assertEquals("您还没有选择好位置。", ShadowToast.getTextOfLatestToast());
		click(s, R.id.check_3);
		MapView map = map(s);
		int[] at = new int[2];
		map.getLocationInWindow(at);
		// The expected point is computed for map pixel (100, 150) before the touch, using the same
		// projection that the screen reads.
		GeoPoint held = map.getProjection().fromPixels(100, 150);
		// The touch uses window coordinates: x stays 100, which assumes the map starts at the left
		// edge, and y is the map's top plus 150.
		s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, at[1] + 150, 0));
		// 500 ms pass with the finger down so that the touch counts as a hold, and the hold
		// switches the choice to check_1.
		idleFor(500);
		assertTrue(checked(s, R.id.check_1));
		click(s, R.id.btn_commit);
		assertTrue(s.isFinishing());
		assertEquals(held.getLatitudeE6(), GPSConstInfo.getLatitudeE6());
		assertEquals(held.getLongitudeE6(), GPSConstInfo.getLongitudeE6());
		// A reopened screen remembers that the location was picked on the map.
		assertTrue(checked(setMyLoc(), R.id.check_1));
	}

	@Test
	public void theShopsPointAndAnAddressSetMyLocation() {
		SetMyLocAct s = setMyLoc();
		click(s, R.id.check_3);
		click(s, R.id.btn_commit);
		// Choosing the shop's point commits the extra's latitude, 39904200.
		assertEquals(39904200, GPSConstInfo.getLatitudeE6());
		GPSConstInfo.setLoctionByUser(39.9, 116.3, true);
		s = setMyLoc();
		// After a new user location is set, the shop choice is still the one selected on
		// reopening.
		assertTrue(checked(s, R.id.check_3));
		click(s, R.id.btn_commit);
		assertEquals(39904200, GPSConstInfo.getLatitudeE6());
		((EditText) s.findViewById(R.id.input_text)).setText("人民广场");
		click(s, R.id.btn_search);
		// With no result configured, the geocoder finds nothing and the screen says "The address
		// you want was not found."
		assertEquals("没有找到你要的地址。", ShadowToast.getTextOfLatestToast());
		Address addr = new Address(Locale.CHINA);
		addr.setAddressLine(0, "上海市人民广场");
		addr.setLatitude(31.2304);
		addr.setLongitude(121.4737);
		// The shadow geocoder now returns a single address, which the screen lists in a dialog.
		shadowOf(MapLogic.getGeocoder(app)).setFromLocation(Collections.singletonList(addr));
		click(s, R.id.btn_search);
		assertEquals("上海市人民广场", shadowOf(dialog()).getItems()[0]);
		shadowOf(dialog()).clickOnItem(0);
		click(s, R.id.btn_commit);
		// The chosen address becomes the location: 121.4737 degrees is 121473700 in E6.
		assertEquals(121473700, GPSConstInfo.getLongitudeE6());
	}

	@Test
	public void e6ConversionsRoundTrip() {
		// The getters have to return exactly the integers that the degrees were built from, 1001
		// and 511.
		GPSConstInfo.setLoctionByUser(1001 / 1E6, 511 / 1E6, false);
		assertEquals(1001, GPSConstInfo.getLatitudeE6());
		assertEquals(511, GPSConstInfo.getLongitudeE6());
	}

	@Test
	public void theRouteShowsTheShopAndMyLocation() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.menu_more);
		shadowOf(dialog()).clickOnItem(3);
		// Without a GPS location, route entry 3 warns "Unable to get your location" and still
		// opens the shop map.
		assertEquals("无法获取您的位置。", ShadowToast.getTextOfLatestToast());
		ShopMapAct m = next(a, ShopMapAct.class);
		// The shop-only map hides linear_a and labels the destination as the shop's name and
		// address.
		assertEquals(View.GONE, m.findViewById(R.id.linear_a).getVisibility());
		assertEquals("到：绿野咖啡馆\n北京市东城区东长安街1号", text(m, R.id.traffic_to));
		GPSConstInfo.gpsLocation = fix();
		click(a, R.id.menu_more);
		shadowOf(dialog()).clickOnItem(3);
		// With a fix, the route map has two overlays, one for the shop and one for my location.
		assertEquals(2, map(next(a, TrafficMainAct.class)).getOverlays().size());

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		click(b, R.id.bottom_3);
		// The old launcher's route tab is the first child of its content frame, and linear_b is
		// hidden there.
		View traffic = ((ViewGroup) b.findViewById(R.id.content)).getChildAt(0);
		assertEquals(View.GONE, traffic.findViewById(R.id.linear_b).getVisibility());
	}

	@Test
	public void groundShowsMyLocationOnTheMap() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.menu_ground);
		// The ground map has no overlay until there is a fix, and then it has one.
		assertEquals(0, map(next(a, MappingMainAct.class)).getOverlays().size());
		GPSConstInfo.gpsLocation = fix();
		click(a, R.id.menu_ground);
		assertEquals(1, map(next(a, MappingMainAct.class)).getOverlays().size());

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		click(b, R.id.bottom_4);
		// The old launcher's ground tab places exactly one view in its content frame.
		assertEquals(1, ((ViewGroup) b.findViewById(R.id.content)).getChildCount());
	}
}
