/*
 * Home screen that, on creation, schedules a repeating broadcast, checks free external storage,
 * and reopens the conversion progress screen if a video conversion is still flagged as running.
 * Buttons open rate, share, privacy, more-apps and trending-apps screens, while both exit and back
 * show the back-ads dialog. Picking images goes through the permission callback to
 * NavigationActivity under request 1012, and its result, like request 1212, is handed on to
 * SelectionListNew. Static flags in MyResources link this screen to the conversion work:
 * isVideoConversionProgress drives progressBar and keeps onDestroy from recycling the shared
 * thumbnail bitmaps.
 */
package dream.villa.holi.video.temp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.multidex.MultiDex;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dream.villa.holi.video.ActivityProgressShow;
import dream.villa.holi.video.DisplayThumbnails;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.AdsDataGetSet;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.MitGridAds;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.MitTrendingAds;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.OnBackAdsDialog;
import dream.villa.holi.video.MitUtils.AdsGridServiceUtils.OnTrendingAdsDialog;
import dream.villa.holi.video.MitUtils.ConnectionDetector;
import dream.villa.holi.video.MitUtils.Constant;
import dream.villa.holi.video.MitUtils.PlayStoreGo;
import dream.villa.holi.video.MyResources;
import dream.villa.holi.video.R;
import dream.villa.holi.video.SelectionListNew;
import dream.villa.holi.video.Settings;
import dream.villa.holi.video.TimeAlarm;
import dream.villa.holi.video.medialibrary.NavigationActivity;
import dream.villa.holi.video.medialibraryvideo.OutputAdapterVideo;
import dream.villa.holi.video.medialibraryvideo.OutputVideoActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener, MitTrendingAds.OnMitTrendingAdsLoad, MitGridAds.OnMitAdsLoad {
    /**
     * Result code handled like 1012 in onActivityResult: its "data" extra is forwarded to
     * SelectionListNew.
     */
    private static final int GOOGLE_IMAGE_REQUEST = 1212;
    public static OutputAdapterVideo mGridAdapterVideoOutput;
    public static boolean facebookAdsFlag = false;
    /**
     * onCreate stores the most recently created activity here, and it stays held statically until
     * replaced.
     */
    public static MainActivity instance = null;
    public static View adViewExitLayout = null;
    public static View adViewLayout = null;
    public Cursor imagecursor;
    Settings settings;
    LinearLayout layoutrateus, layoutshareapp, layoutexit, layouttreandingapp, layout_morapps;
    TextView layoutPrivacyPolicy;
    GridView adsGridView;
    MitGridAds mitAdsLibs;
    ConnectionDetector cd;
    ArrayList<AdsDataGetSet> arrayListTrendingApps;
    OnBackAdsDialog onBackAdsDialog;
    OnTrendingAdsDialog onTrendingAdsDialog;
    Activity mContext;
    /**
     * Guards progressBar so ActivityProgressShow is launched at most once until onCreate or a
     * permission grant resets it to false.
     */
    boolean startactivity = false;
    /**
     * Set by selectImages and cleared by displayList; onPermissionsGranted opens the image picker
     * only while it is true.
     */
    boolean activityNext = false;
    /**
     * Result of the last checkMemory call; also false when reading storage statistics throws.
     */
    boolean isMemoryAvailable;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_layout);
        startGalleryCheck();
        this.settings = Settings.getSettings(this);
        this.settings.setGoogleSearchingFlag(false);
        this.startactivity = false;
        MyResources.activity = true;
        instance = this;
        setRepeatAlarm();
        checkMemory(true);
        // The flag is raised and lowered right here, so setQueryFireTime runs once per creation,
        // and onStart then finds it false unless other code raises it again.
        if (MyResources.activity) {
            MyResources.setQueryFireTime(this);
            MyResources.activity = false;
        }
        // A conversion still flagged as running reopens the progress screen straight away, before
        // the views are looked up.
        if (MyResources.isVideoConversionProgress)
            progressBar();

        findId();
        mContext = this;
        // The ads helpers, dialogs and connection detector are all built from mContext, so it must
        // be assigned first.
        mitAdsLibs = new MitGridAds(mContext);
        onBackAdsDialog = new OnBackAdsDialog(mContext);
        cd = new ConnectionDetector(mContext);
        onTrendingAdsDialog = new OnTrendingAdsDialog(mContext);
    }

    /**
     * Looks up the menu views and makes this activity their click listener; the ads grid is only
     * looked up here and gets its adapter later in onMitGridLoading.
     */
    private void findId() {

        layouttreandingapp = findViewById(R.id.layout_trending);
        layouttreandingapp.setOnClickListener(this);

        layoutrateus = findViewById(R.id.layout_Rateus);
        layoutrateus.setOnClickListener(this);

        layoutshareapp = findViewById(R.id.layout_share);
        adsGridView = findViewById(R.id.ads_gridview);

        layoutshareapp.setOnClickListener(this);

        layoutexit = findViewById(R.id.layout_exit);
        layout_morapps = findViewById(R.id.layout_morapps);

        layoutexit.setOnClickListener(this);
        layout_morapps.setOnClickListener(this);

        layoutPrivacyPolicy = findViewById(R.id.privacy);
        layoutPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_Rateus:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.RATE_APP_LINK)));
                break;
            case R.id.layout_exit:


                // Exit does not finish the activity directly; it shows the back-ads dialog, the
                // same as onBackPressed.
                if (onBackAdsDialog != null)
                    onBackAdsDialog.showOnBackAdsDialog();

                break;

            case R.id.layout_morapps:
                PlayStoreGo.onClickMoreApps(mContext);
                break;
            case R.id.layout_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
                // A failure to start the chooser is only logged, so the screen stays as it is.
                try {
                    startActivity(Intent.createChooser(share, "Share App"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_trending:
                if (onTrendingAdsDialog != null)
                    onTrendingAdsDialog.showOnTrendingAdsDialog();
                break;
            case R.id.privacy:
                // With no connection the privacy link is ignored without any message.
                if (cd.isConnectingToInternet()) {
                    String url = getString(R.string.privacy_url);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                break;

        }
    }

    /**
     * Only request code 200 is handled; with activityNext true it clears the progress guard and
     * opens NavigationActivity, whose result comes back as 1012.
     */
    public void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            case 200:
                if (activityNext) {
                    this.startactivity = false;
                    startActivityForResult(new Intent(this, NavigationActivity.class), 1012);
                } else if (activityNext)
                    startActivity(new Intent(this, OutputVideoActivity.class));

                break;
        }
    }

    public void onPermissionsDenied(int requestCode) {
    }


    /**
     * Marks the picker path, then calls startGalleryCheck; opening the picker itself is left to
     * onPermissionsGranted.
     */
    public void selectImages(View view) {
        activityNext = true;
        startGalleryCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both picker paths pass the "data" string extra on to
        // SelectionListNew, and both expect a non-null result intent.
        if ((requestCode == 1012) && (resultCode == RESULT_OK)) {

            Intent intent1 = new Intent(this, SelectionListNew.class);

            intent1.putExtra("data", data.getStringExtra("data"));

            startActivity(intent1);

        }

        if ((requestCode == GOOGLE_IMAGE_REQUEST) && (resultCode == RESULT_OK)) {

            Intent intent1 = new Intent(this, SelectionListNew.class);

            intent1.putExtra("data", data.getStringExtra("data"));

            startActivity(intent1);
        }

        // 3231 is the request used by progressBar, so a successful return from
        // ActivityProgressShow closes this screen too.
        if ((requestCode == 3231) && (resultCode == RESULT_OK)) {
            finish();
        }

    }

    /**
     * Clears activityNext so a later grant for request 200 does not open the picker, then opens
     * OutputVideoActivity at once without waiting on that check.
     */
    public void displayList(View view) {
        activityNext = false;
        startGalleryCheck();
        startActivity(new Intent(this, OutputVideoActivity.class));
    }

    protected void onDestroy() {
        super.onDestroy();
        // The shared bitmaps are released only when no conversion is flagged as running.
        if (!MyResources.isVideoConversionProgress) {
            // Both lists are walked by the same index, so an index past the end of
            // thumbnailBitmapList throws; any exception returns at once and leaves both lists
            // uncleared.
            for (int i = 0; i < DisplayThumbnails.actualBitmapList.size(); i++) {
                try {
                    // A thumbnail is recycled only when its matching full bitmap has not already
                    // been.
                    if (!(DisplayThumbnails.actualBitmapList.get(i).isRecycled())) {
                        DisplayThumbnails.actualBitmapList.get(i).recycle();
                        DisplayThumbnails.thumbnailBitmapList.get(i).recycle();
                    }
                } catch (Exception e) {
                    return;
                }
            }
            if (!DisplayThumbnails.actualBitmapList.isEmpty()) {
                DisplayThumbnails.actualBitmapList.clear();
                DisplayThumbnails.thumbnailBitmapList.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume; the startactivity guard keeps repeated resumes from stacking
        // progress screens.
        if (MyResources.isVideoConversionProgress)
            progressBar();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void finish() {
        super.finish();
    }

    /**
     * flag true demands more than 225 MiB free, false more than 30 MiB; the shown code calls it
     * only from onCreate, with true.
     */
    private void checkMemory(boolean flag) {
        isMemoryAvailable = false;

        try {
            StatFs stkinfo = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Both factors are widened to long before multiplying so large volumes do not overflow
            // int. Example: 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes,
            // which divide to 3906 MiB, above both limits.
            long bytesAvailable = (long) stkinfo.getAvailableBlocks() * (long) stkinfo.getBlockSize();
            long intSpace = (bytesAvailable / (1024L * 1024L));
            if (flag) {
                if (intSpace > 225) {
                    isMemoryAvailable = true;
                } else {

                    isMemoryAvailable = false;
                    memoryAlert();
                }
            } else {
                if (intSpace > 30) {
                    isMemoryAvailable = true;
                } else {

                    isMemoryAvailable = false;
                    memoryAlert();
                }
            }
        } catch (Exception e) {
            // A failure to read storage statistics counts as no space but shows no alert.
            isMemoryAvailable = false;
        }

    }

    /**
     * The dialog cannot be cancelled, so the user must either continue, which opens
     * NavigationActivity for result 1012 unless a conversion is running, or cancel, which finishes
     * this activity.
     */
    public void memoryAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.mipmap.app_icon);
        builder.setCancelable(false);
        builder.setMessage("Low Memory.\n\nPlease create more space in your device.");

        builder.setPositiveButton("Continue Anyway", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int id) {
                if(MyResources.isVideoConversionProgress) {
                    Toast.makeText(MainActivity.this, "Video is getting processed, Please check your notification.", Toast.LENGTH_SHORT).show();
                } else{
                    MainActivity.this.startActivityForResult(new Intent(MainActivity.this, NavigationActivity.class), 1012);
                }


                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MainActivity.this.finish();
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("WrongConstant")
    private void setRepeatAlarm() {
        try {
            Calendar calendar1 = Calendar.getInstance();
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // HOUR 3 together with AM_PM set to PM gives 15:00 on the current day.
            calendar1.set(Calendar.HOUR, 3);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.AM_PM, Calendar.PM);
            // Repeats every 15 days
            long time = (calendar1.getTimeInMillis() + (15 * 24 * 60 * 60 * 1000));
            // 15 * 24 * 60 * 60 * 1000 is 1,296,000,000 ms, which still fits in int; the first
            // trigger is 15:00 today plus that span, and the same span repeats. RTC does not wake
            // the device, so a trigger during sleep is delivered at the next wake.
            alarm.setRepeating(AlarmManager.RTC, time,
                    (15 * 24 * 60 * 60 * 1000), PendingIntent.getBroadcast
                            (this, 0, new Intent(this, TimeAlarm.class), PendingIntent.FLAG_CANCEL_CURRENT));
        } catch (Exception e) {
        }
    }

    protected void onStart() {
        super.onStart();
        // Both branches only request a garbage collection; the version check chooses the call, not
        // the effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Runtime.getRuntime().gc();
        } else {
            System.gc();
        }
        if (MyResources.activity) {
            MyResources.setQueryFireTime(this);
            MyResources.activity = false;
        }

    }


    /**
     * Method to handle back click
     */

    @Override
    public void onBackPressed() {

        // Back never finishes the activity here; it only shows the back-ads dialog, and does
        // nothing if that dialog is null.
        if (onBackAdsDialog != null)
            onBackAdsDialog.showOnBackAdsDialog();

    }

    @Override
    public void onMitGridLoading(final ArrayList<AdsDataGetSet> arrayList) {

        // A null list leaves the grid's visibility as it was.
        if (arrayList != null) {
            adsGridView.setVisibility(View.VISIBLE);
            final AdsGridAdapter gridViewAdapter = new AdsGridAdapter(mContext, R.layout.ads_griditem, arrayList);
            adsGridView.setAdapter(gridViewAdapter);
            // implement setOnItemClickListener event on GridView
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The click reads the same list captured at load time, so positions match the
                    // adapter's items.
                    String strPackageName = arrayList.get(position).getPackage_name();
                    PlayStoreGo.onClickToGoPlayStore(mContext, strPackageName);

                }
            });
        }
    }

    @Override
    public void onMitTrendingLoading(ArrayList<AdsDataGetSet> arrayList) {
        arrayListTrendingApps = arrayList;

    }

    /**
     * Launches the progress screen only when the settings flag allows it and it has not already
     * been launched; its result code 3231 finishes this activity in onActivityResult.
     */
    public void progressBar() {
        if (this.settings.get_dialog_genration_display()) {
            if (!this.startactivity) {
                startActivityForResult(new Intent(this, ActivityProgressShow.class), 3231);
                this.startactivity = true;
            }
        }
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed while the base context is attached, so classes in secondary dex
        // files can be loaded before onCreate runs.
        MultiDex.install(base);
    }
}
