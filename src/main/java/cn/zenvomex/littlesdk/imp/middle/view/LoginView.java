/*
 * Builds the account-and-password login screen inside ContainerActivity. It prefills the user name
 * saved under "username" in the "name" preferences. On the login button it checks that both fields
 * are filled, and then startLogin posts a sign_in request through AsyncPost with the callback that
 * GGodSdkImp stored in login. The back button finishes the hosting activity. Every IContainerView
 * hook does nothing or returns false, so ContainerActivity always falls through to its default key
 * and back handling.
 */
package cn.zenvomex.littlesdk.imp.middle.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.GGodSdkImp;
import cn.zenvomex.littlesdk.interfaces.IContainerView;

import com.welveren.post.AsyncPost;
import com.evromex.R;

import java.util.HashMap;
import java.util.Map;

public class LoginView implements IContainerView {

    private ContainerActivity activity;
    private EditText username;
    private EditText password;

    SharedPreferences sp;
    SharedPreferences.Editor editor;

    public LoginView(ContainerActivity activity, Bundle bundle) {
        this.activity = activity;
        activity.setContentView(R.layout.zenvomex_login_main_port);

        sp = activity.getSharedPreferences("name", Activity.MODE_PRIVATE);
        editor = sp.edit();


        username = (EditText) activity.findViewById(R.id.edit_user);
        password = (EditText) activity.findViewById(R.id.edit_pwd);

        // Prefill the last saved account
        String name = sp.getString("username", "");
        // getString defaults to "", so with no saved account the field stays empty; a saved
        // "player01" would appear already typed.
        if (!name.equals("") && name.length() > 0) {

            username.setText(name);
        }

        Button login = (Button) activity.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String username1 = username.getText().toString();
                String password1 = password.getText().toString();

                // The account is checked before the password, so with both empty only the
                // no-account message appears and no request is sent.
                if (username1.length() == 0) {
                    Toast.makeText(LoginView.this.activity, LoginView.this.activity.getResources()
                            .getString(R.string.zenvomex_no_account), Toast.LENGTH_SHORT).show();
                } else if (password1.length() == 0) {
                    Toast.makeText(LoginView.this.activity, LoginView.this.activity.getResources()
                            .getString(R.string.zenvomex_no_password), Toast.LENGTH_SHORT).show();
                } else {
                    startLogin();
                }
            }
        });

        Button back = (Button) activity.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginView.this.activity.finish();
            }
        });

    }

    private void startLogin() {
        // Reads the fields again at send time rather than reusing the values checked in onClick.
        String username1 = username.getText().toString();
        String password1 = password.getText().toString();

        Map<String, String> param = new HashMap<String, String>();
        param.put("username", username1);
        param.put("secret", password1);
        param.put("_action", "sign_in");
        param.put("app_id", "YOUR_APP_ID");
        param.put("secret_key", "YOUR_SECRET_KEY");

        // The entered user name goes to AsyncPost as a separate argument next to the parameter
        // map.
        new AsyncPost(this.activity, param, GGodSdkImp.instance().getLoginCallback(), username1).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // False lets ContainerActivity pass the key on to the default activity handling.
        return false;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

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
}
