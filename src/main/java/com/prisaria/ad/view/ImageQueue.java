/*
 * Runs image-loading tasks on a fixed number of threads and queues the rest in an unbounded
 * first-in, first-out queue. cancelPending drops tasks that have not started while running ones
 * finish. shutdown also interrupts the running ones.
 */
package com.prisaria.ad.view;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载队列：固定数目的线程依次运行加载任务
 * 
 */
public class ImageQueue {
	private final ThreadPoolExecutor executor;

	public ImageQueue(int threads) {
		// Core and maximum size are equal and the queue has no bound, so the pool never grows past
		// the given count. A count below 1 makes the constructor throw.
		executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	public void enqueue(Runnable task) {
		executor.execute(task);
	}

	/**
	 * 放弃尚未开始的任务
	 */
	public void cancelPending() {
		executor.getQueue().clear();
	}

	public void shutdown() {
		executor.shutdownNow();
	}
}
