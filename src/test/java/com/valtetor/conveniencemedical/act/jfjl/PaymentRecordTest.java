/*
 * Creates unpaid payment orders by tapping 微信支付 on the first bill's payment screen, then reads the
 * card's payment records. The records list starts with the new unpaid order and then the older
 * records, each with its status, and pages behind a 加载更多 footer. The second test fills the list to
 * 20, loads past the first page, then adds one more order and pull-refreshes to see 21.
 */
package com.valtetor.conveniencemedical.act.jfjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.djf.PendingPayTest;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.registration.OnlinePaymentActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The payment orders of a card with their status texts, 20 a page. */
public class PaymentRecordTest extends AppTestBase {

	/**
	 * Taps 微信支付 on the payment screen of the demo card's first bill {@code times} times, never
	 * paying; each tap makes a payment order. The screen is returned.
	 */
	private static OnlinePaymentActivity startPayments(HomeActivity home, int times) {
		OnlinePaymentActivity pay = PendingPayTest.openPaymentOfFirstBill(chooseDemoCard(home, "待缴费"));
		for (int i = 0; i < times; i++) {
			clickText(pay, "微信支付");
		}
		return pay;
	}

	/** Scrolls to the last record (the footer after it cannot be selected). */
	private static void scrollToEnd(ListView list) {
		// getCount includes footer views, so count minus footers minus 1 is the position just
		// before the first footer.
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		settle();
	}

	@Test
	public void theRecordsShowEachOrderWithItsStatus() {
		HomeActivity home = logInAtHome();
		// One unpaid order is added to the card's two earlier records, so three are listed.
		startPayments(home, 1);

		PaymentRecordListActivity records = next(chooseDemoCard(home, "缴费记录"), PaymentRecordListActivity.class);
		List<String> shown = texts(records);
		// Index 8 is skipped in both comparisons. It is the new order's time, which depends on
		// when the test runs.
		assertEquals(Arrays.asList("缴费记录", "共3项记录", "下拉刷新", "门诊缴费", "83.1元", "示范市第一人民医院", "未支付", "张伟"),
				shown.subList(0, 8));
		assertEquals(Arrays.asList("门诊缴费", "50元", "示范市第一人民医院", "支付成功", "张伟", LocalDate.now().minusDays(20) + " 10:14:30",
				"挂号费", "15元", "示范市第一人民医院", "已退款", "张伟", LocalDate.now().minusDays(40) + " 08:20:00"),
				shown.subList(9, shown.size()));
	}

	@Test
	public void moreRecordsAreLoadedAPageAtATime() {
		HomeActivity home = logInAtHome();
		// 18 new orders plus the two earlier records make exactly 20, one full page.
		OnlinePaymentActivity pay = startPayments(home, 18);

		PaymentRecordListActivity records = next(chooseDemoCard(home, "缴费记录"), PaymentRecordListActivity.class);
		assertTrue(texts(records).contains("共20项记录"));
		PullRefreshAndSlideListView list = (PullRefreshAndSlideListView) records.findViewById(R.id.mListView);
		scrollToEnd(list);
		// A full page brings the 加载更多 footer, and tapping it fetches the next page.
		clickText(records, "加载更多");
		scrollToEnd(list);
		List<String> shown = texts(records);
		assertTrue(shown.contains("共20项记录"));
		// The last record is 挂号费 15元. Its six texts are type, amount, hospital, status, name and
		// time, so the first two sit at size − 6 and size − 5.
		assertEquals(Arrays.asList("挂号费", "15元"), shown.subList(shown.size() - 6, shown.size() - 4));
		// Once everything is loaded, the footer is gone.
		assertNull(findText(list, "加载更多"));

		// One more tap makes a 21st order. The pull-refresh reloads from the first page, so the
		// total and the paging are checked again.
		clickText(pay, "微信支付");
		list.doPullRefresh();
		settle();
		scrollToEnd(list);
		clickText(records, "加载更多");
		scrollToEnd(list);
		shown = texts(records);
		assertTrue(shown.contains("共21项记录"));
		assertEquals(Arrays.asList("挂号费", "15元"), shown.subList(shown.size() - 6, shown.size() - 4));
		assertNull(findText(list, "加载更多"));
	}
}
