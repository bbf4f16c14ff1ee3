/*
 * Stores the player's name under "userName" in the "KBC" preferences, which MainActivity checks
 * before letting play continue. Any saved name is pre-filled into the field.
 */
package com.mivetix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivetix.R;

public class NameActivity extends AppCompatActivity {

    Button submit;
    EditText editTextname;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        submit=findViewById(R.id.submit);
        editTextname=findViewById(R.id.editTextname);

        sharedPreferences = getSharedPreferences("KBC", MODE_PRIVATE);
        if(!sharedPreferences.getString("userName", "").equals("")){
            editTextname.setText(sharedPreferences.getString("userName", ""));
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected; input made of spaces passes and is
                // saved as typed.
                if(editTextname.getText().toString().equals("")){
                    editTextname.setError("Please Enter your name....!");
                }else{
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("userName",editTextname.getText().toString());
                    // commit writes synchronously before finish, so MainActivity reads the new
                    // name as soon as it is back in front.
                    editor.commit();
                    finish();
                }

            }
        });
    }
}
