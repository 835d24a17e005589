/*
 * Map overlay that holds one geographic point, replaceable through updateMyPoint, and on each draw
 * projects that point to screen pixels and paints the bitmap around it.
 */
package com.ralvitor.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.mapabc.mapapi.GeoPoint;
import com.mapabc.mapapi.MapView;
import com.mapabc.mapapi.Overlay;

/** Draws a marker bitmap centred on a point of the map. */
public class MyLoctaionOverLay extends Overlay {
	/**
	 * Not final, so updateMyPoint can move the marker without a new overlay.
	 */
	private GeoPoint point;
	private final Bitmap bitmap;

	public MyLoctaionOverLay(GeoPoint point, Bitmap bitmap) {
		this.point = point;
		this.bitmap = bitmap;
	}

	/**
	 * Takes effect on the next draw; nothing here asks the map to redraw.
	 */
	public void updateMyPoint(GeoPoint point) {
		this.point = point;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point p = mapView.getProjection().toPixels(point);
		// Subtracting half the width and height puts the bitmap's centre on the point: a 40x40
		// bitmap at pixel (100, 200) is drawn from (80, 180). Odd sizes round the half down.
		canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2, p.y - bitmap.getHeight() / 2, null);
	}
}
