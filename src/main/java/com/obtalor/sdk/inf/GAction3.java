package com.obtalor.sdk.inf;

/**
 * 3个字段的action
 */
public interface GAction3<T1, T2, T3> {

    void onResult(T1 arg1, T2 arg2, T3 arg3);
}
