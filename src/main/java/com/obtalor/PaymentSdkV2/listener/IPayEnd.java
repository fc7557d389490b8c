/*
 * Listener with a single method for sending success information.
 */
package com.obtalor.PaymentSdkV2.listener;

public interface IPayEnd {
    void sendsucInfo();
}
