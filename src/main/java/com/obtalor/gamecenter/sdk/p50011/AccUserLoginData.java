/*
 * Lazily created singleton holding the current platform login fields in memory. Only setPlatUserId
 * also persists its value, under the preferences key "AID", using the application context of
 * SDKConfig's activity. That call therefore needs an activity to be set first, while the other
 * setters just replace fields.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

public class AccUserLoginData {
    //平台账号名
    private String mPlatUserName = "";
    //平台账号PASS
    private String mPlatPass = "";
    private String mPlatUserId = "";
    //game sever id
    private String mServerID = "";
    /**
     * String fields start empty, but mPlatType starts null and mLoginPlatType starts at 0 until
     * set.
     */
    private String mGuid = "";
    private int mLoginPlatType;
    private String mPlatType;

    private static AccUserLoginData instance = null;

    private AccUserLoginData(){

    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AccUserLoginData Instance(){
        if(instance==null){
            instance = new AccUserLoginData();
        }
        return instance;
    }

    public String getPlatUserName()
    {
        return mPlatUserName;
    }

    public void setPlatUserName(String value)
    {
        mPlatUserName = value;
    }

    public String getPlatUserId()
    {
        return mPlatUserId;
    }

    public void setPlatUserId(String id)
    {
        // The id is saved to preferences before the field is updated, so a failed save leaves the
        // in-memory id unchanged.
        SharePreSaver.set(SDKConfig.getActivity().getApplicationContext(), "AID", id);

        mPlatUserId = id;
    }

    public String getServerID()
    {
        return mServerID;
    }

    public void setServerID(String value)
    {
        mServerID = value;
    }

    public String getGuid()
    {
        return mGuid;
    }

    public void setGuid(String value)
    {
        mGuid = value;
    }

    public String getmPlatType() {
        return mPlatType;
    }

    public void setmPlatType(String value) {
        this.mPlatType = value;
    }

    public int getLoginPlatType() {
        return mLoginPlatType;
    }

    public void setLoginPlatType(int mLoginPlatType) {
        this.mLoginPlatType = mLoginPlatType;
    }

    public String getPlatPass()
    {
        return mPlatPass;
    }

    public void setPlatPass(String value)
    {
        mPlatPass = value;
    }

}
