/*
 * Opens the feedback screen from the left menu and submits through the title bar's right button.
 * The test checks that empty or blank text is refused with a toast and nothing is stored. A real
 * suggestion is stored trimmed on the test server, after which the screen thanks the user and
 * finishes.
 */
package com.valtetor.conveniencemedical.act.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.PersonCentreTestBase;

import java.util.Arrays;
import java.util.Collections;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Sending feedback from the left menu's 用户反馈. */
public class FeedbackTest extends PersonCentreTestBase {

	@Test
	public void feedbackIsStoredAndTheScreenThanksAndCloses() {
		HomeActivity home = chooseHospital(HOSPITAL);
		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		clickText(home, "用户反馈");
		FeedbackActivity feedback = next(home, FeedbackActivity.class);
		View submit = shown(feedback.getWindow().getDecorView(), R.id.right_btn);

		click(submit);
		assertEquals("意见不能为空", lastToast());
		// Text of only spaces counts as empty, just like no text at all.
		type(feedback.findViewById(R.id.edt_feedback), "   ");
		click(submit);
		assertEquals("意见不能为空", lastToast());
		assertEquals(Collections.emptyList(), server.suggestions());
		assertFalse(feedback.isFinishing());

		// The spaces around the text are trimmed before it reaches the server, as the stored list
		// below shows.
		type(feedback.findViewById(R.id.edt_feedback), " 挂号页面希望能显示医生照片 ");
		click(submit);

		assertEquals(Arrays.asList("挂号页面希望能显示医生照片"), server.suggestions());
		assertEquals("您的意见提交成功，我们会尽快给你反馈", lastToast());
		assertTrue(feedback.isFinishing());
	}
}
