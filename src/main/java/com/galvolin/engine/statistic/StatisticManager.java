/*
 * Queues statistic records in a database and sends them from one daemon thread. addRecord stores a
 * record under the manager's lock and starts a PingbackTask if none is running. The task
 * repeatedly reads all rows and sends each one synchronously. It ends only when finishTask, under
 * the same lock, finds the table empty, so a record added just as the task stops still gets a
 * sender. Records are accepted only between init and release, and release stops the task and
 * closes the database.
 */
package com.galvolin.engine.statistic;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.manager.ConfigurableManager;
import com.galvolin.network.NetworkClient;
import com.galvolin.network.NetworkClientFactory;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计：sendAction(动作码) 和 trackEvent(分类、动作) 先存为记录，再由 PingbackTask 逐条发送。
 * 每条的结果由 PingbackResponse 决定：删除，或等待 retryInterval 后再发下一轮。
 */
public class StatisticManager implements ConfigurableManager {
    /**
     * Null before init and after release; addRecord drops records while it is null.
     */
    PingbackDatabase database;
    /**
     * The running sender, or null; addRecord starts a new one only when this is null.
     */
    private PingbackTask task;

    public StatisticManager() {
    }

    public void sendAction(int action, Map<String, String> map) {
        Map<String, String> params = new HashMap<String, String>();
        if (map != null) {
            // Copied first so the fixed keys below override caller entries with the same names,
            // e.g. a caller's "action" becomes the action code.
            params.putAll(map);
        }
        params.put("type", "action");
        params.put("action", String.valueOf(action));
        addRecord(params);
    }

    public void trackEvent(String category, String action, Map<String, String> map) {
        Map<String, String> params = new HashMap<String, String>();
        if (map != null) {
            params.putAll(map);
        }
        params.put("type", "event");
        params.put("category", category);
        params.put("action", action);
        addRecord(params);
    }

    private synchronized void addRecord(Map<String, String> params) {
        if (database == null) {
            Debug.w("StatisticManager", "not initialised, pingback dropped");
            return;
        }
        // Stored with the current wall-clock time before any send is tried, so the record survives
        // a failed send.
        database.add(new JSONObject(params).toString(), System.currentTimeMillis());
        if (task == null) {
            task = new PingbackTask(this);
            Thread thread = new Thread(task, "Pingback");
            // Daemon, so a pending send loop does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * 没有剩余记录时结束任务；返回 false 表示又有新记录，任务继续。
     */
    synchronized boolean finishTask(PingbackTask pingbackTask) {
        // This check holds the lock that addRecord also takes, so a record added after the task's
        // last empty read keeps the task running.
        if (database != null && !database.list().isEmpty()) {
            return false;
        }
        taskEnded(pingbackTask);
        return true;
    }

    synchronized void taskEnded(PingbackTask pingbackTask) {
        // Compared by identity, so a task that ends late cannot clear a newer task that was
        // started after it.
        if (task == pingbackTask) {
            task = null;
        }
    }

    @Override
    public synchronized void init(GalvolinRunConfig runConfig) {
        database = new PingbackDatabase(runConfig.getContext());
    }

    @Override
    public synchronized void release() {
        if (task != null) {
            // Only sets a flag; the thread leaves at its next check of stopped, which may come
            // after a request or a sleep finishes.
            task.stopped = true;
            task = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 逐条发送记录(同步执行请求)；某条要求等待时停下，等 retryInterval 后重新开始一轮。
     */
    static class PingbackTask implements Runnable {
        final StatisticManager statisticManager;
        /**
         * Reset to zero at the start of each pass; a positive value after a send ends the pass and
         * becomes the sleep before the next pass.
         */
        long retryInterval;
        /**
         * Volatile because release writes it from another thread while run reads it.
         */
        volatile boolean stopped;

        PingbackTask(StatisticManager manager) {
            statisticManager = manager;
        }

        @Override
        public void run() {
            NetworkClient client = NetworkClientFactory.createClient();
            // Requests execute on this thread, so any retryInterval set for the record is already
            // in place when execute returns.
            client.setThreaded(false);
            try {
                while (!stopped) {
                    List<PingbackRecord> records = statisticManager.database.list();
                    if (records.isEmpty()) {
                        if (statisticManager.finishTask(this)) {
                            return;
                        }
                        // finishTask found new rows, so the table is read again.
                        continue;
                    }
                    retryInterval = 0L;
                    for (PingbackRecord record : records) {
                        if (stopped) {
                            return;
                        }
                        PingbackRequest request = new PingbackRequest(record);
                        request.setResponse(new PingbackResponse(this, record, request));
                        client.execute(request);
                        if (retryInterval > 0L) {
                            break;
                        }
                    }
                    if (retryInterval > 0L) {
                        // After the wait, the next pass starts again from the oldest remaining
                        // row.
                        Thread.sleep(retryInterval);
                    }
                }
            } catch (Exception e) {
                // 被中断或平台已释放等情况：记录留在库中，下次再发
                Debug.w("StatisticManager", "Pingback task stopped");
                Debug.w(e);
                // Clears the manager's reference so the next addRecord starts a new thread.
                statisticManager.taskEnded(this);
            }
        }
    }
}
