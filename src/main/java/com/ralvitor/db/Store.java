package com.ralvitor.db;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The login kept in a private file between starts of the app. */
public class Store {
	private static final String LOGIN_FILE = "login";

	public static void login(Context context, String userId, String synList) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(LOGIN_FILE,
				Context.MODE_PRIVATE));
		try {
			out.writeObject(new String[] { userId, synList });
		} finally {
			out.close();
		}
	}

	/** {userId, synList} as saved, or null when no user was logged in. */
	public static String[] getLogin(Context context) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(LOGIN_FILE));
			try {
				String[] saved = (String[]) in.readObject();
				return saved[0] == null ? null : saved;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
