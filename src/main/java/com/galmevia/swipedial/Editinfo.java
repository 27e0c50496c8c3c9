/*
 * Edits the contact bound to one gesture, which is passed in with the stored name and number as
 * intent extras. Every write goes through updatedb, which matches the row by its gesture string,
 * so the gesture acts as the key and is never changed here. Saving writes the text fields to that
 * row. Swapping offers the other assigned gestures and exchanges the two rows' names and numbers.
 * Deleting blanks them. Picking from the phone's contacts only fills the text fields until the
 * user saves.
 */
package com.galmevia.swipedial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galmevia.gesture.R;

import java.util.ArrayList;
import java.util.List;

public class Editinfo extends Activity {

	/**
	 * name and number keep the values received from the intent, so a swap moves the stored
	 * contact, not unsaved edits in the text fields.
	 */
	String number, gesture, name;
	EditText textname, textnumber;
	/**
	 * Request code that onActivityResult checks to recognise the contact picker's result.
	 */
	private int PICK_CONTACT = 0;
	ImageView swapImage, delImage;
	TextView swapText;
	TextView gesturename;
	/**
	 * Set by GetSwapResults to every stored row.
	 */
	List<Contact> contacts;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custom_layout);

		// The launcher must supply name and number extras, since both are compared with
		// equalsIgnoreCase below.
		Intent myintent = getIntent();
		name = myintent.getStringExtra("name");
		number = myintent.getStringExtra("number");
		gesture = myintent.getStringExtra("gesture");

		TextView gesturename = (TextView) findViewById(R.id.tvgesturename);
		gesturename.append(gesture);

		textname = (EditText) findViewById(R.id.edName);
		textname.setText(name);

		textnumber = (EditText) findViewById(R.id.edNumber);
		textnumber.setText(number);

		swapText = (TextView) findViewById(R.id.textViewswap);
		swapImage = (ImageView) findViewById(R.id.swapgest);
		delImage = (ImageView) findViewById(R.id.delcontact);

		// Swap and delete show only when the gesture already has both a name and a number. If
		// exactly one is empty, neither branch runs and the layout's own visibility is kept.
		if (!name.equalsIgnoreCase("") && !number.equalsIgnoreCase("")) {
			swapImage.setVisibility(View.VISIBLE);
			swapText.setVisibility(View.VISIBLE);
			delImage.setVisibility(View.VISIBLE);
		} else if (name.equalsIgnoreCase("") && number.equalsIgnoreCase("")) {
			swapImage.setVisibility(View.INVISIBLE);
			swapText.setVisibility(View.INVISIBLE);
			delImage.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Saves the edited fields for this gesture when both are non-empty and then closes the screen;
	 * otherwise it shows a toast and stays open.
	 */
	public void Addcontact(View v) {

		if (textname.getText().toString().equalsIgnoreCase("")
				| textnumber.getText().toString().equalsIgnoreCase("")) {

			Toast toast = Toast.makeText(Editinfo.this,
					"Name and number can't be empty", Toast.LENGTH_LONG);
			toast.show();
		} else if (!textname.getText().toString().equalsIgnoreCase("")
				&& !textnumber.getText().toString().equalsIgnoreCase("")) {
			updatedb(gesture, textname.getText().toString(), textnumber
					.getText().toString());

			Toast toast = Toast.makeText(Editinfo.this,
					textname.getText().toString() + " has been assigned "
							+ gesture, Toast.LENGTH_LONG);
			toast.show();
			finish();
			
		}

	}

	/**
	 * Writes name and phone_number into the rows of contacts whose gesture equals dbgesture. It
	 * updates and never inserts, so a gesture with no row is left unchanged. A new handler is
	 * opened and closed on each call.
	 */
	public void updatedb(String dbgesture, String dbname, String dbnumber) {

		DatabaseHandler db = new DatabaseHandler(Editinfo.this);

		SQLiteDatabase sqdb = db.getWritableDatabase();

		ContentValues info = new ContentValues();
		info.put("name", dbname);
		info.put("phone_number", dbnumber);

		sqdb.update("contacts", info, "gesture=?",
				new String[] { dbgesture });
		db.close();
	}

	public void swapGesture(View v) {
		final String gesturefrom = gesture;
		final String namefrom = name;
		final String numberfrom = number;
		// The list excludes the current gesture and unassigned ones, so only assigned gestures can
		// be picked to swap with.
		final ArrayList<ItemDetails> details = GetSwapResults(gesturefrom);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pick a gesture to swap with");

		ListAdapter adapter = new SwapListBaseAdapter(this, details);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				Toast.makeText(
						getApplicationContext(),
						(details.get(item).getGesture()).toUpperCase()
								+ " is swapped with "
								+ gesturefrom.toUpperCase(), Toast.LENGTH_SHORT).show();

				String gestureto = details.get(item).getGesture();
				String nameto = details.get(item).getName();
				String numberto = details.get(item).getNumber();

				// Example: up holds A and left holds B, and left is picked. The first call writes
				// B to up, the second writes A to left. Both use values read before either write,
				// so their order does not matter.
				updatedb(gesturefrom, nameto, numberto);
				updatedb(gestureto, namefrom, numberfrom);

				finish();
			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Keeps rows with a non-empty name and a gesture other than gest. The row id is stored as the
	 * item's image number.
	 */
	private ArrayList<ItemDetails> GetSwapResults(String gest) {

		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

		DatabaseHandler db = new DatabaseHandler(Editinfo.this);

		contacts = db.getAllContacts();
		db.close();

		for (Contact cn : contacts) {
			if (!cn.getName().equalsIgnoreCase("")
					&& !cn.getGesture().equalsIgnoreCase(gest)) {
				ItemDetails item_details = new ItemDetails();
				item_details.setName(cn.getName());
				item_details.setGesture(cn.getGesture());
				item_details.setNumber(cn.getPhoneNumber());
				item_details.setImageNumber(cn.getID());
				results.add(item_details);
			}
		}

		return results;
	}

	/**
	 * Deleting keeps the row and blanks its name and number, the state that onCreate and
	 * GetSwapResults treat as unassigned.
	 */
	public void delcontact(View v) {

		AlertDialog.Builder build_del = new AlertDialog.Builder(this);
		build_del
				.setMessage(
						"Are you sure you want to delete "
								+ gesture.toUpperCase() + " ?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								updatedb(gesture, "", "");
								dialog.dismiss();

								Toast.makeText(getApplicationContext(),
										gesture.toUpperCase() + " is deleted ",
										Toast.LENGTH_SHORT).show();
								finish();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});

		AlertDialog alert = build_del.create();
		alert.show();

	}

	public void backto(View v) {
		finish();
	}

	/**
	 * Opens the system contact picker; its result comes back through onActivityResult under
	 * PICK_CONTACT.
	 */
	public void contactlist(View V) {

		final Intent intentContact = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intentContact, PICK_CONTACT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick leaves the fields as they were.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PICK_CONTACT) {
				getContactInfo(data);
			}
		}
	}

	/**
	 * Reads the picked contact's id, display name and has-phone flag, then queries that contact's
	 * phone rows by id. HAS_PHONE_NUMBER of "1" counts as true; anything else as false.
	 */
	protected void getContactInfo(Intent intent) {
		if (!intent.equals(null)) {
			String ContactId = "";

			String hasPhone = "";
			// The picked values only fill the text fields: the fields name and number keep the stored
			// values for a swap, and a contact with no phone leaves the number empty.
			String name = "", number = "";
			Cursor cur;
			cur = managedQuery(intent.getData(), null, null, null, null);

			while (cur.moveToNext()) {
				ContactId = cur
						.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

				name = cur
						.getString(cur
								.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

				hasPhone = cur
						.getString(cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (hasPhone.equalsIgnoreCase("1"))
					hasPhone = "true";
				else
					hasPhone = "false";

				if (Boolean.parseBoolean(hasPhone)) {
					Cursor phones = getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + ContactId, null, null);

					// Each pass overwrites number, so with several numbers the last phone row read
					// is the one shown.
					while (phones.moveToNext()) {

						number = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					if (phones != null)
						phones.close();
				}
				// Only the text fields change here; nothing is stored until Addcontact runs.
				textname.setText(name);

				textnumber.setText(number);
				if (cur != null)
					cur.isClosed();
			}

		}
	}

}
