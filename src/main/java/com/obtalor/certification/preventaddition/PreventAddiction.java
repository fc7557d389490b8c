/*
 * Counts daily play time for the current user and shows anti-addiction dialogs from a background
 * timer. initRecordingtime stores the user in static fields, resets the day's count when the
 * stored date is not today, and starts a thread. Each minute the thread checks the guest limit
 * and, for real-named minors, the daily and night-time limits, then adds one minute to the stored
 * time. isRunning keeps a second timer from starting while one runs, and stop() bumps
 * runGeneration so an existing loop exits at its next check. The showGameTime overloads and
 * onGuestTimeout move dialog work to the UI thread.
 */
package com.obtalor.certification.preventaddition;

import android.app.Activity;

import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.certification.CertificationAPI;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PreventAddiction {
	/**
	 * Used only by onGuestTimeout, so a second timeout dialog is not stacked on one that is still
	 * showing.
	 */
	private static PreventAddictionDialogV2 mPreventAddictionDialog;
	/**
	 * Written by the calling thread and read by the timer thread, hence volatile.
	 */
	static	volatile boolean isRunning = false;
	/**
	 * Each timer loop captures this value when it starts and exits once the value changes.
	 */
	static volatile int runGeneration = 0;
	static	Activity currentActivity = null;
	/**
	 * Also written and read by PreventAddicationImpl; addBillingPrice checks it before counting
	 * spending.
	 */
	static	Params currentParam;
		static String currentUsername;
		static int currentUserAge;
	static	boolean isCurrentUserRealName = false;
		/**
		 * isin2 and isin3 are only ever set to true in this class, so the 21:55 tip and the
		 * daytime tip each show at most once per process.
		 */
		private static boolean isin2 = false;

		private static boolean isin3 = false;


		/**
		 * Caches the day type: 0 until isNotHoliday first runs, then 90 for a workday or 180 for a
		 * holiday for the rest of the process.
		 */
		private static int DayType = 0;
		//通过username从Preferences里面判断未实名用户是否已玩够游客时间
		public static boolean isCurrentUserTimeUsed(String username,boolean isRealname,Params params) {
			int totalGameTime = SharedPreferencesDataManager.getPreventPlayedTotalTime(username);
			GLog.i("已经玩的总时间="+totalGameTime+", "+username);
			// Real-named users never hit this limit; with guestTime 60 and 60 played minutes it is
			// true only for a non-real-name user with prevention on.
			return ((totalGameTime >= params.guestTime) && !isRealname&& params.openPreventAddiction);
		}
		
		//判断游客是否受限：游客时间已到、付费模式或特定应用
		public static boolean isGuestUserTimeUsed(Params params) {
		// Reads the total stored under an empty username; the result is also true in pay-model
		// mode or when the app id is 307, whatever the time played.
		int totalGameTime = SharedPreferencesDataManager.getPreventPlayedTotalTime("");
			GLog.i("已经玩的总时间="+totalGameTime);
			return ((totalGameTime >= params.guestTime) && params.openPreventAddiction) || params.ispaymodel || GameBaseConfig.getInstance().getAppId() == 307;
		}
		
		
		static void stop() {
			isRunning = false;
			runGeneration++;
		}
		
		//初始化
		static void initRecordingtime(final Activity activity, final boolean isRealname,final String username,final int age,final Params params) {
			// The current-user fields are overwritten on every call, even while a timer runs, but
			// a running loop keeps the values it captured at its start.
			currentActivity = activity;
			isCurrentUserRealName = isRealname;
			 currentUsername = username;
			 currentUserAge = age;
			currentParam = params;
			if(isRunning){
				return;
			}
			isRunning = true;
			GLog.i("当前时间="+Utils.getdate());
			String lastDate = SharedPreferencesDataManager.getPreventLastPlayDate(username);
			GLog.i("上次保存的时间="+lastDate);
			
			// A stored date that differs from Utils.getdate() zeroes the day's count before the
			// loop first reads it.
			if(!lastDate.equals(Utils.getdate())){
				GLog.i("保存的时候和进入的时间不一致, 重置游戏时间");
				SharedPreferencesDataManager.savePreventPlayedTime(username, 0);
				SharedPreferencesDataManager.savePreventLastPlayTime(username,Utils.getdate());
			}
			try{
				GLog.i("获取时间时用户名>"+ username+", 年龄="+age+", 是否实名="+isRealname);
				GLog.i("版本： 19：35");
				final int myGeneration = runGeneration;
				new Thread(new Runnable() {	
				@Override
				public void run() {
						try {
								while (isRunning && myGeneration == runGeneration) {
									//判断未实名用户的游客时间是否用完
									if(isCurrentUserTimeUsed(username,isRealname,params)){
										GLog.i("游客时间到上限");
										// A guest timeout ends the loop without adding time;
										// dismissing the dialog reruns CertificationAPI.doInit.
										PreventAddiction.onGuestTimeout(activity, 1, 8, 2, "",age, params);
										isRunning = false;
										return;
									}
									int GametimeLenth =  SharedPreferencesDataManager.getPreventPlayedTime(username);
									//判断是否实名、是否未成年
									if(isRealname && age < 18){
										GLog.i("进入已实名但是未成年 ");
										GLog.i("用户="+username+"——年龄 "+age+"——GametimeLenth = "+GametimeLenth);
										// The warning threshold is the day limit minus
										// tipTimeBefore; for example, normalTimeLimit 90 and
										// tipTimeBefore 5 give 85 minutes on a workday.
										int dayTimeLimit =isNotHoliday()?params.normalTimeLimit-params.tipTimeBefore:params.holidayTimeLimit-params.tipTimeBefore;
										// getAdvanceState must be 0 for today, and
										// saveAdvanceState records the warning, so it fires once
										// per user per day.
										if(GametimeLenth >= dayTimeLimit && SharedPreferencesDataManager.getAdvanceState(username, Utils.getdate()) == 0){
												GLog.i("到达每天限制时间的前5分钟 ");
												//保存提示前五分钟已经提示的状态
												SharedPreferencesDataManager.saveAdvanceState(username, Utils.getdate());
												PreventAddiction.showGameTime(activity, 1, 3, 2,isNotHoliday()? "1.5":"3",age, params,false);
										}
										// Reaching the full day limit shows an exit dialog and
										// ends the loop without adding this minute.
										if(GametimeLenth >= (isNotHoliday()?params.normalTimeLimit:params.holidayTimeLimit)){
											GLog.i("到达每天限制时间 ");
												PreventAddiction.showGameTime(activity, 1, 4, 1, isNotHoliday()?"1.5":"3",age, params,true);
											return;
										}
										String format2 = "HH:mm";
										// Both sides are HH:mm strings parsed to the same base
										// day, so only hour and minute are compared, and
										// isEffectiveDate counts the bounds as inside.
										if(isEffectiveDate(new SimpleDateFormat(format2).parse(getTime()),new SimpleDateFormat(format2).parse("08:00"), new SimpleDateFormat(format2).parse("22:00"))&&!isin3){
											GLog.i("在日间8点到晚10点 ");
											isin3 = true;
										if(age < 8){
												PreventAddiction.showGameTime(activity, 1, 10, 2, isNotHoliday()?"1.5":"3",age, params,false);
										}else{
												PreventAddiction.showGameTime(activity, 1, 11, 2, isNotHoliday()?"1.5":"3",age, params,false);
										}
										}
											// Fires from 21:55 through 22:00 inclusive.
											if(isEffectiveDate(new SimpleDateFormat(format2).parse(getTime()),new SimpleDateFormat(format2).parse("21:55"), new SimpleDateFormat(format2).parse("22:00"))&&!isin2){
												GLog.i("到达晚上10点前5分钟 ");
												isin2 = true;
													PreventAddiction.showGameTime(activity, 1, 1, 2, "",age, params,false);
								          }
								
										// Outside 08:00–22:00 a minor gets an exit dialog and the
										// loop ends.
										if(!isEffectiveDate(new SimpleDateFormat(format2).parse(getTime()),new SimpleDateFormat(format2).parse("08:00"), new SimpleDateFormat(format2).parse("22:00"))){
											GLog.i("在晚上10点到第二天8点 ");
											PreventAddiction.showGameTime(activity, 1, 2, 1, "",age, params,true);
											return;
									
								     	 }
								
										
									}
									GLog.i("时间开始增加 ");
									// The minute is counted only after the sleep, so a session
									// shorter than a minute adds nothing.
									Thread.sleep(60000);
									GLog.i("时间增加结束 ");
									// A stop() during the sleep ends the loop before this minute
									// is saved.
									if (myGeneration != runGeneration)
										return;
									// Only the log uses this increment; the stored count is
									// advanced by addPreventPlayedTime below.
									GametimeLenth = GametimeLenth + 1;
									GLog.i("用户> "+ username +", 年龄>"+age + " 时间> "+GametimeLenth +" / "+ params.guestTime);
									GLog.i("保存日期="+Utils.getdate());
									SharedPreferencesDataManager.savePreventLastPlayTime(username,Utils.getdate());
									SharedPreferencesDataManager.addPreventPlayedTime(username,1);
								}
		
						} catch (Throwable e) {
							e.printStackTrace();
						}
				}
			}).start();
			}catch(Exception e){
				e.printStackTrace();
			}

		}
		
		public static void showGameTime(final Activity act, final int titletype, final int bodymsg, final int Option, final String time , final int age,final Params params,final boolean isExitGame) {
			showGameTime(act, titletype, bodymsg, Option, time, age, params, isExitGame, null);
		}
			public static void showGameTime(final Activity act, final int titletype, final int bodymsg, final int Option, final String time , final int age,final Params params,final boolean isExitGame,final GAction<Boolean> callback) {
			
			
				act.runOnUiThread(new Runnable() {  
					public void run() {
						// The tag is "1" while the dialog is up and goes back to "0" when it
						// reports a result.
						Utils.setDialogTag("1");
						PreventAddictionDialogV2 dialog = new PreventAddictionDialogV2(act, titletype,bodymsg, Option, time,age, params,new GAction<Boolean>(){
							
							@Override
							public void onResult(Boolean msg) {
								Utils.setDialogTag("0");
								// Exits before callback, so an exit dialog never reaches callback.
								if(isExitGame){
									GLog.i("退出游戏");
									act.finish();
									System.exit(0);
								}
								
								if(callback != null){
									callback.onResult(msg);
								}
								
							}});
						dialog.show();
					}
				});

			
			
	}
		
		
		/**
		 * Same flow as the int-message overload, but shows server text in
		 * PreventAddictionDialogV3.
		 */
		public static void showGameTime(final Activity act, final int titletype, final String msg, final int Option, final String time , final int age,final Params params,final boolean isExitGame,final GAction<Boolean> callback) {
				act.runOnUiThread(new Runnable() {
					public void run() {
						Utils.setDialogTag("1");
						PreventAddictionDialogV3 dialog = new PreventAddictionDialogV3(act, titletype,msg, Option, time,age, params,new GAction<Boolean>(){

							@Override
							public void onResult(Boolean msg) {
								Utils.setDialogTag("0");
								if(isExitGame){
									GLog.i("退出游戏");
									act.finish();
									System.exit(0);
								}

								if(callback != null){
									callback.onResult(msg);
								}

							}});
						dialog.show();
					}
				});
		}

				public static void onGuestTimeout(final Activity act, final int titletype, final int bodymsg, final int Option, final String time,final int age,final Params params) {
			act.runOnUiThread(new Runnable() {  
				public void run() {
					// Drops the call while a timeout dialog is showing; the field is cleared when
					// the dialog reports, so a later timeout can show again.
					if(mPreventAddictionDialog != null && mPreventAddictionDialog.isShowing()){
						return;
					}
					Utils.setDialogTag("1");
					mPreventAddictionDialog = new PreventAddictionDialogV2(act, titletype,bodymsg, Option, time,age, params,new GAction<Boolean>(){

						@Override
						public void onResult(Boolean msg) {
							Utils.setDialogTag("0");
							CertificationAPI.doInit(act,params);
							mPreventAddictionDialog = null;
						}});
					mPreventAddictionDialog.show();
			}
		});
	}
		
		private static String getTime(){
		
		// Formats the current time in the device's default zone.
		SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
		return sf.format(new Date());
		}
		
		private static boolean isNotHoliday(){
			
		
		if (DayType == 0) {
			try {
				String holidaydata =
				SharedPreferencesTimeManager.getHolidayDates();
				// Today counts as a holiday only when the stored holiday string contains
				// Utils.getdate(); any exception falls back to a workday.
				if (!holidaydata.contains(Utils.getdate())) {
					
					GLog.i("当前工作日");
					DayType = 90; // 工作日

				} else {
					
					GLog.i("当前节假日");
					DayType = 180; // 节假日

				}
			} catch (Exception e) {
				e.printStackTrace();
				GLog.i("当前工作日");
				DayType = 90; // 工作日
				
			}
		}
		
		return DayType == 90;
		}
		
		private static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
		
		// A time equal to either bound counts as inside, so 22:00 is within 08:00–22:00.
		if (nowTime.getTime() == startTime.getTime()
		|| nowTime.getTime() == endTime.getTime()) {
		return true;
		}
		
		Calendar date = Calendar.getInstance();
		date.setTime(nowTime);
		
		Calendar begin = Calendar.getInstance();
		begin.setTime(startTime);
		
		Calendar end = Calendar.getInstance();
		end.setTime(endTime);
		
		// Otherwise the time must lie strictly between the bounds.
		if (date.after(begin) && date.before(end)) {
		return true;
		} else {
		return false;
		}
		}

}
