// Stand-in of the map SDK's MapView: a plain map surface with no tiles. It keeps a center and a
// zoom level, maps points to pixels around the center and draws its overlays.
package com.mapabc.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	/** E6 degrees per pixel: 360 degrees over 256 pixels at zoom 0, halved at each level. */
	private static final double E6_PER_PIXEL = 360E6 / 256 / (1 << 15);
	private GeoPoint center = new GeoPoint(0, 0);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean builtInZoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(225, 235, 215));
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public MapController getController() {
		return new MapController();
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new Projection();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay o : overlays) {
			o.draw(canvas, this, false);
		}
	}

	public class MapController {
		public void animateTo(GeoPoint point) {
			center = point;
			invalidate();
		}
	}

	public class Projection {
		public GeoPoint fromPixels(int x, int y) {
			return new GeoPoint(center.getLatitudeE6() - (int) ((y - getHeight() / 2) * E6_PER_PIXEL),
					center.getLongitudeE6() + (int) ((x - getWidth() / 2) * E6_PER_PIXEL));
		}

		public Point toPixels(GeoPoint point) {
			return new Point(getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) / E6_PER_PIXEL),
					getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) / E6_PER_PIXEL));
		}
	}
}
