package com.obtalor.armorhero2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.sdk.core.GGameActivity;
import com.obtalor.sdk.module.ModuleManager;

import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesGameActivityWithModulesOnceThePlayerAcceptsPrivacy() throws Exception {
        GameHost host = new GameHost(System.out).launch();
        assertTrue(host.screen().contains("同意"));
        host.tap("同意");
        host.waitMs(3000);

        assertEquals(GGameActivity.class, host.activity().getClass());
        for (String module : new String[]{"user", "account", "certification", "certification_login",
                "preventaddication", "payment", "game", "applog"}) {
            assertTrue(module, ModuleManager.getInstance().getModule(module) != null);
        }
    }
}
