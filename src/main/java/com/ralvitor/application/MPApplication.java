/*
 * Sets app-wide state once at start: it stores itself and the display density in static fields,
 * sets up the GPS and logo helpers, then restores a login saved by Store. login and logout only
 * change the in-memory user. isLogin reads that user through appContext, so it needs onCreate to
 * have run first.
 */
package com.ralvitor.application;

import android.app.Application;

import com.ralvitor.db.Store;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.util.ImageManager;
import com.ralvitor.util.gps.GPSConstInfo;

public class MPApplication extends Application {
	public static MPApplication appContext;
	/** The shop, once a launcher has it. */
	public static ClientDetailInfo clientDetail;
	public static float density;

	/** The logged-in user, null when logged out. */
	public String userId;
	private String synList;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		GPSConstInfo.sp = getSharedPreferences("gps", MODE_PRIVATE);
		ImageManager.LOGO_IMAGE_PATH = getFilesDir() + "/maapin_logo";
		density = getResources().getDisplayMetrics().density;
		String[] saved = Store.getLogin(this);
		if (saved != null) {
			login(saved[0], saved[1]);
		}
	}

	public String getSynList() {
		return synList;
	}

	public void login(String userId, String synList) {
		this.userId = userId;
		this.synList = synList;
	}

	public void logout() {
		// A logout is a login with both values null, after which isLogin reports false.
		login(null, null);
	}

	public static boolean isLogin() {
		return appContext.userId != null;
	}
}
