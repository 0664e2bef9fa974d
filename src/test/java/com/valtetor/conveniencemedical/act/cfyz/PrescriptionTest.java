/*
 * Walks the prescription screens of the demo card: the list of the card's prescriptions, then one
 * prescription's detail with its header fields and drug items. The static helper gives other tests
 * a short path to the newest prescription's detail. Expected dates are computed from today's date,
 * so the checks do not pin a calendar day.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The prescriptions of a card, each with its detail and items. */
public class PrescriptionTest extends AppTestBase {

	/** From the home grid's 处方医嘱 tile and the demo card to the detail of its newest prescription. */
	public static PrescriptionInfoActivity openNewestPrescription(HomeActivity home) {
		PrescriptionListActivity list = next(chooseDemoCard(home, "处方医嘱"), PrescriptionListActivity.class);
		clickText(list, "王建国(主任医师)");
		return next(list, PrescriptionInfoActivity.class);
	}

	@Test
	public void aPrescriptionShowsItsDetailAndItems() {
		PrescriptionListActivity list = next(chooseDemoCard(logInAtHome(), "处方医嘱"),
				PrescriptionListActivity.class);
		// The exact list fixes the order: the prescription from 20 days ago comes before the one
		// from 45 days ago, each with its doctor, department and date.
		assertEquals(Arrays.asList("张伟", "共2项记录", "下拉刷新", "王建国(主任医师)", "科别 : 心血管内科", "时间 : " + LocalDate.now().minusDays(20),
				"陈强(主任医师)", "科别 : 呼吸内科", "时间 : " + LocalDate.now().minusDays(45)), texts(list));

		clickText(list, "王建国(主任医师)");
		PrescriptionInfoActivity info = next(list, PrescriptionInfoActivity.class);
		List<String> shown = texts(info);
		assertEquals("王建国(主任医师)", shown.get(0));
		// The age is matched by pattern, not by a fixed number, so the check does not pin any
		// particular age. The text itself is the failure message, so a mismatch shows what was
		// displayed.
		assertTrue(shown.get(1), shown.get(1).matches("张伟，男，\\d+岁"));
		// subList(2, 10) takes indexes 2 to 9, which are the four header fields and the first
		// drug's four texts.
		assertEquals(Arrays.asList("科　　室 : 心血管内科", "医　　生 : 王建国(主任医师)", "临床诊断 : 原发性高血压",
				"就诊日期 : " + LocalDate.now().minusDays(20), "硝苯地平缓释片", "数量 : 2盒", "用量 : 10mg", "频次 : 每日2次"),
				shown.subList(2, 10));
		ListView items = (ListView) info.findViewById(R.id.list);
		// The second drug is further down the list, so the list is scrolled to its last position
		// and settled before its texts are read again.
		items.setSelection(items.getCount() - 1);
		settle();
		assertTrue(texts(info).containsAll(Arrays.asList("阿司匹林肠溶片", "数量 : 1盒", "用量 : 100mg", "频次 : 每日1次")));
	}
}
