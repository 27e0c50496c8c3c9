/*
 * Lists every gesture row with its assigned name and number, and opens Editinfo for the row the
 * user taps. GetSearchResults copies each Contact from DatabaseHandler into an ItemDetails, which
 * ItemListBaseAdapter renders. updateListview rebuilds the adapter and runs on every onStart, so
 * edits made in Editinfo appear on return.
 */
package com.galmevia.swipedial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;
import com.galmevia.gesture.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewImagesActivity extends Activity {
	ListView lv1;
	ItemDetails obj_itemDetails;
	/**
	 * Index of the last tapped row, stored on each click.
	 */
	int position;
	List<Contact> contacts;
	TextView swaptext;
	ImageView delImage, swapImage;
	EditText textname, textnumber;
	AlertDialog alertDialog;
	 AlertDialog.Builder builder;
	 Button contButton;
	 private IMAdView iMAdView;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		ArrayList<ItemDetails> image_details = GetSearchResults();

		lv1 = (ListView) findViewById(R.id.listV_main);
		lv1.setAdapter(new ItemListBaseAdapter(this, image_details));

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The items are the ItemDetails built in GetSearchResults, so the cast below
				// holds.
				Object o = lv1.getItemAtPosition(position);
				ListViewImagesActivity.this.position = position;

				obj_itemDetails = (ItemDetails) o;
				startactivity(obj_itemDetails.getName(),
						obj_itemDetails.getNumber(),
						obj_itemDetails.getGesture());

			}
		});

		AdView adView = (AdView) findViewById(R.id.adViewlist);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		
	}

	/*
	 * Database update
	 */

	public void updatedb(String gesture, String name, String number) {
		// Matches the gesture column exactly and then rebuilds the list so the change shows.
		DatabaseHandler db = new DatabaseHandler(this);
		SQLiteDatabase sqdb = db.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("name", name);
		values.put("phone_number", number);

		// updating row
		sqdb.update("contacts", values, "gesture=?",
				new String[] { gesture });
		db.close();
		updateListview();
	}

	/*
	 * Listview data setting
	 */

	private ArrayList<ItemDetails> GetSearchResults() {
		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

		DatabaseHandler db = new DatabaseHandler(this);
		contacts = db.getAllContacts();
		// The database is closed once the rows are read; the loop works on the list already in
		// memory.
		db.close();
		for (Contact cn : contacts) {

			ItemDetails item_details = new ItemDetails();

			item_details.setName(cn.getName());
			item_details.setGesture(cn.getGesture());
			item_details.setNumber(cn.getPhoneNumber());
			// The row id is passed to the adapter as the image number.
			item_details.setImageNumber(cn.getID());

			results.add(item_details);

		}

		return results;
	}

	public void startactivity(String nameg, String numberg, String gestureg) {
		Intent i = new Intent(this, Editinfo.class);
		i.putExtra("name", nameg);
		i.putExtra("number", numberg);
		i.putExtra("gesture", gestureg);

		startActivity(i);

	}

	/*
	 * Updating Listview at any change
	 */

	public void updateListview() {
		ArrayList<ItemDetails> image_details = GetSearchResults();

		// A new adapter replaces the old one rather than the old one being told its data changed.
		lv1.setAdapter(new ItemListBaseAdapter(this, image_details));

	}
	@Override
	protected void onStart()
	{
	super.onStart();
	updateListview();
	}
}
