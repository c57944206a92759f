// Stand-in for the YaYaWan channel SDK's billing callback.
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
	void onPaySuccess(YYWUser user, YYWOrder order, Object arg);
	void onPayFailed(String reason, Object arg);
	void onPayCancel(String reason, Object arg);
}
