/*
 * Checks the game's start, then the login SDK's sign-in and registration screens against the local
 * HTTP server, which keeps accounts, numbers user ids from 10001 and records each posted form in
 * order. Tests reach screens by calling login with a number, following activities started for a
 * result, and clicking or typing into their views. They assert toasts, finishing, result codes,
 * posted forms and the recorded native callbacks.
 */
package com.evromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import cn.zenvomex.littlesdk.activity.ContainerActivity;
import cn.zenvomex.littlesdk.imp.middle.common.Constants;
import cn.zenvomex.welveren.WelveRenHelper;

import com.welveren.post.WebApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The game's start and its sign-in through the login SDK, against the pay-center stand-in. */
public class WelveRenTest extends GameTest {

    @Test
    public void startHandsTheGameToTheHelperAndHoldsAWakeLockUntilPause() {
        // Starting the game makes it the engine's context and the helper's static activity, and
        // getActivityInstance returns the helper the game holds.
        assertSame(game, Cocos2dxActivity.getContext());
        assertSame(game, WelveRenHelper.mActivityInstance);
        assertSame(game.mLittleHelper, WelveRenHelper.getActivityInstance());
        // The wake lock taken at start is released on pause.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        controller.pause();
        assertFalse(lock.isHeld());
    }

    @Test
    public void quickLoginOpensLoginAndRegisterAndClosesWhenAChildSignsIn() {
        // The number 7 comes back in the login callback; login and register each start a screen
        // for a result, marked with its own function code.
        ContainerActivity quick = openLogin(7);
        click(quick, R.id.login);
        assertEquals(Constants.FUNC_CODE_LOGIN, functionOf(shadowOf(quick).getNextStartedActivityForResult().intent));
        click(quick, R.id.register);
        Intent register = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(Constants.FUNC_CODE_REGISTER, functionOf(register));

        // The opening screen ignores a cancelled child and closes only on result 200, the code
        // AsyncPost sets on success.
        shadowOf(quick).receiveResult(register, Activity.RESULT_CANCELED, null);
        assertFalse(quick.isFinishing());
        shadowOf(quick).receiveResult(register, 200, null);
        assertTrue(quick.isFinishing());
    }

    @Test
    public void accountLoginChecksItsFieldsThenSignsInAndHandsTheUserIdToTheGame() throws Exception {
        // Post 0 registers player1 directly; the password set next must be removed by the
        // successful sign-in.
        String userId = register("player1", "secret1");
        SharedPreferences saved = game.getSharedPreferences("name", Context.MODE_PRIVATE);
        saved.edit().putString("password", "secret0").commit(); // left by an earlier version
        ContainerActivity quick = openLogin(7);
        click(quick, R.id.login);
        ContainerActivity login = next(quick);

        // An empty name, then an empty password, are refused with toasts before any post, so the
        // server still holds only post 0.
        click(login, R.id.login);
        assertEquals(game.getString(R.string.zenvomex_no_account), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_user, "player1");
        click(login, R.id.login);
        assertEquals(game.getString(R.string.zenvomex_no_password), ShadowToast.getTextOfLatestToast());
        assertEquals(1, payCenter.posts.size());

        type(login, R.id.edit_pwd, "wrong1");
        click(login, R.id.login);
        // Post 1 fails with 102, and its message is shown as a toast while the screen stays open.
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.edit_pwd, "secret1");
        click(login, R.id.login);
        // Post 2 is the sign-in, carrying the app id and key fields beside the typed name and
        // password.
        assertEquals(form("username", "player1", "secret", "secret1", "_action", "sign_in",
                "app_id", "YOUR_APP_ID", "secret_key", "YOUR_SECRET_KEY"), payCenter.posts.get(2));
        assertTrue(login.isFinishing());
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals(userId, game.mUserId);
        // The callback's user name is empty, hence the double space before the user id.
        assertEquals(Collections.singletonList("login 7  " + userId), handed);

        // The saved account opens account login at once with its name; no password is kept
        assertEquals("player1", saved.getString("username", null));
        assertFalse(saved.contains("password"));
        // With a saved name, the opening screen at once starts account login with the name filled
        // and the password empty; back closes it.
        ContainerActivity again = next(openLogin(8));
        assertEquals("player1", text(again, R.id.edit_user));
        assertEquals("", text(again, R.id.edit_pwd));
        click(again, R.id.back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerChecksItsFieldsInOrder() {
        ContainerActivity register = registerScreen();
        // Each row holds name, password, second password, referral and the expected toast; rows
        // follow the order of the checks, so each is valid up to the one field meant to fail.
        String[][] cases = {
                {"", "", "", "", "username is required"},
                {"player2", "", "", "", "password is required"},
                {"player2", "secret2", "other2", "", "the second password is different from the first"},
                {"short", "secret2", "secret2", "", game.getString(R.string.zenvomex_username_length_too_short)},
                {"player2", "short", "short", "", game.getString(R.string.zenvomex_password_length_too_short)},
                {"player2", "secret2", "secret2", "a-referral-id-too-long", "referal id is too long"},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], "", c[3]);
            click(register, R.id.register);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No case reaches the server, and the screen stays open.
        assertTrue(payCenter.posts.isEmpty());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerRefusesATakenNameAndANewAccountSignsInAfterwards() throws Exception {
        // Post 0 makes taken1 user 10001, so the next new account gets 10002.
        register("taken1", "secret1");
        ContainerActivity register = registerScreen();
        // Post 1 is refused with 101, and the server's message is toasted.
        fill(register, "taken1", "secret2", "secret2", "a@b.example", "");
        click(register, R.id.register);
        assertEquals("the username is already taken", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        fill(register, "player3", "secret3", "secret3", "", "friend1");
        click(register, R.id.register);
        assertTrue(ShadowToast.showedToast(game.getString(R.string.zenvomex_register_emial)));
        // Post 2 sends the email even when empty, and the referral as referrer_id.
        assertEquals(form("username", "player3", "secret", "secret3", "email", "", "referrer_id", "friend1",
                "_action", "register", "app_id", "YOUR_APP_ID", "secret_key", "YOUR_SECRET_KEY"),
                payCenter.posts.get(2));
        assertEquals(200, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        // Registration ends like sign-in: result 200, the screen finishes, and the game gets a
        // login callback with 9 and user 10002.
        assertEquals(Collections.singletonList("login 9  10002"), handed);

        // The new name was saved, so login opens prefilled and only the password is typed.
        ContainerActivity login = next(openLogin(10));
        type(login, R.id.edit_pwd, "secret3");
        click(login, R.id.login);
        assertEquals(Arrays.asList("login 9  10002", "login 10  10002"), handed);
    }

    private ContainerActivity registerScreen() {
        ContainerActivity quick = openLogin(9);
        click(quick, R.id.register);
        return next(quick);
    }

    private static void fill(Activity register, String user, String pwd, String second, String email, String referral) {
        type(register, R.id.register_edit_user, user);
        type(register, R.id.register_edit_pwd, pwd);
        type(register, R.id.register_edit_second, second);
        type(register, R.id.register_email, email);
        type(register, R.id.register_referal, referral);
    }

    /** Registers an account with the pay center through the code's own post; gives its user id. */
    private static String register(String name, String secret) throws Exception {
        // Posts without app id or key, which the server does not check; gives an empty id if the
        // name is taken.
        String answer = WebApi.doPost(form("_action", "register", "username", name, "secret", secret));
        return new JSONObject(answer).getString("user_id");
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<String, String>();
        // Takes alternating keys and values; a later duplicate key replaces the earlier value, and
        // an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }
}
