/*
 * Resolves localized strings and defines the asset paths, localization keys and fixed ids that the
 * offline SDK UI uses. getString loads the LocalizeUtil instance from localize.xml on the class
 * path the first time none exists, then looks the key up. The three-argument overload substitutes
 * a default when that lookup gives null or an empty string. The nested classes hold only
 * constants: drawable paths built from the prefixes below, key names in string, and fixed ints in
 * id and color.
 */
package com.obtalor.gamecenter.sdk.offline;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.LocalizeUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.io.InputStream;

public class Res {
    /**
     * Root prefix for every path below; for example xml.localize becomes "assets/localize.xml",
     * which is the name handed to the class loader.
     */
    private static final String PATH_RES = "assets/";
    private static final String PATH_XML = PATH_RES;
    /**
     * Combined path "assets/pic/", so drawable.draw_top_bg resolves to
     * "assets/pic/draw_top_bg.png".
     */
    private static final String PATH_DRAWABLE = PATH_RES + "pic/";
    private static final String PATH_DRAWABLE_MAIL = PATH_RES + "mail/";
    private static final String PATH_MAIL = "mail/";

    private static final String PATH_ADIMG = "adImg/";
    /**
     * Combined path "assets/adImg/", used by the ad image constants.
     */
    private static final String PATH_DRAWABLE_AD = PATH_RES + PATH_ADIMG;
    private static final String PATH_CENTER = "center/";
    /**
     * Combined path "assets/center/", used only by draw_activity_center_bg.
     */
    private static final String PATH_DRAWABLE_CENTER = PATH_RES + PATH_CENTER;

    /**
     * Returns the localized value for key, or null when loading or lookup fails. A null instance
     * means nothing has been loaded yet, so the XML is read once here and later calls skip this
     * branch.
     */
    public static String getString(Context context, String key) {
        try {

            LocalizeUtil instance = LocalizeUtil
                    .getInstance(context);
            if (instance == null) {
                ClassLoader classLoader = Res.class.getClassLoader();
                // Without a class loader the resource cannot be opened, so the method gives up
                // with null instead of throwing.
                if (classLoader == null) {
                    return null;
                }
                // The resource name is the full "assets/localize.xml" path, resolved against the
                // class path rather than through Android's AssetManager.
                InputStream in = classLoader
                        .getResourceAsStream(Res.xml.localize);
                LocalizeUtil
                        .getInstance(context, in);
                // The stream is closed as soon as the two-argument getInstance returns, so all
                // reading must be finished by then.
                in.close();
            }
            // Fetches the instance again because the initializing call's return value was not
            // kept.
            return LocalizeUtil.getInstance(context).getValueByKey(key);
        } catch (Exception e) {
            // Any failure, such as a missing resource, a parse error or a null instance, is logged
            // here and the method falls through to return null.
            Log.printStackTrace(e);
        }
        return null;
    }

    /**
     * Fallback overload: a missing key gives null from getString, which TextUtils.isEmpty treats
     * like "" and replaces with defVal.
     */
    public static String getString(Context context, String key, String defVal) {
        String ret = getString(context, key);
        if (TextUtils.isEmpty(ret)) {
            ret = defVal;
        }
        return ret;
    }

    /**
     * Color constants as packed int values for direct use in code-built views.
     */
    public final class color {
        public static final int tab_bg = 0xFFF7F3E7;
    }

    /**
     * Asset paths for images, each formed by joining a folder prefix and a file name; mail images
     * live under "assets/mail/" and ad images under "assets/adImg/".
     */
    public final class drawable {
        public static final String draw_top_bg = PATH_DRAWABLE + "draw_top_bg.png";
        public static final String draw_btn_background_bg = PATH_DRAWABLE + "draw_btn_ck_bg.png";
        public static final String draw_btn_confirm_cancel = PATH_DRAWABLE + "draw_btn_confirm_cancel.png";

        public static final String draw_mail_bg = PATH_DRAWABLE_MAIL + "draw_mail_bg.png";
        public static final String draw_mail_title = PATH_DRAWABLE_MAIL + "draw_mail_title.png";
        public static final String draw_mail_close_btn = PATH_DRAWABLE_MAIL + "draw_mail_close_btn.png";
        public static final String draw_mail_clear_btn = PATH_DRAWABLE_MAIL + "draw_mail_clear_btn.png";

        public static final String draw_mail_detail_bg = PATH_DRAWABLE_MAIL + "draw_mail_detail_bg.png";
        public static final String draw_mail_detail_content_bg = PATH_DRAWABLE_MAIL + "draw_mail_detail_content_bg.png";
        public static final String draw_mail_detail_close_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_close_btn.png";
        public static final String draw_mail_detail_goumai_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_goumai_btn.png";
        public static final String draw_mail_detail_lingqu_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_lingqu_btn.png";
        public static final String draw_mail_detail_canyu_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_canyu_btn.png";
        public static final String draw_mail_detail_chakan_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_chakan_btn.png";
        public static final String draw_mail_detail_xiangqing_btn = PATH_DRAWABLE_MAIL + "draw_mail_detail_xiangqing_btn.png";
        public static final String draw_mail_detail_close = PATH_DRAWABLE_MAIL + "draw_mail_detail_close.png";
        public static final String draw_btn_yellow = PATH_DRAWABLE + "draw_btn_yellow.png";
        public static final String draw_btn_yellow_ck = PATH_DRAWABLE + "draw_btn_yellow_ck.png";

        public static final String draw_mail_bg_landscape = PATH_DRAWABLE_MAIL + "draw_mail_bg_landscape.png";
        public static final String draw_mail_bottom_bg = PATH_DRAWABLE_MAIL + "draw_mail_bottom_bg.png";//消息中心 底部背景
        public static final String draw_mail_bottom_bg_landscape = PATH_DRAWABLE_MAIL + "draw_mail_bottom_bg_landscape.png";
        public static final String draw_mail_item_bg_landscape = PATH_DRAWABLE_MAIL + "draw_mail_item_bg_landscape.png";
        public static final String draw_mail_item_read_bg_landscape = PATH_DRAWABLE_MAIL + "draw_mail_item_read_bg_landscape.png";


        public static final String draw_ad_title = PATH_DRAWABLE_AD + "ad_title.png";
        public static final String draw_ad_title_landscape = PATH_DRAWABLE_AD + "ad_title_landscape.png";
        public static final String draw_ad_heidian = PATH_DRAWABLE_AD + "ad_heidian.png";
        public static final String draw_ad_baidian = PATH_DRAWABLE_AD + "ad_baidian.png";
        public static final String draw_ad_loading = PATH_DRAWABLE_AD + "ad_loading.png";
        public static final String draw_ad_close = PATH_DRAWABLE_AD + "chacha.png";
        public static final String draw_ad_close_landscape = PATH_DRAWABLE_AD + "ad_close_landscape.png";
        public static final String draw_translate = PATH_DRAWABLE_AD + "translate.png";
        public static final String draw_browser_bg = PATH_DRAWABLE_AD + "draw_browser_bg.png";
        public static final String draw_activity_center_bg = PATH_DRAWABLE_CENTER + "draw_activity_center_bg.png";
    }

    /**
     * Fixed int ids; each value here differs from the others, which keeps views with these ids
     * distinguishable.
     */
    public final class id {
        public static final int lay_top = 0x100C;
        public static final int tab_title = 0x3020;
        public static final int lay_center = 0x100F;
        public static final int rl_top = 0x1017;
        public static final int listview = 0x100B;
        public static final int item_content = 0x3013;
        public static final int lay_bottom = 0x1012;
        public static final int rl_bottom = 0x4009;
        public static final int rl_center = 0x400C;
        public static final int shake_loading = 0x5010;

    }

    /**
     * Each value is a key passed to getString, not the displayed text; the text comes from
     * localize.xml.
     */
    public final class string {
        public static final String mail_detail_title = "mail_detail_title";
        public static final String mail_already_get = "mail_already_get";
        public static final String mail_no_data = "mail_no_data";
        public static final String game_ad_activity = "game_ad_activity";
        public static final String game_ad_notice = "game_ad_notice";
        public static final String exit_game_download_failed = "exit_game_download_failed";
        public static final String exit_game_market_failed = "exit_game_market_failed";
        public static final String app_not_install = "app_not_install";
        public static final String mail_title = "mail_title";
        public static final String mail_market_null = "mail_market_null";
        public static final String mail_pkg_err = "mail_pkg_err";
        public static final String mail_pkg_null = "mail_pkg_null";
        public static final String mail_cid_null = "mail_cid_null";

        public static final String lab_confirm = "lab_confirm";

    }

    //xml资源类 存放在这个类中需要是static的
    public final static class xml {
        /**
         * Private, yet readable by Res.getString because an enclosing class can access private
         * members of its nested classes.
         */
        private static final String localize = PATH_XML + "localize.xml";//本地化的string值
    }

}
