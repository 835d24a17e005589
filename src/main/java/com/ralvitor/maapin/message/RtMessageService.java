package com.ralvitor.maapin.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The message service that the exit stops; nothing in this build starts it. */
public class RtMessageService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
