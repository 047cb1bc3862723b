package com.oblerio.lib.lq.facebook.activities;

import com.oblerio.lib.lq.facebook.FacebookSession;

class RefreshRunnable
    implements Runnable
{

    final ProfileRequestListener listener;

    RefreshRunnable(ProfileRequestListener profilerequestlistener)
    {
        super();
        listener = profilerequestlistener;
    }

    @Override
    public void run()
    {
        // Persists liked first so a later restore matches what refreshUi now shows.
        FacebookSession.saveLiked(listener.listener.activity, this.listener.listener.activity.liked);
        this.listener.listener.activity.refreshUi();
    }
}
