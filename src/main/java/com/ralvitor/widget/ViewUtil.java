/*
 * Builds views shared by list and detail screens: a one-pixel grey divider, and rows for a goods
 * item or a promotion inflated from their layouts and filled from the info object, with the image
 * loaded in the background through URLImageView.
 */
package com.ralvitor.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.http.info.PromInfo;
import com.ralvitor.maapin.R;

public class ViewUtil {

	public static View getDivider(Context context) {
		View line = new View(context);
		line.setBackgroundColor(Color.LTGRAY);
		// A minimum height of 1 keeps the otherwise empty view visible as a line.
		line.setMinimumHeight(1);
		return line;
	}

	/**
	 * The price is shown as the server gave it, framed by the currency sign and unit.
	 */
	public static View getGoodsView(LayoutInflater inflater, ViewGroup parent, GoodInfo g) {
		// attachToRoot false returns the row itself and leaves adding it to the caller; parent may
		// be null, as the detail screens pass.
		View v = inflater.inflate(R.layout.goods_item, parent, false);
		((URLImageView) v.findViewById(R.id.img)).setImageURL(g.img);
		((TextView) v.findViewById(R.id.name)).setText(g.name);
		((TextView) v.findViewById(R.id.price)).setText(String.format("￥%s元", g.price));
		return v;
	}

	public static View getPromView(LayoutInflater inflater, ViewGroup parent, PromInfo p) {
		// Both times are cut to their first 10 characters; a time shorter than 10 characters
		// throws StringIndexOutOfBoundsException.
		View v = inflater.inflate(R.layout.prom_item, parent, false);
		((URLImageView) v.findViewById(R.id.img)).setImageURL(p.img);
		((TextView) v.findViewById(R.id.name)).setText(p.name);
		((TextView) v.findViewById(R.id.time)).setText(String.format("有效期：%s 至 %s",
				p.startTime.substring(0, 10), p.thru_date.substring(0, 10)));
		return v;
	}
}
