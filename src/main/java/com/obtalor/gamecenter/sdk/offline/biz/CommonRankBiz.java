/*
 * Single access point for rank, PvP archive and common-data requests. Each method passes its
 * arguments unchanged to CommonRankNet and returns its response string, with no checks or caching
 * here.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.net.CommonRankNet;

public class CommonRankBiz {
	private static CommonRankBiz instance;
	/**
	 * Static but assigned in the private constructor, so it is set only after getInstance first
	 * runs.
	 */
	private static CommonRankNet net;
	
	public static CommonRankBiz getInstance(){
		if(instance == null)
			instance = new CommonRankBiz();
		
		return instance;
	}
	
	private CommonRankBiz(){
		net = new CommonRankNet();
	}
	
	public String setPvpArchive(String jsonData){
		return net.setPvpArchive(jsonData);
	}
	
	public String getPvpArchive(String rank_type){
		return net.getPvpArchive(rank_type);
	}
	
	/**
	 * start, end and getoldRank are not range-checked here; CommonRankNet receives them as given.
	 */
	public String getPvpRank(String rank_type, int start, int end, boolean getoldRank){
		return net.getPvpRank(rank_type, start, end, getoldRank);
	}
	
	public String setPvpRank(String rank_type, float scoreChange){
		return net.setPvpRank(rank_type, scoreChange);
	}
	
	public String getPvpRival(String rank_type, String fuid){
		return net.getPvpRival(rank_type, fuid);
	}

	public String getPvpNearUsers(String rank_type, float score){
		// Delegates to CommonRankNet.getNearUsers despite the different method name.
		return net.getNearUsers(rank_type, score);
	}

	public String getCommonData(String action, String param) {
		return net.getCommonData(action, param);
	}
	
	public String checkCommonFilter(String type, String param){
		return net.checkCommonFilter(type, param);
	}
	
	/**
	 * The score values and the userinfo and black_ext_rules strings go to the network layer
	 * exactly as given.
	 */
	public String setRanks(String rank_type, float score, float score_ext, String userinfo, String black_ext_rules){
		return net.setRanks(rank_type, score, score_ext, userinfo, black_ext_rules);
	}
	
	public String getRanks(String rank_type, int limit, String black_ext_rules){
		return net.getRanks(rank_type, limit, black_ext_rules);
	}
	
	public String getNearRank(String rank_type, int count){
		return net.getNearRank(rank_type, count);
	}
	
	public String getR100(String rank_type){
		return net.getR100(rank_type);
	}
}
