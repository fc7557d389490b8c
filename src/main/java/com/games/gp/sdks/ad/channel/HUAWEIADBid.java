package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;

public class HUAWEIADBid  extends BaseBid {
	
	private final int DeviceType_PHONE = 4;
	private boolean isReaw = false;
	
	private static HUAWEIADBid Instance = new HUAWEIADBid();
	public static HUAWEIADBid getInstance(){return Instance;}
	
	@Override
	public void doInitSDK(String appId,String appKey,String ext) {
		HwAds.init(getActivity());
		HiAd.getInstance(getActivity()).initLog(true,Log.INFO);
		HiAd.getInstance(getActivity()).enableUserInfo(true);
		sendInitResult(true);
	}
	
	@Override
	public  boolean hasType(PushType _type) {
		switch (_type) {
			case AD:
			case Video:
			case OpenAD:
			case NativeTemplate:
			case Banner:
				return true;
			default:
				return false;
		}
	}

	@Override
	public void loadAd(BiddingItem item) {
		switch (item.type){
			case AD:
				loadScream(item);
			break;
			case Video:
				loadVideo(item);
			break;
			case OpenAD:
				loadOpenAd(item);
				break;
			case NativeTemplate:
				loadNativeTemplate(item);
				break;
			case Banner:
				loadBanner(item);
			break;
		}
	}

	private void  loadScream(BiddingItem item){
		InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdId(item.appUnit);
		AdParam adParam = new AdParam.Builder().build();
		interstitialAd.loadAd(adParam);

		interstitialAd.setAdListener(new AdListener() {
			//加载广告回调
			public void onAdLoaded() {
				sendLoadResult(true, 1, "", item);
			}

			//广告离开应用回调
			public void onAdLeave() {

			}
			//广告加载失败回调
			public void onAdFailed(int errorCode) {
				sendLoadResult(false, errorCode,"onAdFailed", item);
			}
			//广告点击打开回调
			public void onAdOpened() {

			}
			//广告点击回调
			public void onAdClicked() {

			}
			//广告关闭回调
			public void onAdClosed() {
				sendPlayResult(true,"",item);
				sendCloseEvent(item);
			}
			//广告曝光回调
			public void onAdImpression() {

			}
		}); //设置广告状态监听器。
		Redis.setKey(item.appUnit,interstitialAd);
	}

	private  void  loadVideo(BiddingItem item){
		RewardAd rewardAd = new RewardAd(getActivity(), item.appUnit);

		RewardAdLoadListener listener = new RewardAdLoadListener() {
			@Override
			public void onRewardedLoaded() {
				sendLoadResult(true, 1, "", item);
				Redis.setKey(item.appUnit,rewardAd);
			}
			@Override
			public void onRewardAdFailedToLoad(int errorCode) {
				sendLoadResult(false, 0, "" + errorCode, item);
			}
		};
		rewardAd.loadAd(new AdParam.Builder().build(), listener);
	}

	private void  loadOpenAd(BiddingItem item){

	}
	public static OpenADListener mlisten;
	public static  void loadOpenAd(Activity act,BiddingItem item,OpenADListener listen){
		 mlisten=listen;
		showOpenAd(act,item);
	}

	private void loadNativeTemplate(BiddingItem biddingItem) {
		GLog.e("loadNativeTemplate  ");
		NativeAdLoader.Builder builder = new NativeAdLoader.Builder(
				AdAPIV2.getActivity(), biddingItem.appUnit);
		builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				sendLoadResult(true, 1, "", biddingItem);
				Redis.setKey(biddingItem.appUnit,nativeAd);
			}
		}).setAdListener(new AdListener() {
			public void onAdFailed(int errorCode) {
				sendLoadResult(false, errorCode,"onAdFailed", biddingItem);
			}
		});
		NativeAdLoader nativeAdLoader = builder.build();
		nativeAdLoader.loadAd(new AdParam.Builder().build());
	}

	// banner 在展示时才真正加载
	private void loadBanner(BiddingItem item) {
		sendLoadResult(true,0,"",item);
	}

	@Override
	public void showAd(BiddingItem item){
		switch (item.type){
			case AD:
				showScream(item);
				break;
			case Video:

				showVideo(item);
				break;
			case OpenAD:
				showOpenAd(item);
				break;
			case NativeTemplate:
				showNativeTemplate(item);
				break;
			case Banner:
				showBanner(item);
				break;
		}
	}

	private void showScream(BiddingItem item) {
		InterstitialAd interstitialAd =(InterstitialAd) Redis.getKey(item.appUnit);
		if (interstitialAd == null){
			sendPlayResult(false,"cache error",item);
			GLog.e("interstitialAd is null");
			return;
		}
		interstitialAd.show(getActivity());
	}

	private void showVideo(BiddingItem item) {
		RewardAd rewardAd =(RewardAd) Redis.getKey(item.appUnit);
		if(rewardAd == null || !rewardAd.isLoaded()){
			sendPlayResult(false,"cache error",item);
			GLog.d("iRewardAd is empty");
			return;
		}
		isReaw = false;
		rewardAd.show(getActivity(), new RewardAdStatusListener() {
			@Override
			public void onRewardAdOpened() {
				GLog.i("onRewardAdOpened");
			}

			@Override
			public void onRewardAdFailedToShow(int errorCode) {
				GLog.i("onAdError");
				sendPlayResult(false,"播放中出现异常,code:"+errorCode,item);
			}

			@Override
			public void onRewardAdClosed() {
				GLog.i("onRewardAdClosed");
				//广告关闭回调
				if (!isReaw) sendPlayResult(false, "onRewardAdClosed", item);
				sendCloseEvent(item);
			}

			@Override
			public void onRewarded(Reward reward) {
				GLog.i("onRewarded");
				//激励广告奖励达成

				isReaw = true;
				sendPlayResult(true,"",item);
			}
		});
	}

	public static void  showOpenAd(Activity act,BiddingItem item){
		Intent intent = new Intent(act, HWSplashActivity.class);
		String revert =item.revert.toString();
		item.revert =null;
		intent.putExtra("revert",revert);
		intent.putExtra("ad_item",item);
		act.startActivity(intent);
	}

	private void showOpenAd(BiddingItem item) {

	}


	private void showNativeTemplate(BiddingItem item) {
		Intent intent = new Intent(getActivity(), HWNativeActivity.class);
		String revert =item.revert.toString();
		item.revert =null;
		intent.putExtra("revert",revert);
		intent.putExtra("ad_item",item);
		getActivity().startActivity(intent);
	}

	private void showBanner(BiddingItem item) {
		resetBanner(ChannelType.huaweiad);
		View bannerView = BannerManager.getBannerView(item.appUnit);
		if (bannerView == null) {
			loadBannerOnly(item);
			bannerView =  BannerManager.getBannerView(item.appUnit);
		}
		if (bannerView.getParent() == null) {
			BannerManager.addBannerView(bannerView,item);
			bannerView.requestFocus();//把焦点给banner，确保返回键的监听执行的时候有焦点
		}
		configBanner(item);
	}

	private  void loadBannerOnly(BiddingItem item) {
		BannerView bannerView = new BannerView(AdAPIV2.getActivity());
		bannerView.setBannerRefresh(60); // 设置轮播时间间隔。
		BannerAdSize bannerAdSize=new BannerAdSize(1080,170);
		bannerView.setBannerAdSize(bannerAdSize);
		bannerView.setAdId(item.appUnit); // 设置广告位ID。
		bannerView.setAdListener(new AdListener() {
			public void onAdLoaded() { // 广告加载成功。
				sendLoadResult(true,0,"",item);
				BannerManager.setBannerStatus(item.appUnit, true);
				BannerManager.isBannerShown=true;
				sendPlayResult(true,"",item);
			}

			public void onAdFailed(int errorCode) { // 广告请求失败。
				sendLoadResult(false,errorCode, "加载失败" ,item);
				BannerManager.setBannerStatus(item.appUnit, false);
			}

			public void onAdOpened() {
				// Ad open
			}

			public void onAdClicked() {
				// Ad click
			}

			public void onAdLeave() {
				// Ad Leave
			}
			public void onAdClosed() {
				sendCloseEvent(item);
				BannerManager.setBannerView(item.appUnit,null);
				// Ad close
			}
		});
		bannerView.loadAd(new AdParam.Builder().build());  // 发起广告请求。
		BannerManager.setBannerView(item.appUnit,bannerView);
	}
}
