/*
 * Tests the 我的评估 list of answer sheets for the lifestyle questionnaire, using helpers shared with
 * QuestionnaireTest. Each test logs in at home and starts the questionnaire from the survey list.
 * A sheet is left either finished or stopped by its close button with 保存. A finished sheet opens
 * its result page. An unfinished one either continues at its saved page with the earlier answers
 * kept, or restarts at the first page with nothing filled in.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.answerFirstPart;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.field;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.html;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.introduction;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.page;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.question;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.result;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.slide;
import static com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireTest.surveys;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** My questionnaires, their answer sheets, continuing one or reading one's result. */
public class MyQuestionnairesTest extends AppTestBase {

	@Test
	public void aFinishedSheetShowsItsResultAndAnUnfinishedOneGoesOnWithTheAnswersSaved() {
		HomeActivity home = logInAtHome();
		QuestionnaireInfoActivity first = start(home);
		answerFirstPart(first, "张三");
		answerSecondPart(first, "否", 5);
		clickText(first, "完成");
		// The finished sheet's result screen is closed by its title-bar button before the second
		// sheet starts.
		close(next(first, QuestionnaireShowActivity.class));

		QuestionnaireInfoActivity second = start(home);
		answerFirstPart(second, "李四");
		stop(second);

		QuestionnaireResultAnswerListActivity sheets = sheets(home);
		assertTrue(texts(sheets).toString(), texts(sheets).containsAll(asList("第1次", "未完成,可以继续答题", "第2次", "完成可查看结果")));
		clickText(sheets, "完成可查看结果");
		String done = html(next(sheets, QuestionnaireResultActivity.class));
		// Without smoking the score is 2 for sport plus 2 for sleep, 4 in all, against the 8
		// worked out below.
		assertTrue(done, done.contains("评估得分：4分") && done.contains("<li>您的姓名：张三</li>"));

		clickText(sheets, "未完成,可以继续答题");
		QuestionnaireIntroduction intro = next(sheets, QuestionnaireIntroduction.class);
		assertTrue(texts(intro).contains("答题中"));
		clickText(intro, "继续答题");
		QuestionnaireInfoActivity again = next(intro, QuestionnaireInfoActivity.class);
		// Back at the last page saved, with its answers.
		assertEquals("3.您每周运动几天？每次30分钟以上", question(again));
		clickText(again, "上一页");
		assertEquals("1985-03-12", field(again).getText().toString());
		clickText(again, "上一页");
		assertEquals("李四", field(again).getText().toString());
		// Three pages forward from the name page pass the date and sport pages and land on the
		// smoking question, where answerSecondPart begins.
		clickText(again, "下一页");
		clickText(again, "下一页");
		clickText(again, "下一页");
		answerSecondPart(again, "是", 8);
		clickText(again, "完成");
		String result = result(again);
		// 2 (1 day of sport) + 3 (smoking) + 1 (8 a day) + 2 (5 hours of sleep)
		assertTrue(result, result.contains("评估得分：8分") && result.contains("<li>您的姓名：李四</li>"));
	}

	@Test
	public void startingASheetAgainBeginsAtTheFirstPageWithNoAnswers() {
		HomeActivity home = logInAtHome();
		QuestionnaireInfoActivity first = start(home);
		answerFirstPart(first, "张三");
		stop(first);

		QuestionnaireResultAnswerListActivity sheets = sheets(home);
		clickText(sheets, "未完成,可以继续答题");
		QuestionnaireIntroduction intro = next(sheets, QuestionnaireIntroduction.class);
		clickText(intro, "重新答题");
		QuestionnaireInfoActivity again = next(intro, QuestionnaireInfoActivity.class);
		// 重新答题 loads none of the saved answers: the name field is empty again.
		assertEquals("1.您的姓名", question(again));
		assertEquals("", field(again).getText().toString());
	}

	/** Starts the lifestyle questionnaire from the home grid. */
	private static QuestionnaireInfoActivity start(HomeActivity home) {
		QuestionnaireIntroduction intro = introduction(surveys(home), "健康生活方式评估");
		clickText(intro, "开始评测");
		return next(intro, QuestionnaireInfoActivity.class);
	}

	/** Smoking (and how much, if so) and 5 hours of sleep. */
	private static void answerSecondPart(QuestionnaireInfoActivity sheet, String smoking, int cigarettes) {
		clickText(page(sheet), smoking);
		clickText(sheet, "下一页");
		// Only a yes opens the cigarette-count page, so the number of 下一页 clicks depends on the
		// answer.
		if ("是".equals(smoking)) {
			slide(sheet, cigarettes);
			clickText(sheet, "下一页");
		}
		slide(sheet, 5);
	}

	/** Leaves the sheet by its close button, keeping what was answered. */
	private static void stop(QuestionnaireInfoActivity sheet) {
		// The close button is the first child of the title bar's right area, and the dialog's 保存
		// keeps the answers while finishing the sheet.
		click(((ViewGroup) sheet.findViewById(R.id.ll_title_bar_right_content)).getChildAt(0));
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("确定终止当前评测吗?"));
		clickText(lastDialog().getWindow().getDecorView(), "保存");
		assertTrue(sheet.isFinishing());
	}

	private static void close(QuestionnaireShowActivity done) {
		click(((ViewGroup) done.findViewById(R.id.ll_title_bar_right_content)).getChildAt(0));
	}

	/** 我的 → 我的评估 → the lifestyle questionnaire's answer sheets. */
	private static QuestionnaireResultAnswerListActivity sheets(HomeActivity home) {
		clickText(home, "我的");
		clickText(home, "我的评估");
		QuestionnaireMyListActivity mine = next(home, QuestionnaireMyListActivity.class);
		// The whole list is compared, pull-to-refresh label included, so any extra entry fails
		// either test.
		assertEquals(asList("健康评估", "下拉刷新", "答题中", "健康生活方式评估", "评测进行中"), texts(mine));
		clickText(mine, "健康生活方式评估");
		return next(mine, QuestionnaireResultAnswerListActivity.class);
	}
}
