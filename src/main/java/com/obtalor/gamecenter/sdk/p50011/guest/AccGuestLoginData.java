/*
 * Holds guest-login state behind a lazily built singleton. The guest-login flag lives only in
 * memory. The server ID, the guid and a binding flag for each guid are read from and written to
 * SharePreSaver storage through SDKConfig.getActivity(). The server ID and guid getters reload
 * from storage on every call, so the cached fields only mirror the last read or write.
 */
package com.obtalor.gamecenter.sdk.p50011.guest;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

public class AccGuestLoginData
{
    private static AccGuestLoginData instance = null;

    private AccGuestLoginData()
    {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AccGuestLoginData Instance()
    {
        if (instance == null)
        {
            instance = new AccGuestLoginData();
        }
        return instance;
    }

    private String mServerID = "";
    private String mGuid     = "";
    private boolean isGuestLogin = false;
    private boolean isBdSuc = false;

    public boolean getGuestLogin()
    {
        return isGuestLogin;
    }
    public void setGuestLogin(boolean value)
    {
        isGuestLogin = value;
    }

    /**
     * The flag is stored as an int under guid + "_bdsuc". Any stored value other than 1 reads as
     * false, including the default 0 when nothing was saved.
     */
    public boolean isBdSuc(String guid)
    {
        return SharePreSaver.get(SDKConfig.getActivity(), guid + "_bdsuc", 0) == 1;
    }

    /**
     * Writes 1 for true and 0 for false, so this and isBdSuc must use the same guid string to see
     * each other's value.
     */
    public void setisBdSuc(String guid, boolean isBdSuc)
    {
        SharePreSaver.set(SDKConfig.getActivity(), guid + "_bdsuc", isBdSuc ? 1 : 0);
    }

    public String getServerID()
    {
        mServerID = SharePreSaver.get(SDKConfig.getActivity(), "guest_serverid", "");
        return mServerID;
    }

    public void setServerID(String value)
    {
        mServerID = value;
        SharePreSaver.set(SDKConfig.getActivity(), "guest_serverid", value);
    }

    public String getGuid()
    {
        mGuid = SharePreSaver.get(SDKConfig.getActivity(), "guest_guid", "");
        return mGuid;
    }

    public void setGuid(String value)
    {
        mGuid = value;
        SharePreSaver.set(SDKConfig.getActivity(), "guest_guid", value);

    }


}
