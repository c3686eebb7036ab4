/*
 * Hosts the SDK screens in one activity: onCreate removes the title and system bars, then asks the
 * SDKLoader view builder for an IContainerView chosen from the intent extras. Later back presses,
 * keys, activity results, resume and destroy events are all forwarded to that view, which can
 * consume back and key events by returning true.
 */
package cn.zenvomex.littlesdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cn.zenvomex.littlesdk.SDKLoader;
import cn.zenvomex.littlesdk.interfaces.IContainerView;

public class ContainerActivity extends FragmentActivity {
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before any content is set, and the view built in createView calls
        // setContentView, so this call has to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hide the navigation bar and the status bar
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        Bundle bundle = getIntent().getExtras();
        createView(bundle);//创建界面,可能有多种分支

    }

    @Override
    protected void onResume() {
        this.view.onResume();
        super.onResume();
    }

    private IContainerView view = null;//具体页面对象,比如登陆页面对象

    private void createView(Bundle bundle) {
        this.view = SDKLoader.instance().getViewBuilder().create(this, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Views return true to consume the key; otherwise the default handling runs.
        if (this.view.onKeyDown(keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (this.view.onBackPressed())
            return;

        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.view.onResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        this.view.onDestory();
        super.onDestroy();
    }
}
