package com.ralvitor.maapin;

public class IntentExtras {
	/** A TrafficExtra: the shop to plan a route to. */
	public static final String EXTRA_TRAFFIC = "extra_traffic";
	/** A PoiInfo. */
	public static final String EXTRA_POI = "extra_poi";
	/** The shop's point as int[] {latE6, lonE6}. */
	public static final String EXTRA_LOCATION = "extra_location";
	/** true: the update must be taken. */
	public static final String EXTRA_FORCE_UPDATE = "extra_force_update";
}
