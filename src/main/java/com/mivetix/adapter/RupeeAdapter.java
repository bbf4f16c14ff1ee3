package com.mivetix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The prize ladder: one row per prize, in the order of the array given.
 */
public class RupeeAdapter extends ArrayAdapter<String> {

    public RupeeAdapter(Context context, String[] prizes) {
        // Rows show each string exactly as given; no formatting happens here.
        super(context, android.R.layout.simple_list_item_1, prizes);
    }
}
