/* Stand-in for the AMC ad-click check SDK's AMCCallback; the SDK itself (AMCHelper) is absent, this interface is on the runtime path only so the JVM verifier can load BaseBid. */
package com.amc.interfaces;

public interface AMCCallback {
    void initOperator(String code);
}
