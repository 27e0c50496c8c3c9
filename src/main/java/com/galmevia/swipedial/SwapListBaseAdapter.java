package com.galmevia.swipedial;

import android.content.Context;

import java.util.ArrayList;

/**
 * The rows of Editinfo's swap dialog, drawn the same way as the gesture list.
 */
public class SwapListBaseAdapter extends ItemListBaseAdapter {

	public SwapListBaseAdapter(Context context,
			ArrayList<ItemDetails> results) {
		super(context, results);
	}
}
