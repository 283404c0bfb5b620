/*
 * Single-method callback, doBack, invoked to handle a back press.
 */
package com.elsalix.xenbills.interfaces;

public interface OnBackPressedListener {
    void doBack();
}
