/*
 * Plays a live stream by loading a small HTML page into a WebView, where a single iframe fills the
 * page and points at the stream. The zoom button flips the screen between portrait and landscape.
 */
package com.health.wellness.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.health.wellness.R;

public class LiveTvActivity extends AppCompatActivity implements View.OnClickListener {

    WebView webview;
    ImageView mZoomOut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetv_fragment);
        init();
    }

    private void init() {
        webview = findViewById(R.id.webview);
        mZoomOut = findViewById(R.id.zoom_out);
        mZoomOut.setOnClickListener(this);
        String playVideo = "<html><body><iframe src='http://media.example/livehls/stream.m3u8' width='100%' height='100%' frameborder='0' marginwidth=\"0\" marginheight=\"0\"  allowfullscreen=\"true\" webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"></iframe></body></html>";
        // loadData takes the page as a string with its MIME type and encoding. The iframe's 100%
        // width and height make the stream fill the WebView.
        webview.loadData(playVideo, "text/html", "utf-8");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zoom_out:
                //set screen orientation
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Each tap asks for the opposite of the current orientation. An undefined
                    // orientation matches neither branch, so nothing changes.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
        }
    }
}
