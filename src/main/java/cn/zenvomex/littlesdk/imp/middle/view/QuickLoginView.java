/*
 * First screen of the login flow, built for FUNC_CODE_QUICK_LOGIN. Its register and login buttons
 * each open a new ContainerActivity for result, with request code 1 and the matching function
 * code. When the "name" preferences already hold a user name, the constructor opens the login
 * screen at once. A child that returns result code 200 makes onResult finish this activity too, so
 * both screens close together.
 */
package cn.zenvomex.littlesdk.imp.middle.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.common.Constants;
import cn.zenvomex.littlesdk.interfaces.IContainerView;

import com.evromex.R;

public class QuickLoginView implements IContainerView, View.OnClickListener {

    private ContainerActivity activity;

    SharedPreferences sp;
    Button regrist_button;
    Button login;

    public QuickLoginView(ContainerActivity activity, Bundle bundle) {
        this.activity = activity;
        activity.setContentView(R.layout.zenvomex_login_quick);
        regrist_button = (Button) this.activity.findViewById(R.id.register);
        regrist_button.setOnClickListener(this);
        login = (Button) this.activity.findViewById(R.id.login);
        // Listeners are attached before the saved-account check, so the buttons still work if the
        // user comes back from the login screen that opened on its own.
        login.setOnClickListener(this);

        // An account was saved before: go straight to the login view
        sp = activity.getSharedPreferences("name", Activity.MODE_PRIVATE);
        String name = sp.getString("username", "");
        if (!name.equals("") && name.length() > 0) {

            Intent intent = new Intent();
            Bundle nbundle = new Bundle();
            nbundle.putInt(Constants.FUNCTION_CODE, Constants.FUNC_CODE_LOGIN);
            intent.putExtras(nbundle);
            intent.setClass(this.activity, ContainerActivity.class);
            this.activity.startActivityForResult(intent, 1);
            this.activity.overridePendingTransition(0, 0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only 200 closes this screen. A child closed by its back button without setting a result
        // returns RESULT_CANCELED (0), which leaves the quick-login screen in place. The request
        // code is not checked.
        if (resultCode == 200) {
            activity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The two branches differ only in the function code,
        // and clicks from any other id do nothing.
        int id = v.getId();
        if (id == R.id.register) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.FUNCTION_CODE, Constants.FUNC_CODE_REGISTER);
            intent.putExtras(bundle);
            intent.setClass(activity, ContainerActivity.class);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(0, 0);
        } else if (id == R.id.login) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.FUNCTION_CODE, Constants.FUNC_CODE_LOGIN);
            intent.putExtras(bundle);
            intent.setClass(activity, ContainerActivity.class);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(0, 0);
        }


    }

}
