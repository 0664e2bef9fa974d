package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The 服务 tab's hospital service articles, each with the icon of its type. */
public class HospitalServiceTest extends AppTestBase {

	@Test
	public void theServiceTabListsServicesWithTheirIconsAndOpensOne() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "服务");
		Map<String, Integer> expected = new LinkedHashMap<String, Integer>();
		expected.put("医院简介", R.drawable.fw11);
		expected.put("医院地址", R.drawable.fw12);
		expected.put("就诊流程", R.drawable.fw13);
		expected.put("挂号收费", R.drawable.fw4);
		expected.put("自助银行", R.drawable.fw6);
		Map<String, Integer> shown = new LinkedHashMap<String, Integer>();
		ListView list = (ListView) shown(home.getWindow().getDecorView(), R.id.mListView);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.yy_bt);
			if (title != null) {
				ImageView icon = (ImageView) row.findViewById(R.id.image_head);
				shown.put(title.getText().toString(), shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
		assertEquals(expected, shown);

		clickRow(home, "挂号收费");
		NoticexiangxiActivity detail = next(home, NoticexiangxiActivity.class);
		assertEquals("<p>普通门诊5元，专家门诊12至20元。</p>", webPage(detail));
	}

	/** A refresh that fails for want of a network ends, so the list can be refreshed once it is back. */
	@Test
	public void aFailedRefreshEnds() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "服务");
		PullRefreshAndSlideListView list = (PullRefreshAndSlideListView) shown(home.getWindow().getDecorView(), R.id.mListView);
		offline(() -> list.doPullRefresh());
		assertTrue(lastToast().endsWith("，加载失败"));
		long calls = serverCalls();
		list.doPullRefresh();
		settle();
		assertEquals(calls + 1, serverCalls());
		assertTrue(texts(list).contains("挂号收费"));
	}

	/** The 公告 and 服务 tabs' first loads fail after the user has left the app: no crash. */
	@Test
	public void loadsThatFailAfterTheAppIsLeftAreNoCrash() {
		HomeActivity home = chooseHospital(HOSPITAL);
		failAfter(() -> {
			tap(home, "公告");
			tap(home, "服务");
			Instrumentation system = new Instrumentation();
			system.callActivityOnPause(home);
			system.callActivityOnStop(home);
			system.callActivityOnDestroy(home);
		});
		assertTrue(home.isDestroyed());
	}

	/** Clicks the view showing {@code text} without waiting for the calls that it starts. */
	private static void tap(HomeActivity home, String text) {
		View v = findText(home.getWindow().getDecorView(), text);
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}
}
