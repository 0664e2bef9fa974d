/*
 * Logs in with a WeChat profile that has no account yet. The first 微信登录 passes through the
 * mobile-binding step, then shows the profile's nickname and the bound mobile. It also sets the
 * push alias to the stored user id with its hyphens removed. After a logout, a second 微信登录 logs
 * straight in with the same user id and opens no bind screen.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import mobi.zendetro.cma.R;

import org.junit.Test;

/** Logging in with WeChat, binding a mobile the first time. */
public class WeixinLoginTest extends PersonCentreTestBase {

	@Test
	public void unboundAccountBindsAMobileThenLogsInStraightAway() {
		signsInWithWeixin("oWxUnion-LiuYang-0002", "刘洋");
		HomeActivity home = personCentre();

		bindsWithWeixin(loginScreen(home), "13912340002");

		assertEquals(Arrays.asList("刘洋", "13912340002"), texts(home).subList(1, 3));
		String userId = BusinessUtils.getShareUserId(home);
		// For example, an id "a-b-c" gives the alias "abc".
		assertEquals(userId.replace("-", ""), JPushInterface.getAlias());

		clickText(home, "账户管理");
		UserInfoActivity account = next(home, UserInfoActivity.class);
		click(account.findViewById(R.id.btn_quit_login));
		clickText(lastDialog().getWindow().getDecorView(), "确定");
		LoginActivity login = loginScreen(home);
		clickText(login, "微信登录");

		assertEquals("登录成功", lastToast());
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(userId, BusinessUtils.getShareUserId(home));
		assertEquals(Arrays.asList("刘洋", "13912340002"), texts(home).subList(1, 3));
	}
}
