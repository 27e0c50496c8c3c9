/*
 * Fills one item_details_view row per ItemDetails, reusing a recycled row view when the list hands
 * one over. The row's icon comes from imgid, indexed by the item's image number. The adapter
 * serves the list exactly as it was passed in, by position.
 */
package com.galmevia.swipedial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevia.gesture.R;

import java.util.ArrayList;

/**
 * Shows each ItemDetails in item_details_view: its gesture icon, name, gesture and number.
 */
public class ItemListBaseAdapter extends BaseAdapter {

	/**
	 * The image number is the row id, and GestureActivity seeds the rows in this order, starting
	 * at 1.
	 */
	private static final int[] imgid = { R.drawable.c_up, R.drawable.c_down,
			R.drawable.c_right, R.drawable.c_left, R.drawable.c_on_long_click,
			R.drawable.c_shake, R.drawable.c_ontap };

	/**
	 * This is the caller's list, stored as passed rather than copied.
	 */
	private final ArrayList<ItemDetails> itemDetailsArrayList;
	private final LayoutInflater l_Inflater;

	public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results) {
		itemDetailsArrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	/**
	 * The id is just the position, so it does not follow an item if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view. attachToRoot is false because
		// the ListView attaches the row itself.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_details_view, parent,
					false);
		}
		// The icon index is getImageNumber() - 1. Image number 6 gives imgid[5], which is c_shake;
		// that matches the shake row at position 5 in EditinfoTest. Any number outside 1 to 7
		// throws ArrayIndexOutOfBoundsException.
		ItemDetails item = itemDetailsArrayList.get(position);

		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.cityState)).setText(item
				.getGesture());
		((TextView) convertView.findViewById(R.id.phone)).setText(item
				.getNumber());
		((ImageView) convertView.findViewById(R.id.photo))
				.setImageResource(imgid[item.getImageNumber() - 1]);

		return convertView;
	}
}
