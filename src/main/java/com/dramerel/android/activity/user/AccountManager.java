/*
 * Holds the logged-in user for the whole process as a lazily built singleton. The first
 * getInstance call reads the stored LOGIN_USER string, Base64-decodes it, runs it through
 * SubmitHelper.decryptMode and parses the JSON into a User. addUser runs the same path in reverse
 * to persist a user, and logout clears the in-memory user along with several stored preferences.
 * The remaining methods read either the in-memory user or the key-value storage.
 */
package com.dramerel.android.activity.user;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.telverix.init.Init;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.google.gson.Gson;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.common.Utils;
import com.dramerel.android.model.User;
import com.dramerel.android.utils.NetEncodeUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AccountManager {

	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully built
	 * instance.
	 */
	private volatile static AccountManager instance;
	private User user;
	private KeyValueStorage keyValueStorage;
	private Gson gson;
	
	private AccountManager() {

	}

	/**
	 * The context is used only on the call that builds the instance; later calls ignore it.
	 */
	public static AccountManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
				// The manager is filled in through a local variable and published only at the end,
				// so no thread sees it without its storage or decoded user.
				AccountManager manager = new AccountManager();
				
				manager.gson = Utils.createBuilder().create();
				
				manager.keyValueStorage = new KeyValueStorage(context);

				String base64EncodeData = manager.keyValueStorage
						.getString(CommonPreference.LOGIN_USER);
				if (!TextUtils.isEmpty(base64EncodeData)) {
					try {
						byte[] decodeData = Base64
								.decode(base64EncodeData, Base64.DEFAULT);
						String json = new String(SubmitHelper.decryptMode(decodeData));
						manager.user = manager.gson
								.fromJson(json, User.class);
					} catch (Exception e) {
						manager.user = null;
					}
				}
				instance = manager;
				}
			}
		}
		return instance;
	}
	
	/**
	 * A non-zero pid gives only {"p": pid}; otherwise the user id (0 if none) and the device id
	 * are sent. The JSON is encrypted and Base64-encoded, then Uri.encode escapes characters such
	 * as '+', '/', '=' and line breaks. If encoding fails, the result is just "i=".
	 */
	public String getCookie(int pid)
	{
		Gson gson = Utils.createBuilder().create();
		
		Map<String, String> cookie = new HashMap<String, String>();
		if(pid != 0)
		{
			cookie.put("p", "" + pid);
		}
		else
		{
			cookie.put("i", "" + getUid());
			cookie.put("u", Init.getDeviceId());
		}
		String content = gson.toJson(cookie);
		String base64EncodeData = "";
		try {
			base64EncodeData = Base64.encodeToString(SubmitHelper.encryptMode(content.getBytes("UTF-8")), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "i=" + Uri.encode(base64EncodeData);
	}
	
	/**
	 * user is cleared first, so isLogin returns false at once.
	 */
	public void logout() {
		user = null;
		keyValueStorage.setString(CommonPreference.LOGIN_USER, null);
		keyValueStorage.setString(CommonPreference.USER_FINANCE, null);
		keyValueStorage.setString(CommonPreference.LOCK_PATTERN, null);
		keyValueStorage.setString(CommonPreference.APP_TOKEN, "");
		NetEncodeUtil.getRequestInstance().changeRequestDomain("");
	}

	/**
	 * A stored user counts as logged in only when isAuth is exactly 1.
	 */
	public boolean isLogin() {
		return user != null && user.isAuth == 1;
	}

	/**
	 * A null user is ignored. The in-memory user is replaced before encryption, so if encoding
	 * fails it stays in memory without being saved.
	 */
	public void addUser(User user) {
		if (user != null) {
			this.user = user;
			String s = gson.toJson(user);
			byte[] bs;
			try {
				bs = SubmitHelper.encryptMode(s.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}
			String base64EncodeData = Base64.encodeToString(bs, Base64.DEFAULT);
			keyValueStorage.setString(CommonPreference.LOGIN_USER,
					base64EncodeData);
		}
	}

	public User getUser() {
		return user;
	}
	
	public Object getBalance() {
		return keyValueStorage.getString(UserPreference.USER_ACCOUNT);
	}
	
	public String getRecommandReward() {
		return keyValueStorage.getString(UserPreference.RECOMMAND_REWARD);
	}
	
	public String getRecommandUsers() {
		return keyValueStorage.getString(UserPreference.RECOMMAND_USERS);
	}
	
	public int getUid()
	{
		// Returns 0 when no user is loaded; getCookie relies on this value.
		return user == null ? 0 : user.id;
	}
	
	public String getPhone()
	{
		return user == null ? "" : user.phone;
	}
	
	/**
	 * Returns the phone number, like getPhone, or an empty string when no user is loaded.
	 */
	public String getUserName()
	{
		return user == null ? "": user.phone;
	}
}
