/* Stand-in for Huawei HMS base (com.huawei.hms:base): an API call failed with a Status. */
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        super(String.valueOf(status));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
