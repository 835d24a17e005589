package com.ralvitor.maapin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.util.gps.GPSConstInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.ShopServer;

/** Runs the app under Robolectric against a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ShopServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer(0, new File("stubs/server"));
		HttpConfig.server = HttpConfig.imageHost = "http://127.0.0.1:" + server.http.getAddress().getPort();
		MPApplication.clientDetail = null;
		GPSConstInfo.gpsLocation = null;
		app = RuntimeEnvironment.getApplication();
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

	/** Starts a launcher and lets its splash (the host's clock runs through animations) and request finish. */
	protected static <T extends Activity> T launch(Class<T> c, Intent intent) throws Exception {
		return launch(Robolectric.buildActivity(c, intent));
	}

	protected static <T extends Activity> T launch(ActivityController<T> c) throws Exception {
		T a = c.setup().get();
		waitFor(() -> a.findViewById(R.id.shop_name) != null && text(a, R.id.shop_name).length() > 0);
		return a;
	}

	/** The activity that a asked for last, checked to be c and started. */
	protected static <T extends Activity> T next(Activity a, Class<T> c) {
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), it.getComponent().getClassName());
		return start(c, it);
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static View item(Activity a, int list, int index) {
		return ((ViewGroup) a.findViewById(list)).getChildAt(index);
	}

	/** The list of a list screen, once its request is done. */
	protected static ListView list(Activity a, int count) throws Exception {
		ListView list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> list.getCount() == count);
		return list;
	}

	protected static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Clicks an exit button with the host's clock held, so the app's delayed System.exit never runs here. */
	protected static void clickExit(AlertDialog d) {
		ShadowChoreographer.setPaused(true);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
