/*
 * Drives the game's bridge calls other than login through engine(), whose native callbacks are
 * recorded in handed. It checks what reaches screens, started activities and the local HTTP
 * server: the pay page and its result, the logout dialog, opening a page in a browser, the device
 * id, the expansion-file path, the raw form post, and the hooks that have no effect.
 */
package com.evromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.zenvomex.welveren.WelveRenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

/** The game's calls through WelveRenHelper, other than login. */
public class BridgeTest extends GameTest {

    @Test
    public void payOpensThePayPageAndOnlyItsCloseReachesThePayCallback() {
        // The last argument, 5, is the code that later comes back as "pay 5"; idle() runs what the
        // call left on the main looper before the started activity is read.
        engine().pay(6.0, "gems", "order1", "42", "hero", "10", "now", 5);
        idle();
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        WebView page = (WebView) pay.findViewById(R.id.buy_wv);

        // With history in the page, back steps back once inside the WebView and leaves the pay
        // screen open.
        shadowOf(page).setCanGoBack(true);
        assertTrue(pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(pay.isFinishing());

        // A cancelled result hands nothing to the native side; only the result the pay screen sets
        // when its close button finishes it reaches the pay callback.
        shadowOf(game).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(handed.isEmpty());
        click(pay, R.id.closepay);
        assertTrue(pay.isFinishing());
        shadowOf(game).receiveResult(intent, shadowOf(pay).getResultCode(), null);
        assertEquals(Collections.singletonList("pay 5"), handed);
    }

    @Test
    public void logoutAsksFirstAndOnlyOkEndsTheGame() {
        // Logout only asks: the negative button leaves the game running and its process alive, and
        // the positive one finishes the game and kills its process.
        engine().logout();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("exit game?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        engine().logout();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openPageAsksTheBrowserForTheUrl() {
        engine().openPage("http://www.example.com/news");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.example.com/news"), intent.getData());
        // By default the view intent names the stock browser package explicitly.
        assertEquals("com.android.browser", intent.getComponent().getPackageName());

        // Without the stock browser, any browser shows it
        shadowOf(game.getApplication()).checkActivities(true);
        // With activity checking on and only another browser resolving the URL, the intent goes
        // out with no component.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, intent.getData()), browser);
        engine().openPage("http://www.example.com/news");
        intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("http://www.example.com/news"), intent.getData());
        assertNull(intent.getComponent());
    }

    @Test
    public void deviceIdIsTheMacAddressElseTheImei() {
        WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("00:11:22:33:44:55");
        shadowOf(wifi).setConnectionInfo(info);
        // The Wi-Fi MAC address is used when present; with none, the telephony device id is used
        // behind an "IMEI:" prefix.
        assertEquals("00:11:22:33:44:55", WelveRenHelper.getMacAddress());

        shadowOf(info).setMacAddress(null);
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("IMEI:356938035643809", WelveRenHelper.getMacAddress());
    }

    @Test
    public void pathIsTheExpansionFileOfThisVersion() {
        // The path lies in the external storage's Android/obb folder and is named from version 1
        // and the package.
        assertEquals(Environment.getExternalStorageDirectory().getPath()
                + "/Android/obb/com.evromex/main.1.com.evromex.obb", WelveRenHelper.getPath());
    }

    @Test
    public void doPostSendsTheFormAndGivesTheBodyOrNull() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("_action", "sign_in");
        body.put("username", "nobody");
        // "nobody" has no account, so the reply is the 102 sign-in failure, and the server
        // received exactly the posted fields.
        String answer = game.doPost("http://127.0.0.1:" + payCenter.port() + "/api.php", body);
        assertEquals("{\"status\":\"102\",\"message\":\"wrong username or password\",\"user_id\":\"\"}", answer);
        assertEquals(body, payCenter.posts.get(0));

        // With the server stopped the connection fails and doPost gives null instead of throwing.
        payCenter.stop();
        assertNull(game.doPost("http://127.0.0.1:" + payCenter.port() + "/api.php", body));
    }

    @Test
    public void gameHooksAsWrittenDoNothing() {
        WelveRenHelper engine = engine();
        engine.initSdk();
        engine.clearSession();
        engine.reLogin();
        engine.sendGameInfo(1, "hero", 2, 3, "server");
        engine.createRole(1, "hero", 2, 3, "server");
        engine.levelUp(1, "hero", 3, 3, "server");
        idle();
        // None of these hooks starts an activity or makes a native callback, even after idle().
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(handed.isEmpty());
    }
}
