package com.oblerio.lib.lq.facebook;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Static registries shared by the whole process; listeners are called in registration order and
 * stay until they are removed.
 */
public class FacebookEvents
{
    public static interface AuthStateListener
    {
        public abstract void onLogin();

        public abstract void onLogout();
    }

    public static interface SessionCallback
    {
        public abstract void onReady();

        public abstract void onMessage(String s);
    }


    /**
     * Not synchronized; registering a listener from inside a notification throws
     * ConcurrentModificationException.
     */
    private static LinkedList<SessionCallback> callbacks = new LinkedList();
    private static LinkedList<AuthStateListener> stateListeners = new LinkedList();


    public FacebookEvents()
    {
    }

    /**
     * Adding the same callback twice makes it fire twice per notification.
     */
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
        AuthStateListener authstatelistener;
        // The update clause calls the listener after the body fetched it, so each listener runs
        // once per call; an empty list does nothing.
        for(Iterator<AuthStateListener> iterator = stateListeners.iterator(); iterator.hasNext(); authstatelistener.onLogin())
            authstatelistener = (AuthStateListener)iterator.next();

    }

    public static void notifyLogout()
    {
        AuthStateListener authstatelistener;
        for(Iterator<AuthStateListener> iterator = stateListeners.iterator(); iterator.hasNext(); authstatelistener.onLogout())
            authstatelistener = (AuthStateListener)iterator.next();

    }

    public static void notifyMessage(String s)
    {
        SessionCallback sessioncallback;
        for(Iterator<SessionCallback> iterator = callbacks.iterator(); iterator.hasNext(); sessioncallback.onMessage(s))
            sessioncallback = (SessionCallback)iterator.next();

    }

    public static void notifyReady()
    {
        SessionCallback sessioncallback;
        for(Iterator<SessionCallback> iterator = callbacks.iterator(); iterator.hasNext(); sessioncallback.onReady())
            sessioncallback = (SessionCallback)iterator.next();

    }
}
