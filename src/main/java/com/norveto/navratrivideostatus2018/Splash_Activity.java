/*
 * Shows the splash layout, adds one to the stored "count" preference, then runs a background task
 * that waits about two seconds before opening VideoActivity and finishing itself. The wait is 100
 * steps of 20 ms, each publishing a progress value that nothing displays. Pressing back or
 * destroying the activity cancels the task if it has not finished. VideoActivity's back handler
 * later reads the same "count" value to decide when to offer the rate dialog.
 */
package com.norveto.navratrivideostatus2018;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

public class Splash_Activity extends Activity {



    LoadingTask mLoadingTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; the platform rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);




        setContentView(R.layout.splash_activity);

        CommonUtils.getCurrentdateForcheckUpdate(this);
        // Each creation of the splash adds one to the launch counter, before the delay task
        // starts.
        Preferences.setPreference_int(this,"count",Preferences.getPreference_int(this,"count")+1);
        getWidthHeight();
        mLoadingTask = new LoadingTask();
        mLoadingTask.execute("");

    }


    private void getWidthHeight()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }


    @Override
    public void onBackPressed() {
        if (mLoadingTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so leaving early
            // does not start VideoActivity; cancel(true) also interrupts the sleeping worker
            // thread.
            if (mLoadingTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadingTask.cancel(true);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        if (mLoadingTask != null) {
            // The same cancel on destroy keeps a task that outlives this screen from opening the
            // video list afterwards.
            if (mLoadingTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadingTask.cancel(true);
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    public class LoadingTask extends AsyncTask<String, Integer, Integer> {
        // variables
        boolean isProgress = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(String... strings) {

            if (isProgress) {
                LoadProgress();
            }

            return 1;
        }

        private void LoadProgress() {

            // publish progress from 0 to 99 percent, one step every 20 ms
            int count = 100;

            for (int i = 0; i < count; i++) {
                // For example, i = 50 gives 50 / 100 * 100 = 50, so the values run from 0 to 99
                // and never reach 100.
                int progress = (int) ((float) i / count * 100.0F);
                publishProgress(progress);

                try {
                    Thread.sleep(20);

                } catch (InterruptedException ignore) {
                    // An interrupt from cancel(true) ends up here; the stack trace is printed and
                    // the loop goes on with the next step.
                    ignore.printStackTrace();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // finish() removes the splash from the back stack, so back from the video list does
            // not return here.
            Intent i = new Intent(Splash_Activity.this, VideoActivity.class);
            startActivity(i);
            finish();
        }
    }
}
