package com.dramerel.android.activity.user;

import android.content.Context;
import android.text.TextUtils;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.model.User;
import com.dramerel.android.util.PrefUtils;

/**
 * This version's account holder. Login state, uid, phone, saving and logout are AccountManager's;
 * the ID card number is the one the security centre cached for this uid, and the risk evaluation
 * state and avatar are kept per uid in the preferences.
 */
public class UserManager {

	private static UserManager instance;
	private final Context context;
	private final AccountManager account;
	private final KeyValueStorage storage;

	private UserManager(Context context) {
		this.context = context.getApplicationContext();
		account = AccountManager.getInstance(this.context);
		storage = new KeyValueStorage(this.context);
	}

	public static synchronized UserManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserManager(context);
		}
		return instance;
	}

	public static UserManager create(Context context) {
		return getInstance(context);
	}

	public boolean isLogin() {
		return account.isLogin();
	}

	public int getUserId() {
		return account.getUid();
	}

	public String getPhone() {
		return account.getPhone();
	}

	public String getRealName() {
		User user = account.getUser();
		return user == null || user.realName == null ? "" : user.realName;
	}

	/** "" unless the cached security info belongs to this user. */
	public String getIdCardNumber() {
		boolean own = String.valueOf(getUserId()).equals(storage.getString(CommonPreference.SECURITY_USERID));
		String idCard = own ? storage.getString(CommonPreference.SECURITY_IDCARD) : null;
		return TextUtils.isEmpty(idCard) ? "" : idCard;
	}

	public String getCardNumber() {
		return getIdCardNumber();
	}

	/** "0" means not evaluated yet; "" until the server has told. */
	public String getRiskAssessment() {
		return PrefUtils.getString(context, "risk_assessment" + getUserId());
	}

	public void setRiskAssessment(String riskAssessment) {
		PrefUtils.putString(context, "risk_assessment" + getUserId(), riskAssessment);
	}

	public String getEvaluateState() {
		return getRiskAssessment();
	}

	public String getRiskEvaluateStatus() {
		return getRiskAssessment();
	}

	public void setAvatar(String url) {
		PrefUtils.putString(context, "avatar" + getUserId(), url);
	}

	/** Key of the user's lock pattern: the uid as text, as LockPatternHelper stores it. */
	public String getPattern() {
		return String.valueOf(getUserId());
	}

	public void saveUser(User user) {
		account.addUser(user);
	}

	public void logout() {
		account.logout();
	}
}
