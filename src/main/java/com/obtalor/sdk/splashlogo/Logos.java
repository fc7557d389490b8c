/*
 * Plain data holder for one splash logo entry: an image file name, a time value, the red, green
 * and blue parts of a background colour, and two spare strings. Each field has a plain getter and
 * setter with no checks, so values are stored exactly as given and unset fields stay null or 0.
 */
package com.obtalor.sdk.splashlogo;

public class Logos {
	/* types中定义的字段 */
	private String logo_src; // logo文件名
	private int logo_time;
	/* 背景色 */
	private int logo_bgcolor_r;
	private int logo_bgcolor_g;
	private int logo_bgcolor_b;

	/* 预留其他字段 */
	private String lg_reserve1;
	/**
	 * Second spare string; nothing in this class reads it or gives it a meaning.
	 */
	private String lg_reserve2;

	public String getLogo_src() {
		return logo_src;
	}

	public void setLogo_src(String logo_src) {
		this.logo_src = logo_src;
	}

	public int getLogo_time() {
		return logo_time;
	}

	public void setLogo_time(int logo_time) {
		this.logo_time = logo_time;
	}

	public int getLogo_bgcolor_r() {
		return logo_bgcolor_r;
	}

	public void setLogo_bgcolor_r(int logo_bgcolor_r) {
		this.logo_bgcolor_r = logo_bgcolor_r;
	}

	public int getLogo_bgcolor_g() {
		return logo_bgcolor_g;
	}

	public void setLogo_bgcolor_g(int logo_bgcolor_g) {
		this.logo_bgcolor_g = logo_bgcolor_g;
	}

	public int getLogo_bgcolor_b() {
		return logo_bgcolor_b;
	}

	public void setLogo_bgcolor_b(int logo_bgcolor_b) {
		this.logo_bgcolor_b = logo_bgcolor_b;
	}

	public String getLg_reserve1() {
		return lg_reserve1;
	}

	public void setLg_reserve1(String lg_reserve1) {
		this.lg_reserve1 = lg_reserve1;
	}

	public String getLg_reserve2() {
		return lg_reserve2;
	}

	public void setLg_reserve2(String lg_reserve2) {
		this.lg_reserve2 = lg_reserve2;
	}

}
