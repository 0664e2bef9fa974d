/*
 * Checks the hospital's announcements in two places: the home screen's 公告 tab and the 通知公告 screen
 * from the left menu. Each place must list all the ROWS together, and a tapped row opens its
 * detail page with the article HTML. The third test checks that a refresh on either list replaces
 * the rows instead of adding them again.
 */
package com.valtetor.conveniencemedical.act.tab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Collections;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The hospital's announcements, on the 公告 tab and from the left menu's 通知公告. */
public class AnnouncementsTest extends AppTestBase {

	/** The seed hospital's announcements, newest first, each with its subtitle. */
	private static final List<String> ROWS = asList("关于节假日门诊安排的通知", "门诊办公室", "我院开通微信支付", "财务科",
			"专家门诊时间调整公告", "医务科");

	@Test
	public void theNoticeTabListsTheAnnouncementsAndOpensOne() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "公告");
		// indexOfSubList finds a match only if the six texts appear next to each other and in this
		// order among all texts shown.
		assertTrue(Collections.indexOfSubList(texts(home), ROWS) >= 0);

		clickRow(home, "我院开通微信支付");
		NoticexiangxiActivity detail = next(home, NoticexiangxiActivity.class);
		assertTrue(texts(detail).contains("我院开通微信支付"));
		assertEquals("<p>即日起可通过本应用使用微信支付挂号费和门诊费用。</p>", webPage(detail));
	}

	@Test
	public void theMenusNoticeScreenOpensTheTappedAnnouncement() {
		HomeActivity home = chooseHospital(HOSPITAL);
		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		clickText(home, "通知公告");
		NoticeActivity notices = next(home, NoticeActivity.class);
		assertTrue(texts(notices).contains("通知公告"));
		assertTrue(Collections.indexOfSubList(texts(notices), ROWS) >= 0);

		// The last row, below the list's pull-to-refresh header.
		clickRow(notices, "专家门诊时间调整公告");
		NoticexiangxiActivity detail = next(notices, NoticexiangxiActivity.class);
		assertTrue(texts(detail).contains("专家门诊时间调整公告"));
		assertEquals("<p>心血管内科专家门诊调整为每周一、三、五上午。</p>", webPage(detail));
	}

	@Test
	public void refreshingShowsEachAnnouncementOnce() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickText(home, "公告");
		// After 刷新 the first title still appears exactly once, so refreshed rows are not appended
		// to the old ones.
		clickText(home, "刷新");
		assertEquals(1, Collections.frequency(texts(home), "关于节假日门诊安排的通知"));

		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		clickText(home, "通知公告");
		NoticeActivity notices = next(home, NoticeActivity.class);
		((PullRefreshAndSlideListView) notices.findViewById(R.id.mListView)).doPullRefresh();
		settle();
		assertEquals(1, Collections.frequency(texts(notices), "关于节假日门诊安排的通知"));
	}
}
