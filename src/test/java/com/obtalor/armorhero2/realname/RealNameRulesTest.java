package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obtalor.certification.certification.RealNameSaver;
import com.obtalor.certification.utils.IDCardUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealNameRulesTest {

    @Test
    public void idNumbersPassOnlyWellFormedWithAreaDateAndCheckCharacter() {
        for (String ok : new String[]{"11010519491231002X", "440304198510104417", "110105491231002"}) {
            assertEquals(ok, "yes", IDCardUtil.IDCardValidate(ok));
        }
        for (String bad : new String[]{"", "11010519491231002", "1101051949123100", "1101051949123100XX",
                "A10105194912310021", "990105194912310023", "110105201002301231", "110105299901011236",
                "440304198510104418", "110105491331002", "11010549123100X"}) {
            assertEquals(bad, false, "yes".equalsIgnoreCase(IDCardUtil.IDCardValidate(bad)));
        }
    }

    @Test
    public void ageComesFromTheBirthDateInThe18Or15CharacterNumber() {
        assertEquals(18, age(Rn.id(Rn.birth(18, 0))));
        assertEquals(17, age(Rn.id(Rn.birth(18, -1))));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1980, age("110105800101123"));
    }

    private static int age(String id) {
        Context c = RuntimeEnvironment.getApplication();
        RealNameSaver.setLocalCertifiactionStatus(c, true, "u", id);
        return RealNameSaver.getAge(c, "u");
    }
}
