package com.ralvitor.logic.search;

import java.io.Serializable;

/** A shop to show on the map; lat and lng in E6. */
public class ShopDetailBean implements Serializable {
	public String addr;
	public String name;
	public int lat;
	public int lng;
}
