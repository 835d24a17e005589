/*
 * A promotion of the shop, listed on the themed main screen.
 */
package com.ralvitor.http.info;

import java.io.Serializable;

public class PromInfo implements Serializable {
	public String name;
	public String img;
	public String startTime;
	public String thru_date;
}
