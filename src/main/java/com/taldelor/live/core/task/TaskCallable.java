/*
 * Adapts a Task to Callable so an ExecutorService can run it: call runs task.execute on the worker
 * thread and returns its TaskResult.
 */
package com.taldelor.live.core.task;

import com.taldelor.live.core.api.task.Task;
import com.taldelor.live.core.api.task.TaskResult;

import java.util.concurrent.Callable;

final class TaskCallable<R extends TaskResult> implements Callable {
    private Task<R> task;

    public TaskCallable(TaskManager manager, Task task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        return task.execute();
    }
}
