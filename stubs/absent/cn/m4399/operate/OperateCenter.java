/* Stand-in for 4399's OperateCenter SDK (not shipped, type checking only). */
package cn.m4399.operate;

import android.app.Activity;

public class OperateCenter {
    public static OperateCenter getInstance() {
        return null;
    }

    public void startGameBox(Activity activity) {
    }
}
