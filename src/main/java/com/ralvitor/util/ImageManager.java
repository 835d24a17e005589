package com.ralvitor.util;

import android.util.DisplayMetrics;

import com.ralvitor.application.MPApplication;

public class ImageManager {
	/** The folder of the saved startup image. */
	public static String LOGO_IMAGE_PATH;

	public static class StartPageSize {
		/** The screen's size, as "widthxheight". */
		public static String getSize() {
			DisplayMetrics dm = MPApplication.appContext.getResources().getDisplayMetrics();
			return dm.widthPixels + "x" + dm.heightPixels;
		}
	}
}
