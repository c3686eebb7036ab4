/*
 * Turns the FUNCTION_CODE int in the intent bundle into the screen that ContainerActivity shows:
 * 0x0001 gives LoginView, 0x0002 RegisterView and 0x000d QuickLoginView.
 */
package cn.zenvomex.littlesdk.imp.middle;

import android.os.Bundle;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.common.Constants;
import cn.zenvomex.littlesdk.imp.middle.view.LoginView;
import cn.zenvomex.littlesdk.imp.middle.view.QuickLoginView;
import cn.zenvomex.littlesdk.imp.middle.view.RegisterView;
import cn.zenvomex.littlesdk.interfaces.IContainerView;
import cn.zenvomex.littlesdk.interfaces.IViewBuilder;

public class GGodViewBuilder implements IViewBuilder {

    @Override
    public IContainerView create(ContainerActivity activity, Bundle bundle) {

        IContainerView view = null;

        int type = bundle.getInt(Constants.FUNCTION_CODE);

        switch (type) {
            case Constants.FUNC_CODE_LOGIN:
                // Each view constructor sets the activity's content view and wires up its buttons.
                view = new LoginView(activity, bundle);
                break;
            case Constants.FUNC_CODE_REGISTER:
                view = new RegisterView(activity, bundle);
                break;
            case Constants.FUNC_CODE_QUICK_LOGIN:
                view = new QuickLoginView(activity, bundle);
                break;
            // Any other code, such as FUNC_CODE_PAY, or 0 from getInt when the key is absent,
            // returns null.
            default:
                break;
        }

        return view;
    }

}
