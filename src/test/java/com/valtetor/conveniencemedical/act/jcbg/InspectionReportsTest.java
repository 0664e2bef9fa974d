/*
 * Walks a demo card's reports from the home screen into one lab report and one imaging report,
 * checking the texts each screen shows and the up or down marker on each lab result row. It also
 * checks that the report screen survives being re-created and loads that fail only after it is
 * destroyed. The helpers `row` and `marker` build a result row straight from the list's adapter
 * and read which drawable resource its marker was loaded from.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;

import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lab and imaging reports of a card. */
public class InspectionReportsTest extends AppTestBase {

	@Test
	public void labAndImagingReportsOfTheCard() {
		// The report list is reached by logging in at home and choosing the demo card under
		// "检查报告".
		InspectionReportsActivity reports = next(chooseDemoCard(logInAtHome(), "检查报告"), InspectionReportsActivity.class);

		clickText(reports, "血常规");
		InspectionReportingInfoActivity lab = next(reports, InspectionReportingInfoActivity.class);
		assertTrue(texts(lab).contains("报告编号 : JY1001"));
		ListView items = (ListView) lab.findViewById(R.id.list);
		// The count is one leading row plus four results: WBC sits at position 1, so position 0 is
		// not a result row.
		assertEquals(1 + 4, items.getCount());
		View wbc = row(items, 1);
		assertEquals(Arrays.asList("白细胞计数  (WBC)", "结果值: 10.8", "参考值: 3.5-9.5     单位: 10^9/L"), texts(wbc));
		// WBC's 10.8 is above its reference range of 3.5-9.5, so its row carries the up marker,
		// while RBC's row has no marker background and reads as 0.
		assertEquals(R.drawable.inspection_up, marker(wbc));
		assertEquals("红细胞计数  (RBC)", texts(row(items, 2)).get(0));
		assertEquals(0, marker(row(items, 2)));
		assertEquals("血红蛋白  (HGB)", texts(row(items, 3)).get(0));
		assertEquals(R.drawable.inspection_down, marker(row(items, 3)));

		// The lab report is a separate screen started from `reports`, so the tabs and rows of
		// `reports` can still be clicked here.
		clickText(reports, "影像报告");
		clickText(reports, "胸部正位片");
		ImagingReportingInfoActivity imaging = next(reports, ImagingReportingInfoActivity.class);
		List<String> shown = texts(imaging);
		// Passing the shown texts as the message puts them all in the failure output when one is
		// missing.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("报告编号 : YX1001", "检查部位 : 胸部",
				"双肺纹理增粗，未见明显实质性病变，心影大小正常。", "支气管炎改变", "报告医师 : 李明")));
	}

	/** The system re-creates the screen (a settings change, a return after the process died): no crash. */
	@Test
	public void theReportTabsCanBeRecreated() {
		// The screen is built from the intent that choosing the card would start, so it gets the
		// same extras; it is re-created after setup, and `settle` lets its pending work run on the
		// new instance.
		Robolectric.buildActivity(InspectionReportsActivity.class,
				shadowOf(chooseDemoCard(logInAtHome(), "检查报告")).getNextStartedActivity()).setup().recreate();
		settle();
	}

	/** The report lists' loads fail after the user has left the screen: no crash. */
	@Test
	public void loadsThatFailAfterTheScreenIsLeftAreNoCrash() {
		Intent intent = shadowOf(chooseDemoCard(logInAtHome(), "检查报告")).getNextStartedActivity();
		// Inside `failAfter` the screen runs from setup straight to destroy, so the loads it
		// started end only once it is gone; the test passes if nothing throws.
		failAfter(() -> Robolectric.buildActivity(InspectionReportsActivity.class, intent).setup().pause().stop().destroy());
	}

	private static View row(ListView list, int position) {
		// A null convert view makes the adapter build a fresh row on each call, so each call to
		// `row` returns a new view.
		return list.getAdapter().getView(position, null, list);
	}

	/** The resource of the row's H/L marker, 0 when it has none. */
	private static int marker(View row) {
		View mark = row.findViewById(R.id.markImage);
		// A missing background gives 0, which the RBC check expects; otherwise the shadow reports
		// the resource id the background drawable was created from.
		return mark.getBackground() == null ? 0 : shadowOf(mark.getBackground()).getCreatedFromResId();
	}
}
