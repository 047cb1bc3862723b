/*
 * A TextView that applies view alpha itself instead of leaving it to the framework: each alpha
 * change is pushed into the text, hint and link colors and into the background drawable.
 */
package com.oblerio.lib.lq.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTextView extends TextView
{
    public AlphaTextView(Context context)
    {
        super(context);
    }
    public AlphaTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public AlphaTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * Returning true tells View that this view has applied the alpha, so View does not draw it
     * through an offscreen layer; alpha runs from 0 to 255.
     */
    @Override
    public boolean onSetAlpha (int alpha)
    {
    	setTextColor(getTextColors().withAlpha(alpha));
    	setHintTextColor(getHintTextColors().withAlpha(alpha));
    	setLinkTextColor(getLinkTextColors().withAlpha(alpha));

    	final Drawable background = this.getBackground();
    	// A view with no background only fades its text.
    	if (background != null) {
    		background.setAlpha(alpha);
    		setBackgroundDrawable(background);
    	}

    	return true;
    }
    
	
}
