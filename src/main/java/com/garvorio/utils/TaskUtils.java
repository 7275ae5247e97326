/*
 * Runs TimerTask instances after a delay, either on one shared single-thread scheduler held by a
 * lazily created singleton or on a fresh scheduler for each call. Tasks given to execute run one
 * after another on the shared thread, so a slow task delays later ones. schedule puts each task on
 * its own thread instead. After shutdown stops the shared scheduler, execute calls are rejected
 * with RejectedExecutionException.
 */
package com.garvorio.utils;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务处理帮助类
 *
 */
public class TaskUtils {

    private static final Logger logger = LoggerFactory.getLogger(TaskUtils.class);

    private static TaskUtils task = null;

    /**
     * Default delay in milliseconds for the overloads that take no delay argument.
     */
    private final int OPERATE_DELAY_TIME = 10;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * 单例实体
     */
    public static synchronized TaskUtils getInstance() {
        if (task == null) {
            synchronized (TaskUtils.class) {
                if (task == null)
                    task = new TaskUtils();
            }
        }
        return task;
    }

    /**
     * 延时执行(共用线程池)
     *
     * @param timerTask 任务实体
     */
    public void execute(TimerTask timerTask) {

        executor.schedule(timerTask, OPERATE_DELAY_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * 延时执行(新建线程池)
     *
     * @param timerTask 任务实体
     */
    public void schedule(TimerTask timerTask) {
        schedule(timerTask, OPERATE_DELAY_TIME);
    }

    /**
     * 延时执行(共用线程池)
     *
     * @param timerTask 任务实体
     * @param delay     延迟时间(毫秒)
     */
    public void execute(TimerTask timerTask, long delay) {

        executor.schedule(timerTask, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 延时执行(新建线程池)
     *
     * @param timerTask 任务实体
     * @param delay     延迟时间(毫秒)
     */
    public void schedule(TimerTask timerTask, long delay) {

        // A separate executor for each call keeps this task off the shared thread, at the cost of
        // one new thread per call.
        ScheduledExecutorService newExecutor = Executors.newSingleThreadScheduledExecutor();
        newExecutor.schedule(timerTask, delay, TimeUnit.MILLISECONDS);
        // 关闭后已排队的任务仍会执行，执行完线程即结束
        newExecutor.shutdown();
    }

    /**
     * 关闭任务
     */
    public void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            try {
                // Waits up to 120 seconds for queued tasks, then cancels them with shutdownNow and
                // waits another 120 seconds before only logging, so this call can block for up to
                // four minutes.
                if (!executor.awaitTermination(120, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                    if (!executor.awaitTermination(120, TimeUnit.SECONDS))
                        logger.info("Pool did not terminate");
                }
            } catch (InterruptedException ie) {
                // On interruption, running tasks are cancelled and the interrupt flag is restored
                // for the caller.
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }
}
