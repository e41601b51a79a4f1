/*
 * Keeps a static table from notify type to decoder class, seeded with ForceLogoutNotify and
 * extended through addNotifyPacketMapping. decodeNotifyPacket looks up the packet's "type", builds
 * that class with its no-argument constructor and fills it from "data". Registration and lookup
 * lock the same map, so they can run on different threads.
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a notify packet's type to the class that decodes it.
 */
public final class PacketFactory {

    private static final Map<Integer, Class<? extends BaseSocketNotify>> notifyPackets =
            new HashMap<Integer, Class<? extends BaseSocketNotify>>();

    static {
        addNotifyPacketMapping(ForceLogoutNotify.TYPE, ForceLogoutNotify.class);
    }

    private PacketFactory() {
    }

    public static void addNotifyPacketMapping(int type, Class<? extends BaseSocketNotify> packetClass) {
        synchronized (notifyPackets) {
            // A later mapping for the same type replaces the earlier one.
            notifyPackets.put(type, packetClass);
        }
    }

    /**
     * Returns null for a type with no mapping or a class that cannot be built.
     */
    public static BaseSocketNotify decodeNotifyPacket(JSONObject root) {
        Class<? extends BaseSocketNotify> packetClass;
        synchronized (notifyPackets) {
            // A packet without "type" reads as 0 and finds a class only if type 0 was mapped.
            packetClass = notifyPackets.get(root.optInt("type"));
        }
        if (packetClass == null) {
            return null;
        }

        BaseSocketNotify notify;
        try {
            notify = packetClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        JSONObject obj = root.optJSONObject("data");
        notify.decodeData(obj != null ? obj : new JSONObject());
        return notify;
    }
}
