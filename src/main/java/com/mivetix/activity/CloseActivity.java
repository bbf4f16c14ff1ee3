/*
 * Exit screen with three choices, plus a grid of other apps when the shared more-apps list has
 * entries. Exit finishes this activity and Rate opens the store details page for this package.
 * Cancal and Back each restart the task, with MainActivity and HomeActivity at the root
 * respectively. The grid reads the static UniqueDeviceID.moreappList1 both when building its
 * adapter and when an item is tapped, so both depend on that list's order.
 */
package com.mivetix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivetix.R;
import com.mivetix.UniqueDeviceID;
import com.mivetix.adapter.MoreAppAdapter;

public class CloseActivity extends AppCompatActivity
{
    TextView tvExit, tvRate,tvCancal;
    TextView tvTextMoreApps;
    GridView gvMoreApps;
    CardView cvMoreApp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        gvMoreApps=findViewById(R.id.gvMoreApps);
        tvExit = findViewById(R.id.tvExit);
        tvRate = findViewById(R.id.tvRate);
        tvCancal=findViewById(R.id.tvCancal);
        cvMoreApp=findViewById(R.id.cvMoreApp);
        tvTextMoreApps=findViewById(R.id.tvTextMoreApps);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = getPackageName();
                // The store URL ends with this app's own package name, e.g. a package name a.b
                // gives ...details?id=a.b.
                String url="https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Unable to find app", Toast.LENGTH_LONG).show();

                }
            }
        });
        tvCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CloseActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
                // included, so MainActivity becomes the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // When the list is null, no adapter or click listener is set and the header and card keep
        // their layout visibility.
        if(UniqueDeviceID.moreappList1!=null){
            // An empty list hides the header text and the card; the adapter is still attached
            // below and simply holds no items.
            if(UniqueDeviceID.moreappList1.size()<=0){
                tvTextMoreApps.setVisibility(View.GONE);
                cvMoreApp.setVisibility(View.GONE);

            }else{
                tvTextMoreApps.setVisibility(View.VISIBLE);
                cvMoreApp.setVisibility(View.VISIBLE);
            }
            final MoreAppAdapter moreAppAdapter = new MoreAppAdapter(getApplicationContext(), UniqueDeviceID.moreappList1);
            gvMoreApps.setAdapter(moreAppAdapter);
            gvMoreApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the same static list the adapter was built from; app_url
                    // is parsed as-is.
                    Uri uri = Uri.parse(UniqueDeviceID.moreappList1.get(i).app_url);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Unable to find app", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back does not call super, so this screen is not just popped; the task is cleared and
        // restarted with HomeActivity as its root.
        Intent intent = new Intent(CloseActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
