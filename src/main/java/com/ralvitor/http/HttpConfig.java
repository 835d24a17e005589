package com.ralvitor.http;

import android.content.Context;
import android.content.Intent;

import com.ralvitor.application.MPApplication;
import com.ralvitor.maapin.settings.account.LoginAct;

/**
 * Settings of the server the app talks to. They point at the server stand-in on this machine; a
 * device build points them at the shop's hosts.
 */
public class HttpConfig {
	public static String server = "http://127.0.0.1:8086";
	/** Put in front of the image paths that the server sends. */
	public static String imageHost = server;
	/** The shop that this client shows. */
	public static String clientId = "sampleclient1";
	public static String cityNum = "010";

	/** Not logged in: opens the login screen and returns true. */
	public static boolean checkAndToLogin(Context context) {
		if (MPApplication.isLogin()) {
			return false;
		}
		context.startActivity(new Intent(context, LoginAct.class));
		return true;
	}
}
