/*
 * Lists what TASK_COMMENTS returns for the id of the PoiInfo in EXTRA_POI. Each row gives the
 * commenter's uid and text, then a second line pairing each of the POI's three kpi names with that
 * comment's score for it.
 */
package com.ralvitor.maapin.search;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.CommentInfo;
import com.ralvitor.http.info.PoiInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.base.BaseListAct;

/** The comments on the POI in EXTRA_POI, with the scores of its kpis. */
public class ShopCommentAct extends BaseListAct<CommentInfo> {

	private PoiInfo getPoi() {
		return (PoiInfo) getIntent().getSerializableExtra(IntentExtras.EXTRA_POI);
	}

	@Override
	protected int getListTask() {
		return HttpTaskFactory.TASK_COMMENTS;
	}

	@Override
	protected AbsParams getFilter() {
		return new ListParams("poi", getPoi().id);
	}

	@Override
	protected CharSequence getText(CommentInfo item) {
		// The kpi names live on the POI, not on the comment, so each row reads the POI back from
		// the intent.
		PoiInfo poi = getPoi();
		return item.uid + "：" + item.text + "\n" + poi.kpi1_name + " " + item.kpi1 + "  "
				+ poi.kpi2_name + " " + item.kpi2 + "  " + poi.kpi3_name + " " + item.kpi3;
	}
}
