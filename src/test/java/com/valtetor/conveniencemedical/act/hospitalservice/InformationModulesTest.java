/*
 * Checks the home grid's information tiles in their two forms. A list module opens its classifies,
 * then a classify's articles, then one article's HTML. A single-article module goes straight to
 * its article. The empty cases are covered too: a classify with no articles, and an article the
 * server does not have.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import org.junit.Test;

/** The home grid's hospital information modules, as lists of classifies or as one article. */
public class InformationModulesTest extends AppTestBase {

	@Test
	public void aListModuleOpensItsClassifiesThenTheirArticles() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "就诊指南");
		NoticeListActivity classifies = next(home, NoticeListActivity.class);
		// The module's title is shown above its classifies.
		assertTrue(texts(classifies).containsAll(asList("就诊指南", "门诊就诊", "住院服务")));

		// The second classify, below the list's pull-to-refresh header.
		clickRow(classifies, "住院服务");
		NoticeActivity articles = next(classifies, NoticeActivity.class);
		assertTrue(texts(articles).containsAll(asList("住院服务", "住院办理流程", "医保报销须知")));
		// An article that is not under 住院服务 must not appear.
		assertFalse(texts(articles).contains("门诊就诊流程"));

		clickRow(articles, "医保报销须知");
		NoticexiangxiActivity detail = next(articles, NoticexiangxiActivity.class);
		assertTrue(texts(detail).contains("医保报销须知"));
		// The article body is compared as its exact HTML.
		assertEquals("<p>出院时持医保卡在住院处直接结算。</p>", webPage(detail));
	}

	@Test
	public void aSingleArticleModuleOpensItsArticle() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "来院交通");
		// There is no list in between: the tile opens the article screen directly.
		NoticexiangxiActivity detail = next(home, NoticexiangxiActivity.class);
		assertTrue(texts(detail).contains("来院交通"));
		assertEquals("<p>地铁1号线人民路站A出口步行5分钟。</p>", webPage(detail));
	}

	@Test
	public void informationNotYetWrittenSaysSo() {
		HomeActivity home = chooseHospital(HOSPITAL);
		// A classify without articles.
		clickTile(home, "新闻动态");
		NoticeListActivity classifies = next(home, NoticeListActivity.class);
		clickRow(classifies, "学术交流");
		NoticeActivity articles = next(classifies, NoticeActivity.class);
		// The empty message names the classify: 未发现 followed by its title.
		assertTrue(texts(articles).contains("未发现学术交流"));

		// A single-article module whose article the hospital has not written: the server's message.
		clickTile(home, "名中医馆");
		NoticexiangxiActivity detail = next(home, NoticexiangxiActivity.class);
		// The article screen still opens, but the server's message comes as a toast and no page is
		// loaded, so webPage gives null.
		assertEquals("文章未找到", lastToast());
		assertNull(webPage(detail));
	}
}
