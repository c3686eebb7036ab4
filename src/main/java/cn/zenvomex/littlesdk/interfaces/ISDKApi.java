/*
 * Declares a single login entry point that takes an activity, a close-button flag and a callback.
 */
package cn.zenvomex.littlesdk.interfaces;

import android.app.Activity;

import com.welveren.post.CallBack;

public interface ISDKApi {
	void login(Activity activity, boolean hideCloseButton, CallBack callback);
}
