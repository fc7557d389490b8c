/*
 * Keeps the list of startup ads for the SDK and decides which of them to show in a dialog. Server
 * items arrive through loadNetData, which saves the raw JSON array in shared preferences, parses
 * it into dataList and starts image downloads. getLocalData and checkData rebuild dataList from
 * that saved copy when nothing is held in memory. showInitAd filters the list by time since
 * registration, by the payment total in Global and by whether a package is installed; for server
 * data it also filters by a stored view count. It then hands the remaining ads to GameAdNewDialog,
 * and the constructor of this lazily created singleton needs SdkAPI.getContext() to be ready.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.models.AdData;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.GameAdNewDialog;
import com.obtalor.gamecenter.sdk.offline.utils.ImageDownloader;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameAdBiz {

    public static GameAdBiz getInstance() {
        if (instance == null) {
            instance = new GameAdBiz();
        }
        return instance;
    }

    /**
     * A null or empty array clears both the in-memory list and the saved copy. A non-empty array
     * replaces both, and each AdData gets its element's position as its id. Any parsing failure
     * sets dataList to null.
     */
    public void loadNetData(JSONArray items) {
        try {
            if (items != null && items.length() > 0) {
                dataList = new ArrayList<AdData>();


                // The raw array is saved before parsing, so a later parse failure still leaves the
                // saved copy in place for getLocalData.
                SharedPreferences.Editor editor = spf.edit();
                //加载成功后保存到SharedPreferences,供第二次读本地数据
                editor.putString("init_ad", items.toString());
                // commit writes synchronously, so the copy is stored before the parsing loop runs.
                editor.commit();

                for (int i = 0; i < items.length(); i++) {
                    JSONObject jsonObject = items.getJSONObject(i);
                    AdData item = new AdData(i, jsonObject);
                    dataList.add(item);
                }

                if (dataList.size() > 0) {
                    loadPic();
                }

            } else {
                //当服务器返回的广告为空时删除sp中存的数据
                SharedPreferences.Editor editor = spf.edit();
                // Stores an empty string rather than removing the key; getLocalData reads an empty
                // string as no local data.
                editor.putString("init_ad", "");
                editor.commit();
                dataList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataList = null;
        }


    }

    //下载图片
    private void loadPic() {

        // A new ImageDownloader is built on every load and asked for each ad's image; loadPic is
        // only reached when dataList holds at least one item.
        downloader = new ImageDownloader();
        for (AdData item : dataList) {

            downloader.getPic(item.getImage());
        }
    }

    public ArrayList<AdData> getDataList() {
        return dataList;
    }

    /**
     * An empty saved string or unreadable JSON sets dataList to null. A saved text that parses to
     * an empty array leaves dataList at its previous value.
     */
    public void getLocalData() {

        try {
            String data = spf.getString(
                    "init_ad", "");

            if ("".equals(data)) {
                // 本地无数据
                dataList = null;
            } else {
                // 本地有数据，加載数据
                JSONArray items = new JSONArray(data);

                if (items.length() > 0) {
                    dataList = new ArrayList<AdData>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObject = items.getJSONObject(i);
                        AdData item = new AdData(i, jsonObject);
                        dataList.add(item);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            dataList = null;
        }
    }


    private GameAdBiz() {
        dataList = null;
        downloader = null;

        // The file "init_ad_file" under key "init_ad" holds the last non-empty server array as
        // text.
        spf = SdkAPI.getContext().getSharedPreferences("init_ad_file",
                Context.MODE_PRIVATE);
    }

    private static GameAdBiz instance = null;

    private ArrayList<AdData> dataList = null;

    private ImageDownloader downloader = null;

    private SharedPreferences spf = null;


    /**
     * Uses server data when the singleton's list is non-empty, otherwise loads the saved copy
     * first. Exceptions are printed and swallowed, so a failure simply shows no dialog.
     */
    public void showInitAd() {
        try {
            // Both sides of the comparison are in seconds: nowTime is divided by 1000 here, and
            // payTime days are multiplied by 86400 below.
            long nowTime = System.currentTimeMillis() / 1000;
            long activeDays = nowTime - Global.getRegTime();

            final ArrayList<AdData> netAdDatas = GameAdBiz.getInstance().getDataList();
            if (netAdDatas != null && netAdDatas.size() > 0) {
                final ArrayList<AdData> payDatas = new ArrayList<AdData>();
                for (AdData data : netAdDatas) {
                    // Example: payTime 3 needs activeDays of at least 259200, three days. Then pay
                    // sets the rule. Below 0 passes only when totalPrice is 0 or less. Exactly 0
                    // always passes. Above 0 passes once totalPrice reaches it, so pay 6 passes
                    // with totalPrice 10 but not with 5.
                    if (activeDays >= data.getPayTime() * 24 * 60 * 60) {
                        if (data.getPay() < 0) {
                            if (Global.totalPrice > 0) {
                                continue;
                            }
                            payDatas.add(data);
                        } else if (data.getPay() == 0) {
                            payDatas.add(data);
                            continue;//不需要判断
                        } else {
                            if (Global.totalPrice >= data.getPay()) {
                                payDatas.add(data);
                            }
                        }

                    }
                }
                //显示排队
                if (payDatas.size() > 0) {
                    //数据过滤
                    final ArrayList<AdData> adDatas = new ArrayList<AdData>();
                    for (int i = 0; i < payDatas.size(); i++) {
                        AdData item = payDatas.get(i);
                        Log.i("SdkAPI", "TYPE=" + item.getType());
                        Log.i("SdkAPI", SysCaller.isInstall(SdkAPI.getContext(), "com.tencent.mm") + "");
                        if (item.getType() == GameAdNewDialog.WECHAT_PROGRAM && !SysCaller.isInstall(SdkAPI.getContext(), "com.tencent.mm")) {

                        } else {
                            SharedPreferences pre = SdkAPI.getContext().getSharedPreferences("notice_times", Context.MODE_PRIVATE);
                            Log.i("SdkAPI", "服务器下发getNotice_times=" + item.getNotice_times() + ",本地notice_time" + pre.getInt("notice_time", 0));
                            // The count is read under "notice_time" in the "notice_times" file,
                            // defaulting to 0. An ad passes while its notice_times exceeds that
                            // count, and -1 always passes. Example: notice_times 2 passes with a
                            // stored 1 but not with a stored 2.
                            if (item.getNotice_times() > pre.getInt("notice_time", 0) || item.getNotice_times() == -1) {
                                if (!(item.getType() == GameAdNewDialog.WECHAT_PROGRAM && !SysCaller.isInstall(SdkAPI.getContext(), "com.tencent.mm"))) {
                                    // The index is the position in the filtered list, so the shown
                                    // ads are numbered 0, 1, 2 with no gaps from skipped items.
                                    item.setIndex(adDatas.size());
                                    adDatas.add(item);
                                }
                            }
                        }
                    }

                    if (adDatas.size() > 0) {
                        new GameAdNewDialog(SdkAPI.getContext(), adDatas).show();
                    }
                }
            } else {
                GameAdBiz.getInstance().getLocalData();
                final ArrayList<AdData> localAdDatas = GameAdBiz.getInstance().getDataList();
                if (localAdDatas != null && localAdDatas.size() > 0) {
                    final ArrayList<AdData> payDatas = new ArrayList<AdData>();
                    for (AdData data : localAdDatas) {
                        // This uses a strict greater-than, unlike the >= in the server branch, so
                        // payTime 0 needs at least one second since registration.
                        if (activeDays > data.getPayTime() * 24 * 60 * 60) {
                            if (data.getPay() < 0) {
                                if (Global.totalPrice > 0) {
                                    continue;
                                }
                                payDatas.add(data);
                            } else if (data.getPay() == 0) {
                                payDatas.add(data);
                                continue;//不需要判断
                            } else {
                                if (Global.totalPrice >= data.getPay()) {
                                    payDatas.add(data);
                                }
                            }

                        }
                    }
                    //显示排队
                    if (payDatas.size() > 0) {
                        //数据过滤
                        final ArrayList<AdData> adDatas = new ArrayList<AdData>();
                        // The saved-copy branch filters only by the installed package; no
                        // notice_times check is applied here.
                        for (int i = 0; i < payDatas.size(); i++) {
                            AdData item = payDatas.get(i);
                            Log.i("SdkAPI", "TYPE=" + item.getType());
                            Log.i("SdkAPI", SysCaller.isInstall(SdkAPI.getContext(), "com.tencent.mm") + "");
                            if (item.getType() == GameAdNewDialog.WECHAT_PROGRAM && !SysCaller.isInstall(SdkAPI.getContext(), "com.tencent.mm")) {

                            } else {
                                item.setIndex(adDatas.size());
                                adDatas.add(item);
                            }
                        }
                        if (adDatas.size() > 0) {
                            new GameAdNewDialog(SdkAPI.getContext(), adDatas).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reloads from preferences only when memory holds nothing, so a list already set by
     * loadNetData is kept.
     */
    public void checkData() {
        try {
            if (dataList == null || dataList.size() == 0) {
                getLocalData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
