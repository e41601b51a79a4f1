package com.taldelor.live.core.model;

/**
 * Role of a room session's user; HOST may publish.
 */
public enum Role {
    HOST;

    /**
     * null for a name that is no Role.
     */
    static Role fromName(String name) {
        for (Role role : values()) {
            if (role.name().equals(name)) {
                return role;
            }
        }
        return null;
    }
}
