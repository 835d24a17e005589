/*
 * Runs a merchant's home screen inside an ActivityGroup: a fading logo shows while the merchant
 * detail loads over HTTP, and then the home page fills in with logo, counts, promotions and
 * recommended goods. Two events must both happen before the page is built: the logo animation
 * ending (animeEnd) and a detail arriving through onGetData and mHandler. A bottom RadioGroup
 * switches between that home page and child activities, whose decor views are placed in the
 * content container by the LocalActivityManager. Banner data is loaded per city, and a broadcast
 * receiver and the back-press dialog can close the screen.
 */
package com.ralvitor.maapin.base;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvitor.application.MPApplication;
import com.ralvitor.db.Store;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.IHttpTask;
import com.ralvitor.http.info.BannerInfo;
import com.ralvitor.http.info.BaseListInfo;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.http.info.PoiInfo;
import com.ralvitor.http.info.PromInfo;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.LogoManager;
import com.ralvitor.logic.SingleTaskHttp;
import com.ralvitor.logic.search.ShopDetailBean;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.goods.GoodsDetailAct;
import com.ralvitor.maapin.message.RtMessageService;
import com.ralvitor.maapin.my.CheckinListAct;
import com.ralvitor.maapin.promotion.PromDetailAct;
import com.ralvitor.maapin.search.ShopCommentAct;
import com.ralvitor.maapin.search.ShopMapAct;
import com.ralvitor.maapin.settings.SettingAct;
import com.ralvitor.maapin.traffic.TrafficExtra;
import com.ralvitor.maapin.traffic.TrafficMainAct;
import com.ralvitor.service.MPLocationService;
import com.ralvitor.util.gps.GPSConstInfo;
import com.ralvitor.widget.BannerView;
import com.ralvitor.widget.BgDrawable;
import com.ralvitor.widget.URLImageView;
import com.ralvitor.widget.ViewUtil;

import java.io.IOException;

public class MaapinLauncher extends ActivityGroup implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		IDataCallback<ClientDetailInfo> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		IntentFilter i = new IntentFilter("com.eoutch.maapin.kill_progressgoldwind1");
		registerReceiver(this.receiver, i);

		if ("NULL".equals("goldwind1")) {
			Intent jump = new Intent(this, MappingMainAct.class);
			startActivity(jump);
			finish();
		} else {
			// Builds the layout, starts the logo fade and sends the detail request at once;
			// initViews waits for whichever of the two finishes last.
			setMainView();
			this.lm = new LogoManager();
			// The bitmap comes from the LogoManager, which onGetData may later give a new startup
			// image through saveBitmap.
			showImageAnime(lm.getBitmapForShow());
			getDetail();
		}
	}

	private void setMainView() {
		setContentView(R.layout.launch_main);
		findViewById(R.id.main).setBackgroundDrawable(
				new BgDrawable(this, R.drawable.main_bg));
		tj = (TextView) findViewById(R.id.text_tj);
		// Pressing the banner text shows the moreInfo panel and releasing it hides it again.
		tj.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					moreInfo.setVisibility(View.VISIBLE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					moreInfo.setVisibility(View.GONE);
				}
				// Returning true claims the press, which is what lets the later ACTION_UP reach
				// this listener.
				return true;
			}
		});
		moreInfo = findViewById(R.id.more_info);
		home = findViewById(R.id.home_main);
		content = (ViewGroup) findViewById(R.id.content);
		((RadioGroup) findViewById(R.id.bottom_group))
				.setOnCheckedChangeListener(this);
		findViewById(R.id.shop_img).setOnClickListener(this);
		sp = getSharedPreferences("launch_config", Context.MODE_PRIVATE);
		// Defaults to true, so the tip shows until the shop dialog is first opened and stores
		// false.
		boolean b = sp.getBoolean("tip", true);
		findViewById(R.id.tip_text).setVisibility(b ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_setting).setOnClickListener(this);
		getBannder();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate and the first onResume both call getDetail; while the first request is in
		// flight the getting flag makes the second call a no-op.
		getDetail();
		if (bv != null) {
			bv.onResume();
		}

	}

	/**
	 * Only refreshes the two counts; initViews calls it after the first build, once detail is
	 * known to be non-null.
	 */
	private void updateDetail() {
		((TextView) findViewById(R.id.checkin_count))
				.setText(detail.check_in_num);
		((TextView) findViewById(R.id.remark_count))
				.setText(detail.remark_num);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bv != null) {
			bv.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void getDetail() {
		// getting stays true until onGetData or onError clears it, so at most one detail request
		// runs at a time.
		if (!getting) {
			getting = true;
			IHttpTask t = HttpTaskFactory.getFactory().createTask(4156);
			// SingleTaskHttp reports back to this activity's onGetData or onError.
			HttpTaskFactory.getFactory().sendRequestOfSpecialPL(
					new SingleTaskHttp<ClientDetailInfo>(this), null, t);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab switch drops the previous child view before the new one is added.
		content.removeAllViews();
		switch (checkedId) {
		case R.id.bottom_1:
			// getBannder only sends a request when the city number has changed since the last
			// request.
			getBannder();
			content.setVisibility(View.GONE);
			home.setVisibility(View.VISIBLE);
			break;
		case R.id.bottom_2:
			if (detail == null) {
				Toast.makeText(this, "没有获取到商户信息，无法查看商品。",
						Toast.LENGTH_SHORT).show();
				break;
			}
			home.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			Intent it = new Intent(this, LaunchGoodsAct.class);
			it.putExtra("bids", detail.id);
			// The tab's resource id, as a string, is the LocalActivityManager id for this child
			// activity.
			Window w = getLocalActivityManager().startActivity("" + checkedId,
					it);
			content.addView(w.getDecorView(), new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			content.setVisibility(View.VISIBLE);
			break;
		case R.id.bottom_3:
			home.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			if (detail == null) {
				Toast.makeText(getApplicationContext(), "没有获取到商家信息。", Toast.LENGTH_SHORT).show();
				break;
			}
			// A latitude of 0 is treated as having no position, so the shop map is shown instead
			// of a route.
			if (GPSConstInfo.getLatitudeE6() == 0) {
				Toast.makeText(this, "无法获取您的位置。", Toast.LENGTH_SHORT).show();
				it = new Intent(this, ShopMapAct.class);
				ShopDetailBean p = new ShopDetailBean();
				p.addr = detail.view_more.addr;
				p.name = detail.name;
				p.lat = strToE6(detail.poi_lat);
				p.lng = strToE6(detail.poi_lon);
				it.putExtra("shop", p);
				// The "a" and "b" suffixes give the map and route activities different ids under
				// the same tab.
				w = getLocalActivityManager().startActivity(checkedId + "a", it);
			} else {
				it = new Intent(this, TrafficMainAct.class);
				it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				TrafficExtra e = new TrafficExtra();
				e.addr = detail.view_more.addr;
				e.name = detail.name;
				e.targetLat = strToE6(detail.poi_lat);
				e.targetLon = strToE6(detail.poi_lon);
				it.putExtra(IntentExtras.EXTRA_TRAFFIC, e);
				w = getLocalActivityManager().startActivity(checkedId + "b", it);
				View v = w.getDecorView();
				// Hides two sections of the route screen's layout while it is shown inside this
				// tab.
				v.findViewById(R.id.linear_a).setVisibility(View.GONE);
				v.findViewById(R.id.linear_b).setVisibility(View.GONE);
			}
			content.addView(w.getDecorView(), new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			break;
		case R.id.bottom_4:
			home.setVisibility(View.GONE);
			it = new Intent(this, MappingMainAct.class);
			w = getLocalActivityManager().startActivity("" + checkedId, it);
			View v = w.getDecorView();
			content.addView(v, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			content.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Turns a degree string into integer micro-degrees, e.g. "116.5" gives 116500000; an empty or
	 * unparsable string gives 0.
	 */
	private int strToE6(String poiLat) {
		if (!TextUtils.isEmpty(poiLat)) {
			try {
				// The cast drops the fraction rather than rounding it.
				return (int) (Double.parseDouble(poiLat) * 1E6);
			} catch (Exception e) {
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shop_img) {
			if (detail == null) {
				Toast.makeText(getApplicationContext(), "没有获取到商家信息。",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog is made once and reused, but its texts are filled again from the current
			// detail on each open.
			if (shopDesc == null) {
				shopDesc = new Dialog(this, R.style.my_panel);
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
			// Taps on phone and address come back to this method's shop_tel and shop_loc branches.
			shopDesc.findViewById(R.id.shop_tel).setOnClickListener(this);
			shopDesc.findViewById(R.id.shop_loc).setOnClickListener(this);
			// Opening the dialog the first time hides the tip and stores false, so setMainView
			// keeps it hidden on later launches.
			View tip = findViewById(R.id.tip_text);
			if (tip.getVisibility() != View.GONE) {
				tip.setVisibility(View.GONE);
				SharedPreferences.Editor e = sp.edit();
				e.putBoolean("tip", false);
				e.commit();
			}
			shopDesc.show();
		} else if (R.id.btn_setting == v.getId()) {

			startActivity(new Intent(this, SettingAct.class));
		} else if (R.id.shop_loc == v.getId()) {
			// Clicking the third tab's button lets onCheckedChanged open the map or route view.
			findViewById(R.id.bottom_3).performClick();
			shopDesc.dismiss();
		} else if (R.id.shop_tel == v.getId()) {
			// detail is non-null here because the dialog is only shown after the null check above.
			String str = detail.view_more.phone;
			if (TextUtils.isEmpty(str)) {
				Toast.makeText(this, "没有此店电话!", Toast.LENGTH_SHORT).show();
			} else {
				try {
					Intent it = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + str));
					startActivity(it);
				} catch (Exception e) {
					Toast.makeText(this, "您的设备不支持电话功能。", Toast.LENGTH_SHORT).show();
				}
			}
			shopDesc.dismiss();
		} else if (R.id.checkin_count == v.getId()) {
			Intent it = new Intent(this, CheckinListAct.class);
			it.putExtra(IntentExtras.EXTRA_POI, getPoiFromDetail());
			startActivity(it);
		} else if (R.id.remark_count == v.getId()) {
			Intent it = new Intent(this, ShopCommentAct.class);
			it.putExtra(IntentExtras.EXTRA_POI, getPoiFromDetail());
			startActivity(it);
		} else if (R.id.ad == v.getId()) {
			// getCurrentLink may be null; a browser chooser opens only when there is a link, and
			// failures to start it are ignored.
			String str = ((BannerView) v).getCurrentLink();
			if (str != null)
				try {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(str));
					startActivity(Intent.createChooser(it, "请选择浏览器。"));
				} catch (Exception e) {

				}
		}
	}

	/**
	 * Copies the detail's fields into a PoiInfo for the check-in and comment screens; it needs a
	 * non-null detail.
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

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only when the sending context belongs to this package; it calls Store.login
			// with the application's user data and then finishes.
			if (context.getPackageName().equals(getPackageName())) {
				MPApplication appContext = MPApplication.appContext;
				try {
					Store.login(appContext, appContext.userId, appContext.getSynList());
				} catch (IOException e) {
					e.printStackTrace();
				}
				finish();
			}
		}

	};

	private LayoutInflater inflater;

	@Override
	public void onError(String reason) {
		// Handler message 1 carries the error text to the UI thread; clearing getting lets a later
		// onResume try again.
		mHandler.sendMessage(mHandler.obtainMessage(1, reason));
		getting = false;
	}

	@Override
	public void onGetData(ClientDetailInfo data) {
		// Message 0 hands the detail to the handler, which builds views on the UI thread; the logo
		// check below runs here.
		mHandler.sendMessage(mHandler.obtainMessage(0, data));
		String url = data.startup_image_url;
		if (!TextUtils.isEmpty(url)) {
			// Keeps only the part after the last slash, e.g. "a/b/start.png" gives "start.png".
			int i = url.lastIndexOf("/");
			if (i != -1) {
				url = url.substring(i + 1);
			}
			String str = lm.getSavedName();
			// The image is saved again only when its file name differs from the one the
			// LogoManager already holds.
			if (!url.equals(str))
				lm.saveBitmap(data.startup_image_url, url);
		}
		getting = false;
	}

	/**
	 * Created with no Looper, so it is bound to the thread that built the activity and runs its
	 * messages there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				// Stores the detail both here and in MPApplication.clientDetail for other screens.
				detail = (ClientDetailInfo) msg.obj;
				MPApplication.clientDetail = detail;

				initViews();
			} else {
				// On error the reason is shown and the logo container is hidden, leaving the page
				// unfilled.
				Toast.makeText(getApplicationContext(), "" + msg.obj,
						Toast.LENGTH_LONG).show();
				((View) findViewById(R.id.logo_image).getParent())
						.setVisibility(View.GONE);
			}
		}

	};

	/**
	 * Hides the moreInfo panel on any release or cancel in the window, including when the finger
	 * leaves the banner text first.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (moreInfo.getVisibility() == View.VISIBLE) {
				moreInfo.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Marks that the home page lists were built, so later details only refresh the counts.
	 */
	private boolean inited;

	private void initViews() {

		// Returns until both the animation has ended and a detail is present; the second of the
		// two events does the work.
		if (!animeEnd || detail == null) {
			return;
		}
		if (inited) {
			updateDetail();
		} else {
			// The first build hides the logo container and adds the promotion and goods rows once;
			// repeating it would add the rows again.
			inited = true;
			((View) findViewById(R.id.logo_image).getParent())
					.setVisibility(View.GONE);
			if (inflater == null) {
				inflater = LayoutInflater.from(this);

			}
			((URLImageView) findViewById(R.id.shop_img)).setImageURL(TextUtils
					.isEmpty(detail.logo_image_url) ? detail.image_url
					: detail.logo_image_url);
			((TextView) findViewById(R.id.checkin_count))
					.setText(detail.check_in_num);
			((TextView) findViewById(R.id.remark_count))
					.setText(detail.remark_num);
			tj.setText(detail.banner);
			((TextView) findViewById(R.id.text_tj_detail))
					.setText(detail.banner);
			((TextView) findViewById(R.id.shop_name)).setText(detail.name);
			ViewGroup promList = (ViewGroup) findViewById(R.id.prom_linear);
			int i = 0;
			// A divider goes between promotions but not after the last one, e.g. 3 promotions get
			// 2 dividers.
			for (PromInfo p : detail.promotions) {
				View v = ViewUtil.getPromView(inflater, promList, p);
				promList.addView(v);
				v.setOnClickListener(promListener);
				v.setTag(p);
				i++;
				if (i != detail.promotions.size()) {
					View line = ViewUtil.getDivider(this.getApplicationContext());
					promList.addView(line, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
			ViewGroup goodsList = (ViewGroup) findViewById(R.id.goods_linear);
			// Unlike promotions, every goods row is followed by a divider, including the last.
			for (GoodInfo g : detail.recommended_goodses) {
				View v = ViewUtil.getGoodsView(inflater, goodsList, g);
				goodsList.addView(v);
				View line = ViewUtil.getDivider(this.getApplicationContext());

				v.setTag(g);
				v.setOnClickListener(goodsListener);
				goodsList.addView(line, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

			}

			findViewById(R.id.checkin_count).setOnClickListener(this);
			findViewById(R.id.remark_count).setOnClickListener(this);
			// bv is set only here, which is why onResume and onPause check it for null.
			bv = (BannerView) findViewById(R.id.ad);

			bv.onResume();
			bv.setOnClickListener(this);
		}

	}

	/**
	 * Each row's tag holds its PromInfo, set when the row is added in initViews.
	 */
	private View.OnClickListener promListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			PromInfo p = (PromInfo) v.getTag();
			Intent it = new Intent(MaapinLauncher.this, PromDetailAct.class);
			it.putExtra("fromVip", true);
			it.putExtra("prom", p);
			startActivity(it);
		}
	};
	private View.OnClickListener goodsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GoodInfo g = (GoodInfo) v.getTag();
			Intent it = new Intent(MaapinLauncher.this, GoodsDetailAct.class);
			it.putExtra("fromVip", true);
			it.putExtra("good", g);
			startActivity(it);
		}
	};

	/**
	 * Fades the logo in over 3000 ms; its end sets animeEnd and tries initViews.
	 */
	private void showImageAnime(Bitmap bm) {
		ImageView iv = (ImageView) findViewById(R.id.logo_image);
		iv.setImageBitmap(bm);
		AlphaAnimation a = new AlphaAnimation(0f, 1f);
		a.setDuration(3000);
		a.setAnimationListener(new Animation.AnimationListener() {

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
		iv.startAnimation(a);

	}

	private View moreInfo;
	private View home;
	private String cityCode;
	private Dialog shopDesc;
	private ViewGroup content;
	private SharedPreferences sp;
	private Dialog exitDialog;
	/**
	 * Set once the logo fade ends; initViews waits on it.
	 */
	private boolean animeEnd;
	private boolean getting;
	/**
	 * True while a banner request is in flight.
	 */
	private boolean gettingBannder;
	private ClientDetailInfo detail;

	/**
	 * cityCode remembers the city of the last banner request, e.g. a second call with the same
	 * city number sends nothing.
	 */
	private void getBannder() {
		if (!gettingBannder) {
			String cn = HttpConfig.cityNum;

			if (!TextUtils.isEmpty(cn)
					&& (cityCode == null || !cityCode.equals(cn))) {
				cityCode = cn;
				gettingBannder = true;
				IHttpTask t = HttpTaskFactory.getFactory().createTask(4155);
				HttpTaskFactory.getFactory().sendRequest(
						new SingleTaskHttp(
								new IDataCallback<BaseListInfo<BannerInfo>>() {

									@Override
									public void onError(String reason) {
										// Clearing cityCode makes the next getBannder call retry
										// the same city.
										cityCode = null;
										gettingBannder = false;
									}

									@Override
									public void onGetData(
											final BaseListInfo<BannerInfo> data) {
										// The banner view is only touched on the UI thread, since
										// this callback may come from elsewhere.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												((BannerView) findViewById(R.id.ad))
														.setData(data);

											}
										});
										gettingBannder = false;
									}

								}), t);
			}
		}
	}

	/**
	 * The exit dialog is built on first use and kept in exitDialog for later presses.
	 */
	@Override
	public void onBackPressed() {
		if (exitDialog == null)
			exitDialog = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("您要退出程序吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							stopService(new Intent(MaapinLauncher.this, MPLocationService.class));
							stopService(new Intent(MaapinLauncher.this, RtMessageService.class));
							// Finishes and stops the location and message services, then ends the
							// process 500 ms later through mHandler.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									System.exit(0);
								}

							}, 500);
						}
					}).setNegativeButton("取消", null).show();
		exitDialog.show();

	}

	/**
	 * The banner view, set in initViews and passed pause and resume from the lifecycle methods.
	 */
	private BannerView bv;
	private LogoManager lm;
	private TextView tj;
}
