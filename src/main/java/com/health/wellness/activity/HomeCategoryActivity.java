/*
 * Shows the subcategories handed over in a serialized HomeCategoryIdModel as a two-column grid,
 * titled with the "category" extra. A tap records the item's id and name and posts its
 * main-category id and own id to the next-subcategory service. A non-empty reply is passed,
 * serialized, to HomeCategorySubActivity together with the tapped name. No request is made when
 * the screen opens, since the grid data comes from the intent.
 */
package com.health.wellness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.wellness.R;
import com.health.wellness.adapter.WellnessCategoryAdapter;
import com.health.wellness.asynctask.NetworkTask;
import com.health.wellness.constant.Constant;
import com.health.wellness.model.HomeCategoryIdModel;
import com.health.wellness.model.NextSubCategoryIdModel;
import com.health.wellness.utils.AlertDialogManager;
import com.health.wellness.utils.ConnectionDetector;
import com.health.wellness.utils.RecyclerItemClickListener;

import org.json.JSONObject;

public class HomeCategoryActivity extends AppCompatActivity implements NetworkTask.Result, View.OnClickListener {
    RecyclerView category_list;
    GridLayoutManager gridLayoutManager;
    TextView txt_title;
    Bundle mBundle;
    String category;
    HomeCategoryIdModel base;
    NextSubCategoryIdModel nextSubCategoryIdModel;
    ConnectionDetector cDetector;
    AlertDialogManager alert;
    /**
     * Both fields are set on each tap just before the request is sent, and resultfromNetwork reads
     * nextCateName when the reply arrives.
     */
    String nextCateId;
    String nextCateName;
    ImageView back_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_category);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The caller must put the model under "HomeCategoryIdModel". init reads base.getData()
            // with no null check, so this extra is required.
            base = (HomeCategoryIdModel) mBundle.getSerializable("HomeCategoryIdModel");
            category = mBundle.getString("category");
        }
        init();

        category_list.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes base's data, the list the adapter shows. nextCateName becomes
                // the next screen's title in resultfromNetwork.
                nextCateId = base.getData().get(position).getId();
                nextCateName = base.getData().get(position).getSubcategoryname();
                callWSGetNextSubCateID(position);
            }
        }));
    }

    private void init() {
        cDetector = new ConnectionDetector(getApplicationContext());
        alert = new AlertDialogManager();

        txt_title = findViewById(R.id.category_toolbar).findViewById(R.id.txt_title);
        back_img = findViewById(R.id.category_toolbar).findViewById(R.id.back_img);
        txt_title.setText(category);
        back_img.setOnClickListener(this);
        category_list = findViewById(R.id.category_list);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        category_list.setHasFixedSize(true);
        category_list.setLayoutManager(gridLayoutManager);
        WellnessCategoryAdapter wellnessCategoryAdapter = new WellnessCategoryAdapter(getApplicationContext(), base.getData());
        category_list.setAdapter(wellnessCategoryAdapter);
    }

    private void callWSGetNextSubCateID(int position) {
        if (!cDetector.isConnectingToInternet()) {
            alert.showAlertDialog(getApplicationContext(), "Network Connection", "Enable Your Internet Connection", false);
        } else {
            try {
                JSONObject obj = new JSONObject();
                String url = Constant.WS_URL + Constant.WS_GetNextSubCategoryById;
                // "cateid" takes the item's main category (getCateid) and "subcateid" its own id.
                obj.put("cateid", base.getData().get(position).getCateid());
                obj.put("subcateid", base.getData().get(position).getId());
                // Request code 1 routes the reply to case 1 of resultfromNetwork.
                NetworkTask networkTask = new NetworkTask(this, 1, obj.toString());
                networkTask.exposePostExecute(HomeCategoryActivity.this);
                networkTask.execute(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void resultfromNetwork(String object, int id, int arg1, String arg2) {
        Gson gson = new Gson();
        switch (id) {
            case 1:
                nextSubCategoryIdModel = gson.fromJson(object, NextSubCategoryIdModel.class);
                // An empty reply does nothing, so the tap has no visible effect. Otherwise the
                // whole model is passed on as a Serializable, and the next screen builds its grid
                // from it.
                if (nextSubCategoryIdModel.getData().size() > 0) {
                    Bundle mBundle = new Bundle();
                    Intent in = new Intent(getApplicationContext(), HomeCategorySubActivity.class);
                    mBundle.putSerializable("NextSubCategoryIdModel", nextSubCategoryIdModel);
                    mBundle.putString("Nextcategory", nextCateName);
                    in.putExtras(mBundle);
                    startActivity(in);
                    // Applies the slide animations to this transition in place of the default one.
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
