package com.obtalor.sdk.inf;

/**
 * 4个字段的action
 */
public interface GAction4<T1, T2, T3, T4> {

    void onResult(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
}
