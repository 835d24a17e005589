package com.ralvitor.maapin.promotion;

/** The detail screen of skins other than "1" and "3". */
public class PromDetailTwoAct extends PromDetailAct {
}
