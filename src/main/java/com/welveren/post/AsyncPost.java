/*
 * Posts a form off the main thread through WebApi.doPost and handles the JSON reply back on the
 * main thread. A status of "100" saves the given user name in the "name" preferences, drops any
 * stored password, ends the container activity with result code 200 and then hands the raw reply
 * to the callback. Any other status shows the reply's message as a toast. A null, empty or
 * unparsable reply does nothing.
 */
package com.welveren.post;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zenvomex.littlesdk.activity.ContainerActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步方式提交
 */
public class AsyncPost extends AsyncTask<Void, Void, String> {
	
	
	Map<String, String> param;
	CallBack callback;
	Editor editor;
	SharedPreferences prefs;
	ContainerActivity context;
	String name;
	
	public AsyncPost(ContainerActivity context, Map<String, String> param, CallBack callback, 
			String name) {
		super();
		prefs = context.getSharedPreferences("name", Activity.MODE_PRIVATE);
		editor = prefs.edit();
		this.param = param;
		this.callback = callback;
		this.context = context;
		this.name = name;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return WebApi.doPost(param);
	}

	@Override
	protected void onPostExecute( String result) {
		
		if (result != null && result.length() > 0) {
			try {
				String status = new JSONObject(result).getString("status");
				String message = new JSONObject(result).getString("message");
				if (status.equals("100")) {
					if (!this.name.equals("") && this.name.length() > 0){
						editor.putString("username", this.name);
						editor.remove("password");
		                editor.commit();
					}
					// Result code 200 is what the opening login screen waits for before it closes
					// itself.
					context.setResult(200);
					context.finish();
					callback.result(result);
				} else {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onPostExecute(result);
	}
}
