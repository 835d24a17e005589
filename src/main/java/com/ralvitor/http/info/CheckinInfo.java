package com.ralvitor.http.info;

/** A check-in of a user at a POI. */
public class CheckinInfo {
	public String uid;
	public String poi_name;
	public String text;
	public String time;
}
