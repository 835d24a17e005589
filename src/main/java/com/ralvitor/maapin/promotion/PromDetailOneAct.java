/*
 * Inherits all behaviour from PromDetailAct and adds nothing of its own.
 */
package com.ralvitor.maapin.promotion;

public class PromDetailOneAct extends PromDetailAct {
}
