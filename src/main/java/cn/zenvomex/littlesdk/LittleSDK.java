/*
 * Static entry point whose login passes the activity, orientation flag and callback to the SDK
 * that SDKLoader returns.
 */
package cn.zenvomex.littlesdk;

import android.app.Activity;

import com.welveren.post.CallBack;

public class LittleSDK {
    public static void login(Activity activity, boolean landscape, CallBack callBack) {
        SDKLoader.instance().getSDK().login(activity, landscape, callBack);
    }
}
