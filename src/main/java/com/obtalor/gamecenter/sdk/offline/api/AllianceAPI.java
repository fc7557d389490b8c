/*
 * Bridges Unity requests to alliance, blessing and planet-war backends. Each public method wraps
 * one backend call in an Executor. execute runs it on the shared thread pool and posts the
 * returned string to the named Unity object's OnResult method. The three backends come from
 * ImplGet on first use and are kept in static fields, so later calls reuse the same instance. When
 * a backend is unavailable, the task returns an empty string, so Unity still gets an OnResult
 * call, with empty data. Public methods return at once, and results arrive only through that
 * callback.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.pbase.IAlliance;
import com.obtalor.gamecenter.sdk.pbase.IBless;
import com.obtalor.gamecenter.sdk.pbase.IPlanetWar;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class AllianceAPI {

    /**
     * Cached alliance backend. It stays null until getAlliance gets a non-null value from ImplGet;
     * while ImplGet returns null, each call asks again.
     */
    private static IAlliance mAllianceBaseImpl;
    /**
     * Cached blessing backend, filled lazily by getBless in the same way as the alliance field.
     */
    private static IBless mBlessImpl;
    /**
     * Cached planet-war backend, filled lazily by getPlaneWar in the same way.
     */
    private static IPlanetWar mPlaneWarImpl;

    /**
     * Asks ImplGet only while the field is null. A null answer is not remembered, so the next
     * request retries instead of failing forever.
     */
    private static IAlliance getAlliance(){
        if (mAllianceBaseImpl == null){
            mAllianceBaseImpl = ImplGet.getAlliance();
        }
        return mAllianceBaseImpl;
    }

    private static IBless getBless(){
        if (mBlessImpl == null){
            mBlessImpl = ImplGet.getBless();
        }
        return mBlessImpl;
    }

    private static IPlanetWar getPlaneWar(){
        if (mPlaneWarImpl == null){
            mPlaneWarImpl = ImplGet.getPlaneWar();
        }
        return mPlaneWarImpl;
    }

    /**
     * Every result of this class goes to the OnResult method of the given object, so callers pick
     * only the target object, never the method name.
     */
    private static void sendMessageToUnity(String callbackObjectName,String data){
        SingleAPI.sendMessageToUnity(callbackObjectName,"OnResult",data);
    }

    /**
     * One deferred backend call. doLogic runs on a pool thread, and its return value becomes the
     * callback payload unchanged.
     */
    private interface Executor {
        public String doLogic();
    }

    /**
     * Queues the work on the shared thread pool and returns without waiting. The pool thread first
     * runs doLogic and only then posts to Unity, so the callback always follows the backend call.
     * If doLogic throws, the runnable ends before sendMessageToUnity and no callback is sent for
     * that request.
     */
    private static void execute(final Executor executor, final String callbackObjectName) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = executor.doLogic();
                sendMessageToUnity(callbackObjectName,data);
            }
        });
    }
    
    /**
     * 创建地方势力
     * @param allianceName 地方势力名字
     * @param allianceIconName 地方势力头像名字
     * @param allianceFightLimitMin 总战力下限
     * @param callbackObjectName Unity层回调所在对象
     */
    public static void createAlliance(final String allianceName, final String allianceIconName, final int allianceFightLimitMin, String callbackObjectName) {
        // The arguments are final and captured by the anonymous Executor, so the values given at
        // call time are what reach the backend later on the pool thread.
        AllianceAPI.execute(new AllianceAPI.Executor() {
            @Override
            public String doLogic() {
                // Guard repeated in every alliance method below: a missing backend turns into an
                // empty payload rather than a NullPointerException on the pool thread. The second
                // getAlliance call returns the field just cached.
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().createAlliance(allianceName,allianceIconName,allianceFightLimitMin);
            }
        }, callbackObjectName);
    }

    /**
     * 获取所有地方势力
     * @param callbackObjectName
     */
    public static void getAllAlliance(String callbackObjectName){
        // Takes no filter; the backend's full list string is handed to Unity as is.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getAllAlliance();
            }
        }, callbackObjectName);
    }

    /**
     * 根据地方势力名称查询某个地方势力信息
     * @param allianceName 地方势力名称
     * @param callbackObjectName
     */
    public static void queryAllianceByName(final String allianceName, String callbackObjectName){
        // The name goes to the backend exactly as given, with no trimming or empty-string check at
        // this layer.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryAllianceByName(allianceName);
            }
        }, callbackObjectName);
    }

    /**
     * 根据地方势力ID查询某个地方势力信息
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void queryAllianceById(final int allianceId, String callbackObjectName){
        // Same lookup as queryAllianceByName, but keyed by the numeric id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryAllianceById(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 获取某个地方势力的成员列表
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void getAllianceUsers(final int allianceId, String callbackObjectName){
        // Member list for one alliance id; the string from the backend is not parsed or altered
        // here.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getAllianceUsers(allianceId);
            }
        }, callbackObjectName);
    }
    
    /**
     * 申请加入某个地方势力
     * @param allianceId 地方势力ID
     * @param userLevel  用户等级
     * @param userFight  用户战力
     * @param callbackObjectName
     */
    public static void intentJoinAlliance(final int allianceId, final int userLevel, final int userFight, String callbackObjectName){
        // Level and fight values are forwarded untouched. No comparison against the alliance's
        // fight minimum is made at this layer.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().intentJoinAlliance(allianceId,userLevel,userFight);
            }
        }, callbackObjectName);
    }

    /**
     * 获取所有申请该地方势力的用户信息列表
     * @param allianceId 地方势力ID
     * @param callbackObjectName
     */
    public static void getIntentJoinAllianceDatas(final int allianceId, String callbackObjectName){
        // Returns the pending-application list for the id; an empty string means only that the
        // backend was unavailable or returned empty.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getIntentJoinAllianceDatas(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 同意某个用户加入该公会
     * @param allianceId 地方势力ID
     * @param accesserUid 被同意加入的用户
     * @param callbackObjectName
     */
    public static void accessJoinAlliance(final int allianceId, final String accesserUid, final int accesserFight, String callbackObjectName){
        // The accepted user's fight value travels with the uid, in the order id, uid, fight.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().accessJoinAlliance(allianceId,accesserUid,accesserFight);
            }
        }, callbackObjectName);
    }

    /**
     * 拒绝某个用户加入该公会
     * @param allianceId 地方势力ID
     * @param refuseUid 被拒绝加入的用户
     * @param callbackObjectName
     */
    public static void refuseJoinAlliance(final int allianceId, final String refuseUid, String callbackObjectName){
        // Rejection needs only the alliance id and the rejected uid; no fight value is sent.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().refuseJoinAlliance(allianceId,refuseUid);
            }
        }, callbackObjectName);
    }

    /**
     * 离开某个地方势力
     * @param allianceId 地方势力ID
     * @param accesserUid 自己
     * @param callbackObjectName
     */
    public static void leaveAlliance(final int allianceId, final String accesserUid, String callbackObjectName){
        // The leaving user's uid is supplied by the caller, not taken from the logged-in account
        // here.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().leaveAlliance(allianceId,accesserUid);
            }
        }, callbackObjectName);
    }

    /**
     * 升级某个地方势力
     * @param allianceId 地方势力ID
     * @param currentAllianceLevel 地方势力当前等级
     * @param callbackObjectName
     */
    public static void upgradeAlliance(final int allianceId, final int currentAllianceLevel, String callbackObjectName){
        // The current level is sent as the caller supplied it; this layer neither reads nor
        // increments it.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().upgradeAlliance(allianceId,currentAllianceLevel);
            }
        }, callbackObjectName);
    }

    /**
     * 更新地方势力信息，主要修改地方势力的属性值
     * @param allianceId 地方势力ID
     * @param updateType 修改的属性类型
     * @param updateNum 修改属性的变更值
     * @param callbackObjectName
     */
    public static void updateAllianceInfo(final int allianceId, final String updateType, final int updateNum, String callbackObjectName){
        // Numeric variant: updateNum is an int. updateAllianceInfoMulti is the string-valued
        // variant with the same argument order.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().updateAllianceInfo(allianceId,updateType,updateNum);
            }
        }, callbackObjectName);
    }
    
    /**
     * Same call shape as updateAllianceInfo, but the change value is a string passed straight
     * through. Any format for several values is left to the Unity caller and the backend.
     */
    public static void updateAllianceInfoMulti(final int allianceId, final String updateType, final String updateNum, String callbackObjectName){
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().updateAllianceInfoMulti(allianceId,updateType,updateNum);
            }
        }, callbackObjectName);
    }
    

    /**
     * 修改地方势力信息
     * @param allianceId 地方势力ID
     * @param modifyType 修改的属性类型
     * @param modifyContent 不同属性变更值
     * @param callbackObjectName
     */
    public static void modifyAllianceInfo(final int allianceId, final String modifyType, final String modifyContent, String callbackObjectName){
        // Both modifyType and modifyContent are strings, so any text content is forwarded without
        // conversion.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().modifyAllianceInfo(allianceId,modifyType,modifyContent);
            }
        }, callbackObjectName);
    }


    /**
     * 上传进入游戏事件
     * @param allianceId 地方势力ID
     * @param callbackObjectName
     */
    public static void uploadEnterGameStatus(final int allianceId, String callbackObjectName){
        // Enter and exit events are separate calls, each carrying only the alliance id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().uploadEnterGameStatus(allianceId);
            }
        }, callbackObjectName);
    }  

    /**
     * 上传退出游戏事件
     * @param  allianceId 地方势力ID
     * @param callbackObjectName
     */
    public static void uploadExitGameStaus(final int allianceId, String callbackObjectName){
        // Exit counterpart of uploadEnterGameStatus; the backend method name is forwarded with the
        // same spelling.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().uploadExitGameStaus(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 地方势力动态信息查询
     * @param allianceId 地方势力ID
     * @param callbackObjectName
     */
    public static void getAllianceDynamicInfo(final int allianceId, String callbackObjectName){
        // Read-only query keyed by alliance id; the result string is relayed unchanged.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getAllianceDynamicInfo(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 修改地方势力用户职位
     * @param allianceId 地方势力id
     * @param type       操作类型
     * @param targetUserId 要修改的用户id
     * @param callbackObjectName
     */
    public static void changeAlliancePosition(final int allianceId, final int type, final String targetUserId, String callbackObjectName){
        // type is an int operation code passed through untouched; the target user is identified by
        // string id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().changeAlliancePosition(allianceId,type,targetUserId);
            }
        }, callbackObjectName);
    }


    /**
     * 申请成为某个地方势力的首领
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void intentAlliancePresident(final int allianceId, String callbackObjectName){
        // Sends only the alliance id; the applicant is not named in the arguments.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().intentAlliancePresident(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 获取某个地方势力内申请成为首领的用户信息
     * @param allianceId 地方势力ID。
     * @param callbackObjectName
     */
    public static void getIntentAlliancePresidentInfo(final int allianceId, String callbackObjectName){
        // Lists the leader applicants for the given alliance id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getIntentAlliancePresidentInfo(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 查询用户所在的地方势力id.
     * @param callbackObjectName
     */
    public static void queryUserAllianceId(String callbackObjectName){
        // Takes no user id, so whichever user it reports on is decided by the backend.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryUserAllianceId();
            }
        }, callbackObjectName);
    }


    /**
     * 查询地方势力红包信息
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void queryAllianceRedPackInfo(final int allianceId, String callbackObjectName){
        // Red-packet state is fetched per alliance id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryAllianceRedPackInfo(allianceId);
            }
        }, callbackObjectName);
    }

    /**
     * 用户打开地方势力红包界面
     * @param allianceId 地方势力id
     * @param redPackOwnerUID 地方势力红包主人id
     * @param callbackObjectName
     */
    public static void uploadOpenAllianceRedPack(final int allianceId,final String redPackOwnerUID, final String redPackPublishTime, String callbackObjectName){
        // The owner uid and publish time are both strings, forwarded together with the alliance id
        // in that order.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().uploadOpenAllianceRedPack(allianceId,redPackOwnerUID,redPackPublishTime);
            }
        }, callbackObjectName);
    }


    /**
     * 查询玩家具体信息
     * @param roleId 玩家id
     * @param callbackObjectName
     */
    public static void queryRoleInfo(final String roleId, String callbackObjectName){
        // The role id is a string here, while the alliance methods take int ids.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryRoleInfo(roleId);
            }
        }, callbackObjectName);
    }

    /**
     * 获取地方势力的在线信息
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void getAllianceOnlineInfo(final int allianceId, String callbackObjectName){
        // Online information is queried per alliance id and relayed unchanged.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getAllianceOnlineInfo(allianceId);
            }
        }, callbackObjectName);
    }


    /**
     * 点赞某个用户
     * @param targetUserId 要被赞的用户id
     * @param callbackObjectName
     */
    public static void uploadLikeSomeoneEvent(final String targetUserId, String callbackObjectName){
        // Only the target user id is sent; the liking user is not passed.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().uploadLikeSomeoneEvent(targetUserId);
            }
        }, callbackObjectName);
    }

    /**
     * 增加地方势力系统消息
     *
     * @param allianceId      地方势力id
     * @param type            地方势力系统消息类型
     * @param message         内容
     * @param callbackObjectName
     */
    public static void addAllianceSystemMessage(final int allianceId, final String type, final String message, String callbackObjectName){
        // type and message are forwarded as strings, in the order id, type, message.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().addAllianceSystemMessage(allianceId,type,message);
            }
        }, callbackObjectName);
    }

    /**
     * 获取地方势力系统信息。
     * @param allianceId 地方势力id
     * @param callbackObjectName
     */
    public static void getAllianceSystemMessages(final int allianceId, String callbackObjectName){
        // Read counterpart of addAllianceSystemMessage for the same alliance id.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().getAllianceSystemMessages(allianceId);
            }
        }, callbackObjectName);
    }
    
    /**
     * Uses the alliance backend even though it concerns chat, so it shares the same null guard and
     * empty-string fallback.
     */
    public static void queryChatServerId(String callbackObjectName){
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getAlliance() == null){
                    return "";
                }
                return AllianceAPI.getAlliance().queryChatServerId();
            }
        }, callbackObjectName);
    }
    
    /**
     * 许愿
     * @param bless_content 内容
     * @param callbackObjectName
     */
    public static void blessPublish(final String bless_content, String callbackObjectName){
        // Blessing calls go through getBless. A missing blessing backend yields empty results even
        // when the alliance backend exists.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getBless() == null){
                    return "";
                }
                return AllianceAPI.getBless().blessPublish(bless_content);
            }
        }, callbackObjectName);
    }

    /**
     * 祈福
     * @param bless_id
     * @param callbackObjectName
     */
    public static void blessPray(final String bless_id, String callbackObjectName){
        // The blessing id is a string forwarded unchanged.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getBless() == null){
                    return "";
                }
                return AllianceAPI.getBless().blessPray(bless_id);
            }
        }, callbackObjectName);
    }

    /**
     * 许愿列表
     * @param callbackObjectName
     */
    public static void blessList(String callbackObjectName){
        // No arguments; the list string from the blessing backend is relayed as is.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getBless() == null){
                    return "";
                }
                return AllianceAPI.getBless().blessList();
            }
        }, callbackObjectName);
    }

    /**
     * 祈福列表
     * @param callbackObjectName
     */
    public static void blessBeenWs(String callbackObjectName){
        // Relays the blessing backend's second list call as is.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getBless() == null){
                    return "";
                }
                return AllianceAPI.getBless().blessBeenWs();
            }
        }, callbackObjectName);
    }

    /**
     * 获取星球列表信息
     * @param callbackObjectName
     */
    public static void getPlanetList(String callbackObjectName){
        // Planet-war calls go through getPlaneWar. Unlike the alliance calls, they take alliance
        // ids as strings.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getPlaneWar() == null){
                    return "";
                }
                return AllianceAPI.getPlaneWar().getPlanetList();
            }
        }, callbackObjectName);
    }

    /**
     * 获取行星战排名信息
     * @param allianceId 地方势力id
     * @param planet_id 行星id
     * @param callbackObjectName
     */
    public static void getPlanetWarRank(final String allianceId, final String planet_id, String callbackObjectName){
        // Arguments go in alliance-then-planet order, matching getPlanetWarRivalInfo.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getPlaneWar() == null){
                    return "";
                }
                return AllianceAPI.getPlaneWar().getPlanetWarRank(allianceId,planet_id);
            }
        }, callbackObjectName);
    }

    /**
     * 获取对手信息
     * @param alliance_id 地方势力id
     * @param planet_id 行星id
     * @param callbackObjectName
     */
    public static void getPlanetWarRivalInfo(final String alliance_id, final String planet_id, String callbackObjectName){
        // Same alliance-then-planet argument order as getPlanetWarRank.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getPlaneWar() == null){
                    return "";
                }
                return AllianceAPI.getPlaneWar().getPlanetWarRivalInfo(alliance_id,planet_id);
            }
        }, callbackObjectName);
    }

    /**
     * 上传战斗结果
     * @param planet_id 行星 id
     * @param max_count 关卡
     * @param is_win
     * @param callbackObjectName
     */
    public static void setPlanetWarResult(final String planet_id, final String max_count, final String is_win, String callbackObjectName){
        // max_count and is_win arrive as strings and are forwarded as is; nothing is parsed or
        // validated here.
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getPlaneWar() == null){
                    return "";
                }
                return AllianceAPI.getPlaneWar().setPlanetWarResult(planet_id,max_count,is_win);
            }
        }, callbackObjectName);
    }

    /**
     * The three strings are passed as type, planet_id, alliance_id. Here the alliance id comes
     * last, unlike getPlanetWarRank, so callers must mind the order.
     */
    public static void fetchRankByType(final String type, final String planet_id, final String alliance_id, String callbackObjectName){
        AllianceAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(AllianceAPI.getPlaneWar() == null){
                    return "";
                }
                return AllianceAPI.getPlaneWar().fetchRankByType(type,planet_id,alliance_id);
            }
        }, callbackObjectName);
    }

}
