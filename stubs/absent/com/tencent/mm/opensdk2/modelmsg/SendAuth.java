/* Stand-in for the WeChat open SDK's SendAuth (repackaged as opensdk2; not shipped, type checking only). */
package com.tencent.mm.opensdk2.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }
}
