package com.obtalor.sdk.inf;

public interface GAction<T> {

    void onResult(T result);

}
