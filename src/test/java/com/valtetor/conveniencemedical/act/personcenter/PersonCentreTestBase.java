package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.socialize.controller.UMSocialService;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import mobi.zendetro.cma.R;

/**
 * Base of the account job tests: the person centre tab of the home screen, its login
 * screen, a log-in typed there, and a WeChat log-in that binds a mobile.
 */
public abstract class PersonCentreTestBase extends AppTestBase {

	/** The home screen showing its person centre tab (我的). */
	public static HomeActivity personCentre() {
		// Every person-centre test starts from the home screen of HOSPITAL, switched to the 我的
		// tab.
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "我的");
		return home;
	}

	/** The login screen, opened from the person centre's 登录 button. */
	public static LoginActivity loginScreen(HomeActivity home) {
		clickText(home, "登录");
		return next(home, LoginActivity.class);
	}

	/**
	 * Types the mobile into text1 and the password into text2, then submits with closeButton. The
	 * fields must be filled before the click, because submitting reads them at that moment.
	 */
	public static void logInOn(LoginActivity login, String mobile, String password) {
		type(login.findViewById(android.R.id.text1), mobile);
		type(login.findViewById(android.R.id.text2), password);
		click(login.findViewById(android.R.id.closeButton));
	}

	/** The WeChat user who signs in on the sign-in stand-in from now on. */
	public static void signsInWithWeixin(String unionId, String nickname) {
		// Each test passes its own union id, as in "-0002" and "-0003", so each WeChat user starts
		// unbound. An empty nickname leaves the bound account with no name.
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("unionid", unionId);
		profile.put("nickname", nickname);
		profile.put("sex", 2);
		profile.put("city", "郑州");
		profile.put("province", "河南");
		profile.put("country", "中国");
		profile.put("headimgurl", "http://wx.example/head.png");
		UMSocialService.setWeixinProfile(profile);
	}

	/** From the login screen's 微信登录, for an unbound WeChat user, to that user bound to the mobile and logged in. */
	public void bindsWithWeixin(LoginActivity login, String mobile) {
		clickText(login, "微信登录");
		BindNumActivity bind = next(login, BindNumActivity.class);
		type(bind.findViewById(R.id.txt_id), mobile);
		clickText(bind, "获取验证码");
		type(bind.findViewById(R.id.txt_ver_code), server.smsCode(mobile));
		click(bind.findViewById(R.id.layout_next));
		// A successful bind closes both the bind screen and the login screen under it.
		assertEquals("登录成功", lastToast());
		assertTrue(bind.isFinishing());
		assertTrue(login.isFinishing());
	}
}
