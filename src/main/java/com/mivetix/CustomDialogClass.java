/*
 * Asks before leaving: onCreate inflates the custom alert layout, sets the exit message and makes
 * this dialog the listener of both buttons, so yes and no stay null until onCreate has run.
 */
package com.mivetix;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks whether to leave the app: yes finishes the activity, no closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {
    private Activity activity;
    private Button yes, no;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_dialog);
        ((TextView) findViewById(R.id.txt_message)).setText(R.string.exit_message);
        yes = findViewById(R.id.dialog_positive_btn);
        no = findViewById(R.id.dialog_negative_btn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view is matched by identity against the stored button; no, or any other view, skips
        // finish and only dismisses.
        if (v == yes) {
            activity.finish();
        }
        dismiss();
    }
}
