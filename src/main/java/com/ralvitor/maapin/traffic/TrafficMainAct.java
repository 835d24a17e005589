package com.ralvitor.maapin.traffic;

import com.ralvitor.logic.map.MapLogic;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.base.BaseMapAct;

/** The route from the own location to the shop in EXTRA_TRAFFIC, both on the map. */
public class TrafficMainAct extends BaseMapAct {

	@Override
	protected void initContext() {
		TrafficExtra target = (TrafficExtra) getIntent().getSerializableExtra(
				IntentExtras.EXTRA_TRAFFIC);
		addMarker(showShop(target.name, target.addr, target.targetLat, target.targetLon),
				MapLogic.getMyLocation(), R.drawable.my_loc);
	}
}
