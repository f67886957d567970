/*
 * Shows a list of video entries read from a JSON document, with a top banner ad and a share
 * button. When the "callApi" preference is false it downloads the document in a background task.
 * Otherwise it parses the copy kept in the "response" preference. Both paths read the "array"
 * entries into videoDetails and the "ads" ids into the ADID and INSTID preferences, then set the
 * list adapter. Each row shows a thumbnail derived from the video id and a name; tapping the
 * thumbnail opens VideoloadActivity with that id. Depending on the splash screen's launch count,
 * back may show a rate/share dialog instead of leaving.
 */
package com.norveto.navratrivideostatus2018;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivity extends Activity {
    // Where getVideoData fetches the list from.
    public static String VIDEO_LIST_URL = "https://videostatus.example/videostatus/navaratri.txt";
    ImageView ivpopup;
    ListView listvideo;
    public AdView AD_TOP_BANNER; // Banner at Top of the screen
    AdUtils adUtils;
    Dialog dialog;
    /**
     * One list is filled by both the cached and the downloaded parse, and the adapter wraps this
     * same list instance.
     */
    ArrayList<videoDetail> videoDetails=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoactivity);
        ivpopup = findViewById(R.id.ivpopup);
        listvideo = findViewById(R.id.listvideo);
        // AdUtils reads the stored ad ids once, in its constructor, and starts an interstitial
        // load with them.
        adUtils = new AdUtils(this);

        if (!Preferences.getPreference_boolean(this,"callApi"))
        {
            // Without a connection getVideoData is not called, so the list stays empty.
            if (CommonUtils.isNetworkAvailableWithDialog(this))
            {
                getVideoData();
            }
        }else {
            // The cached text exists only after a download that parsed at least one entry, because
            // getVideoData stores it only then.
            if (!Preferences.getPreference(this, "response").isEmpty()) {
                try {

                    // Locate the array name in JSON

                    JSONObject jsonObject = new JSONObject(Preferences.getPreference(this, "response"));
                    // getJSONArray throws when "array" is missing or not an array; the catch below
                    // then leaves the list without an adapter.
                    JSONArray videoArray = jsonObject.getJSONArray("array");

                    for (int i = 0; i < videoArray.length(); i++) {
                        JSONObject myObj = videoArray.getJSONObject(i);
                        // optString gives an empty string for a missing key, so an entry without
                        // Name or Video is added with blank fields instead of failing.
                        videoDetails.add(new videoDetail(myObj.optString("Name"), "", myObj.optString("Video")));
                    }

                    // getJSONObject throws when "ads" is missing, which skips the adapter step
                    // below even when entries were parsed.
                    JSONObject adobject = jsonObject.getJSONObject("ads");
                    if (adobject != null) {
                        Preferences.setPreference(this, "ADID", adobject.optString("adid"));
                        Preferences.setPreference(this, "INSTID", adobject.optString("interid"));

                        // LoadAds gets the id that was just stored under ADID.
                        LoadAds(Preferences.getPreference(this, "ADID"));
                    }

                    // The adapter is set only when at least one entry was parsed; otherwise the
                    // list stays blank.
                    if (videoDetails.size() > 0) {
                        listvideo.setAdapter(new CustomListviewPhotosAdapter(VideoActivity.this, R.layout.listitems, videoDetails));


                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }

        ivpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share app..
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Please check this application which Navaratri video status 2018. Download the app from playstore https://play.google.com/store/apps/details?id=com.norveto.navratrivideostatus2018");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });




    }
    @Override
    protected void onDestroy() {
        // The top banner exists only if LoadAds ran with a non-empty stored id, so it can be null
        // here.
        if (AD_TOP_BANNER != null) {
            AD_TOP_BANNER.destroy();
        }
        // This marks AdUtils as destroyed, so a late interstitial load is not shown, and it
        // dismisses its loading dialog if one is showing.
        adUtils.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Uses the launch count from the splash screen: a count of 6 gives 6 % 5 == 1, so the
        // dialog appears; a count of 5 takes the normal back path.
        if (Preferences.getPreference_int(this,"count")>0 && Preferences.getPreference_int(this,"count")%5==1)
        {

            AlertDialog.Builder alertDialogBuilder;
            // Both branches create the same builder, so the SDK level does not change the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialogBuilder = new AlertDialog.Builder(this);
            } else {
                alertDialogBuilder = new AlertDialog.Builder(this);
            }
            alertDialogBuilder.setTitle("Rate App")
                    .setMessage("Please Share or Rate the app. ")
                    .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Opens the app's store page through the market scheme and then closes
                            // this activity.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norveto.navratrivideostatus2018")));
                            finish();
                        }
                    })
                    .setNeutralButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                            // Share sends a plain-text message through the chooser and does not
                            // finish the activity.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, "Please check this application which Thugs of hindostan video songs. Download the app from playstore https://play.google.com/store/apps/details?id=com.norveto.navratrivideostatus2018");
                            startActivity(Intent.createChooser(intent, "Share with"));
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Later closes the activity without opening the store.
                            finish();
                        }
                    })
                    .show();

        }else {
            super.onBackPressed();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Holds the row's subviews, so recycled rows are bound without calling findViewById again.
     */
    public static class ViewHolder {
        ImageView imagegridcell;
        TextView textviewvideoname;
    }
    public void getVideoData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The field keeps the progress dialog, and each outcome of onPostExecute dismisses
                // it.
                dialog = CommonUtils.createDialog(VideoActivity.this);
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = "";

                try {
                    response = new HttpRequest(VIDEO_LIST_URL).prepare(HttpRequest.Method.GET).sendAndReadString();

                } catch (Exception ex) {
                    // On failure the exception message becomes the result. onPostExecute then
                    // tries to parse it as JSON, which fails and leads to the toast and finish. A
                    // null message goes straight to the else branch.
                    response = ex.getMessage();
                }

                return response;
            }

            @Override
            protected void onPostExecute(String result) {

                Log.i("respone", "value" + result);


                // A null or empty result shows the retry toast and closes the activity.
                if (result != null && !result.isEmpty())
                {

                    try {


                        // Locate the array name in JSON
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray videoArray = jsonObject.getJSONArray("array");

                        for (int i = 0; i < videoArray.length(); i++) {
                            JSONObject myObj = videoArray.getJSONObject(i);
                            videoDetails.add(new videoDetail(myObj.optString("Name"),"",myObj.optString("Video")));
                        }

                        // As in onCreate, a missing "ads" object throws and sends control to the
                        // catch block, which closes the activity.
                        JSONObject adobject=jsonObject.getJSONObject("ads");
                        if (adobject!=null)
                        {
                            Preferences.setPreference(VideoActivity.this,"ADID",adobject.optString("adid"));
                            Preferences.setPreference(VideoActivity.this,"INSTID",adobject.optString("interid"));

                            // The banner uses the id AdUtils read in its constructor, not the ADID
                            // just stored, and is added only when a connection is available.
                            adUtils.addBannerAd(findViewById(R.id.main_adTopBanner));


                        }

                        if (dialog!=null)
                        {
                            if (dialog.isShowing())
                            {
                                dialog.dismiss();
                            }
                        }

                        if (videoDetails.size()>0)
                        {
                            listvideo.setAdapter(new CustomListviewPhotosAdapter(VideoActivity.this,R.layout.listitems,videoDetails));
                            // The raw text is cached only when entries were parsed; this is the
                            // text the cached branch of onCreate reads.
                            Preferences.setPreference(VideoActivity.this,"response",result);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (dialog!=null)
                        {
                            if (dialog.isShowing())
                            {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(VideoActivity.this,"Try after some time",Toast.LENGTH_LONG).show();
                        // Any parse error shows the toast and closes the screen, even if some
                        // entries were already added.
                        finish();
                    }



                }else {
                    if (dialog!=null)
                    {
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                    }
                    Toast.makeText(VideoActivity.this,"Try after some time",Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        };


        task.execute();

    }
    public void LoadAds(String adid)
    {
        // Checks the stored ADID instead of the argument; the only caller shown passes that same
        // stored value.
        if (!Preferences.getPreference(this,"ADID").isEmpty())
        {
                // create and load Banner AD
                AD_TOP_BANNER = new AdView(this);
                AD_TOP_BANNER.setAdUnitId(adid);
                AD_TOP_BANNER.setAdSize(AdSize.BANNER);
                // add above created AD to linear layout
                LinearLayout layout = findViewById(R.id.main_adTopBanner);
                // Each call appends a new banner view to the container.
                layout.addView(AD_TOP_BANNER);
                // build ad request
                AdRequest adRequest = new AdRequest.Builder().build();
                AD_TOP_BANNER.loadAd(adRequest);

        }

    }
    public class CustomListviewPhotosAdapter extends ArrayAdapter {

        private Context context;
        private int layoutResourceId;
        private ArrayList<videoDetail> data = null;
        ImageLoader imageLoader;
        DisplayImageOptions options;
        public CustomListviewPhotosAdapter(Context context, int layoutResourceId, ArrayList<videoDetail> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;


            // The image loader is a process-wide singleton; it is initialised with default
            // settings only the first time, and later adapters reuse it.
            imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            }
            // The no_image drawable stands in while a thumbnail loads, for an empty URI, and on
            // failure; loaded images are cached in memory and on disk.
            options = new DisplayImageOptions.Builder()

                    .showImageOnLoading(R.drawable.no_image) // image will be displayed while the image is loading
                    .showImageForEmptyUri(R.drawable.no_image) // image will be displayed when empty URIs are passed
                    .showImageOnFail(R.drawable.no_image)
                    .cacheInMemory(true)//mark that the image will be cached in memory.
                    .cacheOnDisc(true)//mark that the image will be cached on file system.
                    .build();


        }


        @Override

        public int getCount(){

            // Counts the list given to the constructor, which is the activity's videoDetails.
            return data.size();

        }

        @Override

        public View getView(final int position, View convertView, ViewGroup parent) {

            View row = convertView;



            // The entry is read before the row is bound and kept final, so the click listener
            // below captures it.
            final videoDetail entity=data.get(position);

            ViewHolder holder;



            // A row is inflated only when the ListView has no recycled view to offer. attachToRoot
            // is false because the ListView adds the row itself.
            if (row == null)

            {

                // The cast requires the adapter to be built with an Activity context; here it is
                // always VideoActivity.this.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();

                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();

                holder.imagegridcell = row.findViewById(R.id.imageViewphotogridview);

                holder.textviewvideoname=row.findViewById(R.id.textView);



                row.setTag(holder);

            }

            else

            {

                holder = (ViewHolder)row.getTag();

            }
            // The image URI is the video id with ".jpeg" appended, so an id "v1" loads "v1.jpeg".
            imageLoader.displayImage(entity.getVideoid()+".jpeg", holder.imagegridcell, options);
            holder.textviewvideoname.setText(entity.getVideoname());
            // The listener is set again on every bind, so a recycled row opens its current entry
            // and not the one it showed before.
            holder.imagegridcell.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {
                    Intent intent=new Intent(VideoActivity.this,VideoloadActivity.class);
                    intent.putExtra("videourl",entity.getVideoid());
                    // Request code 122 comes back to onActivityResult, which only passes it to the
                    // superclass.
                    startActivityForResult(intent,122);

                }

            });




            return row;

        }

    }
}
