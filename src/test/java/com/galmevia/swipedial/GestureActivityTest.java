package com.galmevia.swipedial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

	@Test
	public void firstStartSeedsSevenGesturesOnceAndShowsIntro() {
		GestureActivity activity = Robolectric.buildActivity(GestureActivity.class).setup().get();
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks for downloading. You are awesome . Want to explore the app before start using?",
				shadowOf(intro).getMessage().toString());
		assertEquals(7, new DatabaseHandler(activity).getAllContacts().size());

		ShadowAlertDialog.reset();
		Robolectric.buildActivity(GestureActivity.class).setup();
		assertEquals(7, new DatabaseHandler(activity).getAllContacts().size());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
