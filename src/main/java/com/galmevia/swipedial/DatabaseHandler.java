/*
 * Keeps one SQLite row per gesture, holding the name and phone number it dials. The table is
 * created the first time the database is opened. addContact inserts a row and getAllContacts reads
 * every row back in id order. Each of these methods opens the database through the helper and
 * closes it before it returns.
 */
package com.galmevia.swipedial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the contacts table: one row per gesture, with the name and phone number it dials.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "contactsManager";
	private static final String TABLE_CONTACTS = "contacts";
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_PH_NO = "phone_number";
	private static final String KEY_GESTURE = "gesture";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because id is declared INTEGER PRIMARY KEY, SQLite fills it in when addContact leaves it
		// out. The first row in an empty table gets 1, and each later row gets one more than the
		// largest id so far.
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_PH_NO
				+ " TEXT," + KEY_GESTURE + " TEXT)");
	}

	/**
	 * The helper calls this only when DATABASE_VERSION is higher than the version stored in the
	 * database file, so it does not run while the version stays at 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// adding a new row
	public void addContact(Contact contact) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, contact.getName());
		values.put(KEY_PH_NO, contact.getPhoneNumber());
		values.put(KEY_GESTURE, contact.getGesture());

		// insert returns the new row id, or -1 if it fails; that result is not used here.
		db.insert(TABLE_CONTACTS, null, values);
		db.close();
	}

	// every row, in the order they were added
	public List<Contact> getAllContacts() {
		List<Contact> contactList = new ArrayList<Contact>();
		SQLiteDatabase db = getReadableDatabase();
		// Sorting by the auto-assigned id gives insertion order. Columns come back in projection
		// order, so indexes 0 to 3 below are id, name, number and gesture.
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
				KEY_NAME, KEY_PH_NO, KEY_GESTURE }, null, null, null, null,
				KEY_ID);

		// The cursor starts before the first row, so an empty table skips this loop and returns an
		// empty list.
		while (cursor.moveToNext()) {
			contactList.add(new Contact(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		db.close();
		return contactList;
	}
}
