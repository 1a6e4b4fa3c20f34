package com.health.wellness.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * POSTs a JSON body to the URL given to execute() and hands the response text, with the request's
 * id, to the Result set by exposePostExecute, on the main thread. A failed request is logged and
 * handed to nobody.
 */
public class NetworkTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "NetworkTask";

    public interface Result {
        void resultfromNetwork(String object, int id, int arg1, String arg2);
    }

    private final int id;
    private final String body;
    private Result result;

    public NetworkTask(Context context, int id, String body) {
        this.id = id;
        this.body = body;
    }

    public void exposePostExecute(Result result) {
        this.result = result;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return in.hasNext() ? in.next() : "";
        } catch (IOException e) {
            Log.e(TAG, "request to " + urls[0] + " failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (response != null && result != null) {
            result.resultfromNetwork(response, id, 0, null);
        }
    }
}
