/*
 * Checks the home grid and the left menu against the modules the test server configures. GRID is
 * walked twice: once logged in, so each module opens its screen with its key extra, and once
 * logged out, so the modules in NEED_USER ask to log in first. Every click is read back with
 * Robolectric's getNextStartedActivity, which takes the intent off the queue, so each loop turn
 * sees only its own click. Other tests cover a 是 answer that runs through login, the menu rows,
 * and a tapped banner image.
 */
package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.act.guide.PersonGuideActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeListActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.jcbg.CheckReportActivity;
import com.valtetor.conveniencemedical.act.main.BusinessProfileActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.AdvertuseInfoActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireListActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;
import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;

import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home grid: one module for each way HomeFragment opens a module, the dialler among them. */
public class HomeModulesTest extends AppTestBase {

	/** Module code, the screen it opens, and that screen's key extra (name, value). */
	private static final Object[][] GRID = {
			{"Reservation-Registration", RegistrationStep0NoteActivity.class, "moduleCode", "Reservation-Registration"},
			{"Realtime-Registration", RegistrationStep0NoteActivity.class, "CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME},
			{"General-Realtime-Registration", RegistrationStep0NoteActivity.class, "CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME},
			{"Expert-Realtime-Registration", RegistrationStep0NoteActivity.class, "CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME},
			{"Recharge-Payment", ClinicCardManageActivity.class, "key_clinic_manage_use", "Payment-Detail"},
			{"Payment-Waiting", ClinicCardManageActivity.class, "key_clinic_manage_use", "Pending-Payment"},
			{"Card-Management", ClinicCardManageActivity.class, "key_clinic_manage_use", "Card-Management"},
			{"Introduce-Reservation-Registration", BusinessProfileActivity.class, "moduleCode", "Introduce-Reservation-Registration"},
			{"Experts-Introduction", RegistrationStep1ChooseDepartmentActivity.class, "moduleCode", "Experts-Introduction"},
			{"Self-Diagnosis", PersonGuideActivity.class, null, null},
			{"Query-Inspection-Report", CheckReportActivity.class, null, null},
			{"Scan-Query-Report-Status", BarcodeScannActivity.class, "moduleCode", "Scan-Query-Report-Status"},
			{"Health-Assessment", QuestionnaireListActivity.class, null, null},
			{"Medication-Reminder", MedicationRemindersActivity.class, null, null},
			{"Doctor-Estimate", MyEvaluation.class, null, null},
			{"Notice-Bulletin", NoticeActivity.class, "moduleCode", CmasArticleCategory.ANNOUNCEMENT},
			{"User-Feedback", FeedbackActivity.class, "moduleCode", "User-Feedback"},
			{"Telephone-Reservation-Registration", null, null, "tel:0371-12345678"},
			{"Fake-Advanced-Function", SettingActivity.class, null, null},
			{"Treatment-Guide", NoticeListActivity.class, "moduleCode", CmasArticleCategory.TREATMENT_GUIDE},
			{"Hospital-Introduction", NoticexiangxiActivity.class, "articleType", CmasArticleType.HOSPITAL_INTRODUCTION},
	};

	/**
	 * The module codes that, with nobody logged in, show the login question and start nothing.
	 */
	private static final List<String> NEED_USER = Arrays.asList("Realtime-Registration", "General-Realtime-Registration",
			"Expert-Realtime-Registration", "Recharge-Payment", "Payment-Waiting", "Card-Management", "Health-Assessment",
			"Doctor-Estimate");

	@Test
	public void everyGridModuleOpensItsScreen() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		GridView grid = home.findViewById(R.id.home_grid);
		for (Object[] expected : GRID) {
			String code = (String) expected[0];
			// Positions are looked up by module code, so the order of the server's modules does
			// not matter.
			clickItem(grid, gridPosition(grid, code));
			Intent started = shadowOf(home).getNextStartedActivity();
			assertNotNull(code + " opened nothing", started);
			if (expected[1] == null) {
				// The dialler, with the number of the module's config; no screen of the app.
				assertEquals(code, Intent.ACTION_DIAL, started.getAction());
				assertEquals(code, expected[3], started.getDataString());
				continue;
			}
			assertEquals(code, ((Class<?>) expected[1]).getName(), started.getComponent().getClassName());
			if (expected[2] != null) {
				assertEquals(code, expected[3], started.getExtras().get((String) expected[2]));
			}
			// The screen starts on what it was given.
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) expected[1];
			// The started screen is built from the very intent the grid sent, so a screen that
			// cannot start on those extras fails the test.
			Robolectric.buildActivity(screen, started).setup();
			settle();
		}
	}

	@Test
	public void modulesThatNeedAUserAskToLogInFirst() {
		HomeActivity home = chooseHospital(HOSPITAL);
		GridView grid = home.findViewById(R.id.home_grid);
		for (Object[] module : GRID) {
			String code = (String) module[0];
			clickItem(grid, gridPosition(grid, code));
			Intent started = shadowOf(home).getNextStartedActivity();
			// Every module not listed here must open at once, even without a user.
			if (NEED_USER.contains(code)) {
				assertNull(code + " opened without a user", started);
				assertTrue(code, texts(lastDialog().getWindow().getDecorView()).contains("您还没有登录，是否现在登录？"));
				// 否 closes the question, so the next module's click is not blocked.
				clickText(lastDialog().getWindow().getDecorView(), "否");
			} else {
				assertNotNull(code + " asked for a user", started);
			}
		}
		// 是 opens the login screen; once logged in, the module opens.
		int cards = gridPosition(grid, "Card-Management");
		clickItem(grid, cards);
		clickText(lastDialog().getWindow().getDecorView(), "是");
		LoginActivity login = next(home, LoginActivity.class);
		// The login screen's fields and button are found by the framework's ids text1, text2 and
		// closeButton.
		type(login.findViewById(android.R.id.text1), MOBILE);
		type(login.findViewById(android.R.id.text2), PASSWORD);
		click(login.findViewById(android.R.id.closeButton));
		// A successful login finishes the login screen, so the next grid click comes from home
		// with a user.
		assertTrue(login.isFinishing());
		clickItem(grid, cards);
		next(home, ClinicCardManageActivity.class);
	}

	@Test
	public void leftMenuRowsOpenTheirScreens() {
		HomeActivity home = chooseHospital(HOSPITAL);
		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		// The menu list is read through HomeActivity's static leftFragment.
		ListView menu = HomeActivity.leftFragment.getListView();
		assertTrue(menu.isShown());

		clickMenuRow(menu, "预约挂号");
		// The menu's 预约挂号 passes the module code with a leading dash, unlike the grid tile.
		assertEquals("-Reservation-Registration", next(home, RegistrationStep0NoteActivity.class).getIntent().getStringExtra("moduleCode"));
		for (String row : new String[] {"当日挂号", "快速挂普通号", "快速挂专家号"}) {
			clickMenuRow(menu, row);
			// Each same-day registration row in the menu also asks for a login first.
			assertNull(row + " opened without a user", shadowOf(home).getNextStartedActivity());
			clickText(lastDialog().getWindow().getDecorView(), "否");
		}
		clickMenuRow(menu, "通知公告");
		assertEquals(CmasArticleCategory.ANNOUNCEMENT, next(home, NoticeActivity.class).getIntent().getSerializableExtra("moduleCode"));
		clickMenuRow(menu, "扫码查询");
		next(home, BarcodeScannActivity.class);
		clickMenuRow(menu, "用户反馈");
		next(home, FeedbackActivity.class);
		clickMenuRow(menu, "医院服务");
		// 医院服务 starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());
		// 个人中心 shows the 我的 tab and closes the menu.
		clickMenuRow(menu, "个人中心");
		assertFalse(menu.isShown());
		assertTrue(texts(home).contains("未登录"));

		// After login, the menu's 当日挂号 passes the same article type as the grid's
		// Realtime-Registration tile.
		logIn(MOBILE, PASSWORD);
		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		clickMenuRow(menu, "当日挂号");
		assertEquals(CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME,
				next(home, RegistrationStep0NoteActivity.class).getIntent().getSerializableExtra("CmasArticleType"));
	}

	@Test
	public void aTappedBannerImageOpensLarge() {
		HomeActivity home = chooseHospital(HOSPITAL);
		ViewPager banner = home.findViewById(R.id.viewPager);
		// The user swipes to the next image and taps it.
		banner.setCurrentItem(banner.getCurrentItem() + 1, false);
		settle();
		click(shownPage(banner));
		AdvertuseInfoActivity gallery = next(home, AdvertuseInfoActivity.class);
		// The second image has id 1, and the gallery opens on it as 2/2.
		assertEquals(1, gallery.getIntent().getIntExtra("id", -1));
		assertTrue(texts(gallery).contains("2/2"));
	}

	/** The grid position of that module. */
	private static int gridPosition(GridView grid, String code) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (code.equals(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleCode())) {
				return i;
			}
		}
		// A module missing from the grid fails the test with its code rather than clicking a wrong
		// position.
		throw new AssertionError("no grid module " + code);
	}

	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager children are not kept in page order, so the shown page is the child whose
			// left edge equals the pager's scroll. For example, with pages 480 wide and page 1
			// shown, the scroll is 480 and the child at left 480 is chosen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	/** Taps the menu row of that module name (rows below the screen's bottom too). */
	private static void clickMenuRow(ListView menu, String name) {
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Rows are matched on the adapter's module names and clicked by adapter position, so
			// no row has to be visible first.
			if (name.equals(((CmasHospitalModule) menu.getAdapter().getItem(i)).getModuleName())) {
				clickItem(menu, i);
				return;
			}
		}
		throw new AssertionError("no menu row " + name);
	}
}
