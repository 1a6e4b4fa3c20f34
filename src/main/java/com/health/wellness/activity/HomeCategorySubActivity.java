/*
 * Shows the next level of subcategories received from HomeCategoryActivity, reusing the
 * home_category layout with a two-column grid. The NextSubCategoryIdModel and the title come only
 * from the extras, so the screen makes no request of its own. A tap opens CategoryVideoActivity
 * with the tapped item's id, and the toolbar back image goes through onBackPressed.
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

import com.health.wellness.R;
import com.health.wellness.adapter.WellnessSubCategoryAdapter;
import com.health.wellness.asynctask.NetworkTask;
import com.health.wellness.model.NextSubCategoryIdModel;
import com.health.wellness.utils.AlertDialogManager;
import com.health.wellness.utils.ConnectionDetector;
import com.health.wellness.utils.RecyclerItemClickListener;

public class HomeCategorySubActivity extends AppCompatActivity implements View.OnClickListener, NetworkTask.Result {

    RecyclerView category_list;
    GridLayoutManager gridLayoutManager;
    TextView txt_title;
    Bundle mBundle;
    String category;
    ImageView back_img;
    NextSubCategoryIdModel base;
    ConnectionDetector cDetector;
    AlertDialogManager alert;
    String id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_category);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Both keys must match the ones HomeCategoryActivity puts. init reads base.getData()
            // without a guard, so the model extra is required.
            base = (NextSubCategoryIdModel) mBundle.getSerializable("NextSubCategoryIdModel");
            category = mBundle.getString("Nextcategory");
        }
        init();
        category_list.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle mBundle = new Bundle();
                Intent in = new Intent(getApplicationContext(), CategoryVideoActivity.class);
                // position indexes base's data, the same list the adapter was given, so the tapped
                // cell and the id passed on agree.
                mBundle.putString("id",base.getData().get(position).getId());
                in.putExtras(mBundle);
                startActivity(in);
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

        // The adapter shows base's data in list order, and an empty list gives an empty grid.
        WellnessSubCategoryAdapter wellnessCategoryAdapter = new WellnessSubCategoryAdapter(getApplicationContext(), base.getData());
        category_list.setAdapter(wellnessCategoryAdapter);
    }


    @Override
    public void resultfromNetwork(String object, int id, int arg1, String arg2) {
        // this screen starts no network requests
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
