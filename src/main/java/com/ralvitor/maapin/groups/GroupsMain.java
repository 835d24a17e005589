/*
 * Lists what TASK_MEMBERS returns for the POI id read from the "poiId" string extra, handing task,
 * filter and row text to BaseListAct; each row shows only the member's uid.
 */
package com.ralvitor.maapin.groups;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.UserInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.maapin.base.BaseListAct;

/** The members of the group of the POI in "poiId". */
public class GroupsMain extends BaseListAct<UserInfo> {

	@Override
	protected int getListTask() {
		return HttpTaskFactory.TASK_MEMBERS;
	}

	@Override
	protected AbsParams getFilter() {
		return new ListParams("poi", getIntent().getStringExtra("poiId"));
	}

	@Override
	protected CharSequence getText(UserInfo item) {
		return item.uid;
	}
}
