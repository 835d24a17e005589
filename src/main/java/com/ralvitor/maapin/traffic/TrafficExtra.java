package com.ralvitor.maapin.traffic;

import java.io.Serializable;

/** The target of a route: the shop, its point in E6. */
public class TrafficExtra implements Serializable {
	public String addr;
	public String name;
	public int targetLat;
	public int targetLon;
}
