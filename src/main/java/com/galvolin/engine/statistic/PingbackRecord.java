/*
 * Immutable value holding one stored row as read back by PingbackDatabase.list.
 */
package com.galvolin.engine.statistic;

/**
 * 一条待发送的统计记录：参数(JSON 文本)和记录时间。id 为数据库行号。
 */
class PingbackRecord {
    final long id;
    final String params;
    final long time;

    PingbackRecord(long id, String params, long time) {
        this.id = id;
        this.params = params;
        this.time = time;
    }
}
