/*
 * A good; it is Serializable so LaunchGoodsAct can pass it in an intent extra.
 */
package com.ralvitor.http.info;

import java.io.Serializable;

public class GoodInfo implements Serializable {
	public String name;
	public String img;
	public String price;
}
