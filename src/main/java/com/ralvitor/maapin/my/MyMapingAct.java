package com.ralvitor.maapin.my;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.http.info.CheckinInfo;

/** The check-ins of the logged-in user; logged out, it sends the user to log in. */
public class MyMapingAct extends CheckinListAct {

	@Override
	protected void initContext() {
		if (HttpConfig.checkAndToLogin(this)) {
			finish();
		} else {
			super.initContext();
		}
	}

	@Override
	protected AbsParams getFilter() {
		return new ListParams("uid", MPApplication.appContext.userId);
	}

	@Override
	protected CharSequence getText(CheckinInfo item) {
		return item.poi_name + "：" + item.text + "\n" + item.time;
	}
}
