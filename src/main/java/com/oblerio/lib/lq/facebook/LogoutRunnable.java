/*
 * Runnable that, when run, broadcasts a logout to every AuthStateListener registered with
 * FacebookEvents.
 */
package com.oblerio.lib.lq.facebook;

class LogoutRunnable implements Runnable {

    final FacebookAuthButton.AuthCallback callback;

    LogoutRunnable(FacebookAuthButton.AuthCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        FacebookEvents.notifyLogout();
    }
}
