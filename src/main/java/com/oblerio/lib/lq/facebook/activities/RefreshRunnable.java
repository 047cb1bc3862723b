/*
 * Posted to the activity's Handler after the profile is parsed; it persists liked first, then
 * redraws the UI from the updated fields.
 */
package com.oblerio.lib.lq.facebook.activities;

import com.oblerio.lib.lq.facebook.FacebookSession;

class RefreshRunnable
    implements Runnable
{

    final ProfileRequestListener listener;

    RefreshRunnable(ProfileRequestListener profilerequestlistener)
    {
        listener = profilerequestlistener;
    }

    @Override
    public void run()
    {
        FacebookSession.saveLiked(listener.listener.activity, listener.listener.activity.liked);
        listener.listener.activity.refreshUi();
    }
}
