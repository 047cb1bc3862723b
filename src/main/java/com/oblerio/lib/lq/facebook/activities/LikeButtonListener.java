/*
 * Opens FBLikeActivity with the current liked flag under "like", using request code 1, which
 * FBAuthActivity.onActivityResult handles by reading "like" back from the result.
 */
package com.oblerio.lib.lq.facebook.activities;

import android.content.Intent;
import android.view.View;

class LikeButtonListener
    implements View.OnClickListener
{

    final FBAuthActivity activity;

    LikeButtonListener(FBAuthActivity fbauthactivity)
    {
        activity = fbauthactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, FBLikeActivity.class);
        intent.putExtra("like", activity.liked );
        activity.startActivityForResult(intent, 1);
    }
}
