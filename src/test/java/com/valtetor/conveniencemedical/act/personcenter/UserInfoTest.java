/*
 * Tests the account screen opened from the person centre's 账户管理. Logging out through its confirm
 * dialog stops push, sets the push alias to "nologin", and clears the person centre. Entries that
 * need a user then ask for a login instead of opening. A WeChat account with an empty nickname
 * gets an editable, empty name field, and a saved name comes back from the server at the next
 * WeChat login. The password tests change the password, then check that the old password fails and
 * the new one logs in.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import mobi.zendetro.cma.R;

import org.junit.Test;

/** The profile (账户管理), changing the password, logging out. */
public class UserInfoTest extends PersonCentreTestBase {

	private static UserInfoActivity account(HomeActivity home) {
		clickText(home, "账户管理");
		return next(home, UserInfoActivity.class);
	}

	@Test
	public void showsTheUserAndLogsOut() {
		HomeActivity home = personCentre();
		logInOn(loginScreen(home), MOBILE, PASSWORD);
		UserInfoActivity account = account(home);
		assertEquals("张伟", text(account, R.id.edit_name));
		assertEquals(MOBILE, text(account, R.id.edit_id_or_tel));

		click(account.findViewById(R.id.btn_quit_login));
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("是否确定退出登录?"));
		clickText(lastDialog().getWindow().getDecorView(), "确定");

		assertTrue(account.isFinishing());
		assertTrue(JPushInterface.isPushStopped(home));
		assertEquals("nologin", JPushInterface.getAlias());
		// After logout the person centre shows the logged-out header and its login button.
		assertEquals(Arrays.asList("个人中心", "未登录", "登录"), texts(home).subList(0, 3));
		clickText(home, "账户管理");
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("您还没有登录，是否现在登录？"));
		clickText(home, "首页");
		clickText(home, "预约管理");
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("您还没有登录，是否现在登录？"));
		// Both entries only show the login prompt; no activity is started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void savesANewNameOnTheServer() {
		// A WeChat user without a nickname binds a new mobile: the account has no name yet.
		signsInWithWeixin("oWxUnion-NoName-0003", "");
		HomeActivity home = personCentre();
		bindsWithWeixin(loginScreen(home), "13912340003");
		UserInfoActivity account = account(home);
		assertEquals("", text(account, R.id.edit_name));
		// The name field is editable only while the account has no name; after the save it is
		// disabled.
		assertTrue(account.findViewById(R.id.edit_name).isEnabled());

		type(account.findViewById(R.id.edit_name), "陈静");
		clickText(account, "保存");
		// A final copy is needed because the lambda must capture an effectively final variable,
		// and account is reassigned below.
		final UserInfoActivity saving = account;
		// The save finishes the screen at some later point, so waitFor polls for that before
		// settle runs the home screen's update.
		waitFor("the name saved", () -> saving.isFinishing());
		settle();

		assertEquals(Arrays.asList("陈静", "13912340003"), texts(home).subList(1, 3));
		assertFalse(account(home).findViewById(R.id.edit_name).isEnabled());
		// The next log-in reads the name from the server.
		account = account(home);
		click(account.findViewById(R.id.btn_quit_login));
		clickText(lastDialog().getWindow().getDecorView(), "确定");
		// The WeChat profile set at the start still signs in, so 微信登录 logs straight back in
		// without the bind step.
		clickText(loginScreen(home), "微信登录");
		assertEquals(Arrays.asList("陈静", "13912340003"), texts(home).subList(1, 3));
	}

	@Test
	public void changesThePassword() {
		HomeActivity home = personCentre();
		logInOn(loginScreen(home), MOBILE, PASSWORD);
		UserInfoActivity account = account(home);
		click(account.findViewById(R.id.passwordLinearLayout));
		ChangePassActivity change = next(account, ChangePassActivity.class);

		type(change.findViewById(R.id.txt_old_pass), PASSWORD);
		type(change.findViewById(R.id.txt_new_pass), "newpw8");
		clickText(change, "确认修改");

		assertEquals("密码修改成功", lastToast());
		assertTrue(change.isFinishing());
		logIn(MOBILE, PASSWORD);
		assertEquals("密码不正确", lastToast());
		logIn(MOBILE, "newpw8");
		assertEquals("登录成功", lastToast());
	}

	@Test
	public void passwordChangeChecksTheOldPasswordAndTheRules() {
		logIn(MOBILE, PASSWORD);
		HomeActivity home = personCentre();
		UserInfoActivity account = account(home);
		click(account.findViewById(R.id.passwordLinearLayout));
		ChangePassActivity change = next(account, ChangePassActivity.class);

		// Each row holds the old password, the new password and the toast expected. They all run
		// on one screen, which never finishes. The login afterwards proves the password was left
		// unchanged.
		String[][] cases = {
				{"", "newpw8", "请输入旧密码"},
				{PASSWORD, "", "请输入新密码"},
				{PASSWORD, "ab1", "新密码长度错误：4-16位"},
				{PASSWORD, "abcdefgh123456789", "新密码长度错误：4-16位"},
				{PASSWORD, "abcdef", "新密码格式错误：必须包含数字和字母"},
				{PASSWORD, "123456", "新密码格式错误：必须包含数字和字母"},
				{"abc124", "newpw8", "旧密码错误"},
		};
		for (String[] c : cases) {
			type(change.findViewById(R.id.txt_old_pass), c[0]);
			type(change.findViewById(R.id.txt_new_pass), c[1]);
			clickText(change, "确认修改");
			assertEquals(c[2], lastToast());
		}
		assertFalse(change.isFinishing());
		logIn(MOBILE, PASSWORD);
		assertEquals("登录成功", lastToast());
	}
}
