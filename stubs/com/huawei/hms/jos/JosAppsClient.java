/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game) JOS client: init always succeeds. */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    JosAppsClient() {
    }

    public Task<Void> init(AppParams params) {
        return Task.success(null);
    }
}
