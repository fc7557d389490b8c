package com.obtalor.armorhero2.p307;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.armorhero2.GameHost;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App id 307: cloud save of the archive file (oss/*) through SdkAPI and CloudArchiveAPI. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterCloudArchive307Test {
    private static final String CLOUD = "com.obtalor.gamecenter.sdk.p307.CloudArchiveAPI";

    @Test
    public void archiveUploadsDownloadsToTheArchiveFileAndReportsToUnity() throws Exception {
        GameHost host = start();
        File save = new File(host.activity().getFilesDir(), "save.xml");
        Files.write(save.toPath(), "<map>lv3</map>".getBytes("UTF-8"));
        host.call(SDK, "uploadGameArchiveFileT", "\"" + save.getPath() + "\", 2, \"onUpload\"");
        host.call(SDK, "notifyGameArchiveFileT", "\"k1\", \"onNotify\"");
        host.call(SDK, "getArchiveStatusT", "1, \"onStatus\"");
        host.waitMs(300);
        String upload = body(host, "/oss/uploading");
        assertTrue(upload, upload.contains("name=\"vip\"\r\n\r\n2\r\n") && upload.contains("<map>lv3</map>"));
        assertEquals(OK, got(host, "SDKLinkUI", "onUpload"));
        job(host, "/oss/downloadSuccessNotify", "unique_key", "k1", "onNotify");
        job(host, "/oss/check", "type", 1, "onStatus");

        host.server.reply("/oss/downloading", "{\"status\":1,\"is_old\":0,\"data\":{\"file_content\":\"<map>lv4</map>\",\"v\":2}}");
        host.call(SDK, "downloadGameArchiveFileT", "\"k2\", \"onDownload\"");
        host.waitMs(300);
        JSONObject down = new JSONObject(got(host, "SDKLinkUI", "onDownload"));
        assertEquals("k2 2 false", down.getString("key") + " " + down.getJSONObject("data").getInt("v") + " " + down.getJSONObject("data").has("file_content"));
        assertEquals("<map>lv4</map>", read(down.getString("path")));

        // an old archive is fetched from its download URL
        host.server.reply("/oss/downloading", "{\"status\":1,\"is_old\":1,\"download_url\":\"http://oss.example/a/k3.xml\",\"data\":{}}");
        host.server.reply("/a/k3.xml", "<map>old</map>");
        host.call(CLOUD, "downloadClourArchive", "\"k3\", \"Cloud\", \"onDownload\"");
        host.waitMs(300);
        assertEquals("<map>old</map>", read(new JSONObject(got(host, "Cloud", "onDownload")).getString("path")));

        // no archive on the server: the answer goes back as it is, with the key and without a path
        host.server.reply("/oss/downloading", "{\"status\":0,\"msg\":\"none\"}");
        host.call(SDK, "downloadGameArchiveFileT", "\"k4\", \"onNoArchive\"");
        host.waitMs(300);
        assertEquals("{\"status\":0,\"msg\":\"none\",\"key\":\"k4\"}", got(host, "SDKLinkUI", "onNoArchive"));

        host.call(CLOUD, "uploadCloudArchiveV2", "\"<map>lv5</map>\", \"3\", \"Cloud\", \"onUploadV2\"");
        host.waitMs(300);
        job(host, "/oss/uploading", "content vip is_json", "<map>lv5</map> 3 1", "Cloud", "onUploadV2");
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }
}
