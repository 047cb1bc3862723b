package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.activities.Levels_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheMenuAndStartOpensTheLevels() {
		LqMainActivity main = AppFlow.launch();
		assertEquals("Version 1.0", main.versionLabel.getText().toString());
		assertEquals(View.VISIBLE, main.signInButton.getVisibility());
		assertEquals(View.GONE, main.signOutButton.getVisibility());
		main.startButton.performClick();
		Levels_ levels = AppFlow.follow(main, Levels_.class);
		ListView list = (ListView) levels.findViewById(R.id.list_Levels);
		assertEquals(3, list.getAdapter().getCount());
	}
}
