package com.ralvitor.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.ralvitor.maapin.message.RtMessageService;
import com.ralvitor.service.MPLocationService;

public class YeetouchUtil {

	/** Stops the services, finishes and ends the process 500 ms later. */
	public static void exit(Activity activity) {
		activity.finish();
		activity.stopService(new Intent(activity, MPLocationService.class));
		activity.stopService(new Intent(activity, RtMessageService.class));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.exit(0);
			}
		}, 500);
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** The name of the image of that size: "a.png" and "480x800" give "a_480x800.png". */
	public static String getSizedImg(String name, String size) {
		int i = name.lastIndexOf('.');
		return i == -1 ? name + "_" + size : name.substring(0, i) + "_" + size + name.substring(i);
	}
}
