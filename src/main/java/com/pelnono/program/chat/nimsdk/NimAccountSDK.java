/*
 * Keeps a registry of online-status observers: registering adds an observer at most once,
 * unregistering removes it, and a null observer is ignored.
 */
package com.pelnono.program.chat.nimsdk;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 云信账号的胶水层：登记在线状态的观察者。
 * 即时通讯服务在这里不运行（见 stubs/com/netease/nim/uikit），所以不会有状态送达观察者。
 */
public class NimAccountSDK {

    /**
     * A copy-on-write list, so registering or unregistering from any thread never conflicts with a
     * pass over the list.
     */
    private static final List<Observer<StatusCode>> sOnlineStatusObservers = new CopyOnWriteArrayList<>();

    /**
     * 注册（register 为 true）或注销在线状态观察者
     */
    public static void onlineStatusListen(Observer<StatusCode> observer, boolean register) {
        if (observer == null) return;
        if (register) {
            // Registering the same observer twice keeps one entry, so a single unregister removes
            // it.
            if (!sOnlineStatusObservers.contains(observer)) {
                sOnlineStatusObservers.add(observer);
            }
        } else {
            sOnlineStatusObservers.remove(observer);
        }
    }
}
