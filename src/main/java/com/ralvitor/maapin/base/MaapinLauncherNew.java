/*
 * Runs the app's launcher screen. On first start it fades in a stored startup image while it
 * fetches the client detail over HTTP. It builds the themed main view only once the fade has
 * ended, no fetch is pending and a detail exists. Network callbacks post to Handlers, so all UI
 * work runs on the activity's thread. The clicks the theme reports through IMainViewListener open
 * other screens, using fields of the fetched detail. Its skin name picks which variant of each
 * screen to start. The "more" menu, the shop dialogs and the update check reuse that same detail.
 */
package com.ralvitor.maapin.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.IHttpCallback;
import com.ralvitor.http.IHttpTask;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.http.info.PoiInfo;
import com.ralvitor.http.tasks.CheckUpdateTask;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.LogoManager;
import com.ralvitor.logic.SingleTaskHttp;
import com.ralvitor.logic.gp.GroupLogic;
import com.ralvitor.logic.search.ShopDetailBean;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.base.theme.IMainViewListener;
import com.ralvitor.maapin.base.theme.ThemeManager;
import com.ralvitor.maapin.goods.GoodsDetailOneAct;
import com.ralvitor.maapin.goods.GoodsDetailThreeAct;
import com.ralvitor.maapin.goods.GoodsDetailTwoAct;
import com.ralvitor.maapin.groups.GroupsMain;
import com.ralvitor.maapin.my.CheckinListAct;
import com.ralvitor.maapin.my.MyMapingAct;
import com.ralvitor.maapin.promotion.PromDetailOneAct;
import com.ralvitor.maapin.promotion.PromDetailThreeAct;
import com.ralvitor.maapin.promotion.PromDetailTwoAct;
import com.ralvitor.maapin.search.ShopCommentAct;
import com.ralvitor.maapin.search.ShopMapAct;
import com.ralvitor.maapin.settings.FeedBackAct;
import com.ralvitor.maapin.settings.UpdateAct;
import com.ralvitor.maapin.settings.account.LoginAct;
import com.ralvitor.maapin.settings.friends.InviteFriendsMainAct;
import com.ralvitor.maapin.traffic.TrafficExtra;
import com.ralvitor.maapin.traffic.TrafficMainAct;
import com.ralvitor.service.MPLocationService;
import com.ralvitor.util.ImageManager;
import com.ralvitor.util.YeetouchUtil;
import com.ralvitor.util.gps.GPSConstInfo;
import com.ralvitor.widget.BannerView;

public class MaapinLauncherNew extends BaseActivity implements
		IDataCallback<ClientDetailInfo>, View.OnClickListener, IMainViewListener {
	/**
	 * Receives the fetch result from onGetData and onError. The no-arg Handler binds to the thread
	 * that created the activity, so initViews and the dialogs run there, not on the network
	 * callback's thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Success: store the detail both here and in MPApplication.clientDetail, so a later
			// launch can skip the fetch. Clearing getting before initViews is required, because
			// initViews refuses to build while a fetch is pending.
			if (msg.what == 0) {
				detail = (ClientDetailInfo) msg.obj;
				MPApplication.clientDetail = detail;
				getting = false;
				initViews();
			} else if (msg.what == 1) {
				getting = false;
				// The error dialog appears only when no detail exists yet. Without data the screen
				// cannot be built, so its only button leaves the app.
				if (detail == null) {
					Dialog d = new AlertDialog.Builder(MaapinLauncherNew.this)
							.setTitle("出错啦").setMessage("" + msg.obj)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									YeetouchUtil.exit(MaapinLauncherNew.this);
								}
							}).create();
					// show() throws BadTokenException if the activity's window is already gone,
					// for example after the user left during the fetch. The exception is caught so
					// the app does not crash.
					try {
						d.show();
					} catch (WindowManager.BadTokenException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	private Dialog exitDialog;
	private boolean getting; // 正在获取客户端数据。
	private ClientDetailInfo detail;
	private boolean inited;
	private AlertDialog moreDialog;
	/**
	 * Set when the startup fade ends, or at once when cached data makes the fade unnecessary. It
	 * is one of the three gates in initViews.
	 */
	private boolean animeEnd;
	private LogoManager logoManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, MPLocationService.class));
		if ("sampleclient1".equals("NULL")) {
			startActivity(new Intent(this, MappingMainAct.class));
			finish();
		} else {
			// A cached detail in MPApplication skips both the image fade and the request, so the
			// view is built immediately. Otherwise logoManager is created here before getDetail,
			// because onGetData later dereferences it.
			if (MPApplication.clientDetail == null) {
				logoManager = new LogoManager();
				showImageAnime(logoManager.getBitmapForShow());
				getDetail();
			} else {
				animeEnd = true;
				detail = MPApplication.clientDetail;
				initViews();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (theme != null) {
			theme.returnToMain();
			theme.onLoginStateChanged();
		}
	}

	/**
	 * Guarded by getting, so repeated calls while a request is in flight send nothing.
	 * SingleTaskHttp wraps this activity, so the reply arrives at onGetData or onError below.
	 */
	private void getDetail() {
		if (getting)
			return;
		getting = true;
		IHttpTask task = HttpTaskFactory.getFactory().createTask(4156);
		HttpTaskFactory.getFactory().sendRequestOfSpecialPL(
				new SingleTaskHttp<ClientDetailInfo>(this), null, task);
	}

	private Dialog banner;
	private Dialog shopDesc;

	@Override
	public void onClick(View v) {
		// Handles the two rows of the shop description dialog, whose listeners onShopImageClicked
		// sets to this activity. The address row reuses the "more" menu's route entry at index 3.
		if (R.id.shop_loc == v.getId()) {
			moreLis.onClick(null, 3);
			shopDesc.dismiss();
		}
		if (R.id.shop_tel == v.getId()) {
			// Both TextUtils.isEmpty checks treat null and "" alike, so either shows the no-phone
			// toast instead of dialing.
			String str = detail.view_more.phone;
			if (TextUtils.isEmpty(str)) {
				Toast.makeText(this, "没有此店电话!", Toast.LENGTH_SHORT).show();
			} else {
				// ACTION_DIAL only opens the dialer with the number filled in. If no app handles
				// it, startActivity throws and the toast is shown instead.
				try {
					Intent it = new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + detail.view_more.phone));
					startActivity(it);
				} catch (Exception e) {
					Toast.makeText(this, "您的设备不支持电话功能。", Toast.LENGTH_SHORT).show();
				}
			}
			shopDesc.dismiss();
		}
	}

	@Override
	public void onError(String reason) {
		mHandler.sendMessage(mHandler.obtainMessage(1, reason));
	}

	@Override
	public void onGetData(ClientDetailInfo data) {
		// The main-thread message is posted first, so this screen does not wait for the image save
		// that follows.
		mHandler.sendMessage(mHandler.obtainMessage(0, data));
		// To fetch image for next time to show.
		String url = data.skin.startup_image_url;
		if (!TextUtils.isEmpty(url)) {
			int len = url.lastIndexOf("/");
			if (len != -1) {
				url = url.substring(len + 1);
			}
			String cur = logoManager.getSavedName();
			// The image is saved only when its name differs from the one already stored.
			// LogoManager.getBitmapForShow then shows the new image on the next cold launch, not
			// this one.
			if (!url.equals(cur)) {
				logoManager.saveBitmap(data.skin.startup_image_url, YeetouchUtil
						.getSizedImg(url, ImageManager.StartPageSize.getSize()));
			}
		}
	}

	private void initViews() {
		// Both the animation end and the success message call this method, and whichever comes
		// second passes all three conditions. The inited flag keeps the content view from being
		// built twice.
		if (animeEnd && !getting && detail != null) {
			if (inited) {
				Log.e("abc", "It should not  happen.");
			} else {
				inited = true;
				// If checkAndSaveTheme returns null, a fresh Skin named "1" is used. The later
				// skin.name checks in the click handlers then take the "1" branches.
				detail.skin = ThemeManager.checkAndSaveTheme(detail.skin);
				if (detail.skin == null) {
					detail.skin = new ClientDetailInfo.Skin();
					detail.skin.name = "1";
				}
				theme = ThemeManager.getTheme(detail.skin.name, this);
				setContentView(theme.initTheme(detail));
				theme.onLoginStateChanged();
			}
		}
	}

	private void showImageAnime(Bitmap bitmap) {
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageBitmap(bitmap);
		setContentView(iv);
		// The image fades from fully transparent to opaque over 3000 ms. The view can be built
		// only after the fade ends, even if the data arrived earlier.
		AlphaAnimation anime = new AlphaAnimation(.0f, 1.f);
		anime.setDuration(3000L);
		anime.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animeEnd = true;
				initViews();
			}
		});
		iv.startAnimation(anime);
	}

	@Override
	public void onBackPressed() {
		// The exit confirmation is built on first use and reused for every later back press.
		if (exitDialog == null) {
			exitDialog = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("您要退出程序吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							YeetouchUtil.exit(MaapinLauncherNew.this);
						}
					}).setNegativeButton("取消", null).create();
		}
		exitDialog.show();
	}

	@Override
	public void onBannerCliecked(BannerView v) {
		String str = v.getCurrentLink();
		// A null link does nothing. The chooser lets the user pick a browser, and a link that no
		// app can open is swallowed by the catch.
		if (str != null) {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(str));
				startActivity(Intent.createChooser(it, "请选择浏览器。"));
			} catch (Exception e) {
				// Do nothing or give some prompt.
			}
		}
	}

	@Override
	public void onCheckinCliecked(View v) {
		Intent it = new Intent(this, CheckinListAct.class);
		it.putExtra(IntentExtras.EXTRA_POI, getPoiFromDetail());
		startActivity(it);
	}

	@Override
	public void onGoodsMenuCliecked(View v) {
		if (detail != null) {
			// Skin "1" and "3" each have their own goods screen. Any other name, including null,
			// falls to the Two variant. All three get the detail id as "bids".
			if ("1".equals(detail.skin.name)) {
				Intent it = new Intent(this, LaunchGoodsOneAct.class);
				it.putExtra("bids", detail.id);
				startActivity(it);
			} else if ("3".equals(detail.skin.name)) {
				Intent it = new Intent(this, LaunchGoodsThreeAct.class);
				it.putExtra("bids", detail.id);
				startActivity(it);
			} else {
				Intent it = new Intent(this, LaunchGoodsTwoAct.class);
				it.putExtra("bids", detail.id);
				startActivity(it);
			}
		}
	}

	@Override
	public void onGroundClicked(View v) {
		Intent it = new Intent(this, MappingMainAct.class);
		startActivity(it);
	}

	@Override
	public void onGroupMenuCliecked(View v) {
		// The group flow starts only when checkAndToLogin returns false. The checks and the join
		// then run with the id of MPApplication.clientDetail.
		if (!HttpConfig.checkAndToLogin(this)) {
			final GroupLogic groupLogic = new GroupLogic();
			final Handler localHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					hidePsDialog();
					// Message codes on localHandler: 224 carries the membership check result, 225
					// opens the groups screen, and any other code carries an error text to toast.
					// Every message first hides the progress dialog.
					if (msg.what == 224) {
						Boolean b = (Boolean) msg.obj;
						// Already a member: send 225 and go straight in. Otherwise ask to join,
						// and only a successful join sends 225.
						if (b) {
							sendMessage(obtainMessage(225));
						} else {
							new AlertDialog.Builder(baseContext).setInverseBackgroundForced(true)
									.setTitle("加入群组")
									.setMessage("是否加入该群组")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											IDataCallback<String> joinCallback = new IDataCallback<String>() {
												@Override
												public void onGetData(String data) {
													sendMessage(obtainMessage(225));
												}
												@Override
												public void onError(String reason) {
													sendMessage(obtainMessage(0, reason));
												}
											};
											showPsDialog("请稍侯……");
											groupLogic.JoinGroup(
													MPApplication.clientDetail.id,
													joinCallback);
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// do nothing.
										}
									}).show();
						}
					} else if (msg.what == 225) {
						Intent intent = new Intent(baseContext, GroupsMain.class);
						intent.putExtra("poiId", MPApplication.clientDetail.id);
						startActivity(intent);
					} else {
						showToast((CharSequence) msg.obj);
					}
				}
			};
			IDataCallback<Boolean> checkCallback = new IDataCallback<Boolean>() {
				@Override
				public void onGetData(Boolean data) {
					localHandler.sendMessage(localHandler.obtainMessage(224, data));
				}

				@Override
				public void onError(String reason) {
					localHandler.sendMessage(localHandler.obtainMessage(0, reason));
				}
			};
			showPsDialog("获取验证中……");
			groupLogic.groupCheck(MPApplication.clientDetail.id, checkCallback);
		}
	}

	@Override
	public void onLoginClicked(View v) {
		// When logged out, open the login screen, and onResume refreshes the theme on return. When
		// logged in, log out here and refresh at once.
		if (!MPApplication.isLogin()) {
			startActivity(new Intent(this, LoginAct.class));
		} else {
			MPApplication.appContext.logout();
			theme.onLoginStateChanged();
		}
	}

	@Override
	public void onMainMenuCliecked(View v) {

	}

	/**
	 * Converts a decimal degree string to an int in millionths, truncated toward zero. For
	 * example, "1.5" gives 1500000, while null, "" or text that cannot be parsed gives 0.
	 */
	private int strToE6(String poiLat) {
		int i = 0;
		if (!TextUtils.isEmpty(poiLat)) {
			try {
				i = (int) (Double.parseDouble(poiLat) * 1e6);
			} catch (Exception e) {
				// Do nothing.
			}
		}
		return i;
	}

	/**
	 * The menu labels and the case indexes in moreLis must keep the same order. Entry 0 is
	 * relabeled to the logout or login text each time the menu opens.
	 */
	private String[] more = { "注销", "用户邀请", "用户反馈", "路线查询", "设置我的位置", "检查更新",
			"关于" };
	private DialogInterface.OnClickListener moreLis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The argument which is the tapped position in more. onClick also calls this with a
			// null dialog and 3, to reuse the route entry.
			switch (which) {
			case 0:
				onLoginClicked(null);
				break;
			case 1:
				startActivity(new Intent(MaapinLauncherNew.this,
						InviteFriendsMainAct.class));
				break;
			case 2:
				startActivity(new Intent(MaapinLauncherNew.this,
						FeedBackAct.class));
				break;
			case 3:
				if (detail == null) {
					Toast.makeText(getApplicationContext(), "没有获取到商家信息。", Toast.LENGTH_SHORT).show();
					break;
				}
				// A latitude of 0 is read as "no own position". The shop is then shown alone on a
				// map instead of planning a route from the user.
				if (GPSConstInfo.getLatitudeE6() == 0) {
					Toast.makeText(getApplicationContext(), "无法获取您的位置。", Toast.LENGTH_SHORT).show();
					Intent it = new Intent(getApplicationContext(), ShopMapAct.class);
					ShopDetailBean shop = new ShopDetailBean();
					shop.addr = detail.view_more.addr;
					shop.name = detail.name;
					// The shop coordinates travel in the same millionth-degree ints that strToE6
					// produces. An unparsable coordinate becomes 0.
					shop.lat = strToE6(detail.poi_lat);
					shop.lng = strToE6(detail.poi_lon);
					it.putExtra("shop", shop);
					startActivity(it);
					break;
				}
				Intent it = new Intent(getApplicationContext(), TrafficMainAct.class);
				it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				TrafficExtra trafficExtra = new TrafficExtra();
				trafficExtra.addr = detail.view_more.addr;
				trafficExtra.name = detail.name;
				trafficExtra.targetLat = strToE6(detail.poi_lat);
				trafficExtra.targetLon = strToE6(detail.poi_lon);
				it.putExtra(IntentExtras.EXTRA_TRAFFIC, trafficExtra);
				startActivity(it);
				break;
			case 4:
				Intent it2 = new Intent(MaapinLauncherNew.this,
						SetMyLocAct.class);
				// The shop's own coordinates are passed as a two-element int array in the order
				// latitude, then longitude.
				int[] loc = new int[] { strToE6(detail.poi_lat),
						strToE6(detail.poi_lon) };
				it2.putExtra(IntentExtras.EXTRA_LOCATION, loc);
				startActivity(it2);
				break;
			case 5:
				checkUpdate();
				break;
			case 6:
				startActivity(new Intent(MaapinLauncherNew.this, About.class));
				break;
			}
		}

	};

	@Override
	public void onMoreMenuCliecked(View v) {
		// While the menu is showing, further taps are ignored. Otherwise a new dialog is built
		// each time, so the login or logout label reflects the current state.
		if (moreDialog == null || !moreDialog.isShowing()) {
			more[0] = MPApplication.isLogin() ? "注销" : "登陆";
			moreDialog = new AlertDialog.Builder(this).setItems(more, moreLis)
					.create();
			// Closing the menu, either by a choice or by cancel, asks the theme to return to its
			// main view.
			moreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (theme != null) {
						theme.returnToMain();
					}
				}
			});
			moreDialog.show();
		}
	}

	@Override
	public void onRemarkCliecked(View v) {
		Intent it = new Intent(this, ShopCommentAct.class);
		it.putExtra(IntentExtras.EXTRA_POI, getPoiFromDetail());
		startActivity(it);
	}

	/**
	 * Copies the shop's identity, address, coordinates and image from the fetched detail into a
	 * PoiInfo, and marks it with isSpecial. CheckinListAct and ShopCommentAct receive it as
	 * EXTRA_POI.
	 */
	private PoiInfo getPoiFromDetail() {
		PoiInfo poi = new PoiInfo();
		poi.name = detail.name;
		poi.addr = detail.view_more.addr;
		poi.poi_lat = detail.poi_lat;
		poi.poi_lon = detail.poi_lon;
		poi.id = detail.id;
		poi.image_url = detail.image_url;
		poi.isSpecial = true;
		poi.kpi1_name = detail.kpi1_name;
		poi.kpi2_name = detail.kpi2_name;
		poi.kpi3_name = detail.kpi3_name;

		return poi;
	}

	@Override
	public void onSearchCliecked(String keyWord, View v) {
		if (detail != null) {
			Intent it = new Intent(this,
					LaunchSearchClientComplexAct.class);
			it.putExtra("bids", detail.id);
			it.putExtra("kw", keyWord);
			startActivity(it);
		}
	}

	private ThemeManager.IThemeIniter theme;

	@Override
	public void onGoodsClicked(int postion) {
		if (detail != null) {
			// The argument postion indexes the recommended goods list, and the skin name picks the
			// detail screen. Only skin "3" also gets the detail id as "bids".
			if ("1".equals(detail.skin.name)) {
				Intent it = new Intent(baseContext, GoodsDetailOneAct.class);
				it.putExtra("good", detail.recommended_goodses.get(postion));
				startActivity(it);
			} else if ("3".equals(detail.skin.name)) {
				Intent it = new Intent(this, GoodsDetailThreeAct.class);
				it.putExtra("good", detail.recommended_goodses.get(postion));
				it.putExtra("bids", detail.id);
				startActivity(it);
			} else {
				Intent it = new Intent(baseContext, GoodsDetailTwoAct.class);
				it.putExtra("good", detail.recommended_goodses.get(postion));
				startActivity(it);
			}
		}
	}

	@Override
	public void onPromClicked(int postion) {
		if (detail != null) {
			// Same skin switch as onGoodsClicked, applied to the promotions list.
			if ("1".equals(detail.skin.name)) {
				Intent i = new Intent(baseContext, PromDetailOneAct.class);
				i.putExtra("prom", detail.promotions.get(postion));
				startActivity(i);
			} else if ("3".equals(detail.skin.name)) {
				Intent i = new Intent(baseContext, PromDetailThreeAct.class);
				i.putExtra("prom", detail.promotions.get(postion));
				i.putExtra("bids", detail.id);
				startActivity(i);
			} else {
				Intent i = new Intent(baseContext, PromDetailTwoAct.class);
				i.putExtra("prom", detail.promotions.get(postion));
				startActivity(i);
			}
		}
	}

	@Override
	public void onShopImageClicked() {
		if (detail == null) {
			Toast.makeText(getApplicationContext(), "没有获取到商家信息。", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is created once and reused. Its texts are rewritten on every open, so
			// they always show the current detail.
			if (shopDesc == null) {
				shopDesc = new Dialog(MaapinLauncherNew.this, R.style.my_panel);
				shopDesc.setContentView(R.layout.shop_dec);
				shopDesc.setCanceledOnTouchOutside(true);
			}
			((TextView) shopDesc.findViewById(R.id.desc)).setText("商家介绍："
					+ detail.view_more.info);
            ((TextView) shopDesc.findViewById(R.id.shop_tel)).setText("电话："
					+ detail.view_more.phone);
            ((TextView) shopDesc.findViewById(R.id.shop_loc)).setText("地址："
					+ detail.view_more.addr);
			((TextView) shopDesc.findViewById(R.id.traffic_ways))
					.setText("周边公交："
							+ detail.view_more.traffic_around);
			((TextView) shopDesc.findViewById(R.id.time)).setText(detail.view_more.getBizTime());
			// The listeners are set again on each open. Both rows route to onClick, which
			// dismisses this dialog after acting.
			shopDesc.findViewById(R.id.shop_tel).setOnClickListener(this);
			shopDesc.findViewById(R.id.shop_loc).setOnClickListener(this);
			shopDesc.show();
		}
	}

	@Override
	public void onUserImageClicked() {
		Intent it = new Intent(this, MyMapingAct.class);
		startActivity(it);
	}

	/**
	 * Results travel from the HTTP callback to the typed callback and then to updateHandler, which
	 * runs on the main thread and hides the progress dialog shown here.
	 */
	private void checkUpdate() {
		showPsDialog("检查更新……");
		final IDataCallback<CheckUpdateTask.CheckUpdateHandler> callback = new IDataCallback<CheckUpdateTask.CheckUpdateHandler>() {

			@Override
			public void onGetData(CheckUpdateTask.CheckUpdateHandler data) {
				updateHandler.sendMessage(updateHandler.obtainMessage(1,
						data));
			}

			@Override
			public void onError(String reason) {
				updateHandler.sendMessage(updateHandler.obtainMessage(2,
						reason));
			}

		};

		IHttpTask task = HttpTaskFactory
				.getFactory().createTask(15728681);
		IHttpCallback httpCallback = new IHttpCallback() {

			@Override
			public void onError(String reason) {
				callback.onError(reason);
			}

			@Override
			public void onGetData(Object[] data) {
				// A null or empty result, or a null first element, is turned into an error with a
				// network message, so updateHandler only ever casts a non-null handler.
				if (data != null && data.length > 0 && data[0] != null) {
					callback
							.onGetData((CheckUpdateTask.CheckUpdateHandler) data[0]);
				} else {
					onError("获取数据失败，请检查网络状态。");
				}
			}

		};
		HttpTaskFactory.getFactory().sendRequest(httpCallback, task);
	}

	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hidePsDialog();
			switch (msg.what) {
			case 1:
				CheckUpdateTask.CheckUpdateHandler handler = (CheckUpdateTask.CheckUpdateHandler) msg.obj;
				// The code is read as bit flags. Bit 2 means a forced update and takes priority,
				// and bit 4 means an optional one. For example, 6 starts the forced path, 4 the
				// optional path, and 1 or 0 does nothing.
				if (handler.code != 0) {
					if ((handler.code & 2) != 0) {
						// forcibly update
						Intent it = new Intent(MPApplication.appContext,
								UpdateAct.class);
						// The activity is started from the application context, not from this
						// activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.putExtra(IntentExtras.EXTRA_FORCE_UPDATE, true);
						it.putExtra("dldUrl", handler.dldUrl);
						it.putExtra("updInfo", handler.desc);
						MPApplication.appContext.startActivity(it);
					} else if ((handler.code & 4) != 0) {
						Intent it = new Intent(MPApplication.appContext,
								UpdateAct.class);
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.putExtra("dldUrl", handler.dldUrl);
						it.putExtra("updInfo", handler.desc);
						MPApplication.appContext.startActivity(it);
					}
				}
				break;
			case 2:
				showToast((CharSequence) msg.obj);
				break;
			}
		}
	};

	@Override
	public void onShopDetailClicked() {
		// The banner dialog and its text are built only once. Later opens show the first text
		// again, even if detail.skin.banner has changed since.
		if (banner == null) {
			banner = new Dialog(MaapinLauncherNew.this, R.style.my_panel);
			TextView tv = new TextView(MaapinLauncherNew.this);
			tv.setWidth((int) (280 * MPApplication.density));

			tv.setText(detail.skin.banner);
			tv.setTextColor(Color.BLACK);
			banner.setContentView(tv);
			tv.setBackgroundResource(R.drawable.dialog_box);
			banner.setCanceledOnTouchOutside(true);
		}
		banner.show();
	}
}
