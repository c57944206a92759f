// Stand-in for the YaYaWan channel SDK's sign-in callback.
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
	void onLoginSuccess(YYWUser user, Object arg);
	void onLoginFailed(String reason, Object arg);
	void onLogout(Object arg);
	void onCancel();
}
