/*
 * Decodes a drawable resource into a bitmap and tiles it over the drawable's bounds in both
 * directions; the one-argument constructor uses main_bg.
 */
package com.ralvitor.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.ralvitor.maapin.R;

/** A background tiled with a picture, main_bg by default. */
public class BgDrawable extends BitmapDrawable {

	public BgDrawable(Context context) {
		this(context, R.drawable.main_bg);
	}

	public BgDrawable(Context context, int resId) {
		super(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId));
		// REPEAT on both axes tiles the bitmap instead of stretching it over the bounds.
		setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}
}
