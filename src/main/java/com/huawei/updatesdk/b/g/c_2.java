/*
 * Supplies two shared thread pools whose threads the private factory names as prefix, "#", then a
 * per-factory count starting at 1. Pool a grows to two core threads, which then stay alive. Pool b
 * has no core threads and an unbounded queue, so ThreadPoolExecutor starts a thread only when none
 * is running and queues every other task; its tasks thus run on one thread, which ends after 5
 * idle seconds.
 */
package com.huawei.updatesdk.b.g;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：两个。
 * <br>
 * 1. 服务任务线程池：固定两个线程。
 * <br>
 * 2. 检查任务线程池：最多两个线程，最小没有线程，空闲5秒就回收。
 */
public class c_2 {

    /**
     * 服务任务线程池，固定两个线程。
     */
    public static final ThreadPoolExecutor a = new ThreadPoolExecutor(2, 2,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new a_2("UpdateSDK-ServerTask"));


    /**
     * 检查任务线程池。
     */
    public static final ThreadPoolExecutor b = new ThreadPoolExecutor(0, 2,
            5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new a_2("UpdateSDK-CheckTask"));

    /**
     * 一个线程工厂。用于创建线程池的时候给线程们取个有意义的名字。<br>
     * 每个线程命名规则：前缀 + "#" + 序列值。
     *
     */
    private static class a_2 implements ThreadFactory {

        /**
         * 线程计数器。
         */
        private final AtomicInteger a;

        /**
         * 线程的名字的前缀。
         */
        private final String b;

        /**
         * 构造方法
         *
         * @param b 前缀
         */
        a_2(String b) {
            this.a = new AtomicInteger();
            this.b = b;
        }

        @Override
        public Thread newThread(Runnable target) {
            // incrementAndGet runs before naming, so the first thread is "UpdateSDK-CheckTask#1"
            // and the next "#2".
            return new Thread(target, b + "#" + a.incrementAndGet());
        }
    }
}
