/*
 * Displays the rules screen: onCreate only inflates the how-to-use layout and adds no behaviour of
 * its own.
 */
package com.mivetix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivetix.R;

/**
 * Shows the rules of the game.
 */
public class HowtouseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
    }
}
