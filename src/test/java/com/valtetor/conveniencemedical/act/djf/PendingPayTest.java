/*
 * Exercises paying a demo card's pending bill: the bill list, a bill's detail and drug breakdown,
 * the payment protocol and the online payment screen. The test decides the outcome by marking an
 * order paid on the test's server and then refreshing the screen. The card chooser stays open, so
 * tapping the card again reopens the list to show what is left. The static helper reaches the 83.1
 * yuan bill's payment screen with the protocol accepted, and other tests reuse it.
 */
package com.valtetor.conveniencemedical.act.djf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.registration.OnlinePaymentActivity;
import com.valtetor.conveniencemedical.act.registration.PaymentProtocolActivity;

import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Paying a pending bill of a card. */
public class PendingPayTest extends AppTestBase {

	/** From the card chooser to the payment screen of the 83.1 yuan bill (protocol accepted once). */
	public static OnlinePaymentActivity openPaymentOfFirstBill(ClinicCardManageActivity cards) {
		PendingPayListActivity list = next(cards, PendingPayListActivity.class);
		clickText(list, "83.1元");
		PendingPayDetailActivity detail = next(list, PendingPayDetailActivity.class);
		clickText(detail, "立即缴费");
		PaymentProtocolActivity protocol = next(detail, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		return next(protocol, OnlinePaymentActivity.class);
	}

	@Test
	public void aPendingBillIsPaidOnceThePaymentPlatformReportsItsOrderPaid() {
		ClinicCardManageActivity cards = chooseDemoCard(logInAtHome(), "待缴费");
		PendingPayListActivity list = next(cards, PendingPayListActivity.class);
		assertTrue(texts(list).containsAll(Arrays.asList("共2项待缴费", "83.1元", "205元")));

		clickText(list, "83.1元");
		PendingPayDetailActivity detail = next(list, PendingPayDetailActivity.class);
		assertTrue(texts(detail).contains("总费用　 : 83.1元"));
		ListView prescriptions = (ListView) detail.findViewById(R.id.list);
		clickItem(prescriptions, 1);
		PendingPayDrugListActivity drugs = next(detail, PendingPayDrugListActivity.class);
		// Each drug shows its total, then its unit price and count: 15.8 × 2 = 31.6 and 23.5 × 1 =
		// 23.5.
		assertEquals(Arrays.asList("详细清单", "阿司匹林肠溶片", "31.6元", "15.8元/盒 2西药", "硝苯地平缓释片", "23.5元",
				"23.5元/盒 1西药"), texts(drugs));

		clickText(detail, "立即缴费");
		PaymentProtocolActivity protocol = next(detail, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		OnlinePaymentActivity pay = next(protocol, OnlinePaymentActivity.class);
		// The payment screen shows the amount with two decimals, 83.10, where the list shows 83.1.
		assertTrue(texts(pay).containsAll(Arrays.asList("83.10元", "就诊人 : 张伟", "诊疗卡号 : " + CARD_NO)));

		clickText(pay, "微信支付");
		// Tapping 微信支付 makes an order, but nothing pays it, so the status stays 未支付.
		assertTrue(texts(pay).contains("支付状态 : 未支付"));

		// Only after the latest order is marked paid and 刷新支付结果 is tapped does the screen report
		// 支付成功 and the toast 缴费成功 appear.
		server.markPaid(server.latestPaymentOrderId());
		clickText(pay, "刷新支付结果");
		assertTrue(texts(pay).contains("支付状态 : 支付成功"));
		assertEquals("缴费成功", lastToast());

		// Tapping the card in the still-open chooser reloads the bills: one is left, and 83.1元 is
		// gone.
		clickText(cards, "就诊卡号：" + CARD_NO);
		PendingPayListActivity again = next(cards, PendingPayListActivity.class);
		assertTrue(texts(again).contains("共1项待缴费"));
		assertFalse(texts(again).contains("83.1元"));
	}

	@Test
	public void theProtocolIsSkippedOnlyAfterTheUserTicksNotToBeAskedAgain() {
		ClinicCardManageActivity cards = chooseDemoCard(logInAtHome(), "待缴费");
		PendingPayListActivity list = next(cards, PendingPayListActivity.class);
		clickText(list, "205元");
		PendingPayDetailActivity detail = next(list, PendingPayDetailActivity.class);

		clickText(detail, "立即缴费");
		PaymentProtocolActivity protocol = next(detail, PaymentProtocolActivity.class);
		clickText(protocol, "同意并继续");
		next(protocol, OnlinePaymentActivity.class);

		clickText(detail, "立即缴费");
		protocol = next(detail, PaymentProtocolActivity.class);
		clickText(protocol, "下次不再提示");
		clickText(protocol, "同意并继续");
		next(protocol, OnlinePaymentActivity.class);

		// The protocol is skipped here, so the payment screen follows the detail screen directly.
		clickText(detail, "立即缴费");
		OnlinePaymentActivity pay = next(detail, OnlinePaymentActivity.class);
		assertTrue(texts(pay).contains("205.00元"));
	}

	@Test
	public void aBillPaidMeanwhileIsNotChargedAgain() {
		// An order is made and then marked paid outside the screen, so the screen does not yet
		// know it is paid.
		OnlinePaymentActivity pay = openPaymentOfFirstBill(chooseDemoCard(logInAtHome(), "待缴费"));
		clickText(pay, "微信支付");
		String order = server.latestPaymentOrderId();
		server.markPaid(order);

		// The second tap makes no new order: the latest order id is still the first one, and the
		// toast reports that the payment is synced with the hospital.
		clickText(pay, "微信支付");
		assertEquals("支付平台支付成功，与医院同步", lastToast());
		assertEquals(order, server.latestPaymentOrderId());
	}
}
