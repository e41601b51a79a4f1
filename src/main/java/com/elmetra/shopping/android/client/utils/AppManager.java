/*
 * Holds one process-wide integer state and notifies registered java.util.Observable observers on
 * every setState call, even when the value does not change.
 */
package com.elmetra.shopping.android.client.utils;

import java.util.Observable;

public final class AppManager extends Observable {

    private static AppManager instance;

    private int state = 0;

    public static AppManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new AppManager();
        return instance;
    }

    private AppManager() {

    }

    public final void setState(int state) {
        this.state = state;
        // Without setChanged, notifyObservers returns without notifying anyone.
        this.setChanged();
        this.notifyObservers();
    }

    public final int getState() {
        return state;
    }

}
