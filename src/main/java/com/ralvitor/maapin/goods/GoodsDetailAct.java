/*
 * Fills its whole screen in initContext with the view that ViewUtil.getGoodsView builds, with no
 * parent, from the serialized GoodInfo that the starting intent carries.
 */
package com.ralvitor.maapin.goods;

import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.maapin.base.BaseActivity;
import com.ralvitor.widget.ViewUtil;

/** The goods item in the "good" extra. */
public class GoodsDetailAct extends BaseActivity {

	@Override
	protected void initContext() {
		setContentView(ViewUtil.getGoodsView(getLayoutInflater(), null,
				(GoodInfo) getIntent().getSerializableExtra("good")));
	}
}
