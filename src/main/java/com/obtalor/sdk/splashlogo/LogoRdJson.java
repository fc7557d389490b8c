/*
 * Reads a splash logo configuration from an app asset and builds a LogoCfgData tree from it: the
 * text is passed through Encrypt.Encryption when prefixed DATA$, parsed as JSON, then split into
 * numbered logo types, each holding numbered logos.
 */
package com.obtalor.sdk.splashlogo;

import android.app.Activity;

import com.fxlib.util.Encrypt;
import com.obtalor.sdk.base.GLog;
import com.fxlib.util.FJFile;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class LogoRdJson {
	private static final String TAG = "LogoRdJson";

	// 读取、解析logo配置文件
	public LogoCfgData readCfgFile(String filename, Activity activity) {
		String jsArray = null;
		try {
			jsArray = FJFile.read(activity.getAssets().open(filename));
			// "DATA$" 前缀表示内容已加密
			if (jsArray.startsWith("DATA$")) {
				// substring(5) drops exactly the five characters of the DATA$ prefix.
				jsArray = Encrypt.Encryption(jsArray.substring(5), 0xFFFEFFFF);
				jsArray = new String(jsArray);
			} else {
				jsArray =  new String(jsArray);
			}
			JSONObject jsonObjAll = new JSONObject(jsArray.trim()); // 总的json字符串
			LogoCfgData mLgData = new LogoCfgData(); // logo配置参数类实例
			JSONObject getObj = null; // 临时json

			mLgData.setVersion(jsonObjAll.getString("version"));// 将配置文件版本号存入类
			// type_num drives the loop below: with 2 it reads logo_type1 and logo_type2; with 0 or
			// less the map stays empty.
			mLgData.setType_num(jsonObjAll.getInt("type_num"));

			Map<String, LogoCfgData.Logo_type> Logo_types = new TreeMap<String, LogoCfgData.Logo_type>();
			// 一种logo类型Logo_type
			for (int i = 1; i <= mLgData.getType_num(); i++) {
				getObj = jsonObjAll.getJSONObject("logo_type" + i);
				LogoCfgData.Logo_type ls_logos = mLgData.new Logo_type(); // Logo_type实例
				ls_logos.setLogo_name(getObj.getString("logo_name"));
				ls_logos.setLogo_orientation(getObj.getInt("logo_orientation"));
				ls_logos.setLogo_type(getObj.getString("logo_type"));
				ls_logos.setLogo_num(getObj.getInt("logo_num"));
				ls_logos.setBl_reserve1(getObj.getString("type_reserve1"));
				ls_logos.setBl_reserve2(getObj.getString("type_reserve2"));

				// 逐个保存logo_i到mlogo
				Map<Integer, LogoCfgData.Logo_type.Logo> mlogo = new TreeMap<Integer, LogoCfgData.Logo_type.Logo>(); // Map对于Logo的映射

				// 保存一个logo类型下的所有logo_i
				for (int j = 1; j <= ls_logos.getLogo_num(); j++) {
					JSONObject logoObj = getObj.getJSONObject("logo" + j);
					LogoCfgData.Logo_type.Logo slogo = ls_logos.new Logo(); // Logo_type下的logo_i实例
					slogo.setLogo_src(logoObj.getString("logo_src"));
					slogo.setLogo_time(logoObj.getInt("logo_time"));
					slogo.setLogo_bgcolor_r(logoObj.getInt("logo_bgcolor_r"));
					slogo.setLogo_bgcolor_g(logoObj.getInt("logo_bgcolor_g"));
					slogo.setLogo_bgcolor_b(logoObj.getInt("logo_bgcolor_b"));
					slogo.setLg_reserve1(logoObj.getString("lg_reserve1"));
					slogo.setLg_reserve2(logoObj.getString("lg_reserve2"));

					// Keyed by the 1-based index j, so logos keep file order.
					mlogo.put(j, slogo);
				}
				ls_logos.setLogos(mlogo);

				// Keyed by logo_name in a TreeMap, so a repeated name replaces the earlier type.
				Logo_types.put(ls_logos.getLogo_name(), ls_logos);
			}
			mLgData.setLogoTypes(Logo_types);
			return mLgData;
		} catch (Throwable e) {
			GLog.e("can not read logodata");
			e.printStackTrace();
			return null;
		}
	}
}
