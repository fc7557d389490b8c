package com.obtalor.certification.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验（GB 11643）
 */
public class IDCardUtil {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65", "71", "81", "82");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 有效时返回 "yes"，否则返回错误信息
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        boolean is18 = idCard.length() == 18;
        String body = is18 ? idCard.substring(0, 17) : idCard;
        if (!body.matches("\\d+") || (is18 && !idCard.substring(17).matches("[0-9Xx]"))) {
            return "身份证号码格式错误";
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return "身份证号码地区编码错误";
        }
        String birthday = is18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        if (!isValidBirthday(birthday)) {
            return "身份证号码出生日期无效";
        }
        if (is18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
                return "身份证号码校验位错误";
            }
        }
        return "yes";
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }
}
