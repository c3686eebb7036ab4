/*
 * A Cocos2d-x activity that forwards game calls to a WelveRen object and exposes device and
 * storage details through static methods. Every instance method from initSdk to levelUp calls
 * mWelveRen directly, so setWelveRen must run first. Two static activity fields are kept apart:
 * the constructor fills mActivity, which getActivityInstance returns, while getMacAddress uses
 * mActivityInstance, which only setActivityInstance assigns. The three callback methods are
 * declared native, so their bodies come from native code.
 */
package cn.zenvomex.welveren;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.evromex.WelveRen;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WelveRenHelper extends Cocos2dxActivity {
	
	public static Activity mActivity = null;
	public WelveRenHelper()
	{
		mActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static Activity  mActivityInstance;
	public void setActivityInstance(Activity activity)
	{
		mActivityInstance = activity;
	}
	
	private WelveRen mWelveRen; 
	public void setWelveRen(WelveRen welveRen)
	{
		mWelveRen = welveRen;
	}
	
	public static Object getActivityInstance()
	{
		return mActivity;
	}
	
	// 获取网卡Mac地址
	public static String getMacAddress(){
		// Needs setActivityInstance to have run. A non-empty wifi MAC is returned as is; otherwise
		// the result is "IMEI:" followed by the telephony device id.
		WifiManager wifi = (WifiManager) mActivityInstance.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		if(macAddress!=null&&macAddress.length()>0)
		{
			return macAddress;
		}
		else
		{
			// 获取IMEI
			TelephonyManager tm = (TelephonyManager)mActivityInstance.getSystemService(Context.TELEPHONY_SERVICE); 
			return "IMEI:"+tm.getDeviceId();
		}
		
    }
	
	public void initSdk() {
		mWelveRen.initSDK();
	}
	
	public void login(int port) {
		mWelveRen.login(port);
	}
	
	
	public void pay(double price, String name,String orderId,String orderNum,
			String roleName, String diamond, String time, int port) {
		
		mWelveRen.pay(price, name, orderId, orderNum, roleName, port);
	}
	
	public void logout() {
		mWelveRen.logout();
	}
	
	public void clearSession() {
		mWelveRen.clearSession();
	}
	
	public void openPage(String url) {
		mWelveRen.openPage(url);
	}
	
	public void reLogin() {
		mWelveRen.reLogin();
	}
	
	public void sendGameInfo(int roleId, String roleName, int roleLevel,
			int serverId, String serverName) {
		mWelveRen.sendGameInfo(roleId, roleName, roleLevel, serverId, serverName);
	}
	
	public void createRole(int roleId, String roleName, int roleLevel,
			int serverId, String serverName) {
		mWelveRen.createRole(roleId, roleName, roleLevel, serverId, serverName);
	}
	
	public void levelUp(int roleId, String roleName, int roleLevel,
			int serverId, String serverName) {
		mWelveRen.levelUp(roleId, roleName, roleLevel, serverId, serverName);
	}
	
	public native void loginCallback(int code, String username, String accesstoken);
	public native void payCallback(int code);
	public native void clearSessionCallback();
	
	public static String getPath()
	{
		// Builds the expansion-file path. For package com.game.demo with versionCode 7, the result
		// is <external storage>/Android/obb/com.game.demo/main.7.com.game.demo.obb. getContext is
		// the static context from Cocos2dxActivity.
		String path = Environment.getExternalStorageDirectory().getPath();
    	path += "/Android/obb/";
    	String packagename = getContext().getPackageName();//包名
    	path += packagename;
    	path += "/";
    	PackageManager pm = getContext().getPackageManager();
    	try {
    		int versionCode = pm.getPackageInfo(packagename, 0).versionCode;//版本号
    		path += "main." + versionCode + "."+packagename +".obb";
    		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return path;
	}
}
