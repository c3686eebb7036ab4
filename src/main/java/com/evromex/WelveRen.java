/*
 * Bridges the cocos2d-x game to login, payment and Umeng analytics. The login, pay and logout
 * calls are posted to mHandler, so their work runs on the thread that built the activity. Login
 * saves the caller's client id and passes this activity as the CallBack, so result can report the
 * user id to the helper under that id. Pay saves its client id and launches PayActivity, and
 * onActivityResult forwards result code 100 to the helper. onResume and onPause pair the Umeng
 * page tracking and a screen-bright wake lock.
 */
package com.evromex;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import cn.zenvomex.welveren.WelveRenHelper;
import cn.zenvomex.littlesdk.LittleSDK;

import com.welveren.post.CallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WelveRen extends Cocos2dxActivity implements CallBack {	
	public Handler mHandler = new Handler();

	/**
	 * Client id from the latest pay call, read when PayActivity returns. A second pay call made
	 * before the first returns overwrites it.
	 */
	public int mPayClient = 0;
	/**
	 * Client id from the latest login call, passed back to the helper when result sees status 100.
	 */
	public int mLoginClient = 0;	
	WelveRenHelper mLittleHelper = new WelveRenHelper();
	
	/**
	 * A new wake lock is created in each onResume and released in onPause, so it is held only
	 * while the activity is in the foreground.
	 */
	WakeLock mWakeLock;
	
	static {
		// Loads the native library named game once, when the class is loaded and before any
		// instance exists.
		System.loadLibrary("game");
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLittleHelper.setActivityInstance(this);
		mLittleHelper.setWelveRen(this);
	}

	///////////////////////////umeng/////////////////////////////////
	@Override
	protected void onResume() {
		super.onResume();
		//umeng count
		MobclickAgent.onPageStart("WelveRen"); //统计页面
	    MobclickAgent.onResume(this);	
	    //prevent lock screen
	    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();
	}
	@Override
	protected void onPause() {
		super.onPause();
		//umeng count
		MobclickAgent.onPageEnd("WelveRen");
		MobclickAgent.onPause(this);
		mWakeLock.release();
	}
	
	//callback with result
	@Override
	public void result(String result) {
		// Null or empty replies are ignored. A reply such as {"status":"100","user_id":"42"}
		// stores 42 in mUserId and reports it with the saved login client id and an empty second
		// argument. Any other status reports nothing, and so does a missing key, because getString
		// then throws JSONException.
		if (result != null && result.length() > 0) {
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				if (status.equals("100")) {
					mUserId = json.getString("user_id");
					mLittleHelper.loginCallback(mLoginClient, "", mUserId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}	
	
	
/////////////////////////////cocos2d-x interfaces///////////////////////////////////////
	String mUserId = "";
	public void initSDK() {
	}
	
	public void login(final int client) {
		// Posting to mHandler makes the SDK login run on the thread that created the handler,
		// whichever thread calls login.
		mHandler.post(new Runnable() {
			public void run() {
				mLoginClient = client;
				// Passes true and this activity as the callback, so the SDK reply arrives in
				// result.
				LittleSDK.login(WelveRen.this, true, WelveRen.this);
			}
		});
	}	

	public void pay(final double productPrice, final String productName, final String roleId,
			final String roleServer, final String productId, final int client) {
		mHandler.post(new Runnable() {
			public void run() {
				mPayClient = client;
				Intent intent = new Intent(WelveRen.this, PayActivity.class);
				// Request code 0 is not checked on return; only the result code matters.
				startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other code reports nothing. This includes a back-key exit, which returns the default
		// cancelled result.
		if (resultCode == 100) {
			mLittleHelper.payCallback(mPayClient);
		}		
	}

	public void clearSession() { }
	public void reLogin() { }
	
	public void sendGameInfo(int level, String player, int money, int diamond,
			String reserved) {
	};
	
	public void createRole(int roleId,String roleName,int roleLevel,
		int serverId,String serverName){
			
		};
	
	public void levelUp(int roleId,String roleName,int roleLevel,
			int serverId, String serverName){
				
	}
	
	public void logout() {
		mHandler.post(new Runnable() {			
			public void run() {
				// Asks for confirmation. Ok finishes the activity and then kills the process,
				// while cancel only dismisses the dialog.
				AlertDialog.Builder dialog = new AlertDialog.Builder(WelveRen.this);
				dialog.setTitle("Alert！");
				dialog.setMessage("exit game?");
				dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						WelveRen.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				dialog.create();
				dialog.show();
			}
		});		
	}
	
	public void openPage(final String url) {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Tries the stock browser by component name first. If that activity is missing, clearing
		// the component lets the system pick any handler for the URL.
		it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			it.setComponent(null);
			startActivity(it);
		}
	}	
	
/////////////////////////////http post///////////////////////////////////////////////
	public String doPost(String url, Map<String, String> body) {
		HttpResponse response = null;
		HttpPost httpRequest = null;
		String result = null;

		// Each map entry becomes one form field and is printed to standard output as it is added.
		// Field order follows the map's key iteration.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (String key : body.keySet()) {
			System.out.println("key= " + key + " and value= " + body.get(key));
			params.add(new BasicNameValuePair(key, body.get(key)));
		}

		// Any exception from encoding, sending or reading is printed and leaves result null, so
		// callers must check for null.
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params);
			httpRequest = new HttpPost(url);
			httpRequest.setEntity(httpentity);
			HttpClient httpclient = new DefaultHttpClient();
			response = httpclient.execute(httpRequest);
			
			result = showResponseResult(response);
			httpclient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}	
	
	/**
	 * Joins the body lines with their line breaks removed, so a body of "a\nb" becomes "ab",
	 * decoding with the platform default charset. Returns null for a null response or any read
	 * error.
	 */
	private String showResponseResult(HttpResponse response) {
		if (null == response) {
			return null;
		}

		String result = null;
		HttpEntity httpEntity = response.getEntity();
		try {
			InputStream inputStream = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line = "";
			result = "";
			while ((line = reader.readLine()) != null) {
				result = result + line;
			}
			reader.close();
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}	
	
////////////////////////////////////////handle pay result/////////////////////////////////////////////////


	
	/////////////////////////////////////
	private Handler lowCreditHandler = new Handler(){
	// Any message shows an alert about insufficient pay credit, whatever its fields hold; Ok only
	// dismisses it.
	public void handleMessage(Message msg){
        new AlertDialog.Builder(WelveRen.this)
        .setTitle("Tips" ).setMessage("your Pay Credit is not sufficient, please check"  )
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         public void onClick( DialogInterface dialog, int which) {
        }
        }).create().show();
   }
 } ;
	
	 private Handler payFailHandler = new Handler(){
      // Same pattern, with a transaction-failure message.
      public void handleMessage (Message msg){
     new AlertDialog.Builder(WelveRen.this)
         .setTitle("Tips" ).setMessage("transaction fail"  )
         .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick( DialogInterface dialog, int which) {
         }
         }).create().show();
    }
  } ;

  private Handler networkErrorHandler = new Handler(){
   // Same pattern, for a network error.
   public void handleMessage (Message msg){
  new AlertDialog.Builder(WelveRen.this)
      .setTitle("Tips" ).setMessage("network error"  )
      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick( DialogInterface dialog, int which) {
      }
      }).create().show();
 }
} ;

}
