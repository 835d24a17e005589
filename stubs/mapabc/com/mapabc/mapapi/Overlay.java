// Stand-in of the map SDK's Overlay: something the map draws over itself.
package com.mapabc.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public abstract void draw(Canvas canvas, MapView mapView, boolean shadow);
}
