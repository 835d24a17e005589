package com.ralvitor.maapin.base;

/** The goods list of skins other than "1" and "3". */
public class LaunchGoodsTwoAct extends LaunchGoodsAct {
}
