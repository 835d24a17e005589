package com.ralvitor.maapin.base;

import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.mapabc.mapapi.GeoPoint;
import com.mapabc.mapapi.MapView;
import com.ralvitor.maapin.R;
import com.ralvitor.widget.MyLoctaionOverLay;

/** A screen with a map. */
public class BaseMapAct extends BaseActivity {

	/** Adds a marker at point and moves the map there. */
	protected void addMarker(MapView map, GeoPoint point, int drawable) {
		map.getOverlays().add(new MyLoctaionOverLay(point, BitmapFactory.decodeResource(
				getResources(), drawable)));
		map.getController().animateTo(point);
	}

	/** Shows the traffic screen with the shop as the target and returns its map. */
	protected MapView showShop(String name, String addr, int latE6, int lonE6) {
		setContentView(R.layout.traffic_main);
		((TextView) findViewById(R.id.traffic_to)).setText("到：" + name + "\n" + addr);
		MapView map = (MapView) findViewById(R.id.map);
		addMarker(map, new GeoPoint(latE6, lonE6), R.drawable.shop_loc);
		return map;
	}
}
