/*
 * Implements IAlliance as a thin HTTP client with no state of its own, so its methods can be
 * called in any order. Each method packs its arguments into a JSON object under the server's field
 * names and posts it with HttpClientUtil.postJSON to its own endpoint. It returns the reply body
 * as an unparsed string, and reading status and data from it is left to the caller. Any exception
 * while building the body or sending the request is logged, and the method then returns an empty
 * string. Callers should treat "" as a failed call, not as an empty result.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.IAlliance;

import org.json.JSONObject;

public class Alliance50011 implements IAlliance{

    /**
     * Key under which most methods send the alliance id; queryAllianceById writes "alliance_id"
     * literally, so changing this key does not change that request.
     */
    private String getAllianceParamName(){
        return "alliance_id";
    }

    /**
     * Sends the name, the icon and the minimum fighting power a member needs, under name, icon and
     * fighting.
     */
    @Override
    public String createAlliance(String allianceName, String allianceIconName, int allianceFightLimitMin) {
        String allianceInfo = "";

        JSONObject params = new JSONObject();
        // put can throw JSONException, so the puts share the try with the request; a failed put
        // skips the post and yields "".
        try{
            params.put("name",allianceName);
            params.put("icon",allianceIconName);
            params.put("fighting",allianceFightLimitMin);

            allianceInfo = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/ct", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return allianceInfo;
    }

    /**
     * Sends an empty JSON object, because this request takes no arguments.
     */
    @Override
    public String getAllAlliance() {
        String allianceInfos = "";

        JSONObject params = new JSONObject();
        try{
            allianceInfos = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/infRd", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return allianceInfos;
    }

    /**
     * The name travels under "name", the same key createAlliance uses.
     */
    @Override
    public String queryAllianceByName(String allianceName) {
        String allianceInfo = "";

        JSONObject params = new JSONObject();
        try{
            params.put("name",allianceName);
            allianceInfo = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/infN", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return allianceInfo;
    }

    /**
     * Uses the literal key rather than getAllianceParamName, so the two must be kept in step by
     * hand.
     */
    @Override
    public String queryAllianceById(int allianceId) {
        String allianceInfo = "";

        JSONObject params = new JSONObject();
        try{
            params.put("alliance_id",allianceId);
            allianceInfo = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/infD", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return allianceInfo;
    }

    /**
     * Sends only the alliance id.
     */
    @Override
    public String getAllianceUsers(int allianceId) {
        String allianceUsers = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            allianceUsers = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/mbs", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return allianceUsers;
    }

    /**
     * Sends the applicant's level and fighting power along with the target alliance id.
     */
    @Override
    public String intentJoinAlliance(int allianceId, int userLevel, int userFight) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            params.put("level",userLevel);
            params.put("fighting",userFight);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/askJ", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id, to the endpoint that follows the join request endpoint.
     */
    @Override
    public String getIntentJoinAllianceDatas(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/lstJ", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The applicant goes under join_uid, the same key refuseJoinAlliance uses, and the fighting
     * power goes under fighting.
     */
    @Override
    public String accessJoinAlliance(int allianceId, String accesserUid, int accesserFight) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            params.put("join_uid",accesserUid);
            params.put("fighting",accesserFight);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/J", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Mirrors accessJoinAlliance without the fighting value, sending the refused uid under
     * join_uid.
     */
    @Override
    public String refuseJoinAlliance(int allianceId, String refuseUid) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            params.put("join_uid",refuseUid);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/noJ", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The leaving user goes under quit_uid, a different key from the join_uid used for applicants.
     */
    @Override
    public String leaveAlliance(int allianceId, String accesserUid) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            params.put("quit_uid",accesserUid);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/qtA", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The current alliance level travels under "level", the key intentJoinAlliance uses for the
     * user's level.
     */
    @Override
    public String upgradeAlliance(int allianceId, int currentAllianceLevel) {
        String result = "";

        JSONObject params = new JSONObject();
        try{

            params.put(getAllianceParamName(),allianceId);
            params.put("level",currentAllianceLevel);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/upA", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Posts to the same endpoint as updateAllianceInfoMulti, with num sent as a JSON number rather
     * than a string.
     */
    @Override
    public String updateAllianceInfo(int allianceId, String updateType, int updateNum) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            params.put("type",updateType);
            params.put("num",updateNum);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/upAIf", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The free-form content goes under data, and the kind of change goes under type.
     */
    @Override
    public String modifyAllianceInfo(int allianceId, String modifyType, String modifyContent) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            params.put("type",modifyType);
            params.put("data",modifyContent);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/chAif", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id; uploadExitGameStaus posts the same body to a separate endpoint.
     */
    @Override
    public String uploadEnterGameStatus(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/en", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    @Override
    public String uploadExitGameStaus(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/ex", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id.
     */
    @Override
    public String getAllianceDynamicInfo(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/gtAMs", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends the target under target_id and the position type as a string.
     */
    @Override
    public String changeAlliancePosition(int allianceId, int type, String targetUserId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            // Concatenating with "" turns the int into text, so type 2 is sent as "2" and not as
            // the number 2.
            params.put("type","" + type);
            params.put("target_id",targetUserId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/chP", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id; getIntentAlliancePresidentInfo posts the same body to the
     * listing endpoint.
     */
    @Override
    public String intentAlliancePresident(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/askM", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    @Override
    public String getIntentAlliancePresidentInfo(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/lstM", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Takes no alliance id and sends an empty JSON object.
     */
    @Override
    public String queryUserAllianceId() {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/id", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id.
     */
    @Override
    public String queryAllianceRedPackInfo(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/gtRed", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The body carries the alliance id and the red pack id under red_id.
     */
    @Override
    public String uploadOpenAllianceRedPack(int allianceId, String redPackOwnerUID, String redId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            params.put("red_id",redId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/opRed", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The role id travels under target_id, the key changeAlliancePosition and
     * uploadLikeSomeoneEvent also use.
     */
    @Override
    public String queryRoleInfo(String roleId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put("target_id",roleId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/gtUif", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id.
     */
    @Override
    public String getAllianceOnlineInfo(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/gtOl", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the target user id under target_id, with no alliance id.
     */
    @Override
    public String uploadLikeSomeoneEvent(String targetUserId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put("target_id",targetUserId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/clkP", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * The message type goes under msg_type, and the message text goes unchanged as a string under
     * msg_params.
     */
    @Override
    public String addAllianceSystemMessage(int allianceId, String type, String message) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            params.put("msg_type",type);
            params.put("msg_params",message);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/SdSMs", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Sends only the alliance id.
     */
    @Override
    public String getAllianceSystemMessages(int allianceId) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/gtSms", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Passes a null body to postJSON, whereas the other calls without arguments pass an empty JSON
     * object.
     */
    @Override
    public String queryChatServerId() {
        String result = "";

        JSONObject params = null;
        try{
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/saySv", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

    /**
     * Same endpoint and keys as updateAllianceInfo, except that num is sent as a JSON string.
     */
    @Override
    public String updateAllianceInfoMulti(int allianceId, String updateType, String updateNum) {
        String result = "";

        JSONObject params = new JSONObject();
        try{
            params.put(getAllianceParamName(),allianceId);
            params.put("type",updateType);
            params.put("num",updateNum);
            result = HttpClientUtil.postJSON("https://api.gamecenter.example/al_v2/upAIf", params);
        }catch (Exception e){
            Log.printStackTrace(e);
        }

        return result;
    }

}
