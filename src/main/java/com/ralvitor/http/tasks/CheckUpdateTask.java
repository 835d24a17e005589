/*
 * Update check whose path carries the installed versionCode; its answer is read into
 * CheckUpdateHandler.
 */
package com.ralvitor.http.tasks;

import android.content.pm.PackageManager;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.parsers.AbsTaskHandler;

/** Asks the server whether this versionCode must (2) or may (4) be updated, or not (0). */
public class CheckUpdateTask extends HttpTaskFactory.Task {

	public CheckUpdateTask() {
		super("/update?version=" + getVersionCode(), CheckUpdateHandler.class);
	}

	/**
	 * Falls back to 0 when the package can't be found, and needs MPApplication.onCreate to have
	 * set appContext first.
	 */
	private static int getVersionCode() {
		try {
			return MPApplication.appContext.getPackageManager().getPackageInfo(
					MPApplication.appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * code holds the server's verdict for this versionCode, alongside the desc text.
	 */
	public static class CheckUpdateHandler extends AbsTaskHandler {
		public int code;
		public String dldUrl;
	}
}
