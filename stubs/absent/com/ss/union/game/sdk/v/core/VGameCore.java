/* Stand-in for ByteDance's union game SDK VGameCore (not shipped, type checking only). */
package com.ss.union.game.sdk.v.core;

public class VGameCore {
    public static void exit() {
    }
}
