/*
 * Opens service-module introductions from the home grid. A module with an introduction shows its
 * title and HTML body. A module without one shows the server's message and loads no page.
 */
package com.valtetor.conveniencemedical.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;

import org.junit.Test;

/** A service module's introduction, from its Introduce-* tile on the home grid. */
public class ModuleIntroductionTest extends AppTestBase {

	@Test
	public void anIntroductionTileShowsThatModulesIntroduction() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "诊疗卡简介");
		BusinessProfileActivity intro = next(home, BusinessProfileActivity.class);
		assertTrue(texts(intro).contains("诊疗卡简介"));
		assertEquals("<p>绑定诊疗卡后可查询报告、缴费和排队信息。</p>", webPage(intro));
	}

	@Test
	public void aModuleWithoutAnIntroductionShowsTheServersMessage() {
		HomeActivity home = chooseHospital(HOSPITAL);
		clickTile(home, "用药提醒简介");
		BusinessProfileActivity intro = next(home, BusinessProfileActivity.class);
		// The screen opens in both cases. Here only the toast and the null page show the
		// difference.
		assertEquals("模块无简介", lastToast());
		assertNull(webPage(intro));
	}
}
