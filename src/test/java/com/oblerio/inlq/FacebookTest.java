/*
 * Checks the Facebook screen reached from the main menu: login and logout, liking and unliking
 * through FBLikeActivity, a saved login shown again after a relaunch, a destroyed screen that
 * stops following logins, and a like request that fails while logged out. Each test opens
 * FBAuthActivity through AppFlow.launch and the menu's facebook button, clicks its buttons, then
 * polls with waitFor while background work posts back to the main thread. runLike plays each
 * started FBLikeActivity to its end and hands the result back, and the stored like state is read
 * through prefs.
 */
package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.facebook.FacebookSession;
import com.oblerio.lib.lq.facebook.activities.FBAuthActivity;
import com.oblerio.lib.lq.facebook.activities.FBLikeActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * FacebookEvents keeps the listeners of every FBAuthActivity that is not destroyed, and most tests
 * leave theirs open, so a login or an opened screen with a saved login makes those screens reload
 * the profile too; each test leaves the account not liking the page, and stale screens save into
 * the preferences of their own test.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void loginLikeUnlikeLogoutAndBack() {
		FBAuthActivity fb = openFacebook();
		TextView name = (TextView) fb.findViewById(R.id.user_name);
		Button auth = (Button) fb.findViewById(R.id.btn_auth);
		Button like = (Button) fb.findViewById(R.id.btn_like);
		ImageView picture = (ImageView) fb.findViewById(R.id.iv);
		assertLoggedOut(name, auth, like, picture);

		auth.performClick();
		// Waiting for the name alone is not enough, because the picture arrives on its own. It
		// counts as loaded once it is a BitmapDrawable whose createdFromResId is -1, meaning it
		// was not built from a drawable resource such as the unknown-profile placeholder.
		waitFor(() -> name.getText().length() > 0 && picture.getDrawable() instanceof BitmapDrawable
				&& shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
		assertEquals("Logged in as Local Player", name.getText().toString());
		assertEquals(R.drawable.facebook_logout, AppFlow.resId(auth.getBackground()));
		assertEquals(View.VISIBLE, like.getVisibility());
		assertEquals("Like", like.getText().toString());
		// The default of true means this passes only if false is actually stored, so the flag must
		// have been written and not just left absent.
		assertFalse(prefs(fb).getBoolean("facebook-liked", true));

		// Each runLike toggles the like, so the second run turns it back and leaves the account
		// unliked for the other tests.
		assertEquals(Activity.RESULT_OK, runLike(fb, like));
		assertEquals("Unlike", like.getText().toString());
		assertTrue(prefs(fb).getBoolean("facebook-liked", false));
		assertEquals(Activity.RESULT_OK, runLike(fb, like));
		assertEquals("Like", like.getText().toString());
		assertFalse(prefs(fb).getBoolean("facebook-liked", true));

		// When logged in, the same auth button logs out. The wait ends once the name is cleared,
		// and then the whole logged-out view is checked again.
		auth.performClick();
		waitFor(() -> name.getText().length() == 0);
		assertLoggedOut(name, auth, like, picture);

		fb.onBackPressed();
		assertTrue(fb.isFinishing());
		// Back sends an intent by action only, and resolveActivity proves that the manifest maps
		// that action to LqMainActivity.
		Intent back = shadowOf(fb).getNextStartedActivity();
		assertEquals("com.oblerio.inlq.BACK_FROM_FACEBOOK", back.getAction());
		assertEquals(LqMainActivity.class.getName(),
				fb.getPackageManager().resolveActivity(back, 0).activityInfo.name);
	}

	@Test
	public void savedLoginShowsProfileAndLikesAfterRelaunch() {
		FBAuthActivity fb = openFacebook();
		Button like = (Button) fb.findViewById(R.id.btn_like);
		fb.findViewById(R.id.btn_auth).performClick();
		waitFor(() -> like.getText().length() > 0);
		// This like is saved before the relaunch, so the reopened screen must show Unlike from
		// what it restores.
		assertEquals(Activity.RESULT_OK, runLike(fb, like));

		// A new process knows the saved session only, not the name.
		FacebookSession.userName = null;
		fb = openFacebook();
		TextView name = (TextView) fb.findViewById(R.id.user_name);
		Button liked = (Button) fb.findViewById(R.id.btn_like);
		ImageView picture = (ImageView) fb.findViewById(R.id.iv);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
		assertEquals("Logged in as Local Player", name.getText().toString());
		assertEquals("Unlike", liked.getText().toString());
		// Unliked again, as the other test expects of the account.
		assertEquals(Activity.RESULT_OK, runLike(fb, liked));
	}

	@Test
	public void closedScreenNoLongerFollowsLogins() {
		LqMainActivity main = AppFlow.launch();
		main.facebookButton.performClick();
		ActivityController<FBAuthActivity> closed = Robolectric.buildActivity(FBAuthActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// The first screen is fully destroyed before a second one logs in, so it must no longer
		// react to that login.
		closed.pause().stop().destroy();
		FBAuthActivity fb = openFacebook();
		TextView name = (TextView) fb.findViewById(R.id.user_name);
		fb.findViewById(R.id.btn_auth).performClick();
		waitFor(() -> name.getText().length() > 0);
		// settle gives anything still held by the closed screen time to run, so its empty name is
		// a real result and not a race.
		AppFlow.settle();
		assertEquals("", ((TextView) closed.get().findViewById(R.id.user_name)).getText().toString());
		// Logging out again leaves the account logged out when the test ends.
		fb.findViewById(R.id.btn_auth).performClick();
		waitFor(() -> name.getText().length() == 0);
	}

	@Test
	public void failedLikeRequestCancelsAndChangesNothing() {
		FBAuthActivity fb = openFacebook();
		Button like = (Button) fb.findViewById(R.id.btn_like);
		// Logged out, the request has no valid session; the hidden button still starts it.
		assertEquals(Activity.RESULT_CANCELED, runLike(fb, like));
		// A cancelled result leaves the button blank and hidden. contains checks that no like flag
		// was written at all, not even false.
		assertEquals("", like.getText().toString());
		assertEquals(View.INVISIBLE, like.getVisibility());
		assertFalse(prefs(fb).contains("facebook-liked"));
	}

	private static FBAuthActivity openFacebook() {
		LqMainActivity main = AppFlow.launch();
		main.facebookButton.performClick();
		return AppFlow.follow(main, FBAuthActivity.class);
	}

	/**
	 * Clicks the like button, runs the started FBLikeActivity until it finishes and hands its
	 * result back to the Facebook screen; returns the result code.
	 */
	private static int runLike(FBAuthActivity fb, Button like) {
		like.performClick();
		// The same intent that started FBLikeActivity is passed to receiveResult, which uses it to
		// match that pending request on the Facebook screen.
		IntentForResult started = shadowOf(fb).getNextStartedActivityForResult();
		assertEquals(FBLikeActivity.class.getName(), started.intent.getComponent().getClassName());
		FBLikeActivity likeActivity = Robolectric.buildActivity(FBLikeActivity.class, started.intent).setup().get();
		// The result code and data are read only after FBLikeActivity has finished itself.
		waitFor(likeActivity::isFinishing);
		int result = shadowOf(likeActivity).getResultCode();
		shadowOf(fb).receiveResult(started.intent, result, shadowOf(likeActivity).getResultIntent());
		return result;
	}

	private static void assertLoggedOut(TextView name, Button auth, Button like, ImageView picture) {
		assertEquals("", name.getText().toString());
		assertEquals(R.drawable.facebook_login, AppFlow.resId(auth.getBackground()));
		assertEquals(View.INVISIBLE, like.getVisibility());
		assertEquals(R.drawable.facebook_profile_picture_unknown, AppFlow.resId(picture.getDrawable()));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("preference", Context.MODE_PRIVATE);
	}

	/** Waits for the stand-in's background answers, running what they post to the main thread. */
	private static void waitFor(BooleanSupplier done) {
		// Each round checks the condition, runs the main looper's pending work and sleeps 10 ms.
		// With at most 200 rounds that is about two seconds of sleeping, and the final assert
		// fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			AppFlow.idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
