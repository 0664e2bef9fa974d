/*
 * Wraps one private SharedPreferences file, either the fixed DATA file or one named by the caller,
 * with typed getters and setters for push flags, SMS session values, login details, a
 * hospital-info string, toggle settings and a version string. Each setter writes through a single
 * Editor made in the constructor and calls commit() straight away, so the value is written
 * synchronously before the setter returns. Getters read directly from the SharedPreferences object
 * and supply a default per key when the key has never been stored.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	/**
	 * Name of the preferences file used by the one-argument constructor.
	 */
	public static final String DATA = "WZB_MEDICAL";
	private SharedPreferences sp;
	/**
	 * One editor is shared by every setter; each setter commits right after its put, so no edit is
	 * left pending for the next call.
	 */
	private SharedPreferences.Editor editor;

	public SharePreferenceUtil(Context context, String file) {
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	public SharePreferenceUtil(Context context) {
		sp = context.getSharedPreferences(DATA, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	/**
	 * Removes every key in the file, after which each getter falls back to its default, e.g.
	 * getRemenberPwd() and getTogbtnMsg() return true again.
	 */
	public void clear(){
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 已推动系统消息保存
	 */
	
	public void setIS_PUSH(boolean IS_PUSH){
		editor.putBoolean("IS_PUSH", IS_PUSH);
		editor.commit();
	}
	
	public boolean getIS_PUSH(){
		return sp.getBoolean("IS_PUSH", false);
	}
	
	/**
	 * 
	 * 发送注册短信的标识
	 */
	public void setRegisterSession(String registerSession){
		editor.putString("RegisterSession", registerSession);
		editor.commit();
	}
	
	public String getRegisterSession(){
		return sp.getString("RegisterSession", "");
	}
	
	/**
	 * 
	 * 发送注册短信的手机号码
	 */
	public void setRegisterPhone(String registerPhone){
		editor.putString("RegisterPhone", registerPhone);
		editor.commit();
	}
	
	public String getRegisterPhone(){
		return sp.getString("RegisterPhone", "");
	}
	
	/**
	 * 
	 * 发送校验手机短信的标识
	 */
	public void setVerifySession(String verifySession){
		editor.putString("VerifySession", verifySession);
		editor.commit();
	}
	
	public String getVerifySession(){
		return sp.getString("VerifySession", "");
	}
	
	/**
	 * 
	 * 发送校验短信的手机号码
	 */
	public void setVerifyPhone(String verifyPhone){
		editor.putString("VerifyPhone", verifyPhone);
		editor.commit();
	}
	
	public String getVerifyPhone(){
		return sp.getString("VerifyPhone", "");
	}
	
	
	/**
	 * 是否记住密码
	 */
	public void setRemenberPwd(boolean check){
		editor.putBoolean("remenberPwd", check);
		editor.commit();
	}
	
	/**
	 * Defaults to true when the key was never stored, unlike IS_PUSH, which defaults to false.
	 */
	public boolean getRemenberPwd(){
		return sp.getBoolean("remenberPwd", true);
	}
	
	/**
	 * 用户名
	 */
	public void setUserName(String userName){
		editor.putString("userName", userName);
		editor.commit();
	}
	
	public String getUserName(){
		return sp.getString("userName", "");
	}
	
	/**
	 * 密码
	 */
	public void setPsw(String psw){
		editor.putString("psw", psw);
		editor.commit();
	}
	
	public String getPsw(){
		return sp.getString("psw", "");
	}
	
	
	/**
	 * hosplitalInfo
	 */
	public void setHosplitalInfo(String hosplitalInfo){
		editor.putString("hosplitalInfo", hosplitalInfo);
		editor.commit();
	}
	
	public String getHosplitalInfo(){
		// Unlike the other string getters, the default when the key is absent is the literal "{}".
		return sp.getString("hosplitalInfo", "{}");
	}
	
	/**
	 *  是否接收信息推送
	 */
	public void setTogbtnMsg(Boolean mTogbtnMsg){
		// The boxed Boolean is unboxed for putBoolean, so passing null throws a
		// NullPointerException.
		editor.putBoolean("togbtnMsg",mTogbtnMsg);
		editor.commit();
	}
	
	public Boolean getTogbtnMsg(){
		return sp.getBoolean("togbtnMsg", true);
	}
	
	
	/**
	 *  是否接收信息提醒
	 */
	public void setTogbtnSound(Boolean mTogbtnMsg){
		editor.putBoolean("togbtnSound",mTogbtnMsg);
		editor.commit();
	}
	
	public Boolean getTogbtnSound(){
		return sp.getBoolean("togbtnSound", true);
	}
	
	
	/**
	 *  是否有新版本
	 */
	public void setNewVersion(String versionCode){
		editor.putString("newVersion",versionCode);
		editor.commit();
	}
	
	public String getNewVersion(){
		return sp.getString("newVersion","");
	}
}
