/*
 * Reaches the queue screen through the demo card chosen for the 排队叫号 tile. The test checks the
 * place in today's queue on the list and on the detail screen, and that 刷新 makes exactly one
 * server call and leaves the count unchanged.
 */
package com.valtetor.conveniencemedical.act.queuing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;

import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The card's place in today's queues. */
public class QueuingTest extends AppTestBase {

	@Test
	public void placeInTodaysQueueAndRefresh() {
		QueuingMainActivity queues = next(chooseDemoCard(logInAtHome(), "排队叫号"), QueuingMainActivity.class);
		assertTrue(texts(queues).containsAll(Arrays.asList("今天,您有1个挂号预约", "您前面有2人", "候诊中")));

		clickText(queues, "张伟 , 序号15");
		QueuingDetailActivity detail = next(queues, QueuingDetailActivity.class);
		assertEquals("张伟,序号15,候诊中...", text(detail, R.id.txt_name_num_thing));
		assertEquals("您前面有2人", text(detail, R.id.txt_prev_count));
		assertEquals("已经呼叫到12号", text(detail, R.id.txt_queuing_status));

		// The calls are counted before 刷新, so the refresh is shown to cost exactly one request.
		long calls = serverCalls();
		clickText(detail, "刷新");
		assertEquals(calls + 1, serverCalls());
		assertEquals("您前面有2人", text(detail, R.id.txt_prev_count));
	}
}
