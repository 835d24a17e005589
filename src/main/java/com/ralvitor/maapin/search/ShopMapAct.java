package com.ralvitor.maapin.search;

import android.view.View;

import com.ralvitor.logic.search.ShopDetailBean;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.base.BaseMapAct;

/** The shop in the "shop" extra on the map, with its name and address. */
public class ShopMapAct extends BaseMapAct {

	@Override
	protected void initContext() {
		ShopDetailBean shop = (ShopDetailBean) getIntent().getSerializableExtra("shop");
		showShop(shop.name, shop.addr, shop.lat, shop.lng);
		findViewById(R.id.linear_a).setVisibility(View.GONE);
	}
}
