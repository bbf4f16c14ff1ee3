/*
 * Reads the device's ANDROID_ID secure setting through getUniqueID. getMoreApp fetches a JSON
 * array with Volley and rebuilds the static moreappList1 from it, which other screens read once
 * the response has arrived. The list starts empty and is cleared only after a body parses as a
 * JSON array.
 */
package com.mivetix;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mivetix.constants.Constants;
import com.mivetix.model.MoreAppModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the device id, and fetches the more-apps list from the quiz host into moreappList1.
 */
public class UniqueDeviceID {
    /**
     * Static, so it is shared by every instance and outlives any one screen; tests clear it before
     * each run.
     */
    public static ArrayList<MoreAppModel> moreappList1 = new ArrayList<>();

    public String getUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The list number picks the list on the host; when the host can't be reached the list stays
     * as it was.
     */
    public void getMoreApp(Context context, String list) {
        // The list argument is spliced into the file name, so "1" requests moreapp1.json. The
        // error listener is empty, so a failed request leaves moreappList1 untouched.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.quizhost.example/GKQuiz/moreapp" + list + ".json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(Constants.fixEncoding(response));
                    // Clearing comes after the whole body has parsed as an array. An entry missing
                    // app_name or app_url throws mid-loop and leaves the list holding only the
                    // entries before it.
                    moreappList1.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        moreappList1.add(new MoreAppModel(jsonObject.getString("app_name"), jsonObject.getString("app_url")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
