/*
 * Builds the themed main screen from the shop record. checkAndSaveTheme accepts only the skin
 * names 1, 2 and 3, and getTheme returns a MainTheme whatever the name. MainTheme inflates the
 * layout, fills in the shop texts and image, adds tagged rows for promotions and recommended
 * goods, loads banners in the background, and routes the clicks it listens to on to the launcher.
 * initTheme must run before returnToMain or onLoginStateChanged, because both use the root view it
 * creates.
 */
package com.ralvitor.maapin.base.theme;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.BannerInfo;
import com.ralvitor.http.info.BaseListInfo;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.SingleTaskHttp;
import com.ralvitor.maapin.R;
import com.ralvitor.widget.BannerView;
import com.ralvitor.widget.BgDrawable;
import com.ralvitor.widget.URLImageView;
import com.ralvitor.widget.ViewUtil;

import java.util.Arrays;
import java.util.List;

/** The skins of the main screen. */
public class ThemeManager {
	private static final List<String> SKINS = Arrays.asList("1", "2", "3");

	/** The skin if its name is a known skin, else null. */
	public static ClientDetailInfo.Skin checkAndSaveTheme(ClientDetailInfo.Skin skin) {
		// A null skin or any other name gives null; for example, the name 4 gives null.
		return skin != null && SKINS.contains(skin.name) ? skin : null;
	}

	/** The known skins share one main screen; they differ in the screens the launcher opens. */
	public static IThemeIniter getTheme(String name, Activity launcher) {
		return new MainTheme(launcher);
	}

	public interface IThemeIniter {
		View initTheme(ClientDetailInfo detail);

		/** Selects the main menu again. */
		void returnToMain();

		void onLoginStateChanged();
	}

	private static class MainTheme implements IThemeIniter, View.OnClickListener {
		/**
		 * Views whose clicks go to onClick; each of these ids must exist in theme_main.
		 */
		private static final int[] CLICKABLE = { R.id.shop_img, R.id.shop_detail,
				R.id.checkin_count, R.id.remark_count, R.id.ad, R.id.btn_search, R.id.menu_main,
				R.id.menu_goods, R.id.menu_group, R.id.menu_ground, R.id.menu_more, R.id.btn_login,
				R.id.user_img };
		private final Activity activity;
		private final IMainViewListener listener;
		private View root;

		MainTheme(Activity activity) {
			this.activity = activity;
			// The cast throws ClassCastException unless the launcher implements IMainViewListener.
			this.listener = (IMainViewListener) activity;
		}

		@Override
		public View initTheme(ClientDetailInfo detail) {
			root = activity.getLayoutInflater().inflate(R.layout.theme_main, null);
			root.setBackgroundDrawable(new BgDrawable(activity));
			((URLImageView) root.findViewById(R.id.shop_img)).setImageURL(TextUtils
					.isEmpty(detail.logo_image_url) ? detail.image_url : detail.logo_image_url);
			((TextView) root.findViewById(R.id.shop_name)).setText(detail.name);
			((TextView) root.findViewById(R.id.shop_detail)).setText(detail.skin.banner);
			((TextView) root.findViewById(R.id.checkin_count)).setText("签到：" + detail.check_in_num);
			((TextView) root.findViewById(R.id.remark_count)).setText("点评：" + detail.remark_num);
			// All the clickable ids share this one listener, and onClick tells them apart by id.
			for (int id : CLICKABLE) {
				root.findViewById(id).setOnClickListener(this);
			}
			ViewGroup proms = (ViewGroup) root.findViewById(R.id.prom_linear);
			// Each row is tagged with its index so that onClick can report the position.
			for (int i = 0; i < detail.promotions.size(); i++) {
				addItem(proms, ViewUtil.getPromView(activity.getLayoutInflater(), proms,
						detail.promotions.get(i)), i);
			}
			ViewGroup goods = (ViewGroup) root.findViewById(R.id.goods_linear);
			for (int i = 0; i < detail.recommended_goodses.size(); i++) {
				addItem(goods, ViewUtil.getGoodsView(activity.getLayoutInflater(), goods,
						detail.recommended_goodses.get(i)), i);
			}
			final BannerView bv = (BannerView) root.findViewById(R.id.ad);
			// The banner view is resumed before any data arrives; setData comes later.
			bv.onResume();
			HttpTaskFactory factory = HttpTaskFactory.getFactory();
			// The banner answer comes on the worker thread, so setData is posted to the view's UI
			// thread; errors are dropped.
			factory.sendRequest(new SingleTaskHttp<BaseListInfo<BannerInfo>>(
					new IDataCallback<BaseListInfo<BannerInfo>>() {
						@Override
						public void onGetData(final BaseListInfo<BannerInfo> data) {
							bv.post(new Runnable() {
								@Override
								public void run() {
									bv.setData(data);
								}
							});
						}

						@Override
						public void onError(String reason) {
						}
					}), factory.createTask(4155));
			return root;
		}

		private void addItem(ViewGroup list, View item, int position) {
			// The tag holds the index that onClick's default branch reads back.
			item.setTag(position);
			item.setOnClickListener(this);
			list.addView(item);
			// A divider follows each item, so the group holds two children per entry.
			list.addView(ViewUtil.getDivider(activity));
		}

		@Override
		public void returnToMain() {
			((RadioButton) root.findViewById(R.id.menu_main)).setChecked(true);
		}

		/**
		 * Shows the logout text when a user is logged in, and the login text otherwise.
		 */
		@Override
		public void onLoginStateChanged() {
			((TextView) root.findViewById(R.id.btn_login)).setText(MPApplication.isLogin() ? "注销"
					: "登陆");
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shop_img:
				listener.onShopImageClicked();
				break;
			case R.id.shop_detail:
				listener.onShopDetailClicked();
				break;
			case R.id.checkin_count:
				listener.onCheckinCliecked(v);
				break;
			case R.id.remark_count:
				listener.onRemarkCliecked(v);
				break;
			case R.id.ad:
				listener.onBannerCliecked((BannerView) v);
				break;
			case R.id.btn_search:
				// Passes the trimmed text of the search box along with the button.
				listener.onSearchCliecked(((TextView) root.findViewById(R.id.search_text)).getText()
						.toString().trim(), v);
				break;
			case R.id.menu_main:
				listener.onMainMenuCliecked(v);
				break;
			case R.id.menu_goods:
				listener.onGoodsMenuCliecked(v);
				break;
			case R.id.menu_group:
				listener.onGroupMenuCliecked(v);
				break;
			case R.id.menu_ground:
				listener.onGroundClicked(v);
				break;
			case R.id.menu_more:
				listener.onMoreMenuCliecked(v);
				break;
			case R.id.btn_login:
				listener.onLoginClicked(v);
				break;
			case R.id.user_img:
				listener.onUserImageClicked();
				break;
			// Any other view is a promotion or goods row; its parent's id tells which list it is
			// in.
			default:
				// An item of the promotions or of the goods; its tag is its position.
				if (((View) v.getParent()).getId() == R.id.prom_linear) {
					// The tag set in addItem is the index in detail.promotions.
					listener.onPromClicked((Integer) v.getTag());
				} else {
					// The tag is the index in detail.recommended_goodses.
					listener.onGoodsClicked((Integer) v.getTag());
				}
			}
		}
	}
}
