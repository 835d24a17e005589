package com.ralvitor.maapin.promotion;

/** The detail screen of skin "3". */
public class PromDetailThreeAct extends PromDetailAct {
}
