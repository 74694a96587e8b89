/*
 * Adds one record to a real PingbackDatabase on the Robolectric application and passes a result
 * code through PingbackResponse.onResponse. It then reads back the record count and the task's
 * retryInterval.
 */
package com.galvolin.engine.statistic;

import static org.junit.Assert.assertEquals;

import com.galvolin.network.BaseRequest;
import com.galvolin.network.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What each answer does to a sent pingback: deleted, or kept with the wait before the next round. */
@RunWith(RobolectricTestRunner.class)
public class PingbackResponseTest {

	private final StatisticManager manager = new StatisticManager();
	private final StatisticManager.PingbackTask task = new StatisticManager.PingbackTask(manager);

	@Test
	public void deleteOrRetryByAnswer() {
		manager.database = new PingbackDatabase(RuntimeEnvironment.getApplication());
		// 成功或服务器拒收：删除，不等待
		assertAnswer(0, true, 0L);
		assertAnswer(-5, true, 0L);
		// 服务器处理出错(-10)和本地失败：保留；超时 3 分钟后重试，其余 15 分钟
		assertAnswer(-10, false, 900000L);
		assertAnswer(2, false, 180000L);
		assertAnswer(5, false, 900000L);
	}

	private void assertAnswer(int code, boolean deleted, long retry) {
		// Each case adds its own record and removes it at the end, so what one case leaves behind
		// cannot change the next case's count.
		manager.database.add("{\"type\":\"action\"}", 1L);
		PingbackRecord record = manager.database.list().get(0);
		BaseRequest request = new BaseRequest();
		new PingbackResponse(task, record, request).onResponse(new Response.Result(code, null));
		assertEquals("records after " + code, deleted ? 0 : 1, manager.database.list().size());
		// retryInterval is in milliseconds: 180000 is 3 minutes, 900000 is 15 and 0 means no wait.
		assertEquals("wait after " + code, retry, task.retryInterval);
		manager.database.remove(record);
	}
}
