package com.ralvitor.maapin.base;

import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.http.params.AbsParams;

import java.util.List;

/** The goods of the shop in "bids" whose name holds "kw". */
public class LaunchSearchClientComplexAct extends LaunchGoodsAct {

	@Override
	protected AbsParams getFilter() {
		return super.getFilter().add("kw", getIntent().getStringExtra("kw"));
	}

	@Override
	protected void showList(List<GoodInfo> list) {
		super.showList(list);
		if (list.isEmpty()) {
			showToast("没有找到相关的商品。");
		}
	}
}
