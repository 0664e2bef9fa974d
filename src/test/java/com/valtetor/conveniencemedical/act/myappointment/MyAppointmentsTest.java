/*
 * Books appointments through ReservationTest.bookTomorrow and manages them from 预约管理. The first
 * test cancels an unpaid booking and checks that the slot's free count on the server goes back to
 * its value before booking. It also checks the open list and a freshly reopened list. The second
 * test shows the empty list first, then pays for an expert booking and checks that it can no
 * longer be cancelled.
 */
package com.valtetor.conveniencemedical.act.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.registration.OnlinePaymentActivity;
import com.valtetor.conveniencemedical.act.registration.PaymentProtocolActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationConfirmActivity;
import com.valtetor.conveniencemedical.act.registration.ReservationTest;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The card's appointments, from the home grid's 预约管理. */
public class MyAppointmentsTest extends AppTestBase {

	/**
	 * Tomorrow in yyyyMMdd form, as used in the slot id below.
	 */
	private static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

	@Test
	public void cancelAnAppointment() {
		String slot = "NK01-PT-AM-" + TOMORROW;
		// The slot's free count is read before anything is booked, so each later count can be
		// compared with it.
		int before = server.availableCount(slot);
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		ReservationTest.bookTomorrow(home, "普通门诊", "心血管内科", "10:00");
		// Booking takes one place: for example 5 before gives 4 after.
		assertEquals(before - 1, server.availableCount(slot));

		AppoRegListActivity list = appointments(home);
		assertEquals("1", text(list, R.id.txt_count));
		clickRow(list, "门诊楼2层东区 内科3诊室");
		AppoRegDetailActivity detail = next(list, AppoRegDetailActivity.class);
		assertTrue(texts(detail).contains("10:00"));
		assertEquals("未支付", text(detail, R.id.txt_pay_status));
		clickText(detail, "取消预约");
		assertEquals("是否删除当前预约项?", ((TextView) lastDialog().findViewById(R.id.text_body)).getText().toString());
		// The dialog's left button confirms the deletion, after which the detail finishes itself.
		click(lastDialog().findViewById(R.id.left_button));
		assertEquals("预约已经成功删除", lastToast());
		assertTrue(detail.isFinishing());
		// The finished detail's result is handed back to the open list, which then shows 0 while
		// the slot's count is back to its starting value.
		returnResult(list, detail);
		assertEquals("0", text(list, R.id.txt_count));
		assertEquals(before, server.availableCount(slot));

		list.finish();
		// Reopening the list checks that the row is also gone after a fresh load.
		list = appointments(home);
		assertEquals("0", text(list, R.id.txt_count));
		assertTrue(findText(list.getWindow().getDecorView(), "门诊楼2层东区 内科3诊室") == null);
	}

	/** Before any booking the list says so; a paid appointment can't be cancelled here. */
	@Test
	public void paidAppointmentsStay() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		AppoRegListActivity list = appointments(home);
		// An empty list shows a toast and the no-data view.
		assertEquals("您还没有预约挂号信息", lastToast());
		assertEquals(View.VISIBLE, list.findViewById(R.id.nodata_container).getVisibility());
		list.finish();

		// bookTomorrow returns the confirm screen. From there the protocol and payment follow, and
		// the payment is completed by marking the latest order paid and refreshing.
		RegistrationConfirmActivity confirm = ReservationTest.bookTomorrow(home, "专家门诊", "王建国", "09:30");
		PaymentProtocolActivity protocol = next(confirm, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		OnlinePaymentActivity payment = next(protocol, OnlinePaymentActivity.class);
		clickText(payment, "微信支付");
		server.markPaid(server.latestPaymentOrderId());
		clickText(payment, "刷新支付结果");

		list = appointments(home);
		clickRow(list, "门诊楼2层东区 专家1诊室");
		AppoRegDetailActivity detail = next(list, AppoRegDetailActivity.class);
		// Once paid, the detail shows 已支付 and has no 取消预约 button.
		assertEquals("已支付", text(detail, R.id.txt_pay_status));
		assertFalse(texts(detail).contains("取消预约"));
	}

	/** Home grid 预约管理 → the card chooser → the demo card's appointments. */
	private static AppoRegListActivity appointments(HomeActivity home) {
		return next(chooseDemoCard(home, "预约管理"), AppoRegListActivity.class);
	}
}
