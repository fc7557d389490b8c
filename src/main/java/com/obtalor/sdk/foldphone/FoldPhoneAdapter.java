/*
 * Abstract hook through which subclasses report whether the device is a fold phone.
 */
package com.obtalor.sdk.foldphone;

public abstract class FoldPhoneAdapter {
    public abstract boolean isFoldPhone();
}
