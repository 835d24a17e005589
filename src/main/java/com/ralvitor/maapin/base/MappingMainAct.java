package com.ralvitor.maapin.base;

import com.mapabc.mapapi.MapView;
import com.ralvitor.logic.map.MapLogic;
import com.ralvitor.maapin.R;
import com.ralvitor.util.gps.GPSConstInfo;

/** A map at the own location, with its marker when the location is known. */
public class MappingMainAct extends BaseMapAct {

	@Override
	protected void initContext() {
		MapView map = new MapView(this, null);
		map.setBuiltInZoomControls(true);
		setContentView(map);
		if (GPSConstInfo.isMyLocAvilable()) {
			addMarker(map, MapLogic.getMyLocation(), R.drawable.my_loc);
		}
	}
}
