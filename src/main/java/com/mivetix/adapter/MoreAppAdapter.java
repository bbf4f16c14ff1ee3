/*
 * Adapts a list of more-apps entries to the platform's single-text row layout, replacing each
 * cell's text with its entry's app_name.
 */
package com.mivetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivetix.model.MoreAppModel;

import java.util.List;

/**
 * The more-apps grid: one cell per entry, showing its name.
 */
public class MoreAppAdapter extends ArrayAdapter<MoreAppModel> {

    public MoreAppAdapter(Context context, List<MoreAppModel> apps) {
        super(context, android.R.layout.simple_list_item_1, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills it with the entry's toString text,
        // which the next line then overwrites with app_name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).app_name);
        return view;
    }
}
