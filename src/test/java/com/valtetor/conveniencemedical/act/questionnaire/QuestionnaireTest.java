/*
 * Drives the health-assessment screens the way a user would: the list of questionnaires, a
 * questionnaire's introduction, the paged answer sheet, the done page and the result page. The
 * result page's HTML is read back from its web view. The three tests share the step helpers below.
 * surveys and introduction open screens, and page, question and field find the views of the
 * question now shown through QuestionnaireDate.fragments. pickDate and slide give answers. result
 * expects the done screen to be the next started activity, so it is called right after 完成. The
 * sheet holds one question per page, and 下一页 or 完成 moves on only when the shown question has an
 * answer.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** A health-assessment questionnaire taken page by page, to the result the server computes. */
public class QuestionnaireTest extends AppTestBase {

	@Test
	public void eachKindOfAnswerIsGivenOnItsPageAndTheResultIsComputedFromThem() {
		// The introduction shows that the user has not taken part yet, the size of the
		// questionnaire and its description.
		QuestionnaireIntroduction intro = introduction(surveys(logInAtHome()), "健康生活方式评估");
		assertTrue(texts(intro).containsAll(asList("未参与", "共2部分，6题", "通过10分钟的问答，了解您的生活方式对健康的影响。")));
		clickText(intro, "开始评测");
		QuestionnaireInfoActivity sheet = next(intro, QuestionnaireInfoActivity.class);

		assertEquals(asList("第一部分   基本情况", "您的基本信息", "1.您的姓名", "姓名"), texts(page(sheet)));
		// With the name still empty, 下一页 only shows a toast and leaves the sheet on question 1.
		clickText(sheet, "下一页");
		assertEquals("您没有答本题", lastToast());
		assertEquals("1.您的姓名", question(sheet));
		type(field(sheet), "张三");
		clickText(sheet, "下一页");

		assertEquals("2.您的出生日期", question(sheet));
		// Months count from 0, so 2 is March, and the field shows 1985-03-12.
		pickDate(sheet, 1985, 2, 12);
		assertEquals("1985-03-12", field(sheet).getText().toString());
		// Opened again, the picker starts at the date chosen.
		click(field(sheet));
		DatePicker picker = ((DatePickerDialog) lastDialog()).getDatePicker();
		// The reopened picker is compared in the same 0-based months, so 2 here again means March.
		assertEquals(asList(1985, 2, 12), asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
		// Dismissed without confirming, so the date already in the field stays the answer.
		lastDialog().dismiss();
		clickText(sheet, "下一页");

		assertEquals("3.您每周运动几天？每次30分钟以上", question(sheet));
		// The option labelled 1, worth 2 points in the score traced below.
		clickText(page(sheet), "1");
		clickText(sheet, "下一页");

		assertEquals(asList("第二部分   生活习惯", "吸烟与睡眠", "1.您是否吸烟？", "吸烟", "是", "否"), texts(page(sheet)));
		clickText(page(sheet), "是");
		clickText(sheet, "下一页");
		assertEquals("2.您每天吸烟多少支？", question(sheet));
		slide(sheet, 15);
		clickText(sheet, "下一页");
		assertEquals("3.您每晚平均睡眠几小时？", question(sheet));
		slide(sheet, 5);
		// The last question of the sheet has 完成 in place of 下一页.
		clickText(sheet, "完成");

		String result = result(sheet);
		// 2 (1 day of sport) + 3 (smoking) + 3 (15 a day) + 2 (5 hours of sleep)
		assertTrue(result, result.contains("评估得分：10分"));
		assertTrue(result, result.contains("您的生活方式健康风险较高"));
		// The answers are listed in the order asked, each question without its number prefix.
		assertTrue(result, result.contains("<li>您的姓名：张三</li><li>您的出生日期：1985-03-12</li><li>您每周运动几天？：1</li>"
				+ "<li>您是否吸烟？：是</li><li>您每天吸烟多少支？：15</li><li>您每晚平均睡眠几小时？：5</li>"));
	}

	@Test
	public void anOptionThatDisablesAQuestionSkipsItEitherWayAndItsEarlierAnswerIsNotCounted() {
		QuestionnaireIntroduction intro = introduction(surveys(logInAtHome()), "健康生活方式评估");
		clickText(intro, "开始评测");
		QuestionnaireInfoActivity sheet = next(intro, QuestionnaireInfoActivity.class);
		// After answerFirstPart the sheet shows 1.您是否吸烟？ of the second part.
		answerFirstPart(sheet, "张三");

		clickText(page(sheet), "是");
		clickText(sheet, "下一页");
		// The cigarette count gets an answer before the user goes back and changes the smoking
		// answer.
		slide(sheet, 15);
		clickText(sheet, "上一页");
		assertEquals("1.您是否吸烟？", question(sheet));
		// 否 disables question 2, so 下一页 goes straight from question 1 to question 3.
		clickText(page(sheet), "否");
		clickText(sheet, "下一页");
		assertEquals("3.您每晚平均睡眠几小时？", question(sheet));
		clickText(sheet, "上一页");
		assertEquals("1.您是否吸烟？", question(sheet));
		// The skip holds both ways: 上一页 from question 3 lands on question 1, and 下一页 from question
		// 1 lands on question 3.
		clickText(sheet, "下一页");
		assertEquals("3.您每晚平均睡眠几小时？", question(sheet));
		slide(sheet, 5);
		clickText(sheet, "完成");

		String result = result(sheet);
		// 2 (1 day of sport) + 0 (no smoking) + 2 (5 hours of sleep)
		assertTrue(result, result.contains("评估得分：4分"));
		assertTrue(result, result.contains("您的生活方式存在一定的健康风险"));
		// The 15 given before 否 is dropped from both the score and the list of answers.
		assertFalse(result, result.contains("您每天吸烟多少支"));
	}

	@Test
	public void anEndedQuestionnaireOrOneAnsweredAsOftenAsAllowedDoesNotOpen() {
		HomeActivity home = logInAtHome();
		QuestionnaireListActivity surveys = surveys(home);
		// An ended questionnaire starts no screen and only shows a toast.
		clickText(surveys, "睡眠质量评估");
		assertNull(shadowOf(surveys).getNextStartedActivity());
		assertEquals("评测已结束", lastToast());

		// Assessed by hand later: no result yet.
		QuestionnaireIntroduction intro = introduction(surveys, "心理压力自评");
		clickText(intro, "开始评测");
		QuestionnaireInfoActivity sheet = next(intro, QuestionnaireInfoActivity.class);
		// One option answer, then a free-text answer, then 完成.
		clickText(page(sheet), "4");
		clickText(sheet, "下一页");
		type(field(sheet), "工作太忙");
		clickText(sheet, "完成");
		QuestionnaireShowActivity done = next(sheet, QuestionnaireShowActivity.class);
		clickText(done, "查看结果");
		QuestionnaireResultActivity result = next(done, QuestionnaireResultActivity.class);
		assertTrue(texts(result).contains("暂无评测结果"));

		// Answered once, as often as it allows.
		surveys = surveys(home);
		assertEquals("答题次数已满", lastToast());
		clickText(surveys, "心理压力自评");
		assertNull(shadowOf(surveys).getNextStartedActivity());
	}

	// ---- steps ----

	/** The list of questionnaires, from the home grid. */
	static QuestionnaireListActivity surveys(HomeActivity home) {
		clickTile(home, "健康评估");
		return next(home, QuestionnaireListActivity.class);
	}

	static QuestionnaireIntroduction introduction(QuestionnaireListActivity surveys, String name) {
		clickText(surveys, name);
		return next(surveys, QuestionnaireIntroduction.class);
	}

	/** Name, birth date and one day of sport; the sheet shows the smoking question after it. */
	static void answerFirstPart(QuestionnaireInfoActivity sheet, String name) {
		type(field(sheet), name);
		clickText(sheet, "下一页");
		pickDate(sheet, 1985, 2, 12);
		clickText(sheet, "下一页");
		clickText(page(sheet), "1");
		clickText(sheet, "下一页");
	}

	/** The page of the question shown. */
	static View page(QuestionnaireInfoActivity sheet) {
		ViewPager pager = (ViewPager) sheet.findViewById(R.id.center_content_viewpager);
		// The pager's current index picks the fragment from the static QuestionnaireDate.fragments
		// list, so this relies on that list having the same order as the pager's pages.
		return QuestionnaireDate.fragments.get(pager.getCurrentItem()).getView();
	}

	static String question(QuestionnaireInfoActivity sheet) {
		return ((TextView) page(sheet).findViewById(R.id.questionName)).getText().toString();
	}

	static EditText field(QuestionnaireInfoActivity sheet) {
		return (EditText) page(sheet).findViewById(R.id.questionEditText);
	}

	/** Taps the date field and sets the date on its picker (month from 0). */
	static void pickDate(QuestionnaireInfoActivity sheet, int year, int month, int day) {
		click(field(sheet));
		DatePickerDialog picker = (DatePickerDialog) lastDialog();
		picker.updateDate(year, month, day);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Drags the page's slider to the value. */
	static void slide(QuestionnaireInfoActivity sheet, int value) {
		SeekBar bar = (SeekBar) page(sheet).findViewById(R.id.answer_seekBar);
		// The SeekBar's progress starts at 0, while the slider's lowest value is the one shown in
		// answer_min, so progress is the value minus that minimum. For example, a minimum of 1 and
		// a value of 5 set progress 4.
		bar.setProgress(value - Integer.parseInt(((TextView) page(sheet).findViewById(R.id.answer_min)).getText().toString()));
		// settle() runs before the next step reads the page or taps a button.
		settle();
	}

	/** After 完成: the page that follows, then the result it shows. */
	static String result(QuestionnaireInfoActivity sheet) {
		QuestionnaireShowActivity done = next(sheet, QuestionnaireShowActivity.class);
		clickText(done, "查看结果");
		return html(next(done, QuestionnaireResultActivity.class));
	}

	/** The result page's HTML as its web view got it. */
	static String html(QuestionnaireResultActivity result) {
		try {
			// The web view was given URL-encoded data, so it is decoded as UTF-8 before the
			// Chinese text is matched. Every JVM supports UTF-8, so the checked exception is only
			// rethrown unchecked.
			return URLDecoder.decode(shadowOf((WebView) result.findViewById(R.id.webView)).getLastLoadData().data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
