package com.obtalor.armorhero2.online;

import static com.obtalor.armorhero2.online.Online.call;
import static com.obtalor.armorhero2.online.Online.jobs;
import static com.obtalor.armorhero2.online.Online.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sensitive words: the nickname and text checks against the asset invalid_keys.txt, and the server's text checks. */
@RunWith(RobolectricTestRunner.class)
public class SensitivityTest {
    private static final String API = "com.obtalor.sdk.sensitivity.SensitivityAPI";
    private static final String SDK = "com.obtalor.gamecenter.sdk.offline.api.SdkAPI";
    private static final String LOCAL_HIT = "{\"status\":0,\"type\":\"本地检测结果\"}";

    @Test
    public void nicknameWithASensitiveWordIsRefusedOnTheDeviceOthersGoToTheServer() throws Exception {
        assertEquals(LOCAL_HIT, call(API, "modifyNickName", "\"大傻逼\",\"nick\"", "nick")[2]);
        assertNull(request("user/updateUserNew"));

        Online.host().server.reply("user/updateUserNew", "{\"status\":1}");
        assertEquals("{\"status\":1}", call(API, "modifyNickName", "\"沙\",\"nick\"", "nick")[2]);
        assertEquals("沙", request("user/updateUserNew").get("nickname"));
    }

    @Test
    public void sdkApiTextAndNicknameChecks() throws Exception {
        assertEquals(LOCAL_HIT, call(SDK, "checkInvalidContentT", "\"你是王八蛋吧\",\"check\"", "check")[2]);
        assertEquals("{\"status\":1,\"type\":\"非敏感词\"}", call(SDK, "checkInvalidContentT", "\"混\",\"check\"", "check")[2]);
        assertEquals(LOCAL_HIT, call(SDK, "updateUserT", "\"草泥马\",\"\",\"upd\"", "upd")[2]);
    }

    @Test
    public void textSentToTheServerForChecking() throws Exception {
        jobs(API, false,
                new String[]{"uploadSensitivity", "checksensitivity/send", "\"type\":\"1\",\"content\":\"c\",\"k\":\"v\"",
                        "\"1\",\"c\",\"{\\\"k\\\":\\\"v\\\"}\""},
                new String[]{"getSensitivityResult", "checksensitivity/getCheckResult", ""},
                new String[]{"delSensitivity", "checksensitivity/delCheckResult", "\"content\":\"c\""});
    }
}
