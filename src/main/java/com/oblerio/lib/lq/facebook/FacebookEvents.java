/*
 * Two static listener lists, one for session events (ready, message) and one for login and logout,
 * each fanned out by a notify method that calls every registered entry in turn. The lists are
 * plain LinkedLists with no synchronization, shared by every caller in the process, so whatever a
 * listener references stays reachable until it is removed.
 */
package com.oblerio.lib.lq.facebook;

import java.util.LinkedList;

/**
 * Static registries shared by the whole process; listeners are called in registration order and
 * stay until they are removed.
 */
public class FacebookEvents
{
    public static interface AuthStateListener
    {
        public void onLogin();

        public void onLogout();
    }

    public static interface SessionCallback
    {
        public void onReady();

        public void onMessage(String s);
    }


    /**
     * remove drops one equal entry per call, so an instance added twice is notified twice and
     * needs two removes.
     */
    private static LinkedList<SessionCallback> callbacks = new LinkedList<SessionCallback>();
    private static LinkedList<AuthStateListener> stateListeners = new LinkedList<AuthStateListener>();


    public FacebookEvents()
    {
    }

    public static void addCallback(SessionCallback sessioncallback)
    {
        callbacks.add(sessioncallback);
    }

    public static void addStateListener(AuthStateListener authstatelistener)
    {
        stateListeners.add(authstatelistener);
    }

    public static void removeCallback(SessionCallback sessioncallback)
    {
        callbacks.remove(sessioncallback);
    }

    public static void removeStateListener(AuthStateListener authstatelistener)
    {
        stateListeners.remove(authstatelistener);
    }

    public static void notifyLogin()
    {
        for(AuthStateListener authstatelistener : stateListeners)
            authstatelistener.onLogin();

    }

    public static void notifyLogout()
    {
        for(AuthStateListener authstatelistener : stateListeners)
            authstatelistener.onLogout();

    }

    public static void notifyMessage(String s)
    {
        for(SessionCallback sessioncallback : callbacks)
            sessioncallback.onMessage(s);

    }

    public static void notifyReady()
    {
        for(SessionCallback sessioncallback : callbacks)
            sessioncallback.onReady();

    }
}
