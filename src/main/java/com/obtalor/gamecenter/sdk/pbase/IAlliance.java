/*
 * Declares alliance operations, and every method returns its result as a String. Most operations
 * take the alliance's int ID. Members are identified by uid or aid strings, and operators by a
 * string. A few methods, such as queryUserAllianceId and queryChatServerId, take no arguments at
 * all.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface IAlliance {

    String queryAllianceById(int allianceId);

    String queryAllianceByName(String name);

    String getAllAlliance();

    String getAllianceUsers(int allianceId);

    String createAlliance(String name, String notice, int principal);

    String updateAllianceInfo(int allianceId, String name, int principal);

    String updateAllianceInfoMulti(int allianceId, String name, String notice);

    String intentJoinAlliance(int allianceId, int isRobot, int aiId);

    String getIntentJoinAllianceDatas(int allianceId);

    /**
     * Refusal addresses the requester by uid string, while the alliance itself is identified by
     * int ID.
     */
    String refuseJoinAlliance(int allianceId, String uid);

    /**
     * Acceptance takes the same isRobot flag that intentJoinAlliance receives with the request.
     */
    String accessJoinAlliance(int allianceId, String uid, int isRobot);

    String getAllianceSystemMessages(int allianceId);

    String addAllianceSystemMessage(int allianceId, String operator, String message);

    String intentAlliancePresident(int allianceId);

    String getIntentAlliancePresidentInfo(int allianceId);

    String leaveAlliance(int allianceId, String operator);

    String upgradeAlliance(int allianceId, int opt);

    String changeAlliancePosition(int allianceId, int post, String uid);

    String modifyAllianceInfo(int allianceId, String name, String message);

    String uploadExitGameStaus(int allianceId);

    String uploadEnterGameStatus(int allianceId);

    String getAllianceDynamicInfo(int allianceId);

    String getAllianceOnlineInfo(int allianceId);

    String queryUserAllianceId();

    String queryChatServerId();

    String queryRoleInfo(String aid);

    String queryAllianceRedPackInfo(int allianceId);

    String uploadOpenAllianceRedPack(int openId, String fromAId, String packId);

    String uploadLikeSomeoneEvent(String likeAId);
}
