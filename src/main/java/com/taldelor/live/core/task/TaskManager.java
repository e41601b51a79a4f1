/*
 * Runs Tasks in the background through one shared instance. execute attaches the caller's result
 * object to the task, bumps its run count, and submits it wrapped in TaskCallable to a
 * single-threaded executor. It stores the Future on the task, then returns the same result object
 * right away for the task to fill in later.
 */
package com.taldelor.live.core.task;

import android.os.Handler;
import android.os.Looper;

import com.taldelor.live.core.api.task.Task;
import com.taldelor.live.core.api.task.TaskResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 任务管理器。
 */
public final class TaskManager {
    private static TaskManager instance = new TaskManager();

    /**
     * 获取任务管理器实例。
     */
    public static TaskManager getInstance() {
        return instance;
    }

    /**
     * execute always uses this single thread, so tasks run one at a time in submit order, and a
     * blocked task holds up the rest.
     */
    private ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ExecutorService executors = Executors.newFixedThreadPool(8);
    private Handler handler = new Handler(Looper.getMainLooper());

    public TaskManager() {

    }

    private <R extends TaskResult> TaskResult executeOn(ExecutorService service, Task<R> task, R result) {
        synchronized (task) {
            synchronized (result) {
                task.setResult(result);

                this.startTask(service, task);
            }
        }
        return result;
    }

    private <R extends TaskResult> void startTask(ExecutorService service, Task<R> task) {
        // 开始执行
        task.setCount(task.getCount() + 1);
        Future future = service.submit(new TaskCallable(this, task));
        task.setFuture(future);
    }

    /**
     * 执行任务
     */
    public final <R extends TaskResult> TaskResult execute(Task<R> task, R result) {
        return executeOn(executor, task, result);
    }
}
