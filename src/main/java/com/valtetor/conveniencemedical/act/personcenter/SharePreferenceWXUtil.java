/*
 * Stores one third-party account profile and a login-mode flag in a private SharedPreferences
 * file, named DATA unless another name is given. setWXThirdAccountInfo copies seven entries from a
 * map into that file; getWXThirdAccountInfo rebuilds a ThirdAccountInfo from them, using "" or 0
 * for absent keys. Each setter commits synchronously through one editor kept for the object's
 * lifetime.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

public class SharePreferenceWXUtil {
	
	private SharedPreferences sp;
	/**
	 * One editor shared by all setters; pending puts stay in it until the next commit.
	 */
	private SharedPreferences.Editor editor;
	public static final String DATA = "WZB_WX_MEDICAL";
	public SharePreferenceWXUtil(Context context, String pachage){
		sp = context.getSharedPreferences(pachage,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	public SharePreferenceWXUtil(Context context){
		sp = context.getSharedPreferences(DATA,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	/**
	 * Removes every key in the file, including the usingWX flag.
	 */
	public void clear(){
		editor.clear();
		editor.commit();
	}
	
	public ThirdAccountInfo getWXThirdAccountInfo() {
		ThirdAccountInfo mThirdAccountInfo = new ThirdAccountInfo();
		mThirdAccountInfo.setCity(sp.getString("city", ""));
		mThirdAccountInfo.setAvatarUrl(sp.getString("headimgurl", ""));
		mThirdAccountInfo.setCountry(sp.getString("country", ""));
		// Stored sex 1 maps to MALE; any other value, including the default 0 when absent, maps to
		// FEMALE.
		mThirdAccountInfo.setGender(sp.getInt("sex", 0) == 1 ? CmasGender.MALE : CmasGender.FEMALE);
		mThirdAccountInfo.setNickname(sp.getString("nickname", ""));
		mThirdAccountInfo.setProvince(sp.getString("province", ""));
		mThirdAccountInfo.setUnionId(sp.getString("unionid", ""));
		return mThirdAccountInfo;
	}
	
	public void setWXThirdAccountInfo(Map<String, Object> info) {
		// Every key must be present and non-null, and "sex" must be an Integer; otherwise this
		// throws before commit, and the puts already made stay pending in the shared editor until
		// some later commit.
		editor.putString("city", info.get("city").toString());
		editor.putString("headimgurl", info.get("headimgurl").toString());
		editor.putString("country", info.get("country").toString());
		editor.putInt("sex", (Integer)info.get("sex"));
		editor.putString("nickname", info.get("nickname").toString());
		editor.putString("province", info.get("province").toString());
		editor.putString("unionid", info.get("unionid").toString());
		editor.commit();
	}
	
	/**
	 * False when the flag was never saved or after clear.
	 */
	public Boolean getUsingWXLogin() {
        return sp.getBoolean("usingWX", false);
    }

    public void setUsingWXLogin(Boolean using)
    {
        editor.putBoolean("usingWX", using);
        editor.commit();
    }
}
