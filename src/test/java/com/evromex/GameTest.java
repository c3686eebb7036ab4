package com.evromex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.common.Constants;
import cn.zenvomex.welveren.WelveRenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import paycenter.PayCenter;

/** Starts the pay-center stand-in, points the JVM's proxy at it, and launches the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    PayCenter payCenter;
    ActivityController<WelveRen> controller;
    WelveRen game;
    /** What the game handed its native side, which is not rebuilt. */
    final List<String> handed = new ArrayList<String>();

    @Before
    public void startGame() throws IOException {
        payCenter = PayCenter.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(payCenter.port()));
        // AsyncPost's background work runs at once; its result still waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(WelveRen.class).setup();
        game = controller.get();
    }

    @After
    public void stopPayCenter() {
        payCenter.stop();
    }

    /** The bridge as the engine reaches it, recording the native callbacks the game makes. */
    WelveRenHelper engine() {
        WelveRenHelper helper = new WelveRenHelper() {
            @Override
            public void loginCallback(int code, String username, String accesstoken) {
                handed.add("login " + code + " " + username + " " + accesstoken);
            }

            @Override
            public void payCallback(int code) {
                handed.add("pay " + code);
            }
        };
        helper.setWelveRen(game);
        game.mLittleHelper = helper;
        return helper;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the login SDK shows for the game's login(port). */
    ContainerActivity openLogin(int port) {
        engine().login(port);
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** The screen that the given one started for a result. */
    static ContainerActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    static int functionOf(Intent intent) {
        return intent.getExtras().getInt(Constants.FUNCTION_CODE);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
