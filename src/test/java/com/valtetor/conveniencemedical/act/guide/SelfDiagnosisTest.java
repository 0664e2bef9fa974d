/*
 * Covers the self-diagnosis guide. A body part is picked on the front or back figure or from the
 * body-part list, a disease's yes/no questions are answered, and the advice is read. When the
 * advice names departments, tapping one carries that department into registration through the
 * note, date, doctor and time steps. The tests also check that closing the results finishes every
 * guide screen opened on the way, and that the back key closes the parts list.
 */
package com.valtetor.conveniencemedical.act.guide;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep2ChooseDateActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep4ChooseTimeActivity;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;

import org.junit.Test;

/** Self-diagnosis from the body or the body-part list, on to booking at an advised department. */
public class SelfDiagnosisTest extends AppTestBase {

	@Test
	public void answeringTheQuestionsOfAPartsDiseaseGivesAdviceAndBooksAtTheDepartmentTapped() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "自我诊断");
		PersonGuideActivity guide = next(home, PersonGuideActivity.class);
		// The head button on the front figure opens the disease list for 头部.
		click(guide.findViewById(R.id.btn_front_toubu));

		SymptomsListActivity diseases = next(guide, SymptomsListActivity.class);
		assertTrue(texts(diseases).containsAll(asList("头部", "头痛", "头晕")));
		clickText(diseases, "头痛");

		SelfDiagnosisActivity first = next(diseases, SelfDiagnosisActivity.class);
		assertTrue(texts(first).containsAll(asList("头痛", "头痛是否伴有发热？")));
		// Each answer opens a new SelfDiagnosisActivity for the next question instead of updating
		// the current one.
		clickText(first, "否");
		SelfDiagnosisActivity second = next(first, SelfDiagnosisActivity.class);
		assertTrue(texts(second).containsAll(asList("头痛", "头痛是否已持续一周以上？")));
		clickText(second, "否");

		SelfDiagnosticResultsActivity results = next(second, SelfDiagnosticResultsActivity.class);
		List<String> shown = texts(results);
		// shown.toString() is the failure message, so a mismatch prints everything displayed.
		assertTrue(shown.toString(), shown.containsAll(asList("多为紧张性头痛，注意休息；如不缓解请到内科就诊。", "心血管内科", "呼吸内科")));
		// Tapping one of the advised departments starts registration for that department.
		clickText(results, "呼吸内科");

		RegistrationStep0NoteActivity note = next(results, RegistrationStep0NoteActivity.class);
		clickText(note, "立即挂号");
		RegistrationStep2ChooseDateActivity dates = next(note, RegistrationStep2ChooseDateActivity.class);
		// The department tapped on the results screen reaches the date step as the
		// key_choose_department extra, and its code is expected to be NK02.
		assertEquals("NK02", ((CmasRegistrationDepartment) dates.getIntent().getSerializableExtra("key_choose_department")).getDepartmentCode());
		assertTrue(texts(dates).contains("内科>呼吸内科"));
		// The reservation module's clinic time holds here too: the doctor leads on to the time.
		clickText(dates, "普通门诊");
		// After 普通门诊 is picked, 下一步 leads to the doctor list. The row matching the department name
		// then leads to the time step.
		clickText(dates, "下一步");
		RegistrationStep3ChooseDoctorActivity doctors = next(dates, RegistrationStep3ChooseDoctorActivity.class);
		clickRow(doctors, "呼吸内科");
		next(doctors, RegistrationStep4ChooseTimeActivity.class);
	}

	@Test
	public void theBackOfTheBodyAndTheListLeadToTheirPartsAndAnAnswerMayEndWithAdviceAlone() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "自我诊断");
		PersonGuideActivity guide = next(home, PersonGuideActivity.class);

		// The back of the body: a part without diseases says so.
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(1);
		// The pager is switched to its second page first, so the back figure's 背部 button is there
		// to click.
		click(guide.findViewById(R.id.back_btn_front_beibu));
		SymptomsListActivity back = next(guide, SymptomsListActivity.class);
		assertTrue(texts(back).containsAll(asList("背部", "暂无症状")));
		// With no diseases, dataLayout is hidden and only 暂无症状 is shown.
		assertEquals(View.GONE, back.findViewById(R.id.dataLayout).getVisibility());

		// The list: each row opens its own part; "是" leads on to the next question.
		clickText(guide, "列表");
		BodyPartsListActivity parts = next(guide, BodyPartsListActivity.class);
		assertTrue(texts(parts).contains("共有13项分类"));
		clickText(parts, "胸部");
		SymptomsListActivity chest = next(parts, SymptomsListActivity.class);
		// The chest has one disease, 胸闷, listed under the pull-to-refresh label.
		assertEquals(asList("胸部", "下拉刷新", "胸闷"), texts(chest));
		// The parts list stays open, so a second part can be opened from it. Each part opens its
		// own SymptomsListActivity.
		clickText(parts, "头部");
		SymptomsListActivity head = next(parts, SymptomsListActivity.class);
		clickText(head, "头痛");
		SelfDiagnosisActivity first = next(head, SelfDiagnosisActivity.class);
		// Answering 是 leads to a different follow-up question from the one 否 led to in the first
		// test.
		clickText(first, "是");
		SelfDiagnosisActivity second = next(first, SelfDiagnosisActivity.class);
		assertTrue(texts(second).contains("是否伴有颈部僵硬或喷射性呕吐？"));
		clickText(second, "是");

		// Advice without departments: nothing to book.
		SelfDiagnosticResultsActivity results = next(second, SelfDiagnosticResultsActivity.class);
		// The results hold only the title and the advice, with no department rows to tap.
		assertEquals(asList("自测结果", "可能为颅内感染等急症，请立即到急诊科就诊。"), texts(results));

		// Closing ends the whole guide.
		click(results.findViewById(R.id.right_btn));
		// All eight screens, including both disease lists opened from the parts list, must be
		// finishing after one tap on the close button.
		for (Activity screen : asList(guide, back, parts, chest, head, first, second, results)) {
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void theBackKeyClosesThePartsList() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "自我诊断");
		PersonGuideActivity guide = next(home, PersonGuideActivity.class);
		clickText(guide, "列表");
		BodyPartsListActivity parts = next(guide, BodyPartsListActivity.class);
		View window = parts.getWindow().getDecorView();
		// The back key is sent as a down event and then an up event through the decor view, as a
		// real key press would be.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(parts.isFinishing());
	}
}
