package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.log.LogBiz;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

/**
 * LogApi
 */
public class LogAPI {

	private static final String TAG = "LogAPI";

	/**
	 * 日志初始化（游戏开始时）
	 * @param logType logType 打点类型  1点击日志 2充值日志 3消耗日志   4死亡日志  5.自定义打点   6.留币日志  7出入产打点   8快照日志   9特定界面打点
	 */
	public static void initLogT(int logType){

		Log.i(TAG, "initLogT : logType = " + logType);

		LogBiz.getInstance().initLog(logType);

	}




	/**
	 * 后台发送请求，上报数据到后台   <打点类型> 点击日志(click_log) 充值日志(charge_log) 消耗日志(custom_log)  留币日志(snap_log) 死亡日志(death_log) 出产日志(output) 快照(snap)
	 *
	 * @param logType logType 打点类型  1点击日志 2充值日志 3消耗日志   4死亡日志  5.自定义打点   6.留币日志  7出入产打点   8快照日志   9特定界面打点
	 */
	public static void sendLog(int logType){

		Log.i(TAG, "sendLogT : logType = " + logType);

		if(Constants.arrLogInit != null){

			if(Constants.arrLogInit[logType - 1] == 0){
				return;
			}
		}


		LogBiz.getInstance().sendLog(logType);

	}



	/**
	 * 后台发送请求，上报数据到后台   <打点类型> 点击日志(click_log) 充值日志(charge_log) 消耗日志(custom_log)  留币日志(snap_log) 死亡日志(death_log) 出产日志(output) 快照(snap)
	 *
	 * @param logType logType 打点类型  1点击日志 2充值日志 3消耗日志   4死亡日志  5.自定义打点   6.留币日志  7出入产打点   8快照日志   9特定界面打点
	 */
	public static void sendLogT(int logType, final String callback){

		Log.i(TAG, "sendLogT : logType = " + logType + "callback = " + callback);

		if(Constants.arrLogInit != null){

			if(Constants.arrLogInit[logType - 1] == 0){
				return;
			}
		}


		LogBiz.getInstance().sendLog(logType,callback);

	}





	/**
	 * 后台发送请求，上报页面打点数据到后台，仅在该打点类型已初始化时发送
	 * 界面统计，用于统计指定界面指定分类的点击日志，统计游戏中界面的点击情况，方便开发者优化游戏。
	 * 最终上报字段:scene_id,type,country,client_ip,login_id, session_id,result_code,result_msg,start_time,end_time
	 * 必传参数: 1.from：当前您的界面名称，预设： 关卡界面:leve;游戏主界面： mainui; 商店界面:shop; 系统主界面:systemui; 其它:other
	 *          2.to：跳转到哪个界面，预设：  关卡界面:leve;游戏主界面： mainui; 商店界面:shop; 系统主界面:systemui; 其它:other
	 *          3.type:界面流程类型  1进入，2退出，3成功跳转，4失败跳转，5点击
	 *
	 *
	 * @param data 里面参数如下字段:  {"scene_id":"j02","type":5,"country":"cn","client_ip":"203.0.113.10","start_time":"2016-07-22 T00:00:00 +00:00"}
	 *  预设参数  scene_id j01 游戏开始   j02 清空所有顶上界面弹窗
	 *  su： 每天上报用户台次id的前15位，即：11个数字的手机号前8位
	 * @param callback 后台返回参数回调
	 */
	public static void sendPageLogT(int logType, final String data, final String callback){

		Log.i(TAG, "sendLogT : logType = " + logType + "  data= + " + data + "  callback = " + callback);

		try {

			if(Constants.arrLogInit != null){

				if(Constants.arrLogInit[logType - 1] == 1){

					new Thread() {

						public void run() {

							try {
								Log.i("BaseLog","new page log ----> "+data);
								String ret = PlaneBiz.getInstance().addRechargeLog(data);
								SingleAPI.sendMessageToUnity(callback, ret);
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}.start();
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * 设置死亡日志，分数
	 *
	 * @param score 死亡时分数
	 */
	public static void setDeathScore(int score){

		LogBiz.getInstance().setDeathScore(score);

	}



	/**
	 * 设置死亡日志，行走距离
	 *
	 * @param distance 行走距离
	 */
	public static void setDeathDistance(int distance){

		LogBiz.getInstance().setDeathDistance(distance);

	}



	/**
	 * 设置死亡日志，关卡ID
	 *
	 * @param deadRoadName 关卡名称
	 */
	public static void setDeathRoadName(int deadRoadName){

		LogBiz.getInstance().setDeadRoadName(deadRoadName);

	}



	/**
	 * 设置死亡日志，复活次数
	 *
	 * @param revieveCount 复活次数
	 */
	public static void setDeathRevieveCount(int revieveCount){

		LogBiz.getInstance().setDeathRevieveCount(revieveCount);

	}



	/**
	 * 设置死亡日志，道具消耗
	 *
	 * @param itemCosts 道具消耗
	 */
	public static void setDeathItemCosts(String itemCosts){

		LogBiz.getInstance().setDeathItemCosts(itemCosts);

	}



	/**
	 * 设置死亡日志，钻石数量
	 *
	 * @param diamondNum 钻石数量
	 */
	public static void setDeathDiamondNum(int diamondNum){

		LogBiz.getInstance().setDeathDiamondNum(diamondNum);

	}




	/**
	 * 设置死亡时游戏结果
	 *
	 * @param result 死亡时游戏结果	(1、通过（线上玩法，胜利）；2、死亡（挂了）；3、超时（线下玩法，关卡时间超时）；4、中途返回（退出中途）)
	 */
	public static void setDeathResult(int result){

		LogBiz.getInstance().setDeathResult(result);

	}



	/**
	 * 设置死亡日志记录，游戏死亡时物品获取情况
	 *
	 * @param items 	游戏死亡时的物品获取情况，多个以“,”分割
	 */
	public static void setDeathItems(String items){

		LogBiz.getInstance().setDeathItems(items);

	}



	/**
	 * 设置死亡时拾取ID
	 *
	 * @param gameStar 死亡时拾取ID
	 */
	public static void setDeathGameStar(int gameStar){

		LogBiz.getInstance().setDeathGameStar(gameStar);

	}



	/**
	 * 设置死亡时金币
	 *
	 * @param coinCollection 死亡时金币
	 */
	public static void setDeathCoinCollection(int coinCollection){

		LogBiz.getInstance().setDeathCoinCollection(coinCollection);

	}



	/**
	 * 设置死亡时游戏时间
	 *
	 * @param gameTime 游戏时间(单位：秒)
	 */
	public static void setDeathGameTime(int gameTime){

		LogBiz.getInstance().setDeathGameTime(gameTime);

	}



	/**
	 * 设置游戏死亡时处于哪个页面
	 *
	 * @param path 	游戏死亡时处于哪个页面预设（拾取页面1、地宫中2、竞技场内3、死亡界面4）
	 */
	public static void setDeathPath(int path){

		LogBiz.getInstance().setDeathPath(path);

	}



	/**
	 * 设置玩法玩家默认选择出战的三位英雄类型样式
	 *
	 * @param heroId 	编队时主力英雄唯一ID
	 */
	public static void setDeathHeroId(String heroId){

		LogBiz.getInstance().setDeathHeroId(heroId);

	}



	/**
	 * 设置商业化中玩家的默认状态：（从离线玩法，线上玩法界面跳转到背包或合成界面，因为也是采用的道具分类）
	 *
	 * @param itemId 商业化商店中的道具分类(商品编码)（道具分类：预设1001==为抽卡分类  ==商品弹窗 ：预设1101==为金币补充 1102===钻石补充 1103==离线）
	 */
	public static void setConsumeItemId(int itemId){

		LogBiz.getInstance().setConsumeItemId(itemId);

	}



	/**
	 * 设置消耗发生时距离开始的游戏距离
	 *
	 * @param distance 消耗发生时距离开始的游戏距离(单位米或秒)
	 */
	public static void setConsumeDistance(int distance){

		LogBiz.getInstance().setConsumeDistance(distance);

	}



	/**
	 * 设置消耗的道具的最高强化级别
	 *
	 * @param maxLevel : 消耗的道具的最高强化级别(最高强化级别等级)
	 */
	public static void setConsumeMaxLevel(int maxLevel){

		LogBiz.getInstance().setConsumeMaxLevel(maxLevel);

	}



	/**
	 * 设置消耗时玩家身上的所有卡牌数量
	 *
	 * @param cardNum 	消耗时玩家身上的所有卡牌数量
	 */
	public static void setConsumeCardNum(int cardNum){

		LogBiz.getInstance().setConsumeCardNum(cardNum);

	}



	/**
	 * 设置消耗时身上的钻石数量
	 *
	 * @param diamondNum 	消耗时身上的钻石数量
	 */
	public static void setConsumeDiamondNum(int diamondNum){

		LogBiz.getInstance().setConsumeDiamondNum(diamondNum);

	}



	/**
	 * 设置游戏中消耗时的功能点
	 *
	 * @param path 游戏中消耗时的功能点(预设:竞技场头像1、角色详情 2、道具 3、图鉴 4、竞技场内 5、编队界面 6、战斗、背包7、合成8、注册9、登入10、游戏--刷新商店－－－分类补充11、游戏--刷新商店－－－刷新12、游戏--刷新商店－－－开始记牌13、游戏--刷新商店－－－游戏主角升级14、游戏--恢复界面－－－恢复15，游戏--改造16，离线补充17，)
	 */
	public static void setConsumePath(int path){

		LogBiz.getInstance().setConsumePath(path);

	}




	/**
	 * 设置消耗触发时玩家默认选择出战的三位英雄：默认选择的三个主力角色唯一ID多个heroId以“,”分隔
	 *
	 * @param heroId 	默认选择的三个主力角色唯一ID多个heroId以“,”分隔
	 */
	public static void setConsumeHeroId(String heroId){

		LogBiz.getInstance().setConsumeHeroId(heroId);

	}




	/**
	 * 设置充值产生时玩家的充值额度。
	 *
	 * @param money 充值产生时玩家的充值额度。(单位：分) 6
	 */
	public static void setChargeMoney(float money){

		LogBiz.getInstance().setChargeMoney(money);

	}




	/**
	 * 设置玩家购买时的最高强化级别。
	 *
	 * @param maxLevel 玩家购买时的最高强化级别。
	 */
	public static void setChargeMaxLevel(int maxLevel){

		LogBiz.getInstance().setChargeMaxLevel(maxLevel);

	}




	/**
	 * 设置充值产生的订单ID。
	 *
	 * @param chargeId 充值产生的订单ID。
	 */
	public static void setChargeId(int chargeId){

		LogBiz.getInstance().setChargeId(chargeId);

	}




	/**
	 * 设置购买的商品限定级别
	 *
	 * @param level 购买的商品限定级别
	 */
	public static void setChargeLevel(int level){

		LogBiz.getInstance().setChargeLevel(level);

	}




	/**
	 * 设置充值产生时所在页面
	 *
	 * @param path 充值产生时所在页面 预设1：关卡快结束的问询
					2：关卡快结束时弹出的，让进入战斗过度界面，预览配置的界面道具。
					3：关卡一半时间时，弹出关键关卡道具地图提升战力
					4：关卡主界面的关卡结束
					5：关卡开始过度界面，可以预览配置的界面道具。
					6：商城界面-点击好友赠送道具购买
					7：商城界面-三个抽卡的购买点击（ 7卡池1）
					8：商城界面-三个抽卡的购买点击（ 7卡池2）
					9：商城界面-三个抽卡的购买点击（7 卡池3）
					10：弹窗 拯救神
					11：商城界面-钻石购买栏购买（10个）
					12：商城界面-钻石购买栏购买（35个）
					13：商城界面-钻石购买栏购买（100个）
					14：商城界面-渠道购买栏购买（高级wechat，自己添加人）
					15：商城界面-渠道购买栏购买（确定没用，可以删除）
					16：关卡界面-刷新商店栏购买（金币）
					17：关卡界面-刷新商店栏购买（钻石）
					18：关卡界面-刷新商店栏购买（记牌器）
					19：关卡界面-刷新商店栏购买（高级经验）
					20：关卡界面-复活栏购买（恢复）
					21：关卡界面-复活栏购买（初级改造）
					22：关卡界面-复活栏购买（中级改造）
					23：关卡界面-复活栏购买（高级改造）
					24：关卡界面-复活栏购买（传奇改造）
					25：关卡界面-刷新商店分类栏购买（刷新）
					26：关卡界面-刷新商店分类栏购买（屠魔）
					27：关卡界面-刷新商店分类栏购买（金币）
					28：关卡界面-刷新商店分类栏购买（魔钻）
					29：关卡界面-刷新商店分类栏购买（离线）
					30：关卡界面-刷新商店分类栏购买（初级提升）
					31：关卡界面-刷新商店分类栏购买（高级寻宝）
					32：关卡界面-刷新商店分类栏购买（道具特权）
					33：最高排行弹窗界面
					34：神明排行和复活弹窗
					35.故事模式也可以-分享购买
					36.老板弹窗-（10%进度开始， 30% 2个， 70% 8个）
					37.boss产猫蛋弹窗就领取到对应的背包内
					38.游戏中产出的道具等弹窗就领取到对应的背包内（装备，职业，技能，道具，特权，产出标记imid=601,602······）
					39.开始死亡弹窗---五个处理按钮
					40.三次复活弹窗---1复活点复活按钮，2商店复活按钮
					41.改造弹窗---点击复活按钮，点击准备战斗，点击进度条
					42.进度条领取
					43.商店弹窗-商品右上角（打开，充值，判断自己免费人数，购买）,-商品左下1234左测按钮
					44.商店弹窗-物品货箱打开箱子，钥匙不够，钥匙已经最大，钥匙购买，点领取按钮
					45.死神过关弹窗-合金钻石，预留位置的开启点击，钥匙满点击加工，中途返回，点击进入等级关
					46 关卡页面-position 2
					49 死神页面-position 3
					99 盆友圈-position 4
					98 系统其他确定弹窗-position 5
					61 加工出来的预览位置-position 6
					62 进度条-position 7
					63 普通商店位置-position 8
					64 货柜位置-position 9
					65  货箱位置-position 10 */
	public static void setChargePath(int path){

		LogBiz.getInstance().setChargePath(path);

	}




	/**
	 * 设置充值产生时玩家默认选择出战的三位英雄唯一ID：默认选择的三个主力角色唯一ID多个heroId以“,”分隔
	 *
	 * @param heroId 默认选择的三个主力角色唯一ID多个heroId以“,”分隔
	 */
	public static void setChargeHeroId(String heroId){

		LogBiz.getInstance().setChargeHeroId(heroId);

	}




	/**
	 * 设置打点页面
	 *
	 * @param page 备注：用来统计点击事件所处的页面，比如9开始页面，1主页,2地宫内,3岛屿,4战斗界面，5竞技界面
	 */
	public static void setClickPage(int page){

		LogBiz.getInstance().setClickPage(page);

	}




	/**
	 * 设置点击进行下一界面，或者是移动走向下一节点进行下一界面、或点击后续发生的界面、填对应存储界面
	 *
	 * @param id 	点击进行下一界面，或者是移动走向下一节点进行下一界面、或点击后续发生的界面、填对应存储界面
	 */
	public static void setClickId(int id){

		LogBiz.getInstance().setClickId(id);

	}




	/**
	 * 设置扭蛋产生时玩家默认选择出战的三位英雄唯一ID：默认选择的三个主力角色唯一ID多个heroId以“,”分隔
	 *
	 * @param heroId
	 */
	public static void setClickHeroId(String heroId){

		LogBiz.getInstance().setClickHeroId(heroId);

	}




	/**
	 * 设置点击商店时需要存储商品ID（预设从1～8）
	 *
	 * @param param 点击商店时需要存储商品ID（预设从1～8）
	 */
	public static void setClickParam(String param){

		LogBiz.getInstance().setClickParam(param);

	}




	/**
	 * 备用字段2
	 *
	 * @param param2
	 */
	public static void setClickParam2(String param2){

		LogBiz.getInstance().setClickParam2(param2);

	}




	/**
	 * 设置充值备用字段
	 *
	 * @param param
	 */
	public static void setChargeParam(String param){

		LogBiz.getInstance().setChargeParam(param);

	}




	/**
	 * 设置充值备用字段二
	 *
	 * @param param2
	 */
	public static void setChargeParam2(String param2){

		LogBiz.getInstance().setChargeParam2(param2);

	}




	/**
	 * 设置消耗备用字段
	 *
	 * @param param
	 */
	public static void setConsumeParam(String param){

		LogBiz.getInstance().setConsumeParam(param);

	}




	/**
	 * 设置消耗备用字段2
	 *
	 * @param param2
	 */
	public static void setConsumeParam2(String param2){

		LogBiz.getInstance().setConsumeParam2(param2);

	}




	/**
	 * 设置死亡备用字段
	 *
	 * @param param
	 */
	public static void setDeathParam(String param){

		LogBiz.getInstance().setDeathParam(param);

	}




	/**
	 * 设置死亡备用字段2
	 *
	 * @param param2
	 */
	public static void setDeathParam2(String param2){

		LogBiz.getInstance().setDeathParam2(param2);

	}




	/**
	 * 设置出入产打点类型 预设  加入为1ADD  / 减少为0MIN / 其它为-1ETC
	 *
	 * @param type 出入产打点类型 预设  加入为1ADD  / 减少为0MIN / 其它为-1ETC
	 */
	public static void setOutPutType(int type){

		LogBiz.getInstance().setOutPutType(type);

	}




	/**
	 * 设置出入产出入类型
	 *
	 * @param items	出入产出入类型
	 */
	public static void setOutPutItems(String items){

		LogBiz.getInstance().setOutPutItems(items);

	}





	/**
	 * 设置流水组的组编码
	 *
	 * @param gamemode 流水组的组编码
	 */
	public static void setOutPutGamemode(int gamemode){

		LogBiz.getInstance().setOutPutGamemode(gamemode);

	}




	/**
	 * 设置备用字段1  注册，游戏结束、等级提升，融合升级，离线游戏,充值后,产出活动等信息汇总填此处，
	 *
	 * @param param 注册默认值为0，游戏结束、等级提升，融合升级，离线游戏
	 */
	public static void setOutPutParam(String param){

		LogBiz.getInstance().setOutPutParam(param);

	}




	/**
	 * 设置备用字段二
	 *
	 * @param param2 备用字段二
	 */
	public static void setOutPutParam2(String param2){

		LogBiz.getInstance().setOutPutParam2(param2);

	}




	/**
	 * 设置玩家默认选择出战的三位英雄类型样式
	 *
	 * @param HeroId 玩家默认选择出战的三位英雄类型样式
	 */
	public static void setSnapHeroId(String HeroId){

		LogBiz.getInstance().setSnapHeroId(HeroId);

	}




	/**
	 * 设置金币或钻石余额：即金币或钻石身上多余
	 *
	 * @param items 金币或钻石余额：即金币或钻石身上多余
	 */
	public static void setSnapItems(String items){

		LogBiz.getInstance().setSnapItems(items);

	}




	/**
	 * 设置快照打点类型：预设 金币快照为01coin ／钻石快照为02rmb  其他为 09自定义
	 *
	 * @param type 快照类型  金币快照为01coin ／钻石快照为02rmb  其他为 09自定义
	 */
	public static void setSnapType(int type){

		LogBiz.getInstance().setSnapType(type);

	}




	/**
	 * 设置玩家当前等级
	 *
	 * @param level 	玩家当前等级
	 */
	public static void setSnapLevel(int level){

		LogBiz.getInstance().setSnapLevel(level);

	}




	/**
	 * 设置默认选择的主力英雄的上阵的宠物唯一ID：多个heroId以“,”分隔
	 *
	 * @param petId 默认选择的主力英雄的上阵的宠物唯一ID：多个heroId以“,”分隔
	 */
	public static void setSnapPetId(String petId){

		LogBiz.getInstance().setSnapPetId(petId);

	}




	/**
	 * 快照打点备用字段
	 *
	 * @param param 快照打点备用字段
	 */
	public static void setSnapParam(String param){

		LogBiz.getInstance().setSnapParam(param);

	}




	/**
	 * 快照打点备用字段二
	 *
	 * @param param2 快照打点备用字段二
	 */
	public static void setSnapParam2(String param2){

		LogBiz.getInstance().setSnapParam2(param2);

	}




	/**
	 * 设置什么事件引起的什么页面的状态
	 *
	 * @param type 什么事件引起的什么页面的状态
	 */
	public static void setPageType(int type){

		LogBiz.getInstance().setPageType(type);

	}



	/**
	 *
	 * @param from  表示H5界面中的非首次进入该页面从哪个页面跳转进来
	 *  HTTP协议的linkpath协议
	 */
	public static void setPageFrom(String from){

		LogBiz.getInstance().setPageFrom(from);

	}




	/**
	 * 表示H5界面从哪个页面跳转到这个H5页面
	 *
	 * @param To 表示H5界面从哪个页面跳转到这个H5页面
	 */
	public static void setPageTo(String To){

		LogBiz.getInstance().setPageTo(To);

	}




	/**
	 * 备注: 暂无用
	 *
	 * @param remark
	 */
	public static void setPageRemark(String remark){

		LogBiz.getInstance().setPageRemark(remark);

	}




	/**
	 * 当前H5的页面
	 *
	 * @param param 当前H5的页面
	 */
	public static void setPageParam(String param){

		LogBiz.getInstance().setPageParam(param);

	}




	/**
	 * 备用字段2: 今日是否登陆过游戏2:没有间隔轮询30分钟上报1次数据
	 *
	 * @param param2
	 */
	public static void setPageParam2(String param2){

		LogBiz.getInstance().setPageParam2(param2);

	}




}
