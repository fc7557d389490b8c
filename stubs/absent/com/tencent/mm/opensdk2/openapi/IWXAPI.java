/* Stand-in for the WeChat open SDK's IWXAPI (repackaged as opensdk2; not shipped, type checking only). */
package com.tencent.mm.opensdk2.openapi;

import com.tencent.mm.opensdk2.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk2.modelmsg.SendAuth;

// One sendReq per request type the tree sends, not a shared base-class parameter: with no base class, the JVM
// verifier needs no absent class to check the callers (Tools, WXUtil), so they still load when WeChat is missing.
public interface IWXAPI {
    boolean sendReq(SendAuth.Req req);

    boolean sendReq(WXLaunchMiniProgram.Req req);
}
