/*
 * Has no screen of its own: initContext fires a plain-text ACTION_SEND through a chooser naming
 * the app and the shop, then finishes at once.
 */
package com.ralvitor.maapin.settings.friends;

import android.content.Intent;

import com.ralvitor.application.MPApplication;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.base.BaseActivity;

/** Sends an invitation text through the system's share chooser. */
public class InviteFriendsMainAct extends BaseActivity {

	@Override
	protected void initContext() {
		// Without client details the shop part of the sentence is left blank rather than failing.
		String shop = MPApplication.clientDetail == null ? "" : MPApplication.clientDetail.name;
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_TEXT, "我在用“" + getString(R.string.app_name) + "”逛" + shop
				+ "，推荐你也来看看！");
		startActivity(Intent.createChooser(it, "邀请好友"));
		// Finishing right after starting the chooser means back from the chooser returns to the
		// screen that opened this one.
		finish();
	}
}
