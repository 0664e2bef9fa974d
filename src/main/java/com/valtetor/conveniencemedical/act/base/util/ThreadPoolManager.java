/*
 * A lazily created singleton that wraps one cached thread pool. Callers get it through
 * getInstance() and hand it Runnables.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（单例）。
 */
public class ThreadPoolManager {

	private static ThreadPoolManager instance;

	/**
	 * A cached pool starts threads as needed and reuses idle ones, with no upper limit.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	private ThreadPoolManager() {
	}

	/**
	 * The method is synchronized so two threads cannot each create an instance on first use.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	/**
	 * 在后台线程执行任务
	 */
	public void addTask(Runnable task) {
		executor.execute(task);
	}
}
