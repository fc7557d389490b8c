package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinorPlayTimeTest {

    /** A 12-year-old who real-named before has played his 90 minutes today: the game tells him and exits. */
    @Test
    public void minorAtTheDailyLimitGetsTheDialogAndTheGameExits() throws Exception {
        Rn.clock(12, 0);
        Rn.certified(Rn.birth(12, 0), 90);
        GameHost host = Rn.start(null);
        assertEquals("12", new org.json.JSONObject(Rn.sent(host, "Antiaddiction/checkLogin").get(0)).getString("age"));
        assertTrue(host.screen(), host.screen().contains("您目前游戏时间已达上限"));
        final int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            host.tap("立即退出");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exit[0]);
        assertTrue(host.activity() == null || host.activity().isFinishing());
    }
}
