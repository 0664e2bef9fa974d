/*
 * Tracks the logged-in user for the app's business screens, with Session as the first place to
 * look and durable storage behind it. The full user record lives under the Session key
 * "currentUser" and in the USER_INFO table through DBHandler. The bare user id lives under
 * "currentUserId" and in the "tableUser" shared preferences. Getters try Session first, fall back
 * to storage and copy what they find back into Session, while setters write both. Login state is
 * judged from the user id alone, and the error helpers pass the message to
 * CommonUtils.showToastShort and log code and message.
 */
package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.Session;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.bean.UserBean;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * 业务层公共功能
 */
public class BusinessUtils {
    private static final String TAG = "ConvenienceMedical." + "BusinessUtils.";

    /**
     * Returns null at once for an empty strTel. A user already held under "currentUser" is
     * returned as is, without being compared to strTel; the database is searched, and the result
     * cached, only when nothing is held. Any throwable, including a failed cast, yields null.
     */
    public static UserBean getLoginUser(Context currentActivity, String strTel) {
        UserBean usr = null;
        if (CommonUtils.isEmpty(strTel)) {
            return usr;
        }

        try {
            if (Session.hasKey("currentUser")) {
                usr = (UserBean) Session.get("currentUser");
            }

            if (usr == null) {
                usr = DBHandler.getInstance(currentActivity).getLoginUserInfo(strTel);

                if (usr != null) {
                    Session.put("currentUser", usr);
                }
            }
        } catch (Throwable ex) {
            usr = null;
            Log.e(TAG, "get user error:" + ex.getMessage());
        }

        return usr;
    }

    public static boolean setLoginUser(Context currentActivity, CmasLoginResult res) {
        UserBean usr = new UserBean();
        usr.setUserId(res.getUserId());
        usr.setNAME(res.getRealName());
        usr.setTEL(res.getMobile());
        // Role is fixed to "0" and IDNUM is left empty. GRZL becomes "1" only when both real name
        // and mobile are non-empty, so a blank name with a mobile gives "0".
        usr.setROLE("0");
        usr.setIDNUM("");
        if(!TextUtils.isEmpty(res.getRealName()) && !TextUtils.isEmpty(res.getMobile())){
            usr.setGRZL("1");
        }else {
            usr.setGRZL("0");
        }

        usr.setToken(res.getSession());

        return setLoginUser(currentActivity, usr);
    }

    public static boolean setLoginUser(Context currentActivity, UserBean usr) {
        boolean flg = false;

        if (usr != null) {
            try {
                // Session is updated before the database write, so the Session user is set even
                // when saving fails and this returns false.
                Session.put("currentUser", usr);

                flg = DBHandler.getInstance(currentActivity).saveLoginUserInfo(usr);
            } catch (Throwable ex) {
                Log.e(TAG, "set user error:" + ex.getMessage());
            }
        }

        return flg;
    }

    public static String getShareUserId(Context currentActivity) {
        String tel = null;

        try {
            // The Session value wins. The shared preference is read only when Session has no id,
            // and a found id is copied into Session so later calls skip storage.
            if (Session.hasKey("currentUserId")) {
                tel = Session.get("currentUserId").toString();
            }

            if (tel == null) {
                SharedPreferences sp = currentActivity.getSharedPreferences("tableUser", Context.MODE_APPEND);

                tel = sp.getString("keyUserId", null);

                if (tel != null) {
                    Session.put("currentUserId", tel);
                }
            }
        } catch (Throwable ex) {
            tel = null;
            Log.e(TAG, "get user id error:" + ex.getMessage());
        }

        return tel;
    }

    public static String setShareUserId(Context currentActivity, String strTel) {
        try {
            if (strTel != null) {
                Session.put("currentUserId", strTel);

                SharedPreferences sp = currentActivity.getSharedPreferences("tableUser", Context.MODE_APPEND);
                SharedPreferences.Editor ed = sp.edit();

                ed.putString("keyUserId", strTel);
                // commit writes synchronously, so the id is on disk when this returns. The
                // argument is returned unchanged even when storing failed.
                ed.commit();
            } else {
                Session.remove("currentUserId");

                SharedPreferences sp = currentActivity.getSharedPreferences("tableUser", Context.MODE_APPEND);
                SharedPreferences.Editor ed = sp.edit();

                ed.remove("keyUserId");
                ed.commit();
            }
        } catch (Throwable ex) {
            Log.e(TAG, "set user id error:" + ex.getMessage());
        }

        return strTel;
    }

    /**
     * 登录判断
     */
    public static boolean isLogined(Context context) {
        boolean isLogined = false;
        String strId = BusinessUtils.getShareUserId(context);
        if (strId != null) {
            isLogined = true;
        }
        return isLogined;
    }

    public static void showLogin(Context context){
        Intent registerIntent=new Intent(context, LoginActivity.class);
        context.startActivity(registerIntent);
    }

    public static void ShowErrorMsg(Context context ,String code, String msg){

        try {
            CommonUtils.showToastShort(context, msg);

            Log.e(TAG, "code:" + code + "  msg:" + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowErrorMsg(Context context , CmasControlResult<?> result){

        String code = String.valueOf(result.getErrorCode());
        String msg = result.getErrorMessage();

        ShowErrorMsg(context, code, msg);
    }

}
