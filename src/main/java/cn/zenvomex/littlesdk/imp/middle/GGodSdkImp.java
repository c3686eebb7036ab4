/*
 * Starts the SDK login flow: login stores the caller's callback, then opens ContainerActivity with
 * function code FUNC_CODE_QUICK_LOGIN and no transition animation. The views it leads to fetch
 * that callback through instance().getLoginCallback(), so they get the one from the most recent
 * login call.
 */
package cn.zenvomex.littlesdk.imp.middle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.common.Constants;
import cn.zenvomex.littlesdk.interfaces.ISDKApi;

import com.welveren.post.CallBack;

public class GGodSdkImp implements ISDKApi {

    static final String LOG_TAG = GGodSdkImp.class.getSimpleName();

    public CallBack getLoginCallback() {
        return this.loginCallback;
    }

    /**
     * Each constructor call sets this, so instance() returns the latest constructed object, or
     * null before any.
     */
    private static GGodSdkImp imp = null;

    public GGodSdkImp() {
        imp = this;
    }

    public static GGodSdkImp instance() {
        return imp;
    }

    @Override
    public void login(Activity activity, boolean landscape, final CallBack callBack) {
        // keep the callback for the login views
        this.loginCallback = callBack;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.FUNCTION_CODE, Constants.FUNC_CODE_QUICK_LOGIN);
        intent.putExtras(bundle);
        intent.setClass(activity, ContainerActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public CallBack loginCallback = null;
}
