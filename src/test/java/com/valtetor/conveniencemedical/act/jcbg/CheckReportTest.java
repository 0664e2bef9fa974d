/*
 * Tests the inpatient report lookup. A patient number typed into the search box and submitted with
 * the keyboard's search action opens that patient's report list, and then a report's detail. Each
 * number searched is kept in a history shown on the next visit, where tapping it searches again.
 * An empty box sends no request and starts no screen, and a repeated number is stored once.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** Lab reports looked up by patient number, with the search history. */
public class CheckReportTest extends AppTestBase {

	/** Types the number into the search box and presses the keyboard's search key. */
	private static void search(CheckReportActivity check, String number) {
		EditText box = (EditText) check.findViewById(R.id.numEditText);
		type(box, number);
		// The box is submitted through its editor action, not a button. settle runs before the
		// caller looks for the next screen.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
	}

	@Test
	public void lookUpByPatientNumberAndSearchAgainFromHistory() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "住院报告查询");
		CheckReportActivity check = next(home, CheckReportActivity.class);
		search(check, "ZY20001");
		CheckInspectionReportsActivity found = next(check, CheckInspectionReportsActivity.class);
		assertTrue(texts(found).containsAll(Arrays.asList("共2项记录", "血常规", "肝功能")));
		clickText(found, "肝功能");
		InspectionReportingInfoActivity detail = next(found, InspectionReportingInfoActivity.class);
		assertTrue(texts(detail).contains("报告编号 : JY1002"));
		// The detail list must hold 1 + 3 entries for report JY1002.
		assertEquals(1 + 3, ((ListView) detail.findViewById(R.id.list)).getCount());

		// The next visit lists the number; tapping it searches again.
		clickTile(home, "住院报告查询");
		check = next(home, CheckReportActivity.class);
		// The history row shows the number itself, so tapping its text searches without any
		// typing.
		clickText(check, "ZY20001");
		found = next(check, CheckInspectionReportsActivity.class);
		assertTrue(texts(found).containsAll(Arrays.asList("共2项记录", "血常规", "肝功能")));
	}

	@Test
	public void emptyBoxSendsNothingAndANumberIsKeptOnce() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "住院报告查询");
		CheckReportActivity check = next(home, CheckReportActivity.class);

		// The server call count is read before the empty search, so any request it sent would
		// raise the count.
		long calls = serverCalls();
		search(check, "");
		assertEquals(calls, serverCalls());
		assertNull(shadowOf(check).getNextStartedActivity());
		// The empty search also adds nothing to the history.
		assertEquals(0, InspectionReportHistoryBean.getData().size());

		// A patient without reports: the number is kept once, however often it is searched.
		search(check, "ZY20003");
		CheckInspectionReportsActivity found = next(check, CheckInspectionReportsActivity.class);
		// A number without reports still opens the results screen, which shows its no-data view
		// instead of the list.
		assertEquals(View.VISIBLE, found.findViewById(R.id.nodata_container).getVisibility());
		assertEquals(View.GONE, found.findViewById(R.id.dataLayout).getVisibility());
		search(check, "ZY20003");
		// ZY20003 was searched twice but appears once in the history.
		assertEquals(1, InspectionReportHistoryBean.getData().size());
	}
}
