package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with mobile and password, and silently again at the next start. */
public class LoginTest extends PersonCentreTestBase {

	@Test
	public void logsInFromThePersonCentre() {
		HomeActivity home = personCentre();
		// Before login the person centre shows 未登录.
		assertTrue(texts(home).contains("未登录"));
		LoginActivity login = loginScreen(home);

		logInOn(login, MOBILE, PASSWORD);

		assertEquals("登录成功", lastToast());
		assertTrue(login.isFinishing());
		// The person centre shows the user, and the count of doctors to rate (2 in the seed),
		// which the server answers only to the login's Authentication and Login-UserId headers.
		assertEquals(Arrays.asList("个人中心", "张伟", MOBILE, "账户管理", "诊疗卡管理", "我的预约", "我的评价", "2"),
				texts(home).subList(0, 8));
	}

	@Test
	public void refusesWrongPasswordUnknownMobileAndEmptyFields() {
		LoginActivity login = loginScreen(personCentre());

		// The checks run in order: empty mobile, empty password, wrong password, unknown mobile.
		logInOn(login, "", PASSWORD);
		assertEquals("用户名不能为空", lastToast());
		logInOn(login, MOBILE, "");
		assertEquals("密码不能为空", lastToast());
		logInOn(login, MOBILE, "abc124");
		assertEquals("密码不正确", lastToast());
		logInOn(login, "13900139000", PASSWORD);
		assertEquals("手机未注册，请注册", lastToast());
		// A failed login leaves the screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void storedCredentialsLogInAgainAtTheNextStart() {
		logIn(MOBILE, PASSWORD);

		// The next start, in a new process: the server has ended the session, memory is empty,
		// preferences and database are kept, and Android runs the Application's onCreate.
		server.reset();
		forgetProcess();
		// Clears earlier toasts, so only the silent login's toast is checked.
		ShadowToast.reset();
		// Robolectric runs onCreate once at setup; calling it again stands for the new start.
		RuntimeEnvironment.getApplication().onCreate();
		settle();

		assertEquals("登录成功", lastToast());
		HomeActivity home = personCentre();
		// The title at index 0 is skipped.
		assertEquals(Arrays.asList("张伟", MOBILE), texts(home).subList(1, 3));
		assertTrue(texts(home).contains("2"));
	}
}
