/*
 * Turns a socket.io acknowledgement into a success callback whose result is the first argument as
 * a String. The callback is posted to the client's main-thread handler.
 */
package com.taldelor.live.core.socketIO;

import io.socket.client.Ack;

final class EmitResultHandler implements Ack {
    private SocketIOClient.SocketClientCallback callback;
    private SocketIOClient client;

    EmitResultHandler(SocketIOClient client, SocketIOClient.SocketClientCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void call(Object... args) {
        // An ack with no arguments, or with a non-String first argument, throws here. It is
        // reported as a failure with code SocketIOClient.EXCEPTION (500).
        try {
            String json = (String) args[0];
            if (this.callback != null) {

                CallbackRunner<String> r = new CallbackRunner<>(this.client, this.callback);
                r.setResult(json);

                this.client.handler.post(r);
            }

        } catch (Exception e) {
            e.printStackTrace();

            this.client.postFailure(this.callback, SocketIOClient.EXCEPTION,
                    "exception occurred. " + e.getMessage());
        }
    }
}
