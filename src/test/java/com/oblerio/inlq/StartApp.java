package com.oblerio.inlq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblerio.inlq.activities.LqMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way a phone's launcher does (the Application from the manifest, then the
 * launcher activity with MAIN/LAUNCHER) and prints what the main menu shows. Run by the README's
 * start command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LqMainActivity main = Robolectric.buildActivity(LqMainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Main menu of " + main.getString(R.string.app_name) + ":");
		print(main.findViewById(R.id.base));
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
