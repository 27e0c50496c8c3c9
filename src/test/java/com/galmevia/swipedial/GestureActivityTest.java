/*
 * Robolectric tests of GestureActivity, which turns gestures and shakes into phone calls after a
 * five-second warning. The tests cover seeding, each gesture's call, cancelling, leaving the
 * screen, offers to assign a gesture, icon state, the menu, the ad banner and the fling limits.
 * The setup adds an accelerometer before the activity starts so the shake listener has a sensor to
 * register with. touch, tap and fling build MotionEvents that share one downTime, so the events of
 * a gesture belong together.
 */
package com.galmevia.swipedial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevia.gesture.R;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

	private SensorManager sensors;
	private ActivityController<GestureActivity> controller;
	private GestureActivity activity;

	@Before
	public void startDialer() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// This must happen before setup(), because resume looks up the default accelerometer when
		// it registers.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(GestureActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void firstStartSeedsSevenGesturesOnceAndShowsIntro() {
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks for downloading. You are awesome . Want to explore the app before start using?",
				shadowOf(intro).getMessage().toString());
		assertEquals(7, new DatabaseHandler(activity).getAllContacts().size());

		// reset() clears the latest dialog, so the null check below proves the second start showed
		// no intro, and the row count proves it seeded nothing.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(GestureActivity.class).setup();
		assertEquals(7, new DatabaseHandler(activity).getAllContacts().size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("How to", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void everyAssignedGestureWarnsThenCalls() {
		String[] gestures = { "swipe left", "swipe right", "swipe up", "swipe down", "long click",
				"single tap", "shake" };
		for (int i = 0; i < gestures.length; i++) {
			activity.updatedb(gestures[i], "Name" + i, "55500" + i);
		}
		// Moving from 300 to 150 on x is 150 px to the left. The next three flings go right, up (y
		// falls) and down.
		fling(300, 300, 150, 300);
		assertCalls("Name0", "555000");
		fling(150, 300, 300, 300);
		assertCalls("Name1", "555001");
		fling(300, 300, 300, 150);
		assertCalls("Name2", "555002");
		fling(300, 150, 300, 300);
		assertCalls("Name3", "555003");
		touch(MotionEvent.ACTION_DOWN, 50, 400, 0);
		// A press with no release, held for a second, counts as a long click.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertCalls("Name4", "555004");
		touch(MotionEvent.ACTION_DOWN, 50, 400, 0);
		touch(MotionEvent.ACTION_UP, 50, 400, 50);
		assertCalls("Name5", "555005");
		// The magnitude is sqrt(625 + 100 + 96.04), about 28.65. Divided by gravity (9.80665) that
		// is about 2.92, which is above ShakeListener's 2.5 threshold.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 25f, 10f, 9.8f }).build());
		assertCalls("Name6", "555006");
	}

	@Test
	public void warningHoldsOffOtherGesturesAndCancelStopsOnlyThatCall() {
		activity.updatedb("single tap", "Ann", "5551234");
		tap();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// A second tap while the warning is showing leaves the same dialog as the latest one.
		tap();
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(warning).getView().findViewById(R.id.cancel_warn).performClick();
		// After cancel, neither the cancelled call nor this tap starts an activity within five
		// seconds. The tap after that runs the whole warn-then-call path.
		tap();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(warning.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		tap();
		assertCalls("Ann", "5551234");
	}

	@Test
	public void leavingDuringTheWarningCallsNobody() {
		activity.updatedb("single tap", "Ann", "5551234");
		tap();
		activity.finish();
		// The activity is destroyed before the five-second wait runs out, and no call may be
		// started afterwards.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unassignedGestureOffersToAssignIt() {
		tap();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SINGLE TAP is not assigned to any user, Want to add now?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Accepting opens Editinfo with an empty name and number for the tapped gesture.
		assertEditinfo(shadowOf(activity).getNextStartedActivity(), "", "", "single tap");
	}

	@Test
	public void iconsShowAssignmentAndIconTapEditsIt() {
		ImageView up = activity.findViewById(R.id.iupdialer);
		TextView label = activity.findViewById(R.id.tupdialer);
		// An unassigned gesture shows its bw_ icon and a generic label.
		assertEquals(R.drawable.bw_up, shadowOf(up.getDrawable()).getCreatedFromResId());
		assertEquals("Swipe Up", label.getText().toString());

		up.performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEditinfo(edit, "", "", "swipe up");
		Editinfo editinfo = Robolectric.buildActivity(Editinfo.class, edit).setup().get();
		((TextView) editinfo.findViewById(R.id.edName)).setText("Ann");
		((TextView) editinfo.findViewById(R.id.edNumber)).setText("5551234");
		editinfo.findViewById(R.id.okedit).performClick();

		// After saving, the stop/restart cycle redraws the icon as c_up and the label as the
		// contact's name.
		controller.pause().stop().restart().start().resume();
		assertEquals(R.drawable.c_up, shadowOf(up.getDrawable()).getCreatedFromResId());
		assertEquals("Ann", label.getText().toString());
		activity.findViewById(R.id.iupdialer).performClick();
		assertEditinfo(shadowOf(activity).getNextStartedActivity(), "Ann", "5551234", "swipe up");
	}

	@Test
	public void menuOpensHowToAndAboutUs() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.howto));
		assertEquals("How to", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		activity.onOptionsItemSelected(menu.findItem(R.id.Aboutus));
		assertEquals("About us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void adBannerIsLoaded() {
		AdView ad = activity.findViewById(R.id.adViewdialer);
		// AdView only gets a background when loadAd runs.
		assertNotNull(ad.getBackground());
	}

	@Test
	public void flingRulesPickHorizontalFirstAndNeedOneHundredPixels() {
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		// A 90 px move on either axis is under the 100 px minimum, so the intro is still the
		// latest dialog.
		fling(300, 300, 210, 300);
		fling(300, 300, 300, 210);
		assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());

		// This moves 120 px on x and 200 px on y. Both are over the minimum, and y is larger, yet
		// it reads as swipe left because the horizontal check comes first.
		fling(300, 300, 180, 100);
		assertEquals("SWIPE LEFT is not assigned to any user, Want to add now?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void halfAssignedGestureDoesNothing() {
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		// A gesture with only a name, or only a number, shows no dialog and starts no call.
		activity.updatedb("single tap", "Ann", "");
		tap();
		activity.updatedb("single tap", "", "5551234");
		tap();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Checks the warning text, that no call has started yet, and then, after five seconds, the
	 * toast and the ACTION_CALL intent to "tel:" plus the number.
	 */
	private void assertCalls(String name, String number) {
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		TextView text = shadowOf(warning).getView().findViewById(R.id.tvgesturename_warn);
		assertEquals("Calling in 5 seconds: " + name, text.getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("Calling " + name, ShadowToast.getTextOfLatestToast());
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	static void assertEditinfo(Intent intent, String name, String number, String gesture) {
		assertEquals(Editinfo.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("name"));
		assertEquals(number, intent.getStringExtra("number"));
		assertEquals(gesture, intent.getStringExtra("gesture"));
	}

	/**
	 * Set on ACTION_DOWN and reused by the later events of the same gesture. Each event's time is
	 * downTime plus its offset, since the paused clock does not move on its own.
	 */
	private long downTime;

	private void touch(int action, float x, float y, long after) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		activity.onTouchEvent(MotionEvent.obtain(downTime, downTime + after, action, x, y, 0));
	}

	private void tap() {
		touch(MotionEvent.ACTION_DOWN, 50, 400, 0);
		touch(MotionEvent.ACTION_UP, 50, 400, 50);
	}

	/**
	 * The middle move comes 10 ms in and the release 20 ms in, so the gesture is fast enough to
	 * register as a fling.
	 */
	private void fling(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1, 0);
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 10);
		touch(MotionEvent.ACTION_UP, x2, y2, 20);
	}
}
