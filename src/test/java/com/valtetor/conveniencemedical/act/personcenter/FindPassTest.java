/*
 * Resets the seeded user's password from the login screen in two steps. The first step takes the
 * mobile and the SMS code, read from the test server. The second takes the new password twice, and
 * both steps finish on success.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobi.zendetro.cma.R;

/** Resetting a forgotten password from the login screen. */
public class FindPassTest extends PersonCentreTestBase {

	@Test
	public void resetsAForgottenPassword() {
		LoginActivity login = loginScreen(personCentre());
		click(login.findViewById(android.R.id.button1));
		FindPassMainActivity main = next(login, FindPassMainActivity.class);
		type(main.findViewById(R.id.txt_id), MOBILE);
		clickText(main, "获取验证码");
		type(main.findViewById(R.id.txt_ver_code), server.smsCode(MOBILE));
		clickText(main, "下一步");
		FindPassNextActivity step = next(main, FindPassNextActivity.class);
		assertTrue(texts(step).contains("您的手机号码 : " + MOBILE));

		type(step.findViewById(R.id.txt_pass), "newpw8");
		type(step.findViewById(R.id.txt_pass_too), "newpw8");
		clickText(step, "确定");

		assertEquals("密码修改成功", lastToast());
		assertTrue(step.isFinishing());
		assertTrue(main.isFinishing());
		// The login screen stays open under the reset steps, so both login attempts reuse it.
		logInOn(login, MOBILE, PASSWORD);
		assertEquals("密码不正确", lastToast());
		logInOn(login, MOBILE, "newpw8");
		assertEquals("登录成功", lastToast());
	}
}
