package com.games.gp.sdks.ad.channel;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.PushManager;
import com.games.gp.sdks.newad.BaseBid;

import java.util.Locale;

/* 
 * 渠道定义：渠道标识与对应的 Bid 实现类名
 */
public enum ChannelType {
	//渠道
	Null(""				,""),
	gmg(				"gmg"				,"com.games.gp.sdks.ad.channel.mobigame.MobiGameBid"),
	vivo(               "vivo"              , "com.games.gp.sdks.ad.channel.VIVOBid"),
	gdt(                "gdt"               , "com.games.gp.sdks.ad.channel.GDTBid"),
	ledou(              "ledou"             , "com.games.gp.sdks.ad.channel.MOBGIBid"),
	uc(                 "uc"                , "com.games.gp.sdks.ad.channel.UCBid"),
	jinli(              "jinli"             , "com.games.gp.sdks.ad.channel.JINLIBid"),
	lenovo(             "lenovo"            , "com.games.gp.sdks.ad.channel.LENOVOBid"),
	mi(                 "mi"                , "com.games.gp.sdks.ad.channel.MIBid"),
	mi2ad(				"mi2ad"				,"com.games.gp.sdks.ad.channel.MI2ADBid"),
	anzhi(              "anzhi"             , "com.games.gp.sdks.ad.channel.ANZHIBid"),
	baidu(              "baidu"             , "com.games.gp.sdks.ad.channel.BAIDUBid"),
	bqt(                "bqt"               , "com.games.gp.sdks.ad.channel.BQTBid"),
	oppo(               "oppo"              , "com.games.gp.sdks.ad.channel.OPPOBid"),
	yumi(               "yumi"              , "com.games.gp.sdks.ad.channel.YUMIBid"),
	jd(					"jd"				,"com.games.gp.sdks.ad.channel.JDBid"),
	qihoo(              "qihoo"			,"com.games.gp.sdks.ad.channel.Q360Bid"),
	uu(					"uu"				,"com.games.gp.sdks.ad.channel.UUBid"),
	domob(				"domob"				,"com.games.gp.sdks.ad.channel.DOMOBBid"),
	tuia(				"tuia"				,"com.games.gp.sdks.ad.channel.TUIABid"),
	meizu(				"meizu"				,"com.games.gp.sdks.ad.channel.MEIZUBid"),
	mobvista(			"mobvista"			, "com.games.gp.sdks.ad.channel.MOBVISTABid"),
	sigmob(				"sigmob"			, "com.games.gp.sdks.ad.channel.SIGMOBBid"),
	toutiao(			"toutiao"			, "com.games.gp.sdks.ad.channel.TTBid"),
	kubi(				"kubi"				, "com.games.gp.sdks.ad.channel.KUBIBid"),
	huaweiad(			"huaweiad"			, "com.games.gp.sdks.ad.channel.HUAWEIADBid"),
	ltad(				"ltad"				, "com.games.gp.sdks.ad.channel.LTADBid"),
	oneway(				"oneway"			, "com.games.gp.sdks.ad.channel.ONEWAYBid"),
	mmad(				"mmad"				,"com.games.gp.sdks.ad.channel.MMADBid"),
	kuaishou(			"kuaishou"			,"com.games.gp.sdks.ad.channel.KUAISHOUBid"),
	ksunion(			"ksunion"			,"com.games.gp.sdks.ad.channel.KSUNIONBid"),
	m4399(				"m4399"			, "com.games.gp.sdks.ad.channel.M4399Bid"),
	douyin(				"douyin"			,"com.games.gp.sdks.ad.channel.DouYinBid"),
	momoyu(				"momoyu"			,"com.games.gp.sdks.ad.channel.MOMOYUBid"),
	m233(              "m233"              ,"com.games.gp.sdks.ad.channel.M233Bid"),
	migu(				"migu"			, "com.games.gp.sdks.ad.channel.MIGUBid"),
	test(              "test"              ,"com.games.gp.sdks.ad.channel.TestBid");
	
	
	private String _name    = "";
	private String _clsName = "";
	
	ChannelType(String name, String clsName){
		_name    = name;
		_clsName = clsName;
	}

	public BaseBid ChannelBid(){
		BaseBid rst = null;
		if(!TextUtils.isEmpty(_clsName)){
			try {
				rst = (BaseBid)PushManager.callMethod(getClass().getClassLoader(), _clsName, "getInstance", null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 当前类加载器中找不到时，尝试加载渠道的 dex
			if(rst==null) {
				try {
                        ClassLoader currentClassLoader = PushManager.tryLoadDex(_name);
						rst = (BaseBid)PushManager.callMethod(currentClassLoader, _clsName, "getInstance", null, null);
				} catch (Exception e) {
					GLog.i(_clsName+" Exception:"+e.getMessage());
					e.printStackTrace();
				}
			}
		}
		return rst;
	}
	
	public String GetName(){
		return _name;
	}
	
	public static ChannelType ParesType(String _type_name){
		ChannelType _type = Null;
		try {
			_type = ChannelType.valueOf(_type_name.toLowerCase(Locale.ROOT));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return _type;
	}
}
