/*
 * Robolectric tests of the Editinfo screen, reached from a freshly started GestureActivity. The
 * screen is tested for saving, deleting, swapping, picking from contacts, cancelling and the
 * visibility of its buttons. edit() clicks a gesture icon and builds Editinfo from the intent that
 * click starts. assertStored reads the rows back through DatabaseHandler. pick() registers
 * PhoneContacts as the contacts provider, so a contact pick returns fixed data.
 */
package com.galmevia.swipedial;

import static com.galmevia.swipedial.GestureActivityTest.assertEditinfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevia.gesture.R;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditinfoTest {

	private GestureActivity dialer;

	@Before
	public void startDialer() {
		// setup() runs create, start and resume, so the seeded gesture rows are there before each
		// test body runs.
		dialer = Robolectric.buildActivity(GestureActivity.class).setup().get();
	}

	@Test
	public void listShowsEveryGestureAndOpensEditinfo() {
		dialer.updatedb("shake", "Ann", "5551234");
		// getNextStartedActivity returns the intent started by this click and removes it, so later
		// calls only see newer intents.
		dialer.findViewById(R.id.ieditdialer).performClick();
		Intent intent = shadowOf(dialer).getNextStartedActivity();
		ActivityController<ListViewImagesActivity> list = Robolectric
				.buildActivity(ListViewImagesActivity.class, intent).setup();
		ListView rows = list.get().findViewById(R.id.listV_main);
		// There are seven rows, one for each seeded gesture.
		assertEquals(7, rows.getAdapter().getCount());
		// Position 5 is the shake row, and its icon c_shake is imgid[5], which is image number 6.
		assertRow(rows, 5, "Ann", "shake", "5551234", R.drawable.c_shake);
		// The banner only gets a background when loadAd runs, so a non-null background shows the
		// ad was requested.
		assertNotNull(((AdView) list.get().findViewById(R.id.adViewlist)).getBackground());

		shadowOf(rows).performItemClick(5);
		Intent edit = shadowOf(list.get()).getNextStartedActivity();
		assertEditinfo(edit, "Ann", "5551234", "shake");
		Editinfo editinfo = Robolectric.buildActivity(Editinfo.class, edit).setup().get();
		type(editinfo, "Bob", "5550000");
		editinfo.findViewById(R.id.okedit).performClick();

		// This stop/restart cycle is how the list picks up the saved edit. assertRow then asks
		// whichever adapter the ListView holds at that point.
		list.pause().stop().restart().start().resume();
		assertRow(rows, 5, "Bob", "shake", "5550000", R.drawable.c_shake);
	}

	@Test
	public void saveStoresNameAndNumberButNotAnEmptyField() {
		// The seeded row for swipe up has an empty name and number, which is what the first
		// assertStored below checks.
		Editinfo editinfo = edit(R.id.iupdialer);
		type(editinfo, "Ann", "");
		editinfo.findViewById(R.id.okedit).performClick();
		// An empty number is refused: a toast is shown, the screen stays open and the row is left
		// blank.
		assertEquals("Name and number can't be empty", ShadowToast.getTextOfLatestToast());
		assertFalse(editinfo.isFinishing());
		assertStored("swipe up", "", "");

		type(editinfo, "Ann", "5551234");
		editinfo.findViewById(R.id.okedit).performClick();
		assertEquals("Ann has been assigned swipe up", ShadowToast.getTextOfLatestToast());
		assertTrue(editinfo.isFinishing());
		assertStored("swipe up", "Ann", "5551234");
	}

	@Test
	public void deleteBlanksOnYesAndKeepsOnNo() {
		dialer.updatedb("swipe up", "Ann", "5551234");
		Editinfo editinfo = edit(R.id.iupdialer);
		editinfo.findViewById(R.id.delcontact).performClick();
		// answer() idles the looper so the dialog's handler has run before the row is checked.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertStored("swipe up", "Ann", "5551234");
		assertFalse(editinfo.isFinishing());

		editinfo.findViewById(R.id.delcontact).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertStored("swipe up", "", "");
		assertTrue(editinfo.isFinishing());
	}

	@Test
	public void swapTradesWithThePickedAssignedGesture() {
		// With three gestures assigned, the swap list opened from swipe up holds the other two in
		// row order: swipe down at 0 and swipe left at 1.
		dialer.updatedb("swipe up", "Ann", "1");
		dialer.updatedb("swipe down", "Bob", "2");
		dialer.updatedb("swipe left", "Cy", "3");
		Editinfo editinfo = edit(R.id.iupdialer);
		// The picked contact only fills the fields. The swap below moves the stored values (Ann,
		// 1), not the on-screen ones (Ann, 5551234).
		pick(editinfo, "5");
		editinfo.findViewById(R.id.swapgest).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(pick.getListView().getAdapter() instanceof SwapListBaseAdapter);
		assertEquals(2, pick.getListView().getAdapter().getCount());

		// Item 1 is swipe left, so swipe up and swipe left trade Ann/1 and Cy/3, and swipe down is
		// left alone.
		shadowOf(pick).clickOnItem(1);
		assertStored("swipe up", "Cy", "3");
		assertStored("swipe left", "Ann", "1");
		assertStored("swipe down", "Bob", "2");
	}

	@Test
	public void pickFromContactsFillsFieldsUnlessCancelled() {
		Editinfo editinfo = edit(R.id.iupdialer);
		// The provider is not needed here yet; this click only starts the pick intent.
		editinfo.findViewById(R.id.contactlist).performClick();
		Intent pick = shadowOf(editinfo).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

		// A cancelled pick with no data must leave both fields as they were.
		shadowOf(editinfo).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertFields(editinfo, "", "");
		pick(editinfo, "5");
		assertFields(editinfo, "Ann", "5551234");
		// Contact 6 has no phone number, so the name is replaced and the number field is cleared.
		// Nothing reaches the database.
		pick(editinfo, "6");
		assertFields(editinfo, "Bo", "");
		assertStored("swipe up", "", "");
	}

	@Test
	public void backClosesWithoutStoring() {
		Editinfo editinfo = edit(R.id.iupdialer);
		type(editinfo, "Ann", "5551234");
		editinfo.findViewById(R.id.canceledit).performClick();
		assertTrue(editinfo.isFinishing());
		assertStored("swipe up", "", "");
	}

	@Test
	public void swapAndDeleteShowOnlyForAnAssignedGesture() {
		Editinfo editinfo = edit(R.id.iupdialer);
		// Visibility is set when Editinfo is created, so the screen is rebuilt below after the
		// gesture is assigned.
		assertEquals(View.INVISIBLE, editinfo.findViewById(R.id.swapgest).getVisibility());
		assertEquals(View.INVISIBLE, editinfo.findViewById(R.id.delcontact).getVisibility());

		dialer.updatedb("swipe up", "Ann", "5551234");
		editinfo = edit(R.id.iupdialer);
		assertEquals(View.VISIBLE, editinfo.findViewById(R.id.swapgest).getVisibility());
		assertEquals(View.VISIBLE, editinfo.findViewById(R.id.delcontact).getVisibility());
	}

	/** The phone's contacts provider: contact 5 is Ann, whose one number is 5551234; any other is Bo, with no number. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// Phone lookups return only a number column.
			if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
				MatrixCursor phones = new MatrixCursor(
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				// A row is returned only when the selection string is exactly "<CONTACT_ID> = 5",
				// so Editinfo must build the number query in that exact form.
				if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 5").equals(selection)) {
					phones.addRow(new Object[] { "5551234" });
				}
				return phones;
			}
			MatrixCursor contacts = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			// Contact lookups are keyed on the last path segment of the picked URI. "5" gives Ann
			// with HAS_PHONE_NUMBER "1"; any other id gives Bo with "0".
			if (uri.getLastPathSegment().equals("5")) {
				contacts.addRow(new Object[] { 5, "Ann", "1" });
			} else {
				contacts.addRow(new Object[] { 6, "Bo", "0" });
			}
			return contacts;
		}

		@Override
		public boolean onCreate() {
			// The remaining overrides do nothing the tests rely on; they only complete the
			// abstract provider.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Clicks a dialer icon and starts Editinfo from the intent that click produced, carrying that
	 * gesture's extras.
	 */
	private Editinfo edit(int icon) {
		dialer.findViewById(icon).performClick();
		Intent intent = shadowOf(dialer).getNextStartedActivity();
		return Robolectric.buildActivity(Editinfo.class, intent).setup().get();
	}

	private static void pick(Editinfo editinfo, String contact) {
		// The provider is registered under the contacts authority on every call, so any pick sees
		// PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		editinfo.findViewById(R.id.contactlist).performClick();
		// Delivers RESULT_OK with a content URI for the contacts table ending in the given id, for
		// example ".../contacts/5".
		shadowOf(editinfo).receiveResult(shadowOf(editinfo).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact)));
	}

	private static void type(Editinfo editinfo, String name, String number) {
		((TextView) editinfo.findViewById(R.id.edName)).setText(name);
		((TextView) editinfo.findViewById(R.id.edNumber)).setText(number);
	}

	/**
	 * Alert dialog buttons dispatch their listener through a posted message, so the main looper is
	 * idled to let it run.
	 */
	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void assertFields(Editinfo editinfo, String name, String number) {
		assertEquals(name, ((TextView) editinfo.findViewById(R.id.edName)).getText().toString());
		assertEquals(number, ((TextView) editinfo.findViewById(R.id.edNumber)).getText().toString());
	}

	/**
	 * Only rows whose gesture matches are checked, so this passes without checking anything if no
	 * row has that gesture.
	 */
	private void assertStored(String gesture, String name, String number) {
		for (Contact cn : new DatabaseHandler(dialer).getAllContacts()) {
			if (cn.getGesture().equals(gesture)) {
				assertEquals(name, cn.getName());
				assertEquals(number, cn.getPhoneNumber());
			}
		}
	}

	/**
	 * Passing a null convertView inflates a fresh row. The icon is compared by the resource id its
	 * drawable was created from.
	 */
	private static void assertRow(ListView rows, int position, String name, String gesture,
			String number, int icon) {
		View row = rows.getAdapter().getView(position, null, rows);
		assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(gesture, ((TextView) row.findViewById(R.id.cityState)).getText().toString());
		assertEquals(number, ((TextView) row.findViewById(R.id.phone)).getText().toString());
		assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.photo)).getDrawable())
				.getCreatedFromResId());
	}
}
