/*
 * Drives login, registration, logout and the login-gated launcher menus end to end under
 * Robolectric, against the test server that AppTest starts for each test. Each test builds its
 * activities, follows the intents they start through next, and waits with waitFor for answers that
 * arrive as toasts, dialogs or list rows. The expected names, messages and row counts are those
 * the server's data gives.
 */
package com.ralvitor.maapin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralvitor.application.MPApplication;
import com.ralvitor.maapin.base.MaapinLauncher;
import com.ralvitor.maapin.base.MaapinLauncherNew;
import com.ralvitor.maapin.groups.GroupsMain;
import com.ralvitor.maapin.my.MyMapingAct;
import com.ralvitor.maapin.settings.account.LoginAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
	/**
	 * Sets all three fields each time, so no value carries over from an earlier step.
	 */
	private static void type(Activity a, String uid, String pass, String mail) {
		((EditText) a.findViewById(R.id.edit_uid)).setText(uid);
		((EditText) a.findViewById(R.id.edit_pass)).setText(pass);
		((EditText) a.findViewById(R.id.edit_mail)).setText(mail);
	}

	/**
	 * String.valueOf turns a missing error into the text "null", so the assert fails with a
	 * readable message instead of throwing.
	 */
	private static String error(Activity a, int id) {
		return String.valueOf(((EditText) a.findViewById(id)).getError());
	}

	private static void toast(String text) throws Exception {
		// Toasts come after a background request, so this polls the latest toast rather than
		// reading it once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theLoginButtonLogsInAndOut() throws Exception {
		// Keeps the controller so the launcher can be paused and resumed after the login screen
		// closes.
		ActivityController<MaapinLauncherNew> c = Robolectric.buildActivity(MaapinLauncherNew.class);
		MaapinLauncherNew a = launch(c);
		assertEquals("登陆", text(a, R.id.btn_login));
		click(a, R.id.btn_login);
		LoginAct l = next(a, LoginAct.class);
		type(l, "alice", "secret0", "");
		click(l, R.id.btn_login);
		// A wrong password must give the error toast and leave the login screen open.
		toast("用户名或密码错误");
		assertFalse(l.isFinishing());
		type(l, "alice", "secret1", "");
		click(l, R.id.btn_login);
		toast("登陆成功");
		assertTrue(l.isFinishing());
		assertEquals("weibo", MPApplication.appContext.getSynList());
		// Pausing and resuming the launcher is what refreshes its login button label.
		c.pause().resume();
		assertEquals("注销", text(a, R.id.btn_login));
		click(a, R.id.menu_more);
		// The more menu's dialog lists the same toggle as its first item.
		assertEquals("注销", shadowOf(dialog()).getItems()[0]);
		// Clicked while logged in, the button logs out at once without opening another screen.
		click(a, R.id.btn_login);
		assertFalse(MPApplication.isLogin());
		assertEquals("登陆", text(a, R.id.btn_login));
	}

	@Test
	public void theFormMarksTheFirstBadFieldAndSendsNothing() {
		LoginAct l = start(LoginAct.class, null);
		// The checks run in order: empty user name, a first character that is not a letter, a
		// password under six characters, then the mail address on registration.
		type(l, "", "secret1", "");
		click(l, R.id.btn_login);
		assertEquals("请输入正确的用户名", error(l, R.id.edit_uid));
		type(l, "1bob", "secret1", "");
		click(l, R.id.btn_login);
		assertEquals("用户名第一位必须是字母", error(l, R.id.edit_uid));
		type(l, "bob", "12345", "");
		click(l, R.id.btn_login);
		assertEquals("请输入长度不小于六位的密码", error(l, R.id.edit_pass));
		// Switches the form to registration so btn_regedit, which checks the mail, can be used.
		click(l, R.id.ln_regedit);
		// An address with no dot after the @ does not match YeetouchUtil.isEmail.
		type(l, "bob", "123456", "bob@example");
		click(l, R.id.btn_regedit);
		assertEquals("请输正确的邮箱帐号", error(l, R.id.edit_mail));
		// No dialog at all means none of the four attempts got as far as sending a request.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void registrationLogsTheNewUserIn() throws Exception {
		LoginAct l = start(LoginAct.class, null);
		// Registration mode retitles the screen and hides the login layout.
		click(l, R.id.ln_regedit);
		assertEquals("用户注册", text(l, R.id.titleBar));
		assertEquals(View.GONE, l.findViewById(R.id.lay_login).getVisibility());
		type(l, "alice", "secret9", "carol@example.com");
		click(l, R.id.btn_regedit);
		// A name already taken must fail with a toast and keep the screen open for a second try.
		toast("该用户名已被注册");
		type(l, "carol", "secret9", "carol@example.com");
		click(l, R.id.btn_regedit);
		toast("注册成功");
		assertTrue(l.isFinishing());
		// A successful registration leaves the new user logged in.
		assertEquals("carol", MPApplication.appContext.userId);
	}

	@Test
	public void theKillBroadcastSavesTheLoginForTheNextStart() throws Exception {
		// Logs in before the old launcher starts, so there is a login to save when the broadcast
		// arrives.
		MPApplication.appContext.login("alice", "weibo");
		MaapinLauncher b = launch(MaapinLauncher.class, null);
		app.sendBroadcast(new Intent("com.eoutch.maapin.kill_progressgoldwind1"));
		// Runs the main looper so the broadcast is delivered before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(b.isFinishing());
		// Logging out and then rerunning onCreate must still restore the user and sync list, so
		// what the broadcast saved outlives the logout.
		MPApplication.appContext.logout();
		MPApplication.appContext.onCreate();
		assertEquals("alice", MPApplication.appContext.userId);
		assertEquals("weibo", MPApplication.appContext.getSynList());
	}

	@Test
	public void theGroupMenuNeedsALoginAndJoinsTheGroup() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		// Logged out, the group menu must open LoginAct.
		click(a, R.id.menu_group);
		next(a, LoginAct.class);
		MPApplication.appContext.login("alice", "");
		click(a, R.id.menu_group);
		// The group lookup is a request, so the started activity is polled for.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// One member, with no header row, so row 0 is the logged-in user.
		assertEquals("alice", row(list(next(a, GroupsMain.class), 1), 0));
		MPApplication.appContext.login("bob", "");
		click(a, R.id.menu_group);
		// A user outside the group gets a join dialog first; accepting it opens the member list
		// with that user as the second row.
		waitFor(() -> "加入群组".equals(String.valueOf(shadowOf(dialog()).getTitle())));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("bob", row(list(next(a, GroupsMain.class), 2), 1));
	}

	@Test
	public void theUserImageListsMyCheckins() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.user_img);
		MyMapingAct m = next(a, MyMapingAct.class);
		// Logged out, MyMapingAct finishes at once and hands over to LoginAct from its
		// initContext.
		assertTrue(m.isFinishing());
		next(m, LoginAct.class);
		MPApplication.appContext.login("alice", "");
		click(a, R.id.user_img);
		// Rows show the POI name rather than the uid, as MyMapingAct's getText builds them.
		assertEquals("街角书店：看书\n2026-12-13 19:00", row(list(next(a, MyMapingAct.class), 2), 1));
	}
}
