package com.obtalor.sdk.splashlogo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fxlib.util.FJFile;
import com.games.gp.sdks.ad.util.FAProperty;
import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.channel.HUAWEIADBid;
import com.games.gp.sdks.ad.channel.OpenADListener;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BiddingItem;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AllParamBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.GameUpdateUtil;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.base.utils.GameUtil;
import com.obtalor.sdk.base.utils.Oaid2Utils;
import com.obtalor.sdk.base.utils.SDKDrawableUtil;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片logo显示类
 */
public class ImgbeginLogo extends AbsLogo {

    private Activity mActivity;
    private LinearLayout layout;
    private int logoIndex = 1;

    @Override
    public void showLoge(Activity mActivity) {
        this.mActivity = mActivity;
        if (logo_num > 0) {
            layout = new LinearLayout(mActivity);
            layout.setGravity(Gravity.CENTER);
            show();
            mActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void show() {
        Logos logo = logos.get(logoIndex);
        layout.setBackgroundColor(Color.rgb(logo.getLogo_bgcolor_r(),
                logo.getLogo_bgcolor_g(), logo.getLogo_bgcolor_b()));
        final ImageView iView = new ImageView(mActivity);
        layout.addView(iView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        String path = logo.getLogo_src();
        Drawable drawable = SDKDrawableUtil.getInstance(mActivity).getDrawable(path);
        iView.setImageDrawable(drawable);
        iView.setVisibility(View.VISIBLE);
        logoIndex++;
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {
                checkLogo(iView);
            }
        }, logo.getLogo_time());
    }

    private void checkLogo(final View logoView) {
        if (logoIndex > logo_num) {
            GLog.i("has no logo,logoindex ==> " + logoIndex);
            SharePreSaver.set(mActivity, "isRequestPermissionFinish", 1);
            if (GameBaseConfig.getInstance().isTVGame()) {
                GLog.i("TV游戏 直接进游戏");
                enterGame();
                return;
            }
            GAction<String> cb = new GAction<String>() {
                @Override
                public void onResult(final String data) {
                    if (TextUtils.isEmpty(data)) {
                        final GAction retryCallback = this;
                        TipsDialog.show("您的网络状况较差，请检查网络后重试[-90005]", new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean flag) {
                                getNetData(retryCallback);
                            }
                        });
                    } else {
                        GHandler.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                parseServerParams(data);
                            }
                        });
                    }
                }
            };
            getNetData(cb);
        } else {
            GLog.i("has more logo,logoindex ==> " + logoIndex);
            layout.removeView(logoView);
            show();
        }
    }

    private void parseServerParams(final String data) {
        try {
            final JSONObject dataJson = new JSONObject(data);
            final JSONObject paramJson = dataJson.optJSONObject("param");
            final String notice = dataJson.optString("notice", "");
            JSONObject jsonOadi = dataJson.optJSONObject("oaid");
            if (jsonOadi != null) {
                Oaid2Utils.__set(mActivity, "content", jsonOadi.optString("content"));
                Oaid2Utils.__set(mActivity, "version", jsonOadi.optString("version"));
            }
            try {
                Class.forName("com.obtalor.PaymentSdkV2.model.PlatformTOUTIAOTF");
                GLog.i("头条投放走新的OAID初始化逻辑");
                Oaid2Utils.init(mActivity);
            } catch (Exception e) {
            }
            SharePreSaver.set(mActivity, "notice", notice);
            if (!TextUtils.isEmpty(notice)) {
                SingleAPI.openUrlWithDialog(notice, true, new GAction<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        if (data) {
                            applyServerParams(dataJson, paramJson);
                        }
                    }
                });
            } else {
                applyServerParams(dataJson, paramJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            enterGame();
        }
    }

    private void applyServerParams(JSONObject dataJson, JSONObject paramJson) {
        try {
            GLog.i("applyServerParams");
            if (paramJson != null) {
                boolean isBalck = paramJson.optInt("black", 0) == 1;
                String reason = paramJson.optString("blackReason", "你的当前账号异常，请联系客服");
                GLog.i("isBalck=" + isBalck);
                if (isBalck) {
                    TipsDialog.show("提 示", reason, "退出游戏", false, new GAction<Boolean>() {
                        @Override
                        public void onResult(Boolean source) {
                            System.exit(0);
                        }
                    });
                    return;
                }
                int isuploadArchive = paramJson.optInt("uploadArchive", 0);
                GLog.i("isuploadArchive=" + isuploadArchive);
                boolean isuploadArchive1 = false;
                if (isuploadArchive == 1) {
                    GLog.i("下发 1 ，每次启动 可以上传");
                    isuploadArchive1 = true;
                } else if (isuploadArchive == 2) {
                    final String time = getdate();
                    GLog.i("当前时间=" + time);
                    String lasttime = SharePreSaver.get(mActivity, "uploadArchiveldata", "");
                    GLog.i("上次保存的时间=" + lasttime);
                    if (!lasttime.equals(time)) {
                        GLog.i("下发 2 ，触发时间不一致  可以上传");
                        isuploadArchive1 = true;
                    }
                }
                if (isuploadArchive1) {
                    final String time = getdate();
                    SharePreSaver.set(mActivity, "uploadArchiveldata", time);
                    ThreadPool.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject params = new JSONObject();
                            String path = SdkAPI.getGameArchivePath();
                            GLog.i("isuploadArchive path " + path);
                            if (!TextUtils.isEmpty(path)) {
                                File f = new File(path);
                                GLog.d("f exist: " + f.exists() + ", " + f.length());
                                File tmpFile1 = new File(f.getParentFile() + File.separator + "11", "sdk_tmp.xml");
                                if (tmpFile1.exists()) {
                                    tmpFile1.delete();
                                }
                                FJFile.copy(path, tmpFile1.getAbsolutePath());
                                GLog.d("tmpFile1 exist: " + tmpFile1.exists() + ", " + tmpFile1.length());

                                String sp = "/data/data/" + GameUtil.getPackageName() + "/shared_prefs/" + GameUtil.getPackageName() + ".xml";
                                File tmpFile2 = new File(f.getParentFile() + File.separator + "11", "uid_tmp.xml");
                                if (tmpFile2.exists()) {
                                    tmpFile2.delete();
                                }
                                FJFile.copy(sp, tmpFile2.getAbsolutePath());
                                GLog.d("tmpFile2 exist: " + tmpFile2.exists() + ", " + tmpFile2.length());

                                File zipFile = new File(f.getParentFile(), "sdk_tmp.zip");
                                if (zipFile.exists()) {
                                    zipFile.delete();
                                }
                                FileUtil.ZipFolder(tmpFile1.getParent(), zipFile.getAbsolutePath());
                                HttpClientSupport.post3("https://api.vendor.example/archive/archiveMore", zipFile.getAbsolutePath(), params);
                                if (zipFile.exists()) {
                                    zipFile.delete();
                                }
                            }
                        }
                    });
                }
                ThreadPool.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AllParamBiz.getInstance().getServerTimeParam();
                    }
                });
            }
            JSONObject versionCheck = dataJson.optJSONObject("versionCheck");
            if (versionCheck != null) {
                boolean isForceUpdate = GameUpdateUtil.getInstance().doCheckVersion(versionCheck);
                GLog.i("isForceUpdate=" + isForceUpdate);
                if (isForceUpdate) {
                    return;
                }
            }
            ParamManager.set(dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class.forName("com.games.gp.sdks.ad.channel.HUAWEIADBid");
            ThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String info = HttpClientSupport.post2("https://api.vendor.example/biddingad/getBiddingConfig", null);
                    GLog.i("广告info=" + info);
                    boolean isshowopenAd = false;
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        String data = jsonObject.getJSONArray("data").toString();
                        GLog.i("广告data=" + data);
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            info = jsonArray.getJSONObject(i).toString();
                            String pool_type = new JSONObject(info).getString("pool_type");
                            if ("6".equals(pool_type)) {
                                GLog.i("info=" + i + "=" + info);
                                String ad_detail = new JSONObject(info).getString("ad_detail");
                                GLog.i("ad_detail=" + ad_detail);
                                ad_detail = ad_detail.replace("[", "").replace("]", "");
                                GLog.i("ad_detail=" + ad_detail);
                                String hwad_appid = ad_detail.split("\\|")[1];
                                String hwad_unit = ad_detail.split("\\|")[3];
                                GLog.i("hwad_appid=" + hwad_appid);
                                GLog.i("hwad_unit=" + hwad_unit);
                                if (!TextUtils.isEmpty(hwad_appid) && !TextUtils.isEmpty(hwad_unit)) {
                                    isshowopenAd = true;
                                    BiddingItem config = new BiddingItem();
                                    config.appUnit = hwad_unit;
                                    config.type = PushType.OpenAD;
                                    config.revert = new JSONObject();
                                    config.appId = hwad_appid;
                                    config.appKey = "";
                                    config.plat = ChannelType.huaweiad;
                                    HUAWEIADBid.loadOpenAd(mActivity, config, new OpenADListener() {
                                        @Override
                                        public void onResult(boolean result) {
                                            enterGame();
                                        }
                                    });

                                }
                            }
                        }
                        if (!isshowopenAd) {
                            GLog.i("未配置华为开屏广告 直接进游戏");
                            enterGame();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        enterGame();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            init7723();
        }
    }

    private void getNetData(final GAction<String> call) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = "";
                try {
                    String url = "https://api.vendor.example/paramConfig/gt";
                    JSONObject params = null;
                    try {
                        // 存在头条投放类时，改用新的oaid获取逻辑
                        Class.forName("com.obtalor.PaymentSdkV2.model.PlatformTOUTIAOTF");
                        GLog.i("头条投放走新的OAID逻辑");
                        String oaid_version = Oaid2Utils.__get(mActivity, "version");
                        params = new JSONObject();
                        params.put("package_name", mActivity.getPackageName());
                        params.put("oaid_version", TextUtils.isEmpty(oaid_version) ? FAProperty.getString(mActivity, "oaid.txt",
                                "version", "") : oaid_version);
                    } catch (Exception e) {
                    }
                    data = HttpClientSupport.post2(url, params);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    call.onResult(data);
                }
            }
        });
    }

    private void init7723() {
        enterGame();
    }


    private void enterGame() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GHandler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    enterGame();
                }
            });
            return;
        }
        GLog.i("进入游戏");
        layout.setVisibility(View.GONE);
        try {
            Intent intent = new Intent();
            intent.setAction("joym.intent.action.SPLASH");
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Bundle bundle = mActivity.getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(intent);
            mActivity.finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private String getdate() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String nowtime = sf.format(date);
        return nowtime;
    }

}
