/*
 * Maps touch and shake gestures to stored contacts and places a phone call when an assigned
 * gesture is made. Flings, long presses and single taps arrive through the GestureDetector fed by
 * onTouchEvent, and shakes arrive through ShakeListener. Each handler passes a gesture name such
 * as "swipe left" to CheckContact, which reads every row from DatabaseHandler and matches the
 * gesture column ignoring case. A match that has both name and number shows a five-second warning
 * and then dials unless cancelCall cleared the call flag; an unassigned gesture offers to open
 * Editinfo. SettingImage redraws each gesture icon from the same rows whenever the activity
 * starts.
 */
package com.galmevia.swipedial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;
import com.galmevia.gesture.R;

import java.util.List;

public class GestureActivity extends Activity implements
		GestureDetector.OnGestureListener {

	/**
	 * Minimum travel in pixels along one axis for a fling to count as a swipe; a move of 150 px
	 * left passes, a move of 90 px does not.
	 */
	private static final int SWIPE_MIN_DISTANCE = 100;
	/**
	 * Fling velocities are in pixels per second, so any real fling is faster than 1 and in
	 * practice the distance check alone decides.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 1;
	private GestureDetector gestureScanner;
	private SharedPreferences mPreferences;
	AlertDialog alertDialog;
	List<Contact> contacts;
	DatabaseHandler db;
	ImageView left, right, up, down, shake, on_tap, on_long;
	TextView tleft, tright, tup, tdown, tshake, ttap, tlong;
	/**
	 * Set as a side effect by CheckContactColor to the name it last looked up; SettingImage reads
	 * it right after a true result.
	 */
	String nameIcon = "";
	private ShakeListener mShaker;// create the mShaker instance
	private boolean downB = false;
	private IMAdView iMAdView;
	//Checks the dilaing process finish or some another call stopped ttat process?
	Boolean call=true;
	//Checks another input gesture can take or wait for complete the  process
	Boolean confirm=true;
	// Runs the calling warning's delayed task; onDestroy removes a task still pending.
	private final Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialer);
		gestureScanner = new GestureDetector(this);

		// getPreferences keeps these values for this activity only, so the first-run flag is
		// stored per activity.
		mPreferences = getPreferences(MODE_PRIVATE);
		boolean firstTime = mPreferences.getBoolean("firstTime", true);
		// Runs once per install: it clears the flag first, shows the intro prompt and seeds one
		// empty row per gesture, so that later updates by gesture have a row to change.
		if (firstTime) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putBoolean("firstTime", false);
			editor.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Thanks for downloading. You are awesome . Want to explore the app before start using?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									howto();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			db = new DatabaseHandler(this);

			// Seven gestures, each with an empty name and number; CheckContact treats an empty
			// name and number as unassigned.
			db.addContact(new Contact("", "", "swipe up"));
			db.addContact(new Contact("", "", "swipe down"));
			db.addContact(new Contact("", "", "swipe right"));
			db.addContact(new Contact("", "", "swipe left"));
			db.addContact(new Contact("", "", "long click"));
			db.addContact(new Contact("", "", "shake"));
			db.addContact(new Contact("", "", "single tap"));
			db.close();
		}
		
		
		
		db = new DatabaseHandler(this);
		contacts = db.getAllContacts();

		up = (ImageView) findViewById(R.id.iupdialer);
		down = (ImageView) findViewById(R.id.idowndialer);
		left = (ImageView) findViewById(R.id.ileftdialer);
		right = (ImageView) findViewById(R.id.irightdialer);
		on_long = (ImageView) findViewById(R.id.ion_long_clickdialer);
		on_tap = (ImageView) findViewById(R.id.iontapdialer);
		shake = (ImageView) findViewById(R.id.ishakedialer);
		tup = (TextView) findViewById(R.id.tupdialer);
		tdown = (TextView) findViewById(R.id.tdowndialer);
		tright = (TextView) findViewById(R.id.trightdialer);
		tleft = (TextView) findViewById(R.id.tleftdialer);
		tlong = (TextView) findViewById(R.id.ton_long_clickdialer);
		tshake = (TextView) findViewById(R.id.tshakedialer);
		ttap = (TextView) findViewById(R.id.tontapdialer);

		// Shake events go through the same lookup as touch gestures, under the gesture name
		// "shake".
		mShaker = new ShakeListener(this);
		mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {

				CheckContact("shake");

			}
		});

		// Icons are set here once, and onStart repeats this so that edits made in other screens
		// show on return.
		SettingImage();

		AdView adView = (AdView) findViewById(R.id.adViewdialer);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

	
	}
	 
	

	/**
	 * Every touch on the activity goes to the detector, which calls back onDown, onFling,
	 * onLongPress, onSingleTapUp and the other handlers below.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		return gestureScanner.onTouchEvent(me);
	}

	public boolean onDown(MotionEvent e) {
		downB = true;
		return false;
	}

	/**
	 * Horizontal moves are tested before vertical ones, so a fling that goes 120 px left and 200
	 * px up counts as swipe left. Each distance is start minus end or end minus start, so only the
	 * direction being tested can be positive.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;

		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {// left
			CheckContact("swipe left");
			result = true;
		} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {// right
			CheckContact("swipe right");
			result = true;
		} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { // up
			CheckContact("swipe up");
			result = true;
		} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { // down
			CheckContact("swipe down");
			result = true;
		}

		return result;
	}

	
	
	public void onLongPress(MotionEvent e) {

		CheckContact("long click");

	}

	/**
	 * Returning true claims scroll events without acting on them.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		downB = false;

		CheckContact("single tap");

		return true;

	}

	/**
	 * Uses the first row whose gesture matches ignoring case. An empty name and number opens the
	 * assign prompt, both filled starts the call warning, and a row with only one of them filled
	 * does nothing. Nothing happens at all while confirm is false.
	 */
	private void CheckContact(String gesture) {

if(confirm){
		String name = "";
		String phoneno = "";
		// Rows are read again on every gesture, so changes saved in Editinfo are seen without
		// restarting.
		db = new DatabaseHandler(this);
		contacts = db.getAllContacts();
		//Checking contacts 
		for (Contact cn : contacts) {
			if (cn.getGesture().equalsIgnoreCase(gesture)) {
				name = cn.getName();
				phoneno = cn.getPhoneNumber();
				break;
			}

		}
		if (name.equals("") && phoneno.equals("")) {
			DialogBox(gesture);
		} else if (!name.equalsIgnoreCase("") && !phoneno.equalsIgnoreCase("")) {
			warn_calling(name, phoneno, gesture);
		}
	}
}

	
	//Warn calling dialog ontime confirm to contact is correct or not
	public void warn_calling(final String n, final String p, final String g) {
		// Inflates the warning layout and appends the contact name to its label before showing it.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.calling_warn,
				(ViewGroup) findViewById(R.id.layout_warn));

		TextView text = (TextView) layout.findViewById(R.id.tvgesturename_warn);
		text.append(n);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(layout);
		alertDialog = builder.create();

		alertDialog.show();
		confirm=false;
		// The handler is created on the UI thread, so the delayed task runs there after 5000 ms.
		// It closes the dialog and dials only if call is still true; cancelCall sets call to false
		// in the meantime.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				alertDialog.dismiss();
				
				if(call){
				Calling(n, p);}
			
				// Both flags are set back only once the warning is over, so gestures made during it
				// are ignored.
				call=true;
				confirm=true;
			}

		}, 5000);
	}

	/**
	 * Yes opens Editinfo with an empty name and number for this gesture, so the user can assign
	 * it.
	 */
	private void DialogBox(final String gesture) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				gesture.toUpperCase()
						+ " is not assigned to any user, Want to add now?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						startactivity("", "", gesture);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * ACTION_CALL dials at once instead of opening the dialer. A failure, such as a missing call
	 * permission, is caught, printed and reported in a toast.
	 */
	public void Calling(String name, String phoneno) {
		Toast.makeText(GestureActivity.this, "Calling " + name,
				Toast.LENGTH_SHORT).show();
		try {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneno))); // calling
			confirm = true;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GestureActivity.this, "Could not call " + name,
					Toast.LENGTH_SHORT).show();
		}
	}

	// intent for calling other screen
	public void ShowList(View V) {
		// Opens the list of all gesture assignments.
		Intent myIntent = new Intent(GestureActivity.this,
				ListViewImagesActivity.class);
		GestureActivity.this.startActivity(myIntent);

	}

	/**
	 * Icon click handlers: each one opens Editinfo prefilled with the current assignment of its
	 * gesture.
	 */
	public void EdituserUp(View v) {
		CheckContactIcon("swipe up");

	}

	public void EdituserDown(View v) {
		CheckContactIcon("swipe down");

	}

	public void EdituserRight(View v) {
		CheckContactIcon("swipe right");

	}

	public void EdituserLeft(View v) {
		CheckContactIcon("swipe left");

	}

	public void EdituserLong(View v) {
		CheckContactIcon("long click");

	}

	public void EdituserTap(View v) {
		CheckContactIcon("single tap");

	}

	public void EdituserShake(View v) {
		CheckContactIcon("shake");

	}

	/**
	 * Editinfo receives the values under the extras "name", "number" and "gesture".
	 */
	public void startactivity(String nameg, String numberg, String gestureg) {
		Intent i = new Intent(this, Editinfo.class);
		i.putExtra("name", nameg);
		i.putExtra("number", numberg);
		i.putExtra("gesture", gestureg);

		startActivity(i);

	}

	public void onAccuracyChanged(int sensor, int accuracy) {

	}

	/*
	 * Updating databse
	 */

	public void updatedb(String gesture, String name, String number) {
		// Writes name and number into the row whose gesture column equals the argument exactly; if
		// no row was seeded for that gesture, nothing changes.
		db = new DatabaseHandler(this);
		SQLiteDatabase sqdb = db.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("name", name);
		values.put("phone_number", number);

		// updating row
		sqdb.update("contacts", values, "gesture=?",
				new String[] { gesture });
		db.close();
	}

	private void CheckContactIcon(String gesture) {

		String name = "";
		String phoneno = "";
		// Passes empty strings to Editinfo when no row matches.
		db = new DatabaseHandler(this);
		contacts = db.getAllContacts();

		for (Contact cn : contacts) {
			if (cn.getGesture().equalsIgnoreCase(gesture)) {
				name = cn.getName();
				phoneno = cn.getPhoneNumber();
				break;
			}

		}

		startactivity(name, phoneno, gesture);

	}

	/*
	 * Checking connected gesture with contact
	 */
	private boolean CheckContactColor(String gesture) {

		// Returns true only when both name and number are nonempty. It stores the found name in
		// nameIcon either way, so nameIcon becomes empty when nothing matches.
		String name = "";
		String phoneno = "";
		db = new DatabaseHandler(this);
		contacts = db.getAllContacts();

		for (Contact cn : contacts) {
			if (cn.getGesture().equalsIgnoreCase(gesture)) {
				name = cn.getName();
				phoneno = cn.getPhoneNumber();
				break;
			}

		}
		nameIcon = name;

		if (!name.equalsIgnoreCase("") && !phoneno.equalsIgnoreCase("")) {
			return true;
		} else {
			return false;
		}

	}

	// sets each gesture's icon and label depending on whether a contact is assigned
	private void SettingImage() {

		// An assigned gesture gets its c_ drawable and the contact name, and an unassigned one
		// gets its bw_ drawable and the gesture label. Each else branch runs the lookup a second
		// time, reopening the database, and gets the same answer.
		if (CheckContactColor("swipe up")) {
			up.setImageResource(R.drawable.c_up);
			tup.setText(nameIcon);

		} else if (!CheckContactColor("swipe up")) {
			up.setImageResource(R.drawable.bw_up);
			tup.setText("Swipe Up");
		}

		if (CheckContactColor("swipe down")) {
			down.setImageResource(R.drawable.c_down);
			tdown.setText(nameIcon);

		} else if (!CheckContactColor("swipe down")) {
			down.setImageResource(R.drawable.bw_down);
			tdown.setText("Swipe Down");
		}

		if (CheckContactColor("swipe left")) {
			left.setImageResource(R.drawable.c_left);
			tleft.setText(nameIcon);

		} else if (!CheckContactColor("swipe left")) {
			left.setImageResource(R.drawable.bw_left);
			tleft.setText("Swipe Left");

		}

		if (CheckContactColor("swipe right")) {
			right.setImageResource(R.drawable.c_right);
			tright.setText(nameIcon);

		} else if (!CheckContactColor("swipe right")) {
			right.setImageResource(R.drawable.bw_right);
			tright.setText("Swipe Right");
		}

		if (CheckContactColor("long click")) {
			on_long.setImageResource(R.drawable.c_on_long_click);
			tlong.setText(nameIcon);

		} else if (!CheckContactColor("long click")) {
			on_long.setImageResource(R.drawable.bw_on_long_click);
			tlong.setText("Long Click");
		}

		if (CheckContactColor("shake")) {

			shake.setImageResource(R.drawable.c_shake);
			tshake.setText(nameIcon);

		} else if (!CheckContactColor("shake")) {

			shake.setImageResource(R.drawable.bw_shake);
			tshake.setText("shake");

		}

		if (CheckContactColor("single tap")) {

			on_tap.setImageResource(R.drawable.c_ontap);
			ttap.setText(nameIcon);

		} else if (!CheckContactColor("single tap")) {

			on_tap.setImageResource(R.drawable.bw_ontap);
			ttap.setText("Single Tap");

		}
	}

	public void cancelCall(View V) {
		// alertDialog is the last warning that warn_calling created; clearing call makes its
		// pending task skip dialing.
		alertDialog.dismiss();
		call=false;
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		SettingImage();
	}

	@Override
	public void onResume() {
		// Shake detection runs only while the activity is in the foreground, and onPause pauses it
		// again.
		mShaker.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mShaker.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A warning still pending when the screen goes away neither closes its dialog nor dials.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/*
	 * Options menu
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items not listed here still return true, which marks the selection as handled.
		switch (item.getItemId()) {
		case R.id.howto:			
			howto();
			break;
		case R.id.Aboutus:
			aboutus();
			break;

		}
		return true;
	}


	/**
	 * Shown both from the first-run prompt and from the menu.
	 */
	public void howto() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.howto_dialog,
				(ViewGroup) findViewById(R.id.layout_howto_dialog));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("How to");
		alertDialog.show();
	}

	public void aboutus() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.aboutus_dialog,
				(ViewGroup) findViewById(R.id.layout_root));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(layout);

		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("About us");

		alertDialog.show();

	}

}
