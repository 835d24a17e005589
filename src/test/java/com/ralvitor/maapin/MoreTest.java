/*
 * Robolectric tests of the More menu of the new launcher (invite, feedback, update check, about),
 * the settings list of the old launcher and the exit confirmation of both launchers. more opens
 * the menu dialog and clicks an entry by index, child reads a view below a screen's content root,
 * and stopped pops the next service that the app stopped.
 */
package com.ralvitor.maapin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvitor.application.MPApplication;
import com.ralvitor.maapin.base.*;
import com.ralvitor.maapin.message.RtMessageService;
import com.ralvitor.service.MPLocationService;
import com.ralvitor.maapin.settings.*;
import com.ralvitor.maapin.settings.account.LoginAct;
import com.ralvitor.maapin.settings.friends.InviteFriendsMainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTest {
	private static void more(Activity a, int entry) {
		click(a, R.id.menu_more);
		shadowOf(dialog()).clickOnItem(entry);
	}

	/**
	 * If the content root is a ViewGroup this returns its i-th child; otherwise it returns the
	 * root itself for any i.
	 */
	private static View child(Activity a, int i) {
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		return v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(i) : v;
	}

	/**
	 * Each call takes one entry off the stopped-service queue, so consecutive calls see the
	 * services in the order they stopped.
	 */
	private static String stopped() {
		return shadowOf(MPApplication.appContext).getNextStoppedService().getComponent().getClassName();
	}

	@Test
	public void inviteFeedbackAndAboutFromTheMoreMenu() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		more(a, 1);
		// The invite screen starts a chooser, and the shared send intent inside it carries the
		// shop's name.
		Intent chooser = shadowOf(next(a, InviteFriendsMainAct.class)).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("绿野咖啡馆"));
		more(a, 2);
		FeedBackAct f = next(a, FeedBackAct.class);
		child(f, 1).performClick();
		// Submitting with an empty field only sets an error on the field.
		assertNotNull(((EditText) child(f, 0)).getError());
		((EditText) child(f, 0)).setText("多做点蛋糕");
		child(f, 1).performClick();
		// The feedback screen finishes once the server has answered, and then shows the server's
		// "submitted" text as a toast.
		waitFor(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The server stores the feedback as the first item of "feedback", under "text".
		assertEquals("多做点蛋糕", server.data.getAsJsonArray("feedback").get(0).getAsJsonObject().get("text").getAsString());
		more(a, 6);
		// The about text is the app name followed by its version.
		assertEquals("掌上商铺\n版本：1.0", ((TextView) child(next(a, About.class), 0)).getText().toString());
	}

	@Test
	public void checkUpdateOffersOrForcesTheNewVersion() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		more(a, 5);
		// The update check is asynchronous, so the test waits until a screen has been started.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		UpdateAct u = next(a, UpdateAct.class);
		assertEquals("2.0 版：商品可以按名称搜索。", ((TextView) child(u, 0)).getText().toString());
		// The first button opens the download link as the data of the started intent.
		child(u, 1).performClick();
		assertEquals("https://example.com/shop-2.0.apk", shadowOf(u).getNextStartedActivity().getDataString());
		child(u, 2).performClick();
		assertTrue(u.isFinishing());
		// With min set to 2, the server's /update puts the running version below the minimum and
		// answers code 2 instead of 4; the second button then quits the app, which stops the
		// location service.
		server.data.getAsJsonObject("update").addProperty("min", 2);
		more(a, 5);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		UpdateAct forced = next(a, UpdateAct.class);
		child(forced, 2).performClick();
		assertTrue(forced.isFinishing());
		assertEquals(MPLocationService.class.getName(), stopped());
	}

	@Test
	public void theOldLaunchersSettingsOpenTheirScreens() throws Exception {
		MaapinLauncher b = launch(MaapinLauncher.class, null);
		// Logging in first makes row 0 offer logout; clicking it logs out, and the row changes to
		// login.
		MPApplication.appContext.login("alice", "");
		click(b, R.id.btn_setting);
		SettingAct s = next(b, SettingAct.class);
		ListView list = list(s, 5);
		assertEquals("注销", row(list, 0));
		list.performItemClick(null, 0, 0);
		assertFalse(MPApplication.isLogin());
		assertEquals("登陆", row(list, 0));
		Class<?>[] screens = { LoginAct.class, SetMyLocAct.class, InviteFriendsMainAct.class,
				FeedBackAct.class, About.class };
		// Each of the five rows, in order, opens the screen at the same index of screens.
		for (int i = 0; i < 5; i++) {
			list.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeTheExitStopsTheServices() throws Exception {
		MaapinLauncher b = launch(MaapinLauncher.class, null);
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		a.onBackPressed();
		assertEquals("您要退出程序吗？", shadowOf(dialog()).getMessage().toString());
		// The negative button dismisses the question and keeps the launcher running.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(a.isFinishing());
		b.onBackPressed();
		clickExit(dialog());
		assertTrue(b.isFinishing());
		// Exiting from the old launcher stops the location service first and then the message
		// service.
		assertEquals(MPLocationService.class.getName(), stopped());
		assertEquals(RtMessageService.class.getName(), stopped());
	}
}
