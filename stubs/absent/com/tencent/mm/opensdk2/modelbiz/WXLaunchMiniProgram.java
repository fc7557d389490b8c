/* Stand-in for the WeChat open SDK's WXLaunchMiniProgram (repackaged as opensdk2; not shipped, type checking only). */
package com.tencent.mm.opensdk2.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
