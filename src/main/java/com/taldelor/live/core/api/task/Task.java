package com.taldelor.live.core.api.task;

import com.taldelor.live.core.ApiCallback;

import java.util.concurrent.Future;

/**
 * Unit of work run by TaskManager. It carries its url, its result object and the callback that
 * receives that result.
 */
public abstract class Task<T extends TaskResult> {

    private T result;
    private String url;
    private int count;
    private Future future;
    private ApiCallback callback;

    public Task(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * How many times the task has been submitted.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    /**
     * True once the submitted run has been cancelled through its Future.
     */
    public boolean isCanceled() {
        return future != null && future.isCancelled();
    }

    public ApiCallback getCallback() {
        return callback;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public abstract TaskResult execute();
}
