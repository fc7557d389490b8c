/*
 * Callback interface that reports a single true-or-false outcome through onResult.
 */
package com.games.gp.sdks.ad.channel;

public interface OpenADListener {

    public void onResult(boolean result);
}
