package com.ralvitor.maapin.base;

/** The goods list of skin "1". */
public class LaunchGoodsOneAct extends LaunchGoodsAct {
}
