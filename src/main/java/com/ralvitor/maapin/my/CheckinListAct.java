/*
 * Lists what TASK_CHECKINS returns under the "poi" key, set to the id of the PoiInfo in EXTRA_POI.
 * Each row is the uid, a full-width colon and the text, then the time on a second line.
 */
package com.ralvitor.maapin.my;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.CheckinInfo;
import com.ralvitor.http.info.PoiInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.base.BaseListAct;

/** The check-ins of the POI in EXTRA_POI. */
public class CheckinListAct extends BaseListAct<CheckinInfo> {

	@Override
	protected int getListTask() {
		return HttpTaskFactory.TASK_CHECKINS;
	}

	@Override
	protected AbsParams getFilter() {
		// The intent must carry a PoiInfo under EXTRA_POI; without one the cast gives null and
		// reading id throws.
		return new ListParams("poi",
				((PoiInfo) getIntent().getSerializableExtra(IntentExtras.EXTRA_POI)).id);
	}

	@Override
	protected CharSequence getText(CheckinInfo item) {
		return item.uid + "：" + item.text + "\n" + item.time;
	}
}
