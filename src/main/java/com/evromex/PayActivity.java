/*
 * Shows a full-screen web page that opens by posting the app id and secret key from Contant as a
 * UTF-8 form body. Its close button ends the activity with result code 100, which WelveRen turns
 * into a pay callback. The back key walks the WebView history before it leaves the activity.
 */
package com.evromex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welveren.post.Contant;

import org.apache.http.util.EncodingUtils;

public class PayActivity extends Activity {
	WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buyactivity);
		findViewById(R.id.closepay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// WelveRen.onActivityResult reacts only to result code 100.
				PayActivity.this.setResult(100);
				PayActivity.this.finish();
			}
		});
		
		wv = (WebView) findViewById(R.id.buy_wv);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false makes the WebView load every link itself instead of handing it
				// to another app.
				return false;
			}
		});

		String data = String.format("app_id=%s&secret_key=%s", Contant.app_id, Contant.secret_key);
		wv.postUrl("http://www.paycenter.example/m_game.php", EncodingUtils.getBytes(data, "UTF-8"));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
	         wv.goBack();
	         return true;
		 }
	     return super.onKeyDown(keyCode, event);
	}
}
