package com.ralvitor.maapin.goods;

/** The detail screen of skin "1". */
public class GoodsDetailOneAct extends GoodsDetailAct {
}
