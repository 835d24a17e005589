/*
 * A point of interest as Gson reads it; its coordinates stay strings, and isSpecial defaults to
 * false.
 */
package com.ralvitor.http.info;

import java.io.Serializable;

public class PoiInfo implements Serializable {
	public String id;
	public String name;
	public String addr;
	public String poi_lat;
	public String poi_lon;
	public String image_url;
	public boolean isSpecial;
	public String kpi1_name;
	public String kpi2_name;
	public String kpi3_name;
}
