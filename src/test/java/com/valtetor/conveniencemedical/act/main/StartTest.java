package com.valtetor.conveniencemedical.act.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.guide.GuideActivity;

import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The first start (guide, hospital choice, home screen) and a later start. */
public class StartTest extends AppTestBase {

	@Test
	public void firstStartGuidesToTheHospitalChoiceAndALaterStartGoesStraightHome() {
		LoadingActivity splash = launch();
		GuideActivity guide = next(splash, GuideActivity.class);
		ViewPager pages = guide.findViewById(R.id.guide_pager);
		// 立即体验 is on the last guide page, so the pager is moved there first.
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		settle();
		clickText(guide, "立即体验");

		SeelctHospitalActivity list = next(guide, SeelctHospitalActivity.class);
		// A release build lists the visible hospitals only.
		assertTrue(texts(list).containsAll(asList(HOSPITAL, "示范县妇幼保健院")));
		// The test hospital must not appear in the list.
		assertFalse(texts(list).contains("示范测试医院"));
		clickText(list, HOSPITAL);
		HomeActivity home = next(list, HomeActivity.class);

		List<String> shown = texts(home);
		assertTrue(shown.toString(), shown.containsAll(asList(HOSPITAL, "切换", "预约挂号", "当日挂号", "首页", "公告", "服务", "我的")));
		// The banner has a dot per image of the hospital.
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount());
		// leftFragment is static on HomeActivity and is read after the home screen is created.
		ListView menu = (ListView) HomeActivity.leftFragment.getListView();
		// The side menu's rows, in order.
		assertEquals(asList("预约挂号", "当日挂号", "快速挂普通号", "快速挂专家号", "通知公告", "扫码查询", "用户反馈", "个人中心", "医院服务"),
				rows(menu));

		// A later start, in a new process (the app's static state gone, its preferences kept): the
		// guide and the choice are skipped.
		forgetProcess();
		HomeActivity again = next(launch(), HomeActivity.class);
		// The texts are printed if the hospital is missing.
		assertTrue(texts(again).toString(), texts(again).contains(HOSPITAL));
	}

	/** Starts the app from the launcher and lets the splash screen's fade run. */
	private static LoadingActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
		// The splash fade must end before the next screen is started.
		later(1000);
		return splash;
	}

	private static List<String> rows(ListView menu) {
		List<String> out = new java.util.ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Each row is built from the adapter, so rows off screen count too.
			out.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.menu_item_name)).getText().toString());
		}
		return out;
	}
}
