/*
 * Declares one no-argument method, so the result carries no data.
 */
package com.obtalor.sdk.base.inf;

/**
 * 防沉迷结果回调
 */
public interface INationalReview {
    public void onNationalReviewResult();

}
