/*
 * Keeps one shared mail list in memory and in the "mail" key of the "mail_file" preferences.
 * getMailList builds the list from server JSON, drops ids stored under "delete_mail_id", carries
 * over read and reward flags from the stored copy, appends mails found only in storage, and saves
 * the result. loadData puts unread mails before read ones, reading from storage when the list is
 * empty. saveMailState writes the current list back. The constructor reads SdkAPI.getContext(), so
 * that context must be set before the first getInstance call.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.models.Mail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MailBiz {
    /**
     * Creates the instance lazily on the first call. Every later call returns that same object and
     * its mailList.
     */
    public static MailBiz getInstance() {
        if (instance == null) {
            instance = new MailBiz();
        }
        return instance;
    }

    /**
     * 加载邮件
     */
    public void loadData() {
        //将邮件已读与未读的邮件分开放置,已读邮件放在未读邮件的下方
        ArrayList<Mail> hasReadMailList = new ArrayList<Mail>();
        ArrayList<Mail> neverReadMailList = new ArrayList<Mail>();

        // A null or empty list is rebuilt from the stored JSON. Otherwise the current list is only
        // reordered.
        if (mailList == null || mailList.size() == 0) {//加载本地邮件
            String mailListStr = spf.getString("mail", "");
            if (!"".equals(mailListStr)) {
                try {
                    JSONArray items = new JSONArray(mailListStr);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        Mail mail = new Mail(object);
                        // Any isRead value other than 0 or 1 is treated as unread. For example,
                        // stored [A read=1, B read=0, C read=2] becomes [B, C, A].
                        if (mail.isRead == 0) {
                            //未读已读
                            neverReadMailList.add(mail);
                        } else if (mail.isRead == 1) {
                            hasReadMailList.add(mail);
                        } else {
                            neverReadMailList.add(mail);
                        }
                    }
                } catch (Exception e) {
                    // If parsing fails partway, the mails parsed before the error are kept.
                    e.printStackTrace();
                }
            }
        } else {
            for (Mail mail : mailList) {
                if (mail.isRead == 0) {
                    //未读已读
                    neverReadMailList.add(mail);
                } else if (mail.isRead == 1) {
                    hasReadMailList.add(mail);
                } else {
                    neverReadMailList.add(mail);
                }
            }

        }

        // A new list object replaces the old one, so references callers hold to the previous list
        // do not see the reordering.
        mailList = new ArrayList<Mail>();
        mailList.addAll(neverReadMailList);
        mailList.addAll(hasReadMailList);

    }

    /**
     * 获取mailList里的id
     */
    public String getDelIds(ArrayList<Mail> list) {
        // Null or empty input gives "". Otherwise the result is a JSON array of objects with only
        // an id, such as [{"id":...},{"id":...}], in list order.
        if (list == null || list.size() == 0) {
            return "";
        }


        try {
            JSONArray items = new JSONArray();

            for (int i = 0; i < list.size(); i++) {
                Mail itemMail = list.get(i);
                JSONObject object = new JSONObject();
                object.put("id", itemMail.id);
                items.put(object);
            }

            return items.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 获取未读邮件数
     */
    public int getNeverReadMailNum() {
        int count = 0;
        if (mailList != null && mailList.size() != 0) {
            for (Mail mail : mailList) {
                // Only isRead == 0 is counted here. loadData also places other non-1 values among
                // the unread mails.
                if (mail.isRead == 0) {
                    count++;
                }
            }
        }

        return count;
    }

    public void saveMailState() {
        Mail mail = new Mail();
        // The new Mail serves only to call toJson. Nothing is saved if spf is null, and commit
        // writes synchronously.
        String jsonMailList = mail.toJson(mailList);
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("mail", jsonMailList);
            editor.commit();
        }

    }

    public MailBiz() {
        spf = SdkAPI.getContext().getSharedPreferences("mail_file",
                Context.MODE_PRIVATE);
    }

    public void getMailList(JSONArray mails) {
        try {
            // The list is cleared first, so an exception later leaves it holding only what was
            // added up to that point.
            mailList = new ArrayList<Mail>();
            ArrayList<Mail> freshMailList = new ArrayList<Mail>();

            //将已经删除的邮件id保存在本地，刷新列表时，将id比对下去掉
            String delMailIdsStr = spf.getString("delete_mail_id", "");
            ArrayList<String> ids = new ArrayList<String>();
            // Deleted ids are stored as a JSON array of objects with an "id" field. A parse error
            // keeps the ids read so far.
            if (!"".equals(delMailIdsStr)) {
                try {
                    JSONArray items = new JSONArray(delMailIdsStr);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        String id = object.optString("id");
                        ids.add(id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (mails != null && mails.length() > 0) {
                    for (int i = 0; i < mails.length(); i++) {
                        JSONObject object = mails.getJSONObject(i);
                        Mail mail = new Mail(object);
                        boolean isContains = false;
                        for (String id : ids) {
                            // A server mail is skipped if its id matches any stored deleted id.
                            if (mail.id.equals(id)) {
                                isContains = true;
                            }
                        }
                        if (!isContains) {//未被删除的邮件
                            freshMailList.add(mail);
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mailList != null)
                    mailList.addAll(freshMailList);
            } catch (Exception e) {
                e.printStackTrace();
            }


            //判断本地邮件是否为新加入的以及邮件是否已读未读
            ArrayList<Mail> readMailList = new ArrayList<Mail>();
            try {
                // The stored copy supplies read and reward state for server mails with the same
                // id. Stored mails whose ids are not among the server mails are appended after the
                // server mails.
                String mailListStr = spf.getString("mail", "");
                if (!"".equals(mailListStr)) {
                    JSONArray items = new JSONArray(mailListStr);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        Mail mail = new Mail(object);
                        boolean isNew = true;//本地邮件不和网络邮件重复对比
                        for (int k = 0; k < freshMailList.size(); k++) {
                            if (mail.id.equals(freshMailList.get(k).id)) {
                                isNew = false;
                                freshMailList.get(k).isRead = mail.isRead;
                                freshMailList.get(k).isReward = mail.isReward;
                            }
                        }

                        if (isNew) {
                            //邮件已读的优先被删除，当邮件数大于等于10时做判断
                            if (mail.isRead != 0) {
                                readMailList.add(mail);
                            }
                            mailList.add(mail);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //若邮件数大于等于10封
            if (mailList.size() >= 10) {
                for (Mail delMail : readMailList) {
                    mailList.remove(delMail);
                }
            }


            SharedPreferences.Editor editor = spf.edit();
            // The merged list overwrites the stored "mail" copy, and the deleted-id list is left
            // unchanged.
            editor.putString("mail", new Mail().toJson(mailList));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static MailBiz instance = null;

    /**
     * Public and mutable. loadData and getMailList replace this list object rather than updating
     * it in place.
     */
    public ArrayList<Mail> mailList = null;

    SharedPreferences spf = null;
}
