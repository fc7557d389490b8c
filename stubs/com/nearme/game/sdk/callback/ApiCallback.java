/* Stand-in for OPPO's game SDK ApiCallback; the SDK itself (GameCenterSDK) is absent, this interface is on the runtime path only so the JVM verifier can load SDKUtils' OPPO runnable. */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
