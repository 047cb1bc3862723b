/*
 * A ScrollView that lets the Back key close a popup before the soft keyboard handles it. The
 * hosting Context must implement PopupController. The controller is kept in a static field, so the
 * context of the most recently built view serves every instance.
 */
package com.oblerio.lib.lq.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ScrollView;

public class IMEScrollView extends ScrollView {
	
	private static PopupController popupController;
	
	public interface PopupController {		
		void setPopupShowing (boolean popupShowing);		
		void dismissPopup ();
		boolean isPopupShowing ();
	}

	public IMEScrollView(Context context) {
		super(context);
		// Skipped in the layout editor, where the context is not the hosting activity.
		if (!isInEditMode()) {
			popupController = (PopupController) context;
		}
	}

	public IMEScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			popupController = (PopupController) context;
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Back is consumed only while a popup is shown; otherwise normal handling, including
		// closing the keyboard, goes on.
		if (popupController != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupController.isPopupShowing()) {
	        popupController.dismissPopup();
	        popupController.setPopupShowing(false);
	        return true;
		}
	    return super.dispatchKeyEventPreIme(event);
	}
}
