/*
 * Forwards PVP, 3V3, archive and ranking requests to an IPVP implementation looked up through
 * ImplGet, running each on a new background thread and sending the implementation's string reply
 * to a Unity callback. Every worker first checks for an implementation and, if there is none, ends
 * without calling back, so Unity gets no reply at all. Arguments pass through unchanged, and the
 * result string is the only thing returned to the game.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class PVPManager {
    /**
     * Cached implementation; it stays null until ImplGet yields a non-null value, so a null lookup
     * is retried on the next call.
     */
    private static IPVP mPVPImpl = null;

    /**
     * Lazy lookup shared by all wrappers: the first non-null ImplGet result is kept for every
     * later call.
     */
    private static IPVP getPVP() {
        if(mPVPImpl == null) {
            mPVPImpl = ImplGet.getPVP();
        }
        return mPVPImpl;
    }

    /**
     * Unlike the other wrappers, this one targets both an object and a method name in Unity, using
     * the three-argument send.
     */
    public static void getGameParam(final String gamejson, final String callbackName, final String methodName) {
        new Thread(){
            public void run() {
                // getPVP is called here and again on the next line; once the instance is cached,
                // both calls return the same object.
                if(PVPManager.getPVP() == null) return;
                String data = PVPManager.getPVP().getGameParamData(gamejson);
                SingleAPI.sendMessageToUnity(callbackName, methodName, data);
            }
        }.start();
    }

    /**
     * 
    * @Title: gameArchiveT 
    * @Description: 游戏存档
    * @param @param gameData
    * @param @param callback
    * @return void    返回类型 
     */
    public static void gameArchiveT(final String gameData, final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // The archive string goes to gameArchive as given, and its reply, whatever it
                // contains, goes to callback.
                String ret = PVPManager.getPVP().gameArchive(gameData);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }
  /**
   *  
    * @Title: getgameArchiveT 
    * @Description: 获取游戏归档的数据
    * @param @param archive_type
    * @param @param callback
    * @return void    返回类型 
   */
  public static void getgameArchiveT( final String archive_type, final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // archive_type is passed to getgameArchive unchanged.
                String ret = PVPManager.getPVP().getgameArchive(archive_type);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }
  
  /**
   *  
    * @Title: resetgameArchiveT 
    * @Description: 删除游戏归档数据
    * @param @param callback
    * @return void    返回类型 
   */
  public static void resetgameArchiveT(final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // Takes no input beyond the callback; the reset reply is forwarded like the
                // others.
                String ret = PVPManager.getPVP().resetgameArchive();
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }  
  /**
   * 
  
    * @Title: getPvpUserListT 
    * @Description: 获取PVP用户列表

   */

  public static void getPvpUserListT( final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().getPvpUserList();
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }  
  
  /**
   * 
  
    * @Title: getPvpUserDataT 
    * @Description: 获取单个玩家数据

   */
  public static void getPvpUserDataT(final String rival_id, final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // rival_id goes straight to getPvpUserData; no check for null or empty ids is made
                // here.
                String ret = PVPManager.getPVP().getPvpUserData(rival_id);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }  
  
  /**
   * 
  
    * @Title: addPvpScoreT 
    * @Description: 储存PVP积分
    
    * @param @param is_win
    * @param @param rival_score
    * @param @param max_count
    * @param @param my_score
    * @param @param callback
    * @return void    返回类型 
   */
  public static void addPvpScoreT(final String is_win,final String rival_score,final  String max_count,final  String my_score,final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // All four values stay strings and reach addPvpScore in the order is_win,
                // rival_score, max_count, my_score; none is parsed or checked here.
                String ret = PVPManager.getPVP().addPvpScore(is_win,rival_score,max_count,my_score);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }  
  /**
   * 
  
    * @Title: getPvpRankT 
    * @Description: 排行榜

   */
  public static void getPvpRankT(final String limit,final  String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // limit is a string here, whereas get3V3RankT takes an int; each is passed through
                // without conversion.
                String ret = PVPManager.getPVP().getPvpRank(limit);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }  
  /**
   * 
  
    * @Title: get3V3RandomByRangeT 
    * @Description: 3V3模式
    * @param @param callback
    * @return void    返回类型 
   */
  public static void get3V3RandomByRangeT(final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().get3V3RandomByRange();
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  /**
   * 
  
    * @Title: save3V3ScoreT 
    * @Description: 3V3积分保存

   */
  public static void save3V3ScoreT(final String is_win,final String max_count,final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                // Only is_win and max_count are passed, in that order, with no own or rival score
                // as in addPvpScore.
                String ret = PVPManager.getPVP().save3V3Score(is_win,max_count);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  /**
   * 
  
    * @Title: get3V3Top10T 
    * @Description: 3V3获取排名

   */
  public static void get3V3Top10T(final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().get3V3Top10();
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  /**
   * The int limit is passed as it is; no range check is applied, so zero or negative values reach
   * get3V3Rank unchanged.
   */
  public static void get3V3RankT(final int limit,final String callback) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().get3V3Rank(limit);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  /**
   * 
  
    * @Title: getPVPWarRewardListT 
    * @Description: 获取PVP的奖励列表

   */
  public static void getPVPWarRewardListT(final String type,final String callback
  ) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().getPVPWarRewardList(type);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  /**
   * Both setAllRanksT and getAllRanksT pass type to the implementation. Because each call runs on
   * its own thread, a getAllRanksT issued right after setAllRanksT can finish first, so callers
   * must wait for the set callback when order matters.
   */
  public static void setAllRanksT(final String type,final String value,final String callback
  ) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().setAllRanks(type,value);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
  public static void getAllRanksT(final String type,final String callback
  ) {
        new Thread() {
            public void run() {
                if(PVPManager.getPVP() == null) return;
                String ret = PVPManager.getPVP().getAllRanks(type);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    } 
}
