package com.obtalor.armorhero2.gamecenter;

import static com.obtalor.armorhero2.gamecenter.GameCenterCalls.*;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.obtalor.armorhero2.GameHost;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Old ranks and PK (bigbear/*), the rank data Unity sets, and the DES data helpers. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterOldRanksTest {

    @Test
    public void oldRanksAndPkPostToBigbearAndHandTheReplyToUnity() throws Exception {
        GameHost host = start();
        host.call(SDK, "getRateT", "\"120\", \"onRate\"");
        host.call(SDK, "addRankDataT", "\"500\", \"onAddRank\"");
        host.call(SDK, "getAddRankT", "\"1\", \"onAddRankList\"");
        host.call(SDK, "getZhengBaiSaiT", "\"2\", \"onZbs\"");
        host.call(SDK, "addScoreT", "\"{}\", \"3\", \"onAddScore\"");
        host.call(SDK, "getScoreListT", "\"4\", \"onScores\"");
        host.call(SDK, "pkBaominT", "\"9\", \"onBaomin\"");
        host.call(SDK, "addPkScoreT", "\"77\", \"onPk\"");
        host.call(SDK, "setGameTime", "7");
        host.call(SDK, "setGameOtherScore", "42");
        host.call(SDK, "uploadRankDataT", "\"onUpload\"");
        String encrypted = (String) host.call(SDK, "getEncryptionData", "\"500\"");
        host.waitMs(500);

        job(host, "/bigbear/getRate", "score", "120", "onRate");
        job(host, "/bigbear/addRankData", "score isScore", encrypted + " 2", "onAddRank");
        job(host, "/bigbear/getAddRank", "type", "1", "onAddRankList");
        job(host, "/bigbear/getZhengBaiSai/", "type", "2", "onZbs");
        job(host, "/bigbear/addScore/", "data type", "{} 3", "onAddScore");
        job(host, "/bigbear/getScoreList", "type", "4", "onScores");
        job(host, "/bigbear/pkBaomin", "type", "9", "onBaomin");
        job(host, "/bigbear/addPkScore", "data", "77", "onPk");
        JSONObject rank = new JSONObject(sent(host, "/bigbear/addRankDataNew").getString("score"));
        assertEquals("7 42", rank.getInt("time") + " " + rank.getInt("otherScore"));
        assertEquals(OK, got(host, "SDKLinkUI", "onUpload"));

        // DES/ECB/PKCS5 with the key's first 8 bytes, Base64
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes("UTF-8"))));
        assertEquals("500", new String(des.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8"));
    }
}
