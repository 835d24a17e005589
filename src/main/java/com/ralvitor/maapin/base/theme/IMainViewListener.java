/*
 * Callbacks from the main theme's views; the launcher must implement this interface, because
 * MainTheme casts the activity to it.
 */
package com.ralvitor.maapin.base.theme;

import android.view.View;

import com.ralvitor.widget.BannerView;

/** What the views of the themed main screen report to the launcher. */
public interface IMainViewListener {
	void onShopImageClicked();

	void onShopDetailClicked();

	void onCheckinCliecked(View v);

	void onRemarkCliecked(View v);

	void onBannerCliecked(BannerView v);

	void onSearchCliecked(String keyWord, View v);

	/**
	 * postion is the index in the shop's recommended goods list.
	 */
	void onGoodsClicked(int postion);

	/**
	 * postion is the index in the shop's promotions list.
	 */
	void onPromClicked(int postion);

	void onMainMenuCliecked(View v);

	void onGoodsMenuCliecked(View v);

	void onGroupMenuCliecked(View v);

	void onGroundClicked(View v);

	void onMoreMenuCliecked(View v);

	void onLoginClicked(View v);

	void onUserImageClicked();
}
