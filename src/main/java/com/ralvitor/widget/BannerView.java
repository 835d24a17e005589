package com.ralvitor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvitor.http.info.BannerInfo;
import com.ralvitor.http.info.BaseListInfo;

import java.util.List;

/** Shows the banners in turn, one every 5 s, while resumed. */
public class BannerView extends URLImageView implements Runnable {
	private List<BannerInfo> list;
	private int current = -1;
	private boolean resumed;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(BaseListInfo<BannerInfo> data) {
		list = data.list;
		current = -1;
		if (resumed) {
			onResume();
		}
	}

	public void onResume() {
		resumed = true;
		removeCallbacks(this);
		run();
	}

	public void onPause() {
		resumed = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (list != null && !list.isEmpty()) {
			current = (current + 1) % list.size();
			setImageURL(list.get(current).img);
		}
		postDelayed(this, 5000);
	}

	/** The link of the banner on show, null before the first. */
	public String getCurrentLink() {
		return current < 0 ? null : list.get(current).link;
	}
}
