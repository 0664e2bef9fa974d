/*
 * Runs same-day registration from the home grid: a tile, its notice, 立即挂号, the departments, the
 * doctors, then confirm, protocol, payment and completion. The first test registers with an expert
 * and checks the test server's count of free places and the payment round trip. The second test
 * checks that the quick general and expert modules refuse departments without such clinics today.
 * departments opens each module and checks its notice text.
 */
package com.valtetor.conveniencemedical.act.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Same-day registration (any, general or expert clinics), from the home grid. */
public class RealTimeRegistrationTest extends AppTestBase {

	@Test
	public void registerWithAnExpertToday() {
		// The slot key ends in today's date as yyyyMMdd, so it names this morning's clinic of
		// doctor D001 in department NK01. Its free count is read before anything is booked.
		String slot = "NK01-D001-AM-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		int before = server.availableCount(slot);
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		RegistrationStep1ChooseDepartmentActivity departments = departments(home, "当日挂号", "当日挂号仅限当天就诊，挂号成功后请按序号候诊。");
		clickText(departments, "心血管内科");
		RealTimeRegistrationStep2ChooseDoctorActivity doctors = next(departments, RealTimeRegistrationStep2ChooseDoctorActivity.class);
		List<String> shown = texts(doctors);
		// In this module each doctor row carries the current queue number.
		assertTrue(shown.toString(), shown.contains("王建国") && shown.contains("当前就诊4号") && shown.contains("当前就诊12号"));

		clickRow(doctors, "王建国");
		RegistrationConfirmActivity confirm = next(doctors, RegistrationConfirmActivity.class);
		assertTrue(texts(confirm).contains("诊疗卡 " + CARD_NO));
		clickText(confirm, "确认挂号");
		// 确认挂号 already takes one place at the server, before anything is paid.
		assertEquals(before - 1, server.availableCount(slot));
		PaymentProtocolActivity protocol = next(confirm, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		OnlinePaymentActivity payment = next(protocol, OnlinePaymentActivity.class);
		clickText(payment, "微信支付");
		// The payment is marked paid straight on the test server, and 刷新支付结果 then finds it paid
		// and moves on to the completion screen.
		server.markPaid(server.latestPaymentOrderId());
		clickText(payment, "刷新支付结果");
		RegistrationCompleteActivity complete = next(payment, RegistrationCompleteActivity.class);
		assertTrue(text(complete, R.id.txt_order_no).startsWith("YY"));
		assertEquals("门诊楼2层东区 专家1诊室", text(complete, R.id.txt_clinic_address));
	}

	/**
	 * Quick general or expert registration goes on only in a department with such clinics today;
	 * the expert module has the queue badges turned off.
	 */
	@Test
	public void onlyDepartmentsWithSuchClinicsToday() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		RegistrationStep1ChooseDepartmentActivity departments = departments(home, "快速挂专家号", "专家号数量有限，挂号成功后请按时就诊。");
		clickText(departments, "呼吸内科");
		// A department with no expert clinic today shows a toast and starts no screen.
		assertEquals("此科室不支持挂专家号", lastToast());
		assertNull(shadowOf(departments).getNextStartedActivity());
		clickText(departments, "心血管内科");
		RealTimeRegistrationStep2ChooseDoctorActivity doctors = next(departments, RealTimeRegistrationStep2ChooseDoctorActivity.class);
		List<String> shown = texts(doctors);
		assertEquals("2", text(doctors, R.id.txt_doctor_count));
		// The expert module lists both doctors, but without the queue badges seen in the test
		// above.
		assertTrue(shown.toString(), shown.contains("王建国") && shown.contains("刘芳") && !shown.contains("当前就诊4号"));
		// Both screens are finished, so the next departments() call starts again from the home
		// grid.
		doctors.finish();
		departments.finish();

		departments = departments(home, "快速挂普通号", "普通号挂号成功后请到对应诊室候诊。");
		// 外科 is tapped before its sub-department 普外科.
		clickText(departments, "外科");
		clickText(departments, "普外科");
		assertEquals("此科室不支持挂普通号", lastToast());
		assertNull(shadowOf(departments).getNextStartedActivity());
	}

	/** Home grid tile → its notice → 立即挂号 → the departments with clinics today. */
	private static RegistrationStep1ChooseDepartmentActivity departments(HomeActivity home, String tile, String notice) {
		clickTile(home, tile);
		RegistrationStep0NoteActivity note = next(home, RegistrationStep0NoteActivity.class);
		// The notice is trimmed before the compare, so whitespace around the article text does not
		// matter.
		assertEquals(notice, text(note, R.id.txt_content).trim());
		clickText(note, "立即挂号");
		return next(note, RegistrationStep1ChooseDepartmentActivity.class);
	}
}
