package com.taldelor.live.core.api.task;

/**
 * Outcome of a Task: 200 on success, otherwise an SDK or server error code.
 */
public class TaskResult {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
