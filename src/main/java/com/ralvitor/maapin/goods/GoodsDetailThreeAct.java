/*
 * Inherits all behaviour from GoodsDetailAct and adds nothing of its own.
 */
package com.ralvitor.maapin.goods;

public class GoodsDetailThreeAct extends GoodsDetailAct {
}
