/*
 * Fills its whole screen in initContext with the view that ViewUtil.getPromView builds, with no
 * parent, from the serialized PromInfo that the starting intent carries.
 */
package com.ralvitor.maapin.promotion;

import com.ralvitor.http.info.PromInfo;
import com.ralvitor.maapin.base.BaseActivity;
import com.ralvitor.widget.ViewUtil;

/** The promotion in the "prom" extra. */
public class PromDetailAct extends BaseActivity {

	@Override
	protected void initContext() {
		setContentView(ViewUtil.getPromView(getLayoutInflater(), null,
				(PromInfo) getIntent().getSerializableExtra("prom")));
	}
}
