package com.ralvitor.maapin.goods;

/** The detail screen of skins other than "1" and "3". */
public class GoodsDetailTwoAct extends GoodsDetailAct {
}
