/*
 * Keeps the controller and, when run, asks it to post lifecycle statistic 2; scheduling happens
 * elsewhere.
 */
package com.galvolin.engine.controller;

/**
 * 打开动作 2 秒后执行：此时统计服务(若绑定)已连上，补报一次"进入前台"(2)的生命周期统计，
 * 因为游戏界面在平台初始化之前就已 onResume。
 */
class OpenActionRunnable implements Runnable {
    final GalvolinController controller;

    OpenActionRunnable(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void run() {
        controller.postLifeStats(2);
    }
}
