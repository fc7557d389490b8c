/*
 * Holds translated strings from an XML file, grouped by language_country, in one shared instance.
 * The first getInstance call builds it from assets/localize.xml or from a given stream, and later
 * calls return it and ignore their arguments.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * 国际化
 */
public class LocalizeUtil {

	private static LocalizeUtil instance = null;
	private Context mContext = null;
	private HashMap<String, HashMap<String, String>> values = new HashMap<String, HashMap<String, String>>();
	private String defaultLanguageKey = null;

	private LocalizeUtil(Context context) {
		this.mContext = context;
		InputStream is;
		// If localize.xml cannot be opened, the instance is still created with no strings.
		try {
			is = context.getAssets().open("localize.xml");
			init(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化实例
	 * 
	 * @param is
	 */
	private LocalizeUtil(Context context, InputStream is) {
		this.mContext = context;
		init(is);
	}

	/**
	 * 获取本地化工具实例
	 * 
	 * @param context
	 * @return
	 */
	public static LocalizeUtil getInstance(Context context) {
		if (null == instance) {
			instance = new LocalizeUtil(context);
		}
		return instance;
	}

	/**
	 * 获取本地化工具实例
	 * 
	 * @param context
	 * @param is
	 * @return
	 */
	public static LocalizeUtil getInstance(Context context, InputStream is) {
		if (null == instance) {
			instance = new LocalizeUtil(context, is);
		}
		return instance;
	}

	private void init(InputStream is) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			HashMap<String, String> map = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (parser.getName().equals("language")) {
							map = new HashMap<String, String>();
							// Attributes are read by position, so each language element must list
							// language first and country second; for example, en and US give the
							// key "en_US".
							String language = parser.getAttributeValue(0);
							String country = parser.getAttributeValue(1);
							String key = language + "_" + country;
							values.put(key, map);
						} else if (parser.getName().equals("key")) {
							// The first attribute of a key element is the lookup key, and the text
							// after the tag is the string. Key elements must follow a language
							// element, since map is null before one.
							String value = parser.getAttributeValue(0);
							parser.next();
							String key = parser.getText();
							map.put(value, key);
						}
						break;

					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 指定key值,获取该key的Value
	 */
	public String getValueByKey(String key) {
		String tag = null;
		if (null != defaultLanguageKey) {
			tag = defaultLanguageKey;
		} else {
			// With no default set, the device locale forms the tag; a tag absent from the file
			// falls back to Locale.US, whose text is "en_US".
			String language = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			tag = language + "_" + country;
		}
		if (!values.containsKey(tag)) {
			tag = Locale.US.toString();
		}
		return values.get(tag).get(key);
	}
}
