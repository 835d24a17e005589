package com.ralvitor.maapin.goods;

/** The detail screen of skin "3". */
public class GoodsDetailThreeAct extends GoodsDetailAct {
}
