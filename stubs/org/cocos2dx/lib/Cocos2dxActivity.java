/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here.
 * It only keeps the running game activity for the static getContext() that the bridge calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}
}
