/*
 * The shop record as Gson reads it, with its nested skin, extra details, promotions and
 * recommended goods.
 */
package com.ralvitor.http.info;

import java.io.Serializable;
import java.util.List;

/** The shop as the server sends it (task 4156). */
public class ClientDetailInfo implements Serializable {
	public String id;
	public String name;
	public String image_url;
	public String logo_image_url;
	public String startup_image_url;
	public String banner;
	public String check_in_num;
	public String remark_num;
	public String poi_lat;
	public String poi_lon;
	public String kpi1_name;
	public String kpi2_name;
	public String kpi3_name;
	/**
	 * ThemeManager accepts only known skin names, and the skin's banner is shown as the shop
	 * detail text.
	 */
	public Skin skin;
	public ViewMore view_more;
	/**
	 * The main theme adds one clickable row per entry, tagged with its index.
	 */
	public List<PromInfo> promotions;
	public List<GoodInfo> recommended_goodses;

	public static class Skin implements Serializable {
		public String name;
		public String startup_image_url;
		public String banner;
	}

	public static class ViewMore implements Serializable {
		public String info;
		public String phone;
		public String addr;
		public String traffic_around;
		public String biz_start;
		public String biz_end;

		/**
		 * Joins start and end with a dash after a fixed label; for example 09:00 and 21:00 give
		 * the label followed by 09:00 - 21:00.
		 */
		public String getBizTime() {
			return "营业时间：" + biz_start + " - " + biz_end;
		}
	}
}
