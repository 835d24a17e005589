/*
 * One banner from the banners call: an image path and its link.
 */
package com.ralvitor.http.info;

public class BannerInfo {
	public String img;
	public String link;
}
