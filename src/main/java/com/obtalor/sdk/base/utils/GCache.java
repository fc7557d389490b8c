/*
 * Holds one mutable value of type T, set by the constructor or by setData.
 */
package com.obtalor.sdk.base.utils;

public class GCache<T> {

    private T	item;

    public GCache() {
    }

    public GCache(T _item) {
        item = _item;
    }

    public void setData(T _item) {
        item = _item;
    }

    public T getData() {
        return item;
    }
}
