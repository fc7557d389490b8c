package com.obtalor.armorhero2.logs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.gamecenter.sdk.offline.api.PermissionAPI;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unity's permission calls, answered as the system answers the game activity: camera denied, then granted to two waiting requests; several at once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String API = "com.obtalor.gamecenter.sdk.offline.api.PermissionAPI";
    private static final String CAMERA = Manifest.permission.CAMERA;

    /** The system's permission screen closes with the player's answers. */
    private static String answer(GameHost host, String[] permissions, int[] results) throws Exception {
        Intent request = new Intent("android.content.pm.action.REQUEST_PERMISSIONS").setPackage("org.robolectric.permissioncontroller");
        String extra = "android.content.pm.extra.REQUEST_PERMISSIONS_";
        Intent data = new Intent().putExtra(extra + "NAMES", permissions).putExtra(extra + "RESULTS", results);
        shadowOf(host.activity()).receiveResult(request, Activity.RESULT_OK, data);
        host.waitMs(100);
        String m = "";
        for (String[] message : host.unity()) {
            m += Arrays.toString(message);
        }
        UnityPlayer.clearMessages();
        return m;
    }

    @Test
    public void cameraDeniedThenGrantedToTwoWaitingRequestsAndSeveralAtOnce() throws Exception {
        GameHost host = Logs.start();
        UnityPlayer.clearMessages();
        assertEquals(2, host.call(API, "getPermissionStatus", "2"));

        host.call(API, "reqPermission", "2, \"Cam\", \"OnCam\"");
        assertEquals("[Cam, OnCam, 0]", answer(host, new String[]{CAMERA}, new int[]{-1}));
        assertEquals(3, host.call(API, "getPermissionStatus", "2"));

        host.call(API, "reqPermission", "2, \"Cam\", \"OnCam\"");
        host.call(API, "reqPermission", "2, \"Cam2\", \"OnCam\"");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        assertEquals("[Cam, OnCam, 1][Cam2, OnCam, 1]", answer(host, new String[]{CAMERA}, new int[]{0}));
        assertEquals(1, host.call(API, "getPermissionStatus", "2"));
        assertEquals(true, host.call(API, "isPermissionGranted", "\"" + CAMERA + "\""));

        String[] both = {CAMERA, Manifest.permission.READ_PHONE_STATE};
        PermissionAPI.requestPermissions(both, "Perms", "OnPerms");
        assertEquals("[Perms, OnPerms, {\"android.permission.CAMERA\":0,\"android.permission.READ_PHONE_STATE\":-1}]",
                answer(host, both, new int[]{0, -1}));
    }
}
