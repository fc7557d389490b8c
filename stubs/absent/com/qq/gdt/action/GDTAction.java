/* Stand-in for Tencent GDT's GDTAction attribution SDK (not shipped, type checking only). */
package com.qq.gdt.action;

import org.json.JSONObject;

public class GDTAction {
    public static void logAction(String action, JSONObject params) {
    }
}
