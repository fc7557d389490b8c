/*
 * Picks the implementation class for each game feature by comparing the app id from GameBaseConfig
 * with 307 and 50011, and returns a new instance on every call. Features that have no class for
 * the current id return null, so callers must check the result. The game service and user getters
 * fall back to common classes instead of null, and the free and friend getters ignore the id.
 */
package com.obtalor.gamecenter.sdk.tmp;

import com.obtalor.gamecenter.sdk.BaseIFriend;
import com.obtalor.gamecenter.sdk.BaseIcFree;
import com.obtalor.gamecenter.sdk.GameServiceCommon;
import com.obtalor.gamecenter.sdk.p307.Alliance307;
import com.obtalor.gamecenter.sdk.p307.CloudArchive307;
import com.obtalor.gamecenter.sdk.p307.Game307User;
import com.obtalor.gamecenter.sdk.p307.GameService307;
import com.obtalor.gamecenter.sdk.p307.PVP307;
import com.obtalor.gamecenter.sdk.p50011.Alliance50011;
import com.obtalor.gamecenter.sdk.p50011.Bless50011;
import com.obtalor.gamecenter.sdk.p50011.Game50011User;
import com.obtalor.gamecenter.sdk.p50011.GameService50011;
import com.obtalor.gamecenter.sdk.p50011.PVP50011;
import com.obtalor.gamecenter.sdk.p50011.PlaneWar50011;
import com.obtalor.gamecenter.sdk.pbase.GameCommonUser;
import com.obtalor.gamecenter.sdk.pbase.IAlliance;
import com.obtalor.gamecenter.sdk.pbase.IBless;
import com.obtalor.gamecenter.sdk.pbase.ICFree;
import com.obtalor.gamecenter.sdk.pbase.ICFriend;
import com.obtalor.gamecenter.sdk.pbase.ICloudArchive;
import com.obtalor.gamecenter.sdk.pbase.IGameService;
import com.obtalor.gamecenter.sdk.pbase.IGameUser;
import com.obtalor.gamecenter.sdk.pbase.IPVP;
import com.obtalor.gamecenter.sdk.pbase.IPlanetWar;
import com.obtalor.sdk.base.config.GameBaseConfig;

/**
 * 根据游戏code，取得UI实现类,根据游戏号
 * */
public class ImplGet {
	/**
	 * The app id is read from the config singleton on each call rather than cached here, so every
	 * getter follows the current config value.
	 */
	private static boolean is307() {
		return GameBaseConfig.getInstance().getAppId() == 307;
	}

	private static boolean is50011() {
		return GameBaseConfig.getInstance().getAppId() == 50011;
	}

	/**
	 * Only ids 307 and 50011 have an alliance class; any other id, for example 1, gets null.
	 */
	public static IAlliance getAlliance() {
		if (is307()) {
			return new Alliance307();
		}
		if (is50011()) {
			return new Alliance50011();
		}
		return null;
	}

	public static ICFree getIcFree() {
		return new BaseIcFree();
	}

	public static ICFriend getIcFriend() {
		return new BaseIFriend();
	}

	/**
	 * Bless and plane war exist only for 50011, so id 307 also gets null here.
	 */
	public static IBless getBless() {
		if (is50011()) {
			return new Bless50011();
		}
		return null;
	}

	public static IPlanetWar getPlaneWar() {
		if (is50011()) {
			return new PlaneWar50011();
		}
		return null;
	}

	/**
	 * Cloud archive is the reverse case: only 307 gets one, and 50011 gets null.
	 */
	public static ICloudArchive getCloudArchive() {
		if (is307()) {
			return new CloudArchive307();
		}
		return null;
	}

	public static IGameService getGameService() {
		if (is307()) {
			return new GameService307();
		}
		if (is50011()) {
			return new GameService50011();
		}
		return new GameServiceCommon();
	}

	public static IPVP getPVP() {
		if (is307()) {
			return new PVP307();
		}
		if (is50011()) {
			return new PVP50011();
		}
		return null;
	}

	/**
	 * Like getGameService, this never returns null; an unmatched id gets GameCommonUser.
	 */
	public static IGameUser getUser() {
		if (is307()) {
			return new Game307User();
		}
		if (is50011()) {
			return new Game50011User();
		}
		return new GameCommonUser();
	}
}
