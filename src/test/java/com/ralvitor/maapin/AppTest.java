package com.ralvitor.maapin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.util.gps.GPSConstInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.ShopServer;

/** Runs the app under Robolectric against a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0, new File("stubs/server"));
		HttpConfig.server = HttpConfig.imageHost = "http://127.0.0.1:" + server.http.getAddress().getPort();
		MPApplication.clientDetail = null;
		GPSConstInfo.gpsLocation = null;
	}

	@After
	public void stopServer() {
		server.http.stop(0);
	}

	/** Lets background work and the main looper run until done holds. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	protected static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity that a started it, created and resumed. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity a, Class<T> c) {
		Intent it = shadowOf(a).getNextStartedActivity();
		org.junit.Assert.assertEquals(c.getName(), it.getComponent().getClassName());
		return start(c, it);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(v.performClick());
	}
}
