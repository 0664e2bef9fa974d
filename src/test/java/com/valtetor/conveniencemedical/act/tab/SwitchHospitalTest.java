/*
 * Checks that choosing another hospital from the home tab's switch list replaces the first
 * hospital everywhere on the home screen: its name, the module grid, the left menu, and the notice
 * and service tab contents. The test first opens the notice and service tabs under the first
 * hospital and records texts seen there. It then switches and checks that those texts are gone and
 * the other hospital's texts have appeared. gridModules reads the grid adapter's items in position
 * order, so the expected module list is compared in display order.
 */
package com.valtetor.conveniencemedical.act.tab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

import org.junit.Test;

/** Switching the hospital from the home tab. */
public class SwitchHospitalTest extends AppTestBase {

	private static final String OTHER = "示范县妇幼保健院";

	@Test
	public void switchingReloadsHomeNoticesServiceAndMenuWithTheOtherHospital() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "公告");
		assertTrue(texts(home).contains("关于节假日门诊安排的通知"));
		clickText(home, "服务");
		assertTrue(texts(home).contains("医院地址"));
		clickText(home, "首页");

		clickText(home, "切换");
		SeelctHospitalActivity list = next(home, SeelctHospitalActivity.class);
		clickText(list, OTHER);
		// Tapping a hospital must finish the list screen; only after that is its result handed
		// back to home.
		assertTrue(list.isFinishing());
		returnResult(home, list);

		assertTrue(texts(home).contains(OTHER));
		// HOSPITAL is the hospital chosen at the start, so its name must no longer be shown after
		// the switch.
		assertFalse(texts(home).contains(HOSPITAL));
		assertEquals(asList("预约挂号", "当日挂号", "预约管理", "就诊卡管理", "检查报告", "专家介绍", "通知公告", "用户反馈", "医院简介"),
				gridModules(home));
		ListView menu = (ListView) HomeActivity.leftFragment.getListView();
		// The menu is read through the static leftFragment on HomeActivity, and for the other
		// hospital its adapter must hold exactly four rows.
		assertEquals(4, menu.getAdapter().getCount());
		// The tabs asked the server again, as the other hospital (its Hospital-Code header).
		clickText(home, "公告");
		assertTrue(texts(home).contains("门诊时间调整通知"));
		// The first hospital's notice must be gone, not merely joined by the new one, which shows
		// the list was replaced rather than appended to.
		assertFalse(texts(home).contains("关于节假日门诊安排的通知"));
		clickText(home, "服务");
		assertFalse(texts(home).contains("医院地址"));
		assertTrue(texts(home).contains("医院简介"));
	}

	/** The names of the modules on the home grid, in order. */
	public static List<String> gridModules(HomeActivity home) {
		GridView grid = home.findViewById(R.id.home_grid);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each adapter item is cast to CmasHospitalModule, so a grid adapter holding any other
			// item type fails here with a ClassCastException.
			names.add(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleName());
		}
		return names;
	}
}
