/*
 * Books appointments for tomorrow through the home grid's registration flow against the test
 * server, checking the server's count of free numbers before and after. The expert booking logs in
 * partway through, picks the card, confirms, then pays once the server marks the order paid, and
 * checks the order and queue number shown. The cardless booking checks each field of the patient
 * form in turn, and a booked-out clinic three days ahead is shown as full and cannot be chosen.
 * The public static helpers `chooseDoctorsOfTomorrow` and `bookTomorrow` run the shared path to
 * tomorrow's doctors and to the confirm screen.
 */
package com.valtetor.conveniencemedical.act.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Booking an appointment for a later date, from the home grid. */
public class ReservationTest extends AppTestBase {

	/** 王建国's expert clinic of tomorrow morning (心血管内科). */
	private static final String SLOT = "NK01-D001-AM-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

	@Test
	public void bookAndPayAnExpertClinic() {
		// The count is read before any screen is opened; the slot key ends with tomorrow's date
		// written as eight digits with no separators.
		int before = server.availableCount(SLOT);
		HomeActivity home = chooseHospital(HOSPITAL);
		RegistrationStep3ChooseDoctorActivity doctors = chooseDoctorsOfTomorrow(home, "专家门诊");
		clickRow(doctors, "王建国");
		RegistrationStep4ChooseTimeActivity times = next(doctors, RegistrationStep4ChooseTimeActivity.class);

		// No user is logged in yet, so picking a time brings up a dialog whose left button leads
		// to login; after login the same time is picked again and now leads to the card choice.
		clickText(times, "09:00");
		click(lastDialog().findViewById(R.id.left_button));
		LoginActivity login = next(times, LoginActivity.class);
		type(login.findViewById(android.R.id.text1), MOBILE);
		type(login.findViewById(android.R.id.text2), PASSWORD);
		// This button submits the login, and a successful login finishes that screen.
		click(login.findViewById(android.R.id.closeButton));
		assertTrue(login.isFinishing());
		clickText(times, "09:00");
		ClinicCardManageActivity cards = next(times, ClinicCardManageActivity.class);
		clickText(cards, "就诊卡号：" + CARD_NO);

		RegistrationConfirmActivity confirm = next(cards, RegistrationConfirmActivity.class);
		assertTrue(texts(confirm).containsAll(Arrays.asList("张伟", "心血管内科", "王建国", "09:00")));
		clickText(confirm, "确认挂号");
		// The number is taken from the server when 确认挂号 is clicked, before anything is paid.
		assertEquals(before - 1, server.availableCount(SLOT));
		PaymentProtocolActivity protocol = next(confirm, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		OnlinePaymentActivity payment = next(protocol, OnlinePaymentActivity.class);
		assertEquals("15.00元", text(payment, R.id.txt_amount));
		clickText(payment, "微信支付");
		assertEquals("支付状态 : 未支付", text(payment, R.id.txt_pay_status));
		// The server marks the order paid behind the app's back, so the app learns it only when
		// 刷新支付结果 is clicked; before that the status still reads unpaid.
		server.markPaid(server.latestPaymentOrderId());
		clickText(payment, "刷新支付结果");

		RegistrationCompleteActivity complete = next(payment, RegistrationCompleteActivity.class);
		assertTrue(text(complete, R.id.txt_order_no).startsWith("YY"));
		assertEquals("门诊楼2层东区 专家1诊室", text(complete, R.id.txt_clinic_address));
		// The queue number is the count of numbers already taken plus one, taking the slot as
		// holding 10 in all: with 7 free before, 3 were taken, so this booking is number 4.
		assertEquals(String.valueOf(10 - before + 1), text(complete, R.id.txt_clinic_serial_no));
		assertEquals("09:00", text(complete, R.id.txt_see_doctor_time));
	}

	/** On an expert clinic's row, the doctor's name opens the doctor's profile. */
	@Test
	public void anExpertRowOpensItsDoctor() {
		HomeActivity home = chooseHospital(HOSPITAL);
		RegistrationStep3ChooseDoctorActivity doctors = chooseDoctorsOfTomorrow(home, "专家门诊");
		// Clicking the doctor's name text, rather than the whole row as `clickRow` does, opens the
		// profile instead of the time choice.
		clickText(doctors, "王建国");
		DoctorInfo info = next(doctors, DoctorInfo.class);
		assertEquals("主任医师", text(info, R.id.title_textView));
	}

	/** Without a card the patient is entered by hand; the screen checks each field in turn. */
	@Test
	public void bookWithoutACard() {
		// The 普通门诊 slot key has no doctor part, and its row is picked by department name below.
		String slot = "NK01-PT-AM-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
		int before = server.availableCount(slot);
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		RegistrationStep3ChooseDoctorActivity doctors = chooseDoctorsOfTomorrow(home, "普通门诊");
		clickRow(doctors, "心血管内科");
		RegistrationStep4ChooseTimeActivity times = next(doctors, RegistrationStep4ChooseTimeActivity.class);
		clickText(times, "10:00");
		ClinicCardManageActivity cards = next(times, ClinicCardManageActivity.class);
		clickText(cards, "没有诊疗卡？点此无卡预约挂号");
		RegistrationNoCardConfirmActivity confirm = next(cards, RegistrationNoCardConfirmActivity.class);

		// Each step fills all three fields and expects the toast of the first check that fails, in
		// the order name, phone, ID number; for example, "Li Na" is refused for its format and the
		// seven-digit "1380013" for being too short.
		String[][] steps = {
				{"", "", "", "请输入患者姓名"},
				{"Li Na", "", "", "姓名格式不正确"},
				{"李娜", "", "", "请输入手机号"},
				{"李娜", "1380013", "", "手机号格式不正确"},
				{"李娜", "13900139000", "", "请输入身份证号"},
				{"李娜", "13900139000", "410102199007180021", "身份证格式不正确"}};
		for (String[] step : steps) {
			type(confirm.findViewById(R.id.edit_self_name), step[0]);
			type(confirm.findViewById(R.id.edit_photo), step[1]);
			type(confirm.findViewById(R.id.edit_id_card), step[2]);
			clickText(confirm, "提交预约");
			assertEquals(step[3], lastToast());
		}
		// Refused submits take no number from the server.
		assertEquals(before, server.availableCount(slot));
		// The name and phone stay from the last step, and only the ID number changes; it differs
		// from the refused one in its last digit alone.
		type(confirm.findViewById(R.id.edit_id_card), "410102199007180020");
		clickText(confirm, "提交预约");
		assertEquals("预约挂号申请成功", lastToast());
		assertEquals(before - 1, server.availableCount(slot));
		RegistrationCompleteActivity complete = next(confirm, RegistrationCompleteActivity.class);
		assertEquals("无卡挂号", text(complete, R.id.txt_clinic_card));
		assertEquals("心血管内科", text(complete, R.id.txt_department));
	}

	/** A full clinic of a date can't be chosen, so the next step has no choice to go on with. */
	@Test
	public void fullClinicIsNotChoosable() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "预约挂号");
		RegistrationStep0NoteActivity note = next(home, RegistrationStep0NoteActivity.class);
		clickText(note, "立即挂号");
		RegistrationStep1ChooseDepartmentActivity departments = next(note, RegistrationStep1ChooseDepartmentActivity.class);
		clickText(departments, "心血管内科");
		RegistrationStep2ChooseDateActivity dates = next(departments, RegistrationStep2ChooseDateActivity.class);
		// 王建国's clinic three days on is booked out
		LocalDate day = LocalDate.now().plusDays(3);
		// Date rows start with the ISO date; the first match is clicked, and if there is none,
		// nothing is clicked and the 已满 check below fails.
		for (String t : texts(dates)) {
			if (t.startsWith(day.format(DateTimeFormatter.ISO_LOCAL_DATE))) {
				clickText(dates, t);
				break;
			}
		}
		assertTrue(texts(dates).contains("已满"));
		clickText(dates, "专家门诊");
		assertEquals("该时段号源已满，请选择其他时段", lastToast());
		clickText(dates, "下一步");
		assertEquals("请选择就诊日期和时段", lastToast());
		// A null here means clicking 下一步 started no screen.
		assertTrue(shadowOf(dates).getNextStartedActivity() == null);
	}

	/** Home grid 预约挂号 → notice → 内科/心血管内科 → tomorrow's row of that type → its doctors. */
	public static RegistrationStep3ChooseDoctorActivity chooseDoctorsOfTomorrow(HomeActivity home, String type) {
		clickTile(home, "预约挂号");
		RegistrationStep0NoteActivity note = next(home, RegistrationStep0NoteActivity.class);
		// The note screen must lead with its rule that numbers can be booked up to 7 days ahead.
		assertTrue(text(note, R.id.txt_content).startsWith("1. 可预约7天内的号源"));
		clickText(note, "立即挂号");
		RegistrationStep1ChooseDepartmentActivity departments = next(note, RegistrationStep1ChooseDepartmentActivity.class);
		clickText(departments, "内科");
		clickText(departments, "心血管内科");
		RegistrationStep2ChooseDateActivity dates = next(departments, RegistrationStep2ChooseDateActivity.class);
		// No date is clicked, so the type is picked on the row the date screen starts on, which
		// this helper's tests treat as tomorrow.
		clickText(dates, type);
		clickText(dates, "下一步");
		return next(dates, RegistrationStep3ChooseDoctorActivity.class);
	}

	/**
	 * Books tomorrow's clinic of that type in 心血管内科 (row showing {@code row}, time
	 * {@code time}) with the demo card, for a user already logged in; returns the confirm screen
	 * after 确认挂号.
	 */
	public static RegistrationConfirmActivity bookTomorrow(HomeActivity home, String type, String row, String time) {
		// The caller must already be logged in; otherwise picking a time raises the login dialog
		// instead of opening the card choice.
		RegistrationStep3ChooseDoctorActivity doctors = chooseDoctorsOfTomorrow(home, type);
		clickRow(doctors, row);
		RegistrationStep4ChooseTimeActivity times = next(doctors, RegistrationStep4ChooseTimeActivity.class);
		clickText(times, time);
		ClinicCardManageActivity cards = next(times, ClinicCardManageActivity.class);
		clickText(cards, "就诊卡号：" + CARD_NO);
		RegistrationConfirmActivity confirm = next(cards, RegistrationConfirmActivity.class);
		clickText(confirm, "确认挂号");
		// The confirm screen is returned after the click rather than the screen it starts, so each
		// caller picks the next step to follow.
		return confirm;
	}
}
