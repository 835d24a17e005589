package com.ralvitor.maapin.promotion;

/** The detail screen of skin "1". */
public class PromDetailOneAct extends PromDetailAct {
}
