/* Stand-in for Huawei AGConnect core (com.huawei.agconnect:agconnect-core): supplies a config stream on demand. */
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {
    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
