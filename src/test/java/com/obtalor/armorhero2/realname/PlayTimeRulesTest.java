package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.api.R;
import com.obtalor.certification.preventaddition.PreventAddicationImpl;
import com.obtalor.certification.preventaddition.PreventAddiction;
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.certification.item.Params;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The minute timer's first round for a player: which dialogs it opens (numbered as PreventAddictionDialogV2's
 * texts: 1 curfew in 5 min, 2 curfew exit, 3 five minutes left, 4 daily limit exit, 8 guest time over, 9 guest
 * notice, 10/11 the minor's notice under/over 8).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeRulesTest {
    private static final List<String> TEXTS = Arrays.asList("无法进入游戏的哦,请您提前", "请您在正常游戏时间", "还剩余5分钟", "已达上限",
            "", "", "", "请先实名认证", "游客模式", "需由您的监护人", "单次充值金额不超过");

    @Test
    public void curfewOutside8To22WithAWarningFromFiveToTen() throws Exception {
        holidays("");
        assertEquals("2", play(7, 59, 12, 0));
        assertEquals("11", play(8, 0, 12, 0));
        assertEquals("10", play(12, 0, 7, 0));
        assertEquals("11 1", play(21, 55, 12, 0));
        assertEquals("11 1", play(22, 0, 12, 0));
        assertEquals("2", play(22, 1, 12, 0));
    }

    @Test
    public void minorsPlay90MinutesOnWorkdaysAnd180OnHolidaysWarnedFiveBefore() throws Exception {
        holidays("");
        assertEquals("11", play(12, 0, 12, 84));
        assertEquals("3 11", play(12, 0, 12, 85));
        assertEquals("3 4", play(12, 0, 12, 90));
        holidays(Utils.getdate());
        assertEquals("11", play(12, 0, 12, 174));
        assertEquals("3 11", play(12, 0, 12, 175));
        assertEquals("3 4", play(12, 0, 12, 180));
    }

    @Test
    public void guestsGetSixtyMinutesInAll() throws Exception {
        assertEquals("9", play(12, 0, -1, 59));
        assertEquals("9 8", play(12, 0, -1, 60));
    }

    /** The server's holiday list (getHolidays) holds date. */
    private static void holidays(String date) throws Exception {
        GameServer.start().reply("/auth/getHolidays", "{\"status\":1,\"data\":\"[\\\"" + date + "\\\"]\"}");
        Utils.getHolidaydata();
        Thread.sleep(500);
    }

    /** A new run of the timer at hh:mm for a real-named player of age (a guest: -1) who played minutes today. */
    private static String play(int hh, int mm, int age, int minutes) throws Exception {
        GameServer.start();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(t.getStackTrace()).contains(PreventAddiction.class.getName())) {
                t.interrupt();
            }
        }
        for (String f : new String[]{"isRunning", "isin2", "isin3", "DayType"}) {
            Field field = PreventAddiction.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, f.equals("DayType") ? (Object) 0 : false);
        }
        Rn.clock(hh, mm);
        RuntimeEnvironment.getApplication().getSharedPreferences("PreventAddiction_file", 0).edit().clear()
                .putString("u_GameDate", Utils.getdate()).putInt("u_GametimeLenth", minutes)
                .putInt("u_GametimeLenthTotal", minutes).commit();
        CertifiactionConfig.setIsRealName(age >= 0);
        CertifiactionConfig.setAge(age);
        Params params = new Params();
        params.openPreventAddiction = true;
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        new PreventAddicationImpl().doPreventAddition(act, params, "u", age, age < 0);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder sb = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog d : dialogs.subList(shown, dialogs.size())) {
            String text = ((TextView) d.findViewById(R.id.ltprevent_content)).getText().toString();
            for (int i = 0; i < TEXTS.size(); i++) {
                sb.append(!TEXTS.get(i).isEmpty() && text.contains(TEXTS.get(i)) ? " " + (i + 1) : "");
            }
        }
        return sb.toString().trim();
    }
}
