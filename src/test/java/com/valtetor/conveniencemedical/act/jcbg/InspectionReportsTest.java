package com.valtetor.conveniencemedical.act.jcbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Before;
import org.junit.Test;

/** J20: the lab and imaging reports of a card. */
public class InspectionReportsTest extends AppTestBase {

	/**
	 * HomeActivity keeps its menu and tab fragments in static fields, which a new process starts
	 * without; the home screens of earlier tests are never destroyed, so they are dropped here.
	 */
	public static void forgetHomeFragments() {
		try {
			HomeActivity.leftFragment = null;
			Field tabFragment = HomeActivity.class.getDeclaredField("tabFragment");
			tabFragment.setAccessible(true);
			tabFragment.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void newProcessHome() {
		forgetHomeFragments();
	}

	/**
	 * Clicks the home grid's tile showing {@code name}. The user scrolls the grid to it; here its
	 * row is made by the grid's adapter and clicked at its position.
	 */
	public static void clickTile(HomeActivity home, String name) {
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (findText(adapter.getView(i, null, grid), name) != null) {
				clickItem(grid, i);
				return;
			}
		}
		fail("no tile \"" + name + "\" on the home grid");
	}

	/**
	 * Logs in, clicks the home grid's tile, chooses the demo card on the card chooser it opens and
	 * returns the screen the chooser opens for the card.
	 */
	public static <T extends Activity> T openWithDemoCard(String tile, Class<T> type) {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		clickTile(home, tile);
		ClinicCardManageActivity cards = next(home, ClinicCardManageActivity.class);
		clickText(cards, "就诊卡号：" + CARD_NO);
		return next(cards, type);
	}

	@Test
	public void labAndImagingReportsOfTheCard() {
		InspectionReportsActivity reports = openWithDemoCard("检查报告", InspectionReportsActivity.class);

		clickText(reports, "血常规");
		InspectionReportingInfoActivity lab = next(reports, InspectionReportingInfoActivity.class);
		assertTrue(texts(lab).contains("报告编号 : JY1001"));
		ListView items = (ListView) lab.findViewById(R.id.list);
		assertEquals(1 + 4, items.getCount());
		View wbc = row(items, 1);
		assertEquals(Arrays.asList("白细胞计数  (WBC)", "结果值: 10.8", "参考值: 3.5-9.5     单位: 10^9/L"), texts(wbc));
		assertEquals(R.drawable.inspection_up, marker(wbc));
		assertEquals("红细胞计数  (RBC)", texts(row(items, 2)).get(0));
		assertEquals(0, marker(row(items, 2)));
		assertEquals("血红蛋白  (HGB)", texts(row(items, 3)).get(0));
		assertEquals(R.drawable.inspection_down, marker(row(items, 3)));

		clickText(reports, "影像报告");
		clickText(reports, "胸部正位片");
		ImagingReportingInfoActivity imaging = next(reports, ImagingReportingInfoActivity.class);
		List<String> shown = texts(imaging);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("报告编号 : YX1001", "检查部位 : 胸部",
				"双肺纹理增粗，未见明显实质性病变，心影大小正常。", "支气管炎改变", "报告医师 : 李明")));
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The resource of the row's H/L marker, 0 when it has none. */
	private static int marker(View row) {
		View mark = row.findViewById(R.id.markImage);
		return mark.getBackground() == null ? 0 : shadowOf(mark.getBackground()).getCreatedFromResId();
	}
}
