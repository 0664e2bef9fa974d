/*
 * Registers a new mobile in two steps opened from the login screen's 注册. The first step sends an
 * SMS code, whose value the test reads from the server, and checks it. The second takes a name and
 * the password twice, and a successful registration finishes both steps. The private helpers chain
 * these steps so each test starts where its checks begin. A mobile already registered is refused
 * only when the second step creates the account.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import org.junit.Test;

import mobi.zendetro.cma.R;

/** Registering an account from the login screen. */
public class RegisterTest extends PersonCentreTestBase {

	/**
	 * Not registered before the test, so the happy path can create its account.
	 */
	private static final String NEW_MOBILE = "13912345678";

	private static RegisterMainActivity firstStep(LoginActivity login) {
		clickText(login, "注册");
		return next(login, RegisterMainActivity.class);
	}

	/** The first step with a code sent to {@code mobile} and typed in. */
	private RegisterMainActivity codeTypedFor(LoginActivity login, String mobile) {
		RegisterMainActivity main = firstStep(login);
		type(main.findViewById(R.id.txt_id), mobile);
		clickText(main, "获取验证码");
		type(main.findViewById(R.id.txt_ver_code), server.smsCode(mobile));
		return main;
	}

	/**
	 * Callers first type a matching code with codeTypedFor, so the code check lets the second step
	 * open.
	 */
	private static RegisterNextActivity secondStep(RegisterMainActivity main) {
		click(main.findViewById(R.id.btn_next_satus));
		return next(main, RegisterNextActivity.class);
	}

	private static void fillIn(RegisterNextActivity step, String name, String password, String again) {
		type(step.findViewById(R.id.txt_name), name);
		type(step.findViewById(R.id.txt_pass), password);
		type(step.findViewById(R.id.txt_pass_too), again);
		clickText(step, "完成注册");
	}

	@Test
	public void registersAndLogsInWithTheNewAccount() {
		HomeActivity home = personCentre();
		LoginActivity login = loginScreen(home);
		RegisterMainActivity main = codeTypedFor(login, NEW_MOBILE);
		// Once a code is sent, the button shows a 120-second countdown in place of its label.
		assertEquals("倒计时120秒", ((TextView) main.findViewById(R.id.btn_get_ver_code)).getText().toString());
		RegisterNextActivity step = secondStep(main);
		assertTrue(texts(step).contains("您已验证的手机号码 : " + NEW_MOBILE));

		fillIn(step, "李娜", "pass99", "pass99");

		assertTrue(step.isFinishing());
		assertTrue(main.isFinishing());
		// Registering neither logs in nor closes the login screen; the test logs in there with the
		// new password.
		assertFalse(login.isFinishing());
		logInOn(login, NEW_MOBILE, "pass99");
		assertEquals("登录成功", lastToast());
		assertEquals("李娜", texts(home).get(1));
	}

	@Test
	public void checksMobileAndCode() {
		RegisterMainActivity main = firstStep(loginScreen(personCentre()));

		clickText(main, "获取验证码");
		assertEquals("手机号码不能为空", lastToast());
		type(main.findViewById(R.id.txt_id), "1391234567");
		clickText(main, "获取验证码");
		assertEquals("手机号码格式错误", lastToast());
		// A ten-digit mobile is refused, and the server holds no code for it.
		assertNull(server.smsCode("1391234567"));

		type(main.findViewById(R.id.txt_id), NEW_MOBILE);
		clickText(main, "获取验证码");
		// A code is sent but none is typed, so the code check is the one that fails.
		click(main.findViewById(R.id.btn_next_satus));
		assertEquals("请输入验证码", lastToast());
		// Types whichever six-digit value differs from the code sent, so the wrong-code branch is
		// taken whatever code the server made.
		type(main.findViewById(R.id.txt_ver_code), server.smsCode(NEW_MOBILE).equals("000000") ? "111111" : "000000");
		click(main.findViewById(R.id.btn_next_satus));
		assertEquals("验证码错误", lastToast());
		// Neither failure starts the second step.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void checksPasswordsAndARegisteredMobile() {
		LoginActivity login = loginScreen(personCentre());
		RegisterNextActivity step = secondStep(codeTypedFor(login, NEW_MOBILE));

		fillIn(step, "李娜", "ab1", "ab1");
		// Length must be 4 to 16: three characters fail here and seventeen fail next.
		assertEquals("密码长度错误：4-16位", lastToast());
		fillIn(step, "李娜", "abcdefgh123456789", "abcdefgh123456789");
		assertEquals("密码长度错误：4-16位", lastToast());
		fillIn(step, "李娜", "abcdef", "abcdef");
		// Letters only and digits only both fail, so a password needs at least one of each.
		assertEquals("密码格式错误：必须包含数字和字母", lastToast());
		fillIn(step, "李娜", "123456", "123456");
		assertEquals("密码格式错误：必须包含数字和字母", lastToast());
		fillIn(step, "李娜", "pass99", "pass98");
		assertEquals("二次密码输入不同", lastToast());
		assertFalse(step.isFinishing());

		// A mobile already registered is refused when the account is created (2001003).
		RegisterNextActivity again = secondStep(codeTypedFor(login, MOBILE));
		fillIn(again, "王芳", "word77", "word77");
		assertEquals("手机号已注册", lastToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void protocolLinkShowsTheAgreement() {
		RegisterMainActivity main = firstStep(loginScreen(personCentre()));
		TextView link = (TextView) main.findViewById(R.id.pt_text);
		// The agreement line holds one clickable span, and calling its onClick directly opens the
		// agreement screen.
		ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
		assertEquals(1, spans.length);

		spans[0].onClick(link);

		RegistryProtocolActivity protocol = next(main, RegistryProtocolActivity.class);
		assertEquals("欢迎使用便民医疗。注册即表示您同意本协议：您应提供真实的姓名和手机号码，并妥善保管密码。",
				((TextView) protocol.findViewById(R.id.protocolText)).getText().toString().trim());
	}
}
