package com.evtenix.shopper.android.utils;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Takes no input and produces no result. It blocks its background thread for about 21 seconds (21
 * iterations of 1 second). The id is stored but never read.
 */
public class ImageDummyAsyncTask extends AsyncTask<Void, Void, Void> {

    int id;

    public ImageDummyAsyncTask(int id) {
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The loop steps i from 0 to 100 by 5, giving 21 iterations. An interrupt is logged and
        // the loop continues.
        for (int i = 0; i <= 100; i = i + 5) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.d("ImageDummyAsyncTask", "sleep failure");
            }
        }
        return null;
    }
}
