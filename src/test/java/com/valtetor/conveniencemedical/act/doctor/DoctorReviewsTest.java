/*
 * Goes from the 专家介绍 tile through a department's doctors to one doctor's profile and review list.
 * It then checks how the time and star sort headers reorder the two reviews. comments reduces the
 * shown texts to the two known review strings, so their order can be compared apart from every
 * other label.
 */
package com.valtetor.conveniencemedical.act.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.hospitalservice.DoctorNoticeListActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Departments, their doctors, a doctor's profile and reviews, from the home grid. */
public class DoctorReviewsTest extends AppTestBase {

	/**
	 * The two reviews the test expects for this doctor. NEWER is listed first in the default
	 * order.
	 */
	private static final String NEWER = "王主任看病非常仔细，讲解清楚。";
	private static final String OLDER = "排队时间有点长，但医生很专业。";

	@Test
	public void readADoctorsReviews() {
		HomeActivity home = chooseHospital(HOSPITAL);
		// the server gives reviews to logged-in users only
		logIn(MOBILE, PASSWORD);
		clickTile(home, "专家介绍");
		RegistrationStep1ChooseDepartmentActivity departments = next(home, RegistrationStep1ChooseDepartmentActivity.class);
		clickText(departments, "心血管内科");
		DoctorNoticeListActivity doctors = next(departments, DoctorNoticeListActivity.class);
		// a page shorter than 20 is the last one: no 加载更多 below it
		assertTrue(texts(doctors).contains("刘芳") && !texts(doctors).contains("加载更多"));
		clickRow(doctors, "王建国");
		DoctorInfo info = next(doctors, DoctorInfo.class);
		assertEquals("主任医师", text(info, R.id.title_textView));
		assertEquals("内科(心血管内科)", text(info, R.id.info_textView));
		assertTrue(texts(info).contains("医术精湛"));
		// 已有2人评价 matches the two reviews compared below.
		assertEquals("已有2人评价", text(info, R.id.evaluation_textView));

		click(info.findViewById(R.id.label_relative));
		PatientEvaluation reviews = next(info, PatientEvaluation.class);
		// The list is short enough that no 加载更多 footer appears.
		assertEquals(List.of(NEWER, OLDER), comments(reviews));
		assertTrue(!texts(reviews).contains("加载更多"));
		// Tapping the time header flips the order and puts OLDER first.
		clickText(reviews, "按时间 ↓");
		assertEquals(List.of(OLDER, NEWER), comments(reviews));
		// Switching to star sort puts NEWER first and adds ↓ to the header. Tapping it again flips
		// the order to OLDER first.
		clickText(reviews, "按星级");
		assertEquals("按星级 ↓", text(reviews, R.id.txt_sort_star));
		assertEquals(List.of(NEWER, OLDER), comments(reviews));
		clickText(reviews, "按星级 ↓");
		assertEquals(List.of(OLDER, NEWER), comments(reviews));
	}

	/** The review texts in the order listed. */
	private static List<String> comments(PatientEvaluation reviews) {
		List<String> out = new ArrayList<String>();
		// Keeps only the two known strings in the order texts gives them, so titles, stars and
		// other fields don't affect the comparison.
		for (String t : texts(reviews)) {
			if (t.equals(NEWER) || t.equals(OLDER)) {
				out.add(t);
			}
		}
		return out;
	}
}
