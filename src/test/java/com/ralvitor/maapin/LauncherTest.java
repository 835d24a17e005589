/*
 * Robolectric tests of the two launcher activities against the local shop server. The newer
 * launcher shows a splash, starts the location service, fills its home with the shop, promotions,
 * goods and a rotating banner, and keeps the shop in memory. The older launcher fills a similar
 * home and reloads its counts on resume. The tests edit the server's in-memory data or stop its
 * HTTP listener to check both the refresh and the error paths.
 */
package com.ralvitor.maapin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvitor.logic.LogoManager;
import com.ralvitor.maapin.base.MaapinLauncher;
import com.ralvitor.maapin.base.MaapinLauncherNew;
import com.ralvitor.service.MPLocationService;
import com.ralvitor.util.ImageManager;
import com.ralvitor.widget.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LauncherTest extends AppTest {
	@Test
	public void newLauncherShowsTheShopAfterTheSplashThenFromMemory() throws Exception {
		// Taken before launch so that the elapsed time covers the whole splash.
		long t0 = SystemClock.uptimeMillis();
		MaapinLauncherNew a = launch(MaapinLauncherNew.class, null);
		// The launch has to take at least 3000 ms of uptime, so a shorter splash fails here.
		assertTrue(SystemClock.uptimeMillis() - t0 >= 3000);
		assertEquals(MPLocationService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("绿野咖啡馆", text(a, R.id.shop_name));
		assertEquals("签到：12", text(a, R.id.checkin_count));
		// item(..., 2) is the third row of the promotion strip.
		assertEquals("有效期：2026-12-15 至 2027-01-15", text(item(a, R.id.prom_linear, 2), R.id.time));
		assertEquals("￥32元", text(item(a, R.id.goods_linear, 2), R.id.price));
		// The banner gets its links asynchronously, so the test waits until one is current.
		waitFor(() -> ((BannerView) a.findViewById(R.id.ad)).getCurrentLink() != null);

		// Stopping with delay 0 makes every later request fail, so the shop name on the second
		// launch can only come from memory.
		server.http.stop(0);
		assertEquals("绿野咖啡馆", text(start(MaapinLauncherNew.class, null), R.id.shop_name));
	}

	@Test
	public void theStartupImageIsSavedAndShownOnTheNextLaunch() throws Exception {
		launch(MaapinLauncherNew.class, null);
		File dir = new File(ImageManager.LOGO_IMAGE_PATH);
		long size = new File("stubs/server/images/start.png").length();
		// The test waits until exactly one file exists and its length equals the served image,
		// which means the download is complete and not partial.
		waitFor(() -> dir.list().length == 1 && dir.listFiles()[0].length() == size);
		// The bitmap that LogoManager loads from the saved file has to be 40 pixels wide.
		assertEquals(40, new LogoManager().getBitmapForShow().getWidth());
	}

	@Test
	public void oldLauncherFillsItsHomeAndRefreshesTheCountsOnResume() throws Exception {
		// The controller is kept so that the same activity can be paused and resumed later.
		ActivityController<MaapinLauncher> c = Robolectric.buildActivity(MaapinLauncher.class);
		MaapinLauncher a = launch(c);
		assertEquals("12", text(a, R.id.checkin_count));
		assertEquals("本周拿铁第二杯半价", text(a, R.id.text_tj_detail));
		assertEquals("有效期：2026-12-01 至 2026-12-31", text(item(a, R.id.prom_linear, 0), R.id.time));
		assertEquals("￥28元", text(item(a, R.id.goods_linear, 0), R.id.price));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tip_text).getVisibility());
		waitFor(() -> "https://example.com/winter".equals(((BannerView) a.findViewById(R.id.ad)).getCurrentLink()));
		// A raw ACTION_DOWN at (1, 1), not a click, has to reveal more_info.
		a.findViewById(R.id.text_tj).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, a.findViewById(R.id.more_info).getVisibility());

		// Changing the first client's count to "13" lets a fresh request be told apart from the
		// data that was loaded at launch.
		server.data.getAsJsonArray("clients").get(0).getAsJsonObject().addProperty("check_in_num", "13");
		// A resume while the first request still saves the startup image skips the request.
		waitFor(() -> {
			// Each pass pauses and resumes again, so the loop ends at the first resume that really
			// requests and shows 13.
			c.pause().resume();
			return text(a, R.id.checkin_count).equals("13");
		});
	}

	@Test
	public void withTheServerDownTheLaunchersTellWhy() throws Exception {
		server.http.stop(0);
		MaapinLauncher b = start(MaapinLauncher.class, null);
		// The old launcher reports the failure as a toast that reads "Failed to get data, please
		// check the network."
		waitFor(() -> "获取数据失败，请检查网络状态。".equals(ShadowToast.getTextOfLatestToast()));
		// The logo image's container is hidden when no data arrives.
		assertEquals(View.GONE, ((View) b.findViewById(R.id.logo_image).getParent()).getVisibility());

		MaapinLauncherNew a = start(MaapinLauncherNew.class, null);
		waitFor(() -> dialog() != null);
		// The new launcher shows a dialog instead, titled "Something went wrong", with the same
		// message.
		assertEquals("出错啦", shadowOf(dialog()).getTitle().toString());
		assertEquals("获取数据失败，请检查网络状态。", shadowOf(dialog()).getMessage().toString());
		// Choosing exit has to finish the launcher and also stop the location service.
		clickExit(dialog());
		assertTrue(a.isFinishing());
		assertEquals(MPLocationService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
