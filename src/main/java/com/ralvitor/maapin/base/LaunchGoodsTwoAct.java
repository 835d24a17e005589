/*
 * The same goods list as LaunchGoodsAct, under a separate activity class.
 */
package com.ralvitor.maapin.base;

public class LaunchGoodsTwoAct extends LaunchGoodsAct {
}
