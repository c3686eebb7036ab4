/*
 * Callbacks a host ContainerActivity forwards to the view it contains: key presses, activity
 * results, back presses, resume and teardown.
 */
package cn.zenvomex.littlesdk.interfaces;

import android.content.Intent;
import android.view.KeyEvent;

public interface IContainerView {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestory();

    void onResume();
}
