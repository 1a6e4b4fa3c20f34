/*
 * Lists the videos of one category in a two-column grid. onCreate reads the category id and title
 * from the extras, init binds the toolbar and grid and posts the id to the videos-by-category
 * service, and resultfromNetwork decides what to show from the reply. A tap on a grid cell opens
 * CategoryVideoActivity for the video at that position in the parsed list the adapter shows. Both
 * back controls fall through to onBackPressed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.wellness.R;
import com.health.wellness.adapter.CategoryVideoListAdapter;
import com.health.wellness.asynctask.NetworkTask;
import com.health.wellness.constant.Constant;
import com.health.wellness.model.CategoryVideoModel;
import com.health.wellness.utils.AlertDialogManager;
import com.health.wellness.utils.ConnectionDetector;
import com.health.wellness.utils.RecyclerItemClickListener;

import org.json.JSONObject;

public class CategoryVideoListActivity extends AppCompatActivity implements NetworkTask.Result, View.OnClickListener {
    String id;
    RecyclerView mCateVideoList;
    GridLayoutManager mGridLayoutManager;
    Bundle mBundle;
    TextView txt_title;
    ImageView backimg;
    TextView no_video;
    LinearLayout back_img_layout;

    String category;
    /**
     * Parsed reply. It is null until resultfromNetwork runs, and it supplies both the adapter's
     * data and the id passed on a tap.
     */
    CategoryVideoModel categoryVideoModel;
    ConnectionDetector cDetector;
    AlertDialogManager alert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cate_videolist);
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The title is read only when an id is present. Otherwise both stay null and the
            // toolbar title shows empty.
            if (mBundle.getString("id") != null) {
                id = mBundle.getString("id");
                category = mBundle.getString("category");
            }
        }
        init();
        mCateVideoList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle mBundle = new Bundle();
                Intent in = new Intent(getApplicationContext(), CategoryVideoActivity.class);
                // The click position indexes categoryVideoModel's data, which matches the cell
                // order because the adapter is built from that same list.
                mBundle.putString("id", categoryVideoModel.getData().get(position).getId());
                in.putExtras(mBundle);
                startActivity(in);
            }
        }));
    }

    private void init() {
        cDetector = new ConnectionDetector(getApplicationContext());
        alert = new AlertDialogManager();
        backimg = findViewById(R.id.category_toolbar).findViewById(R.id.back_img);
        back_img_layout = findViewById(R.id.category_toolbar).findViewById(R.id.back_img_layout);
        no_video = findViewById(R.id.no_video);
        backimg.setOnClickListener(this);
        back_img_layout.setOnClickListener(this);
        mCateVideoList = findViewById(R.id.cate_video_list);
        mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mCateVideoList.setHasFixedSize(true);
        mCateVideoList.setLayoutManager(mGridLayoutManager);
        txt_title = findViewById(R.id.category_toolbar).findViewById(R.id.txt_title);

        // category must already be set here, which is why onCreate reads the extras before calling
        // init.
        txt_title.setText(category);
        callWSGetVideolistByCateId();
    }


    private void callWSGetVideolistByCateId() {
        if (!cDetector.isConnectingToInternet()) {
            alert.showAlertDialog(getApplicationContext(), "Network Connection", "Enable Your Internet Connection", false);
        } else {
            try {
                JSONObject obj = new JSONObject();
                String url = Constant.WS_URL + Constant.WS_GetVideolistByCateId;
                obj.put("cateid", id);
                NetworkTask networkTask = new NetworkTask(this, 1, obj.toString());
                networkTask.exposePostExecute(CategoryVideoListActivity.this);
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
                categoryVideoModel = gson.fromJson(object, CategoryVideoModel.class);
                // An empty data list leaves the screen unchanged, and neither the grid nor the
                // no-video text is toggled.
                if (categoryVideoModel.getData().size() > 0) {

                    // The server reports a missing category through the first item's message,
                    // which is matched case-insensitively against this exact text.
                    if (categoryVideoModel.getData().get(0).getMessage().equalsIgnoreCase("Not exits in maincategory")) {
                        no_video.setVisibility(View.VISIBLE);
                        mCateVideoList.setVisibility(View.GONE);
                    } else {
                        no_video.setVisibility(View.GONE);
                        mCateVideoList.setVisibility(View.VISIBLE);

                        // With exactly one video the list is skipped. The incoming extras bundle
                        // is reused with its "id" replaced by the video's id, and finish() removes
                        // this screen so back does not return to a one-item list.
                        if (categoryVideoModel.getData().size() == 1) {
                            Intent in = new Intent(getApplicationContext(), CategoryVideoActivity.class);
                            mBundle.putString("id", categoryVideoModel.getData().get(0).getId());
                            in.putExtras(mBundle);
                            startActivity(in);
                            finish();
                        } else {
                            CategoryVideoListAdapter wellnessAdapter = new CategoryVideoListAdapter(getApplicationContext(), categoryVideoModel.getData());
                            mCateVideoList.setAdapter(wellnessAdapter);
                        }

                    }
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
            case R.id.back_img_layout:
                onBackPressed();
                break;
        }
    }


}
