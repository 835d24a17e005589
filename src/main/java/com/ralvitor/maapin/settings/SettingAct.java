/*
 * Shows a five-entry settings list whose first entry toggles between log in and log out, rebuilt
 * on every resume so a login done in LoginAct shows when the user returns. Clicks go by position:
 * 0 logs out or opens LoginAct, 1 opens SetMyLocAct with the shop's point, and 2 to 4 index into
 * SCREENS.
 */
package com.ralvitor.maapin.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.base.About;
import com.ralvitor.maapin.base.BaseActivity;
import com.ralvitor.maapin.base.SetMyLocAct;
import com.ralvitor.maapin.settings.account.LoginAct;
import com.ralvitor.maapin.settings.friends.InviteFriendsMainAct;

/** The settings of the old launcher; each entry opens its screen. */
public class SettingAct extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Per-instance array whose first slot is rewritten on each refresh; the order must match the
	 * positions in onItemClick and the order of SCREENS.
	 */
	private final String[] entries = { "登陆", "设置我的位置", "用户邀请", "用户反馈", "关于" };
	/**
	 * Screens for positions 2, 3 and 4 in that order; SCREENS[position - 2] relies on this array
	 * lining up with entries from index 2.
	 */
	private static final Class<?>[] SCREENS = { InviteFriendsMainAct.class, FeedBackAct.class,
			About.class };
	private ListView listView;

	@Override
	protected void initContext() {
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showEntries();
	}

	private void showEntries() {
		entries[0] = MPApplication.isLogin() ? "注销" : "登陆";
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				entries));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			if (MPApplication.isLogin()) {
				MPApplication.appContext.logout();
				// Redraws at once, since logging out starts no screen and so brings no onResume to
				// refresh the label.
				showEntries();
			} else {
				startActivity(new Intent(this, LoginAct.class));
			}
			break;
		case 1:
			Intent it = new Intent(this, SetMyLocAct.class);
			ClientDetailInfo shop = MPApplication.clientDetail;
			if (shop != null) {
				// Turns the shop's coordinate strings from degrees into E6 ints by truncating the
				// product, e.g. 39.5 gives 39500000; a string that is not a number throws
				// NumberFormatException. Without client details the extra is left out.
				it.putExtra(IntentExtras.EXTRA_LOCATION, new int[] {
						(int) (Double.parseDouble(shop.poi_lat) * 1E6),
						(int) (Double.parseDouble(shop.poi_lon) * 1E6) });
			}
			startActivity(it);
			break;
		default:
			// Position 3, for example, opens SCREENS[1], FeedBackAct.
			startActivity(new Intent(this, SCREENS[position - 2]));
		}
	}
}
