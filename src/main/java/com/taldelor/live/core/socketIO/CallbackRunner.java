/*
 * Carries one outcome of a socket call to a SocketClientCallback on whichever thread runs it.
 * SocketIOClient posts it to the main looper after setResult or setError.
 */
package com.taldelor.live.core.socketIO;

final class CallbackRunner<T> implements Runnable {
    private SocketIOClient client;
    private SocketIOClient.SocketClientCallback<T> callback;

    private boolean success;
    private T result;
    private int errorCode;
    private String errorMessage;

    public CallbackRunner(SocketIOClient client, SocketIOClient.SocketClientCallback<T> callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * Whichever of setError and setResult is called last decides which callback method run
     * invokes.
     */
    public final void setError(int code, String message) {
        this.success = false;
        this.errorCode = code;
        this.errorMessage = message;
    }

    public final void setResult(T result) {
        this.success = true;
        this.result = result;
    }

    @Override
    public final void run() {
        // A null callback makes run do nothing.
        if (this.callback != null) {
            if (this.success) {
                this.callback.onSuccess(this.client,this. result);
            } else {
                this.callback.onFailure(this.client, this.errorCode, this.errorMessage);
            }
        }
    }
}
