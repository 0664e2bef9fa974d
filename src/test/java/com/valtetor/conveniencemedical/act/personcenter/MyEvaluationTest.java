/*
 * Logs in at a hospital, rates the doctors of past visits from the person centre's 我的评价 screen,
 * and then follows the home grid's expert pages to the doctor's reviews to check the rating
 * arrives. Covers the badge count of visits still to rate, the moving of a rated visit between the
 * two tabs, the checks on stars and comment, and the anonymous versus masked signature. It also
 * checks that the tabs keep their lists after re-creation, and that loads failing after the screen
 * is destroyed do not crash. `tab` finds the pager's fragment for a tab and reads its texts,
 * `resume` replays the callbacks of a screen coming back on top, and `reviews` drives the home
 * screen through departments and doctors to the review list.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.act.doctor.PatientEvaluation;
import com.valtetor.conveniencemedical.act.hospitalservice.DoctorNoticeListActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;

import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Rating the doctors of my visits, from the person centre, and the doctors' reviews after it. */
public class MyEvaluationTest extends AppTestBase {

	@Test
	public void aRatedVisitMovesToRatedAndTheDoctorsReviewsShowItsCommentIntact() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		clickText(home, "我的");
		// The badge counts the visits still to rate: here the two of 王建国 and 陈强 on tab 0, and
		// after one is rated it drops to 1.
		assertEquals("2", badge(home));
		clickText(home, "我的评价");
		MyEvaluation mine = next(home, MyEvaluation.class);
		assertTrue(tab(mine, 0).containsAll(asList("王建国", "待评价", "陈强")));
		// The rated tab starts empty and shows its empty-list text.
		assertTrue(tab(mine, 1).contains("暂无数据"));

		clickText(mine, "王建国");
		AddEvaluation rating = next(mine, AddEvaluation.class);
		assertTrue(texts(rating).containsAll(asList("王建国", "主任医师", "内科 心血管内科")));
		// The comment mixes in characters such as %, /, # and + that have special meanings in URLs
		// and form bodies, so the final check proves the text reached the reviews unchanged.
		String comment = "王主任讲解很耐心 100% 满意/推荐 #1+1?";
		((RatingBar) rating.findViewById(R.id.evaluation_ratingBar)).setRating(4);
		type(rating.findViewById(R.id.evaluation_editText), comment);
		// With anonymous toggled on, the review is signed 匿名用户 rather than with the user's name,
		// as checked at the end.
		click(rating.findViewById(R.id.anonymous_toggleButton));
		clickText(rating, "提交评价");
		assertEquals("评价成功", lastToast());
		// A successful submit finishes the rating screen.
		assertTrue(rating.isFinishing());

		// The tabs show the move only after `mine` passes through pause and resume, as it would
		// when the rating screen it started finishes.
		resume(mine);
		assertFalse(tab(mine, 0).contains("王建国"));
		assertTrue(tab(mine, 1).containsAll(asList("王建国", comment)));
		resume(home);
		assertEquals("1", badge(home));

		List<String> reviews = reviews(home, "心血管内科", "王建国");
		// `reviews` yields the name, time and comment of each review, newest first, so indexes 0
		// and 2 are the name and comment of the newest review; the time at index 1 is skipped.
		assertEquals(asList("匿名用户", comment), asList(reviews.get(0), reviews.get(2)));
	}

	@Test
	public void aRatingNeedsStarsAndACommentAndOneNotAnonymousIsSignedWithTheMaskedName() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		clickText(home, "我的");
		clickText(home, "我的评价");
		MyEvaluation mine = next(home, MyEvaluation.class);
		clickText(mine, "陈强");
		AddEvaluation rating = next(mine, AddEvaluation.class);

		// With no stars set, the star check fires first; once stars are given, a comment of spaces
		// alone is still refused, so blank text counts as empty.
		clickText(rating, "提交评价");
		assertEquals("请选择评分", lastToast());
		((RatingBar) rating.findViewById(R.id.evaluation_ratingBar)).setRating(5);
		type(rating.findViewById(R.id.evaluation_editText), "  ");
		clickText(rating, "提交评价");
		assertEquals("请输入评价内容", lastToast());
		assertFalse(rating.isFinishing());

		type(rating.findViewById(R.id.evaluation_editText), "很好");
		clickText(rating, "提交评价");
		assertTrue(rating.isFinishing());
		List<String> reviews = reviews(home, "呼吸内科", "陈强");
		// Without the anonymous toggle, the review is signed with the user's masked name.
		assertEquals(asList("张**", "很好"), asList(reviews.get(0), reviews.get(2)));
	}

	/** The system re-creates the screen (a settings change, a return after the process died): each tab keeps its list. */
	@Test
	public void theTabsKeepTheirListsWhenTheScreenIsRecreated() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		clickText(home, "我的");
		clickText(home, "我的评价");
		// The screen is built from the intent that home would start; `settle` lets the tab loads
		// finish before `recreate`, so the check is on what the new instance restores or reloads.
		ActivityController<MyEvaluation> mine = Robolectric.buildActivity(MyEvaluation.class, shadowOf(home).getNextStartedActivity()).setup();
		settle();
		mine.recreate();
		settle();
		assertTrue(tab(mine.get(), 0).containsAll(asList("王建国", "陈强")));
		// The rated tab must hold exactly the empty-list text after re-creation.
		assertEquals(asList("暂无数据"), tab(mine.get(), 1));
	}

	/** The lists' loads fail after the user has left the screen: no crash. */
	@Test
	public void loadsThatFailAfterTheScreenIsLeftAreNoCrash() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		clickText(home, "我的");
		clickText(home, "我的评价");
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The screen goes from setup to destroy inside `failAfter`, so its list loads end only
		// after it is gone.
		failAfter(() -> Robolectric.buildActivity(MyEvaluation.class, intent).setup().pause().stop().destroy());
	}

	/** The texts of the list of tab 未评价 (0) or 已评价 (1). */
	private static List<String> tab(MyEvaluation mine, int position) {
		// FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager's
		// id plus ":" plus the position, so this finds the page without reaching into the adapter;
		// a page not yet added makes this throw.
		View page = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
		return texts(page);
	}

	private static String badge(HomeActivity home) {
		TextView badge = (TextView) home.findViewById(R.id.person_evaluation_badge);
		// A hidden badge reads as "", so a check for a count fails when the badge is not shown.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	/** The screen comes back on top, as when the one it started finishes. */
	private static void resume(Activity screen) {
		// Pause then resume are the callbacks the screen gets when a screen it started finishes;
		// `settle` then lets any loads those callbacks start finish before the caller reads the
		// screen.
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		settle();
	}

	/**
	 * The doctor's reviews, newest first, from the home grid's experts: name, time and
	 * comment of each.
	 */
	private static List<String> reviews(HomeActivity home, String department, String doctor) {
		// The user is left on the 我的 tab, so the first tab is chosen before the grid tile can be
		// clicked.
		clickText(home, "首页");
		clickTile(home, "专家介绍");
		RegistrationStep1ChooseDepartmentActivity departments = next(home, RegistrationStep1ChooseDepartmentActivity.class);
		clickText(departments, department);
		DoctorNoticeListActivity doctors = next(departments, DoctorNoticeListActivity.class);
		clickText(doctors, doctor);
		DoctorInfo info = next(doctors, DoctorInfo.class);
		// This view opens the doctor's patient reviews.
		click(info.findViewById(R.id.label_relative));
		PatientEvaluation reviews = next(info, PatientEvaluation.class);
		List<String> shown = texts(reviews.findViewById(R.id.mListView));
		// The list's texts begin with the pull-refresh header, so everything after "下拉刷新" is the
		// reviews; if that text is absent, indexOf gives -1 and the whole list is returned.
		return shown.subList(shown.indexOf("下拉刷新") + 1, shown.size());
	}
}
