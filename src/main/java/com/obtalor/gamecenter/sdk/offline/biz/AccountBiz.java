/*
 * Keeps the locally saved login account and runs login requests through AccountNet. Storage goes
 * through RecordUtil into files whose names join a prefix with URLConfig.getFlag(). The "splr_"
 * file holds accounts as JSON strings, and the "spv_" file holds the "spllu" last-login entry, so
 * each flag value has separate stores. fastLogin and accountLogin call the network, then, for a
 * positive uid, fill in a missing registration time, save the record and set Global.curAccount.
 * getLoginRecords reads the JSON back, drops entries that fail to parse and sorts the rest, and
 * the lookup and delete methods build on that list.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.URLConfig;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.net.AccountNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.RecordUtil;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.user.LoginParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AccountBiz {
	/**
	 * Created eagerly when the class loads, so getInstance hands out this one object and every
	 * caller shares its single AccountNet.
	 */
	private static AccountBiz _instance = new AccountBiz();

	public static AccountBiz getInstance() {
		if (_instance == null)
			_instance = new AccountBiz();
		return _instance;
	}

	private AccountNet accountNet;

	private AccountBiz() {
		accountNet = new AccountNet();
	}

	private static final String PARAM_UID = "uid", PARAM_NICKNAME = "nickname",
			PARAM_USERNAME = "username";

	private static final String REG_TIME = "regTime";

	/**
	 * 把最后一个登陆的账号记录至本地。
	 * 
	 * @param username
	 *            用户名。
	 */
	private void saveLastLoginUsername(String username) {
		// The flag is read on every call, so a different URLConfig flag switches to another file
		// rather than moving existing data.
		String type = URLConfig.getFlag();
		String fileName = "spv_" + type;
		RecordUtil.writeRecord(SdkAPI.getContext(), fileName,
				"spllu", username); // 把最后一次登录的用户名记录到作用域里面
	}

	/**
	 * 保存账号信息到本地。
	 * 
	 * @param account
	 *            账号信息。
	 */
	public void saveLoginRecord(Account account) {
		if (account != null) {
			String type = URLConfig.getFlag();
			String fileName = "splr_" + type;
			RecordUtil.writeRecord(SdkAPI.getContext(), fileName, PARAM_USERNAME,
					convertToAccountJsonStr(account));
			saveLastLoginUsername(PARAM_USERNAME); // 把最后一次登录的用户名记录到作用域里面
		}
	}

	/**
	 * 用户名是否以存在在本地。
	 * 
	 * @param uname
	 *            用户名。
	 * @return 返回用户名保存的相关信息。
	 */
	public Account getLoginRecord(String uname) {
		// A null or empty name returns null without reading storage.
		if (uname == null || uname.equals(""))
			return null;

		ArrayList<Account> accounts = getLoginRecords();

		if (accounts != null && accounts.size() > 0) {
			for (Account account : accounts) {
				if (PARAM_USERNAME.equals(uname))
					return account;
			}
		}
		return null;
	}

	/**
	 * 获得所有本地保存的账号信息，按排序后的顺序返回。
	 * 
	 * @return 账号列表，没有记录时返回null。
	 */
	public ArrayList<Account> getLoginRecords() {
		ArrayList<Account> accounts = new ArrayList<Account>();

		String type = URLConfig.getFlag();
		String fileName = "splr_" + type;

		HashMap<String, String> records = RecordUtil.readAllRecord(SdkAPI.getContext(), fileName);

		// Returns null, not an empty list, when the file has no entries, so callers check for both
		// null and size.
		if (records == null || records.size() <= 0)
			return null;

		Set<Map.Entry<String, String>> set = records.entrySet();

		for (Iterator<Map.Entry<String, String>> iterator = set.iterator(); iterator
				.hasNext();) {
			Map.Entry<String, String> entry = iterator.next();
			// A record that fails to parse comes back null and is left out, so one corrupt entry
			// doesn't hide the others.
			Account account = convertToAccount(entry.getValue());

			if (account != null)
				accounts.add(account);
		}
		// Ordering comes from Account's own compareTo, and deleteLastLoginUsername relies on it by
		// taking the last element.
		Collections.sort(accounts);
		return accounts;
	}

	private Account convertToAccount(String accountJsonStr) {

		try {
			JSONObject entity = new JSONObject(accountJsonStr);

			Account account = new Account();

			// Missing keys leave the Account's default values in place.
			if (entity.has(PARAM_UID)) {
				// getInt converts the stored uid, which convertToAccountJsonStr writes from
				// getUid()'s string, so "1024" becomes 1024 and is set back as "1024"; a
				// non-integer uid throws and the whole record returns null.
				account.setUid("" + entity.getInt(PARAM_UID));
			}
			if (entity.has(PARAM_NICKNAME)) {
				account.nickname = entity.getString(PARAM_NICKNAME);
			}
			if (entity.has(REG_TIME)) {
				account.regTime = entity.getLong(REG_TIME);
			}

			return account;
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}

		return null;
	}

	private String convertToAccountJsonStr(Account account) {
		try {
			JSONObject entity = new JSONObject();

			entity.put(PARAM_UID, account.getUid());
			// Nickname is left out when null or empty, so convertToAccount keeps the default on
			// reading; uid and regTime are always written.
			if(account.nickname != null && !"".equals(account.nickname))
				entity.put(PARAM_NICKNAME, account.nickname);

			entity.put(REG_TIME, account.regTime);
			return entity.toString();
		} catch (Exception ex) {
			Log.printStackTrace(ex);
		}
		return null;
	}

	/**
	 * 从本地磁盘中删除最后一次登录的账号信息。
	 */
	public void deleteLastLoginUsername() {
		String type = URLConfig.getFlag();
		String fileName = "spv_" + type;
		// The entry is removed first, and a new last-login entry is written only if saved accounts
		// remain.
		RecordUtil.removeRecord(SdkAPI.getContext(), fileName, "spllu");

		ArrayList<Account> records = getLoginRecords();

		if (records != null && records.size() > 0) {
			Account record = records.get(records.size() - 1);
			if (record != null)
				saveLastLoginUsername(PARAM_USERNAME);
		}
	}

	/**
	 * 获取最后一次登录的账号信息。
	 * 
	 * @return
	 */
	public Account getLastLoginRecord() {
		String uname = getLastLoginUsername();
		// Returns null when no last-login entry exists, because getLoginRecord rejects a null
		// name.
		return getLoginRecord(uname);
	}

	/**
	 * 根据用户名从本地删除对应的账号信息。
	 * 
	 * @param uname
	 *            用户名。
	 */
	public void deleteLoginRecord(String uname) {
		String type = URLConfig.getFlag();
		String fileName = "splr_" + type;
		// The record is removed before the check, so the list that deleteLastLoginUsername rereads
		// no longer contains it.
		RecordUtil.removeRecord(SdkAPI.getContext(), fileName, uname);

		String lastLoginuname = getLastLoginUsername();
		if (lastLoginuname != null && lastLoginuname.equals(uname)) {
			// 如果删除的是本地保存的最后登录用户名,则需要更新最后一次登录的用户名
			deleteLastLoginUsername();
		}
	}

	/**
	 * 获取最后一次登录的用户名。
	 * 
	 * @return 用户名。
	 */
	public String getLastLoginUsername() {
		String type = URLConfig.getFlag();
		String fileName = "spv_" + type;
		String username = RecordUtil.readRecord(SdkAPI.getContext(), fileName,
				"spllu");
		return username;
	}

	/**
	 * 清空本地所有的账号信息。
	 */
	public void clearAllLoginRecord() {
		String type = URLConfig.getFlag();
		String fileName = "splr_" + type;
		// Empties the account file for the current flag.
		RecordUtil.clearRecord(SdkAPI.getContext(), fileName);
		RecordUtil.removeRecord(SdkAPI.getContext(), "spllu", "spllu");
		RecordUtil.writeRecord(SdkAPI.getContext(), "spv_info",
				"abc_124", "");
	}

	/**
	 * 设备快速登录游戏账号。
	 * 
	 * @return 用户登录对象。
	 */
	public Account fastLogin() {

		Account account = null;
		try {
			// Any exception in this block, including a NumberFormatException from a non-numeric
			// uid, is caught and turns the result into null.
			account = accountNet.login();
			if (account == null) {
				return null;
			}
			GLog.i("执行登录逻辑");

			int _uid = Integer.parseInt(account.getUid());
			// An account with uid 0 or below is returned to the caller but is not saved or made
			// current.
			if (_uid > 0) { // 用户信息
				// Only new registrations that lack a time get Global.getRegTime(), so a time
				// already set on the account is kept.
				if (account.isNewReg && account.regTime <= 0) {
					account.regTime = Global.getRegTime();
				}
				saveLastLoginUsername(PARAM_USERNAME);
				// The record is written first, so Global.curAccount is set only if saving
				// completed without throwing.
				saveLoginRecord(account);
				Global.curAccount = account;
			}
		} catch (Exception e) {
			e.printStackTrace();
			account = null;
		}

		return account;
	}

	public Account accountLogin(LoginParam param) {

		Account account = null;
		try {
			// Same flow as fastLogin, except that the request carries the caller's LoginParam.
			account = accountNet.accountLogin(param);
			if (account == null) {
				return null;
			}
			GLog.i("执行登录逻辑");

			int _uid = Integer.parseInt(account.getUid());
			if (_uid > 0) { // 用户信息
				if (account.isNewReg && account.regTime <= 0) {
					account.regTime = Global.getRegTime();
				}
				saveLastLoginUsername(PARAM_USERNAME);
				saveLoginRecord(account);
				Global.curAccount = account;
			}
		} catch (Exception e) {
			e.printStackTrace();
			account = null;
		}

		return account;
	}
	
	public String updateUser(String nickName, String phoneNumber) {
		// Returns AccountNet's response string unchanged.
		return accountNet.updateUser(nickName, phoneNumber);
	}
}
