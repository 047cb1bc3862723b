package com.oblerio.lib.lq.facebook;

class LogoutRunnable implements Runnable {

    final com.oblerio.lib.lq.facebook.FacebookAuthButton.AuthCallback callback;

    LogoutRunnable(com.oblerio.lib.lq.facebook.FacebookAuthButton.AuthCallback callback)
    {
        super();
        this.callback = callback;
    }

    /**
     * Broadcasts logout to every registered AuthStateListener, in registration order.
     */
    @Override
    public void run()
    {
        FacebookEvents.notifyLogout();
    }
}
