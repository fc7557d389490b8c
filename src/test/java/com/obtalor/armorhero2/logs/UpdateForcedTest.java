package com.obtalor.armorhero2.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obtalor.armorhero2.GameHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forced update from the /gt reply: a dialog that cannot be closed, the download over mobile data with its notification, the install through FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class UpdateForcedTest {
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        GameHost host = Logs.start("paramConfig/gt",
                "{\"param\":{},\"versionCheck\":{\"is_update\":1,\"redirect_url\":\"http://dl.gamesvc.example/ah2.apk\"}}");
        host.back();
        assertTrue(host.screen().contains("免费获取"));
        host.tap("免费获取");
        host.tap("继续下载");
        host.waitMs(1000);

        Context app = RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getExternalFilesDir(""), "download/ah2.apk").exists());
        assertTrue(Logs.printed().contains("act=android.intent.action.VIEW dat=content://com.obtalor.armorhero2.fileprovider/"
                + "... typ=application/vnd.android.package-archive flg=0x1"));
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(done.contentIntent).isImmutable());
        assertFalse(Logs.printed().contains("GGameActivity"));
    }
}
