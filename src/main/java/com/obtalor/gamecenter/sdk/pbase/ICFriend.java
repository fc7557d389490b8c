/*
 * Declares friend operations that each return a String; all but getFriendInfo take the other
 * party's identifier.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface ICFriend {
	
	public String getFriendInfo();
	
	public String addFriend(String to);
	
	public String agreenAddFriend(String from);
	
	public String refuseAddFriend(String from);
	
	public String delFriend(String from);


}
