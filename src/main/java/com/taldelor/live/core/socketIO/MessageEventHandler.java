/*
 * Handles every incoming "msg" socket event. The first argument is Base64-decoded to UTF-8 text,
 * parsed as JSON and turned into a notify by PacketFactory. A ForceLogoutNotify closes the client
 * and is reported through onForceLogout; every other notify goes to onReceiveNotify. Listener
 * calls are posted to the client's main-thread handler. Messages that are empty, decode to empty
 * text or are not JSON are dropped with no callback.
 */
package com.taldelor.live.core.socketIO;

import android.text.TextUtils;
import android.util.Base64;

import io.socket.emitter.Emitter;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.ForceLogoutNotify;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.chat.util.CodecUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageEventHandler implements Emitter.Listener {
    /**
     * The same event name carries outgoing packets in SocketIOClient.emitPacket.
     */
    static final String EVENT = "msg";

    private SocketIOClient client;

    MessageEventHandler(SocketIOClient client) {
        this.client = client;
    }

    @Override
    public final void call(Object... args) {
        String encodedData;
        if (args.length <= 0) {
            return;
        }

        encodedData = args[0].toString();

        // 过滤
        if (TextUtils.isEmpty(encodedData)) {
            TaldelorLog.d("SocketIO", "ignore empty msg");
            return;
        }

        byte[] rawData = Base64.decode(encodedData, Base64.DEFAULT);
        String decodedData = CodecUtils.toUtf8String(rawData);
        if (TextUtils.isEmpty(decodedData)) {
            TaldelorLog.d("SocketIO", "ignore not-base64 msg: " + encodedData);
            return;
        }

        TaldelorLog.d("SocketIO", "handle msg: " + decodedData);

        JSONObject root = null;
        try {
            root = new JSONObject(decodedData);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        BaseSocketNotify notify = PacketFactory.decodeNotifyPacket(root);

        // 内部处理
        if (notify instanceof ForceLogoutNotify) {
            // disconnect runs before the listener is told, so when onForceLogout runs the socket
            // is gone and the state is Closed.
            this.client.disconnect();

            if (client.listener != null) {
                this.client.handler.post(new ForceLogoutNotifier(this.client, this.client.listener));
            }
        } else {
            // 回调接口
            if (this.client.listener != null) {
                this.client.handler.post(new ReceiveNotifyNotifier(this.client, this.client.listener, notify));
            }
        }
    }
}
