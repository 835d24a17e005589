package com.ralvitor.maapin.base;

/** The goods list of skin "3". */
public class LaunchGoodsThreeAct extends LaunchGoodsAct {
}
