/*
 * Opens the demo card's settled payments and checks the list's order and dates, then one payment's
 * items. The detail of a settled payment has no 立即缴费 button.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;

import java.time.LocalDate;
import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The settled payments of a card and their items. */
public class PaymentDetailTest extends AppTestBase {

	@Test
	public void aSettledPaymentShowsItsItemsWithoutAPayButton() {
		ClinicCardManageActivity cards = chooseDemoCard(logInAtHome(), "缴费明细");
		PaymentListActivity list = next(cards, PaymentListActivity.class);
		// The newer payment's settlement date is needed again in the detail check.
		String settled = LocalDate.now().minusDays(20).toString();
		assertEquals(Arrays.asList("张伟", "共2项缴费明细", "下拉刷新", "心血管内科", "结算日期 : " + settled, "呼吸内科",
				"结算日期 : " + LocalDate.now().minusDays(45)), texts(list));

		clickText(list, "心血管内科");
		PaymentDetailActivity detail = next(list, PaymentDetailActivity.class);
		// Each item shows its total, unit price and quantity: 挂号费 is 5.00/次 × 1次 = 5.00元, and
		// further down 阿莫西林胶囊 is 12.50/盒 × 2盒 = 25.00元.
		assertTrue(texts(detail).containsAll(Arrays.asList("所属科室 : 心血管内科", "结算日期 : " + settled, "总 费 用 : 50.00元",
				"挂号费", "5.00元", "5.00/次", "1次")));
		ListView items = (ListView) detail.findViewById(R.id.list);
		// The drug item is further down, so the list is scrolled to its end and settled first.
		items.setSelection(items.getCount() - 1);
		settle();
		assertTrue(texts(detail).containsAll(Arrays.asList("阿莫西林胶囊", "25.00元", "12.50/盒", "2盒")));
		// findText searches the whole window and gives null when no view shows 立即缴费.
		assertNull(findText(detail.getWindow().getDecorView(), "立即缴费"));
	}
}
