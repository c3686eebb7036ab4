/*
 * Holds one lazily created SDKLoader that gives out a single ISDKApi, built as GGodSdkImp, and a
 * single IViewBuilder, built as GGodViewBuilder; callers reach both through instance() and its two
 * getters.
 */
package cn.zenvomex.littlesdk;

import cn.zenvomex.littlesdk.imp.middle.GGodSdkImp;
import cn.zenvomex.littlesdk.imp.middle.GGodViewBuilder;
import cn.zenvomex.littlesdk.interfaces.ISDKApi;
import cn.zenvomex.littlesdk.interfaces.IViewBuilder;

public class SDKLoader {

    private static SDKLoader loader = null;

    private ISDKApi sdk = new GGodSdkImp();
    private IViewBuilder viewBuilder = new GGodViewBuilder();

    public static SDKLoader instance() {
        if (loader == null) {
            loader = new SDKLoader();
        }
        return loader;
    }

    public ISDKApi getSDK() {
        return sdk;
    }

    public IViewBuilder getViewBuilder() {
        return viewBuilder;
    }
}
