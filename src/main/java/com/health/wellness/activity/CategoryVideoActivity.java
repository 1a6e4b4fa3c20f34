/*
 * Shows one video fetched by the "id" extra: onCreate asks for storage permissions and reads the
 * id, init binds the views and posts the id to the single-video web service, and resultfromNetwork
 * fills the thumbnail, title, description and total time from the first item of the reply. Tapping
 * the thumbnail frame swaps it for the VideoView and streams that item's video URL behind a
 * loading dialog. The zoom button flips between a 400-pixel-high portrait player and a full-height
 * landscape one. The playback position is saved under the "Position" key and restored into the
 * shared position field, which onPrepared reads.
 */
package com.health.wellness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.health.wellness.R;
import com.health.wellness.asynctask.NetworkTask;
import com.health.wellness.constant.Constant;
import com.health.wellness.model.CategoryVideoModel;
import com.health.wellness.utils.AlertDialogManager;
import com.health.wellness.utils.ConnectionDetector;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class CategoryVideoActivity extends AppCompatActivity implements NetworkTask.Result, View.OnClickListener {
    String id;
    VideoView video_view;
    MediaController mediaControls;
    ImageView mZoomOut;
    Bundle mBundle;
    ImageView video_img;
    TextView actor_name_txt;
    TextView totl_video_time;
    TextView video_desc;
    FrameLayout video_frame;
    FrameLayout video_view_frame;
    /**
     * Parsed reply of the single-video request. It stays null until resultfromNetwork runs, and
     * onClick reads the title and video URL from its first data item.
     */
    CategoryVideoModel base;
    // playback position to resume from
    private int position = 0;
    LinearLayout time_layout;

    /**
     * Request codes for the two permission requests made in onCreate, so that each permission
     * result can be told apart by its code.
     */
    static final Integer WRITE_EXST = 0x3;
    static final Integer READ_EXST = 0x4;

    /**
     * A new dialog is created on each tap of the thumbnail frame, and the prepared and error
     * listeners dismiss the latest one.
     */
    private ProgressDialog progressDialog;

    ConnectionDetector cDetector;
    AlertDialogManager alert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cateogy_video_activity);

        // The permission dialog is asynchronous, so init and the network call go ahead without
        // waiting for the user's answer.
        askForPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXST);
        askForPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXST);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Without an "id" extra the field stays null, and that null id is what
            // callWSGetCategoryVideo puts in the request.
            if (mBundle.getString("id") != null) {
                id = mBundle.getString("id");
            }
        }
        init();
    }

    private void init() {
        cDetector = new ConnectionDetector(getApplicationContext());
        alert = new AlertDialogManager();

        // mediaControls is null on every new instance, so a controller is created here. It is
        // attached to the VideoView only once the stream is prepared.
        if (mediaControls == null) {
            mediaControls = new MediaController(CategoryVideoActivity.this);
        }

        video_img = findViewById(R.id.video_img);
        actor_name_txt = findViewById(R.id.actor_name_txt);
        totl_video_time = findViewById(R.id.totl_video_time);
        video_desc = findViewById(R.id.video_desc);
        video_frame = findViewById(R.id.video_frame);
        video_view_frame = findViewById(R.id.video_view_frame);
        video_view = findViewById(R.id.video_view);
        mZoomOut = findViewById(R.id.zoom_out);
        time_layout = findViewById(R.id.time_layout);

        // Both listeners route to onClick, which switches on the id of the tapped view.
        mZoomOut.setOnClickListener(this);

        video_frame.setOnClickListener(this);


        callWSGetCategoryVideo();
    }


    private void callWSGetCategoryVideo() {
        // When offline, only the alert is shown and the views stay empty. Nothing retries the
        // request later.
        if (!cDetector.isConnectingToInternet()) {
            alert.showAlertDialog(getApplicationContext(), "Network Connection", "Enable Your Internet Connection", false);
        } else {
            try {
                JSONObject obj = new JSONObject();
                String url = Constant.WS_URL + Constant.WS_GetSingleVideoById;
                obj.put("id", id);
                // Request code 1 comes back as the id argument of resultfromNetwork and selects
                // its case 1. The activity passed to exposePostExecute implements
                // NetworkTask.Result, so the reply arrives through resultfromNetwork.
                NetworkTask networkTask = new NetworkTask(this, 1, obj.toString());
                networkTask.exposePostExecute(CategoryVideoActivity.this);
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
                base = gson.fromJson(object, CategoryVideoModel.class);
                // The status code is compared as the string "200". Any other reply leaves the
                // views as they were.
                if (base.getStatus_code().equals("200")) {
                    // Spaces in the thumbnail URL are percent-encoded before Picasso loads it, so
                    // "a b.jpg" becomes "a%20b.jpg". Other characters pass through unchanged.
                    String thumbUrl = base.getData().get(0).getThumbs().replace(" ", "%20");
                    Picasso.with(getApplicationContext()).load(thumbUrl).into(video_img);
                    actor_name_txt.setText(base.getData().get(0).getTitle());
                    video_desc.setText(base.getData().get(0).getDescription());
                    totl_video_time.setText(base.getData().get(0).getTotaltime());

                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_frame:
                // Until the video has been fetched there is nothing to play.
                if (base == null) {
                    break;
                }
                // The dialog cannot be cancelled and is dismissed in onPrepared or onError, so it
                // stays up until the stream is ready or has failed.
                progressDialog = new ProgressDialog(CategoryVideoActivity.this);
                progressDialog.setTitle(base.getData().get(0).getTitle());
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The thumbnail frame is hidden and never shown again, so a given instance can
                // start playback from a tap at most once.
                video_frame.setVisibility(View.GONE);
                video_view_frame.setVisibility(View.VISIBLE);
                time_layout.setVisibility(View.VISIBLE);

                Uri video = Uri.parse(base.getData().get(0).getVideourl());
                try {
                    video_view.setVideoURI(video);

                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        progressDialog.dismiss();
                        // position is 0 on a fresh start, or the value restored in
                        // onRestoreInstanceState. A nonzero value leaves playback paused there,
                        // with the controller attached to resume it.
                        video_view.seekTo(position);
                        video_view.setMediaController(mediaControls);
                        if (position == 0) {
                            video_view.start();
                        } else {
                            video_view.pause();
                        }
                    }
                });
                // Returning false lets the VideoView show its own error message.
                video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        progressDialog.dismiss();
                        return false;
                    }
                });
                break;

            case R.id.zoom_out:
                //set screen orientation
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the time row is hidden and the player shrinks to a
                    // 400-pixel-high strip before portrait is requested. Portrait does the
                    // reverse. The new params are LinearLayout params, so video_view_frame must
                    // sit inside a LinearLayout. An orientation that is neither value changes
                    // nothing.
                    time_layout.setVisibility(View.GONE);
                    video_view_frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 400));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    time_layout.setVisibility(View.VISIBLE);
                    video_view_frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
        }
    }

    /*Requests the given permission when it is not granted yet*/
    private void askForPermission(String permission, Integer requestCode) {

        // Nothing is requested when the permission is already granted. Otherwise both branches
        // show the system dialog with the given request code.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(CategoryVideoActivity.this, permission)) {
                ActivityCompat.requestPermissions(CategoryVideoActivity.this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(CategoryVideoActivity.this, new String[]{permission}, requestCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Store current position.
        savedInstanceState.putInt("Position", video_view.getCurrentPosition());
        // The position saved just above is in milliseconds, and onRestoreInstanceState copies it
        // into position.
        video_view.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Get saved position.
        position = savedInstanceState.getInt("Position");
        // After recreation the VideoView has no video set yet. When the user taps again,
        // onPrepared repeats the seek to position and leaves playback paused there.
        video_view.seekTo(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //if back button pressed
    @Override
    public void onBackPressed() {
        // After the default back handling closes this screen, HomeActivity is started. Back from a
        // video therefore opens the home screen rather than just revealing the screen that
        // launched this one.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();

    }


}
