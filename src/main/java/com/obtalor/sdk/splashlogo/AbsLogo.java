package com.obtalor.sdk.splashlogo;

import android.app.Activity;

import java.util.Map;

/**
 * 显示Logo的基类
 */
public abstract class AbsLogo {

    protected String logo_name;

    protected int logo_num;

    protected int logo_orientation;

    protected String bl_reserve1;

    protected String bl_reserve2;

    protected Map<Integer, Logos> logos;

    public String getLogo_name() {
        return logo_name;
    }

    public void setLogo_name(String logo_name) {
        this.logo_name = logo_name;
    }

    public int getLogo_num() {
        return logo_num;
    }

    public void setLogo_num(int logo_num) {
        this.logo_num = logo_num;
    }

    public int getLogo_orientation() {
        return logo_orientation;
    }

    public void setLogo_orientation(int logo_orientation) {
        this.logo_orientation = logo_orientation;
    }

    public String getBl_reserve1() {
        return bl_reserve1;
    }

    public void setBl_reserve1(String bl_reserve1) {
        this.bl_reserve1 = bl_reserve1;
    }

    public String getBl_reserve2() {
        return bl_reserve2;
    }

    public void setBl_reserve2(String bl_reserve2) {
        this.bl_reserve2 = bl_reserve2;
    }

    public Map<Integer, Logos> getLogos() {
        return logos;
    }

    public void setLogos(Map<Integer, Logos> logos) {
        this.logos = logos;
    }

    public abstract void showLoge(Activity mActivity);
}
