/*
 * Builds the registration form inside ContainerActivity. Editor actions move the keyboard through
 * the fields in order: user name, password, repeated password, e-mail and referral id. The Done
 * action on the last field hides the keyboard. The register button checks the input in a fixed
 * order and, if it passes, startRegister posts a register request through AsyncPost with the same
 * callback the login screen uses. The back button finishes the hosting activity, and every
 * IContainerView hook returns false or does nothing.
 */
package cn.zenvomex.littlesdk.imp.middle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.GGodSdkImp;
import cn.zenvomex.littlesdk.interfaces.IContainerView;

import com.welveren.post.AsyncPost;
import com.evromex.R;

import java.util.HashMap;
import java.util.Map;

public class RegisterView implements IContainerView {

    private ContainerActivity activity;
    private EditText username;
    private EditText password;
    private EditText second;
    private EditText email;
    private EditText referalid;
    boolean isTourist;

    public RegisterView(ContainerActivity activity, Bundle bundle) {
        this.activity = activity;
        // Loads the layout first, because each findViewById below looks up views in it.
        activity.setContentView(R.layout.zenvomex_register_land);

        username = (EditText) activity.findViewById(R.id.register_edit_user);
        // The listener reads RegisterView.this.password when the action fires, not when the
        // listener is created, so the field assigned a few lines later is already set by then. The
        // same holds for each next field in the chain.
        username.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    RegisterView.this.password.requestFocus();
                    // Returning true consumes the Next action, so the keyboard does not move focus
                    // on its own. Any other action returns false and keeps its default behaviour.
                    return true;
                }
                return false;
            }
        });
        password = (EditText) activity.findViewById(R.id.register_edit_pwd);
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    RegisterView.this.second.requestFocus();
                    return true;
                }
                return false;
            }
        });
        second = (EditText) activity.findViewById(R.id.register_edit_second);
        second.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    RegisterView.this.email.requestFocus();
                    return true;
                }
                return false;
            }
        });
        email = (EditText) activity.findViewById(R.id.register_email);
        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    RegisterView.this.referalid.requestFocus();
                    return true;
                }
                return false;
            }
        });
        referalid = (EditText) activity.findViewById(R.id.register_referal);
        referalid.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the last field hides the soft keyboard through InputMethodManager
                // instead of moving focus.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        Button register = (Button) activity.findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String username1 = username.getText().toString();
                String password1 = password.getText().toString();
                String secondpassword = second.getText().toString();
                String emial = email.getText().toString();

                // Checks stop at the first failure: empty user name, empty password, mismatched
                // repeat, then user name length and password length, each of which must be 6 to 20
                // characters. For example, user "abc" with password "secret1" typed twice passes
                // the first three checks and stops at the user name length, so no request is sent.
                if (username1.length() == 0) {
                    Toast.makeText(RegisterView.this.activity, "username is required", Toast.LENGTH_SHORT).show();
                } else if (password1.length() == 0) {
                    Toast.makeText(RegisterView.this.activity, "password is required", Toast.LENGTH_SHORT).show();
                } else if (!password1.equals(secondpassword)) {
                    Toast.makeText(RegisterView.this.activity, "the second password is different from the first", Toast.LENGTH_SHORT).show();
                } else if (username1.length() < 6 || username1.length() > 20) {
                    Toast.makeText(RegisterView.this.activity, RegisterView.this.activity.getResources()
                            .getString(R.string.zenvomex_username_length_too_short), Toast.LENGTH_SHORT).show();
                } else if (password1.length() < 6 || password1.length() > 20) {
                    Toast.makeText(RegisterView.this.activity, RegisterView.this.activity.getResources()
                            .getString(R.string.zenvomex_password_length_too_short), Toast.LENGTH_SHORT).show();
                } else {
                    // A missing e-mail only shows a hint, registration goes on
                    if (emial.length() <= 0) {
                        Toast.makeText(RegisterView.this.activity, RegisterView.this.activity.getResources()
                                .getString(R.string.zenvomex_register_emial), Toast.LENGTH_SHORT).show();
                    }

                    // EditText.length() is the length of the typed text. An empty referral id
                    // passes, and more than 20 characters blocks the request. With an empty e-mail
                    // and a 21-character referral id, both messages appear.
                    if (referalid.length() > 20) {
                        Toast.makeText(RegisterView.this.activity, "referal id is too long", Toast.LENGTH_SHORT).show();
                    } else {
                        startRegister();
                    }
                }
            }
        });

        Button back = (Button) activity.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterView.this.activity.finish();
            }
        });

    }

    private void startRegister() {
        // Fields are read again here; an empty e-mail and referral id are still sent as empty
        // strings.
        String username1 = username.getText().toString();
        String password1 = password.getText().toString();
        String emial = email.getText().toString();
        String referalId = referalid.getText().toString();

        Map<String, String> param = new HashMap<String, String>();
        param.put("username", username1);
        param.put("secret", password1);
        param.put("email", emial);
        param.put("referrer_id", referalId);
        param.put("_action", "register");

        param.put("app_id", "YOUR_APP_ID");
        param.put("secret_key", "YOUR_SECRET_KEY");

        // Uses the callback stored by GGodSdkImp.login, so a registration reports to the same
        // callback as a login. The user name is also passed on its own.
        new AsyncPost(this.activity, param, GGodSdkImp.instance().getLoginCallback(), username1).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // False hands keys and back presses to ContainerActivity's default handling.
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
