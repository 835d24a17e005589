package com.ralvitor.maapin;

public class IntentExtras {
	public static final String EXTRA_TRAFFIC = "extra_traffic";
	public static final String EXTRA_POI = "extra_poi";
	/** The shop's point as int[] {latE6, lonE6}. */
	public static final String EXTRA_LOCATION = "extra_location";
	public static final String EXTRA_FORCE_UPDATE = "extra_force_update";
}
