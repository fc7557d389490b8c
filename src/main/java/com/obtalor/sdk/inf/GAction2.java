package com.obtalor.sdk.inf;

public interface GAction2<T1, T2> {

    void onResult(T1 arg1, T2 arg2);
}
