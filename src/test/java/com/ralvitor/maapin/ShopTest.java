/*
 * Robolectric tests of the shop features of both launchers: the shop card dialog (call and route),
 * the check-in and comment lists, the goods screen chosen by skin, the detail screens of home
 * items, the search by name and the banner's link chooser and rotation. card reads the latest
 * dialog, so it sees whatever card the previous click opened.
 */
package com.ralvitor.maapin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.info.PoiInfo;
import com.ralvitor.maapin.base.*;
import com.ralvitor.maapin.goods.GoodsDetailAct;
import com.ralvitor.maapin.goods.GoodsDetailOneAct;
import com.ralvitor.maapin.my.CheckinListAct;
import com.ralvitor.maapin.promotion.PromDetailAct;
import com.ralvitor.maapin.promotion.PromDetailOneAct;
import com.ralvitor.maapin.search.ShopCommentAct;
import com.ralvitor.maapin.search.ShopMapAct;
import com.ralvitor.widget.BannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {
	private static Dialog card() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void theShopCardDialsAndShowsTheRoute() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.shop_img);
		assertEquals("地址：北京市东城区东长安街1号", text(card().getWindow().getDecorView(), R.id.shop_loc));
		card().findViewById(R.id.shop_tel).performClick();
		// The call button dials the shop's phone as a tel: URI.
		assertEquals("tel:010-65001234", shadowOf(a).getNextStartedActivity().getDataString());
		click(a, R.id.shop_img);
		card().findViewById(R.id.shop_loc).performClick();
		next(a, ShopMapAct.class);
		// Emptying the phone in the shared client detail makes the call button show "This shop has
		// no phone!" instead of dialing.
		MPApplication.clientDetail.view_more.phone = "";
		click(a, R.id.shop_img);
		card().findViewById(R.id.shop_tel).performClick();
		assertEquals("没有此店电话!", ShadowToast.getTextOfLatestToast());
		click(a, R.id.shop_detail);
		// The shop detail button opens the same card.
		assertTrue(card().isShowing());

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		click(b, R.id.shop_img);
		assertEquals(View.GONE, b.findViewById(R.id.tip_text).getVisibility());
		// Tapping the shop image hides the tip and stores "tip" as false; the default of true
		// proves that the value was written.
		assertFalse(b.getSharedPreferences("launch_config", Context.MODE_PRIVATE).getBoolean("tip", true));
		card().findViewById(R.id.shop_loc).performClick();
		// On the old launcher the route switches to the third tab and does not start a new screen.
		assertTrue(((RadioButton) b.findViewById(R.id.bottom_3)).isChecked());
	}

	@Test
	public void theCountsListTheCheckinsAndComments() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.checkin_count);
		// A check-in row is the user, a full-width colon, the text, then the time on a second
		// line.
		assertEquals("alice：咖啡很香\n2026-12-10 09:30", row(list(next(a, CheckinListAct.class), 2), 0));
		MaapinLauncher b = launch(MaapinLauncher.class, null);
		click(b, R.id.remark_count);
		// A comment row adds the taste, environment and service scores on its second line.
		assertEquals("bob：周末人多\n口味 4  环境 3  服务 4", row(list(next(b, ShopCommentAct.class), 2), 1));

		PoiInfo none = new PoiInfo();
		none.id = "nowhere";
		// A point whose id matches no client gives an empty list.
		CheckinListAct c = start(CheckinListAct.class, new Intent(app, CheckinListAct.class)
				.putExtra(IntentExtras.EXTRA_POI, none));
		// The sleep gives the request time to finish; the test then expects no rows and no toast,
		// so an empty result is silent.
		Thread.sleep(300);
		list(c, 0);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theGoodsMenuFitsTheSkinAndListsTheGoods() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		click(a, R.id.menu_goods);
		ListView goods = list(next(a, LaunchGoodsOneAct.class), 3);
		// getView(1, null, goods) builds row 1 afresh and shows its price.
		assertEquals("￥22元", text(goods.getAdapter().getView(1, null, goods), R.id.price));
		goods.performItemClick(null, 2, 2);
		// A goods row opens its detail from the list's own activity.
		assertEquals("芝士蛋糕", text(next((Activity) goods.getContext(), GoodsDetailAct.class), R.id.name));
		// Skin name "3" opens the third goods layout and "2" opens the second; the default skin
		// opens the first.
		MPApplication.clientDetail.skin.name = "3";
		click(a, R.id.menu_goods);
		next(a, LaunchGoodsThreeAct.class);
		MPApplication.clientDetail.skin.name = "2";
		click(a, R.id.menu_goods);
		next(a, LaunchGoodsTwoAct.class);

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		click(b, R.id.bottom_2);
		// The old launcher's goods tab places one view in its content frame.
		assertEquals(1, ((ViewGroup) b.findViewById(R.id.content)).getChildCount());
	}

	@Test
	public void itemsOnTheMainScreensOpenTheirDetails() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		item(a, R.id.goods_linear, 0).performClick();
		assertEquals("￥28元", text(next(a, GoodsDetailOneAct.class), R.id.price));
		item(a, R.id.prom_linear, 2).performClick();
		assertEquals("有效期：2026-12-15 至 2027-01-15", text(next(a, PromDetailOneAct.class), R.id.time));

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		item(b, R.id.prom_linear, 0).performClick();
		// peek leaves the intent in place, so next() can still open the screen; old-launcher
		// promotions open with fromVip set to true.
		assertTrue(shadowOf(b).peekNextStartedActivity().getBooleanExtra("fromVip", false));
		assertEquals("拿铁第二杯半价", text(next(b, PromDetailAct.class), R.id.name));
		item(b, R.id.goods_linear, 0).performClick();
		assertEquals("拿铁", text(next(b, GoodsDetailAct.class), R.id.name));
	}

	@Test
	public void theSearchBoxListsTheShopsGoodsByName() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		((EditText) a.findViewById(R.id.search_text)).setText("蛋糕");
		click(a, R.id.btn_search);
		// "Cake" matches goods by a part of their name, and the server's /list keeps only the
		// names that contain the keyword, which gives one row.
		ListView found = list(next(a, LaunchSearchClientComplexAct.class), 1);
		assertEquals("芝士蛋糕", text(found.getAdapter().getView(0, null, found), R.id.name));
		((EditText) a.findViewById(R.id.search_text)).setText("奶茶");
		click(a, R.id.btn_search);
		list(next(a, LaunchSearchClientComplexAct.class), 0);
		// "Milk tea" matches nothing: the list stays empty and a toast says "No matching goods
		// found."
		waitFor(() -> "没有找到相关的商品。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theBannerTurnsAndOpensItsLink() throws Exception {
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		BannerView bv = a.findViewById(R.id.ad);
		waitFor(() -> bv.getCurrentLink() != null);
		bv.performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// A banner click starts a chooser titled "Please choose a browser", and it wraps a view
		// intent for the current link.
		assertEquals("请选择浏览器。", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("https://example.com/winter",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		idleFor(5000);
		// After 5000 ms the banner has turned to its next link.
		assertEquals("https://example.com/cake", bv.getCurrentLink());

		MaapinLauncher b = launch(MaapinLauncher.class, null);
		waitFor(() -> ((BannerView) b.findViewById(R.id.ad)).getCurrentLink() != null);
		click(b, R.id.ad);
		// The old launcher's banner opens the same kind of chooser.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(b).getNextStartedActivity().getAction());
	}
}
