/*
 * Shows the main categories from string resources and, on a tap, asks the web service for that
 * category's subcategories before choosing the next screen. The tap stores the chosen id and name
 * in fields. callWSGetSubCategoryById checks the network and POSTs them through a NetworkTask with
 * request id 1. resultfromNetwork reads the same fields when the answer arrives on the main
 * thread. The Live TV view opens its screen directly and sends no request.
 */
package com.health.wellness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.wellness.R;
import com.health.wellness.asynctask.NetworkTask;
import com.health.wellness.constant.Constant;
import com.health.wellness.model.HomeCategoryIdModel;
import com.health.wellness.utils.AlertDialogManager;
import com.health.wellness.utils.ConnectionDetector;

import org.json.JSONObject;

/**
 * The start screen: lists the main categories and the Live TV entry. A category with
 * subcategories opens HomeCategoryActivity, one without opens its video list.
 */
public class HomeActivity extends AppCompatActivity implements NetworkTask.Result, View.OnClickListener {
    ListView home_list;
    TextView live_tv;
    String[] categoryNames;
    String[] categoryIds;
    /**
     * Set on each tap and read again in resultfromNetwork. A second tap before the first answer
     * arrives overwrites it, so that answer is sent on with the latest choice.
     */
    String categoryId;
    String category;
    HomeCategoryIdModel homeCategoryIdModel;
    ConnectionDetector cDetector;
    AlertDialogManager alert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        init();
        home_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The names and ids arrays stand in the same order.
                categoryId = categoryIds[position];
                category = categoryNames[position];
                callWSGetSubCategoryById();
            }
        });
    }

    private void init() {
        cDetector = new ConnectionDetector(getApplicationContext());
        alert = new AlertDialogManager();
        // The click listener picks from both arrays by the same row position, so category_ids
        // needs at least as many entries as category_names, or a tap on a later row throws.
        categoryNames = getResources().getStringArray(R.array.category_names);
        categoryIds = getResources().getStringArray(R.array.category_ids);
        live_tv = findViewById(R.id.live_tv);
        live_tv.setOnClickListener(this);
        home_list = findViewById(R.id.home_list);
        // Each row is home_item filled with one name; the row position is the index the click
        // listener reads.
        home_list.setAdapter(new ArrayAdapter<>(this, R.layout.home_item, categoryNames));
    }

    private void callWSGetSubCategoryById() {
        // Offline, only the alert is shown and no request is built; the offline test expects
        // nothing to reach the service.
        if (!cDetector.isConnectingToInternet()) {
            alert.showAlertDialog(getApplicationContext(), "Network Connection", "Enable Your Internet Connection", false);
        } else {
            try {
                JSONObject obj = new JSONObject();
                String url = Constant.WS_URL + Constant.WS_GetSubCategoryById;
                // The body is one field, e.g. {"cateid":"2"} for the second row in the tests.
                obj.put("cateid", categoryId);
                // Request id 1 is the case resultfromNetwork switches on.
                NetworkTask networkTask = new NetworkTask(this, 1, obj.toString());
                // Must come before execute, because onPostExecute hands the response only to a
                // listener already set.
                networkTask.exposePostExecute(HomeActivity.this);
                networkTask.execute(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void resultfromNetwork(String object, int id, int arg1, String arg2) {
        Gson gson = new Gson();
        // Only id 1 is handled; any other id does nothing.
        switch (id) {
            case 1:
                homeCategoryIdModel = gson.fromJson(object, HomeCategoryIdModel.class);
                Bundle mBundle = new Bundle();
                Intent in;
                // Decided by the count. In the tests, Yoga answers with two subcategories and
                // opens HomeCategoryActivity with the whole model, while Meditation answers with
                // an empty list and goes to its video list with id "2".
                if (homeCategoryIdModel.getData().size() > 0) {
                    in = new Intent(getApplicationContext(), HomeCategoryActivity.class);
                    mBundle.putSerializable("HomeCategoryIdModel", homeCategoryIdModel);
                } else {
                    // No subcategories: the category's own videos are listed.
                    in = new Intent(getApplicationContext(), CategoryVideoListActivity.class);
                    mBundle.putString("id", categoryId);
                }
                // Both targets get the name under the same key; HomeCategoryActivity shows it as
                // its title.
                mBundle.putString("category", category);
                in.putExtras(mBundle);
                startActivity(in);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_tv:
                startActivity(new Intent(getApplicationContext(), LiveTvActivity.class));
                break;
        }
    }
}
