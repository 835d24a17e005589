/*
 * Lists goods filtered by the bids intent extra. Rows use the shared goods view, and a click opens
 * GoodsDetailAct with that GoodInfo passed as a Serializable extra.
 */
package com.ralvitor.maapin.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.maapin.goods.GoodsDetailAct;
import com.ralvitor.widget.ViewUtil;

/** The goods of the shop in "bids"; an item opens its detail. */
public class LaunchGoodsAct extends BaseListAct<GoodInfo> {

	@Override
	protected int getListTask() {
		return HttpTaskFactory.TASK_GOODS;
	}

	@Override
	protected AbsParams getFilter() {
		// A missing extra makes ListParams add nothing, so no bids filter is sent.
		return new ListParams("bids", getIntent().getStringExtra("bids"));
	}

	@Override
	protected CharSequence getText(GoodInfo item) {
		return item.name;
	}

	@Override
	protected View getRow(GoodInfo item, ViewGroup parent) {
		return ViewUtil.getGoodsView(getLayoutInflater(), parent, item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, GoodsDetailAct.class);
		// items is the adapter's backing list, so the position maps straight to the clicked good.
		it.putExtra("good", items.get(position));
		startActivity(it);
	}
}
