/*
 * Robolectric tests that drive MainActivity and the screens it launches. Each starts a fresh home
 * screen with storage granted and a chosen amount of free space, acts on views, dialogs or
 * activity results, and checks the intents started, dialogs shown and shared static state.
 * Launched activities do not run by themselves: a test builds them from the captured intent and
 * feeds their result back with receiveResult. The ad tests need the local ad script to serve data.
 */
package dream.villa.holi.video.temp;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dream.villa.holi.video.*;
import dream.villa.holi.video.MitUtils.Constant;
import dream.villa.holi.video.medialibrary.NavigationActivity;
import dream.villa.holi.video.medialibraryvideo.OutputVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Storage is granted before setup so the home screen does not ask; freeMiB sets both free and
     * available space for the storage root.
     */
    static MainActivity start(int freeMiB) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // 256 shadow blocks of 4096 bytes make one MiB, so 390 gives 99840 free blocks; the tests
        // treat 225 as low and 390 as enough.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, freeMiB * 256, freeMiB * 256);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, idling the main looper each round so
     * posted messages such as ad-load results are delivered; on timeout it returns quietly and the
     * asserts that follow fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Runs the ad script as a child process; read() blocks until the script writes its first byte
     * or closes stdout, which is taken as the sign it is listening. Callers must destroy the
     * returned process.
     */
    static Process startAdService() throws Exception {
        Process process = new ProcessBuilder("python3", "stubs/ad_service.py").start();
        process.getInputStream().read();
        return process;
    }

    /**
     * Creates the folder and empty files; files that already exist are left as they are.
     */
    private static void files(File folder, String... names) throws Exception {
        folder.mkdirs();
        for (String name : names)
            new File(folder, name).createNewFile();
    }

    /**
     * Presses a button of the newest dialog, then runs whatever the click posted.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next launch;
     * with none it returns null and this throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @After
    public void tearDown() {
        // The flag is static and outlives a test, so resetting it keeps one test's value out of
        // the next.
        MyResources.isVideoConversionProgress = false;
    }

    /**
     * Checks that all seven home views are visible and that the privacy label uses the font file
     * named here.
     */
    @Test
    public void homeScreenOpensWithLabelsInTheAssetFont() {
        MainActivity activity = start(390);
        for (int id : new int[]{R.id.layout_trending, R.id.layout_Rateus, R.id.layout_share, R.id.layout_morapps, R.id.layout_exit, R.id.privacy, R.id.ads_gridview})
            assertTrue(activity.findViewById(id).isShown());
        assertEquals("TCM_____.TTF", shadowOf(((TextView) activity.findViewById(R.id.privacy)).getTypeface()).getFontDescription().getFamilyName());
    }

    /**
     * Rate opens this app's store page, more apps opens a developer page, and share opens a
     * chooser whose wrapped intent carries the share text.
     */
    @Test
    public void rateShareAndMoreAppsStartTheirIntents() {
        MainActivity activity = start(390);
        activity.findViewById(R.id.layout_Rateus).performClick();
        assertEquals(Constant.RATE_APP_LINK, started(activity));
        activity.findViewById(R.id.layout_morapps).performClick();
        assertTrue(started(activity).startsWith("https://play.google.com/store/apps/developer?id="));
        activity.findViewById(R.id.layout_share).performClick();
        // A chooser keeps the real intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constant.strShareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Privacy opens its URL while a network is connected; once the active network is cleared,
     * ConnectionDetector reports false and nothing starts.
     */
    @Test
    public void privacyOpensOnlyWhenOnline() {
        MainActivity activity = start(390);
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(activity.getString(R.string.privacy_url), started(activity));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.privacy).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Both the exit row and a back press show the exit dialog: Cancel keeps the screen open and
     * Exit finishes it.
     */
    @Test
    public void exitAndBackAskBeforeClosing() {
        MainActivity activity = start(390);
        activity.findViewById(R.id.layout_exit).performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * With 225 MiB free the home screen warns at once; the positive button starts an activity for
     * result with code 1012, and the negative one finishes the screen. Each start builds a fresh
     * activity.
     */
    @Test
    public void lowStorageWarns() {
        MainActivity activity = start(225);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1012, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity = start(225);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressScreenOpensAndItsResultClosesHome() {
        // Set before start so the home screen sees a video in progress during setup.
        MyResources.isVideoConversionProgress = true;
        MainActivity activity = start(390);
        ShadowActivity.IntentForResult progress = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3231, progress.requestCode);
        // Checks that the progress screen is started just once.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Its first check reads true and reposts itself 500 ms later.
        Activity screen = Robolectric.setupActivity(ActivityProgressShow.class);
        MyResources.isVideoConversionProgress = false;
        // One second covers the 500 ms repost, so the check now reads false and finishes with
        // RESULT_OK.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Delivering that result for request 3231 makes the home screen finish.
        shadowOf(activity).receiveResult(progress.intent, shadowOf(screen).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    /**
     * The home screen schedules an alarm repeating every 15 days; sending its PendingIntent
     * delivers the broadcast to the receiver, whose notification must open MainActivity.
     */
    @Test
    public void reminderAlarmEvery15DaysPostsNotification() throws Exception {
        MainActivity activity = start(390);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(TimeUnit.DAYS.toMillis(15), alarm.getIntervalMs());
        alarm.operation.send();
        // Broadcast delivery is posted to the main looper, so it has to run before the
        // notification exists.
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void destroyRecyclesBitmapsUnlessVideoInProgress() {
        // One bitmap sits in both lists, so a single isRecycled check covers both.
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        DisplayThumbnails.actualBitmapList.add(bitmap);
        DisplayThumbnails.thumbnailBitmapList.add(bitmap);
        MyResources.isVideoConversionProgress = true;
        // While the flag is true, destroy leaves the bitmaps alone.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertFalse(bitmap.isRecycled());
        MyResources.isVideoConversionProgress = false;
        // With the flag false, destroy recycles them and empties the thumbnail list.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(bitmap.isRecycled() && DisplayThumbnails.thumbnailBitmapList.isEmpty());
    }

    @Test
    public void pickedImagesShowInSelectionOnceStorageIsGranted() throws Exception {
        // d.txt is there to be filtered out, leaving three images.
        files(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png", "b.jpg", "c.png", "d.txt");
        MainActivity activity = start(390);
        // Revoked after setup so selectImages has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        activity.selectImages(null);
        // A denial makes the home screen start an activity for result with request code 200.
        activity.onRequestPermissionsResult(200, new String[0], new int[]{PERMISSION_DENIED});
        assertEquals(200, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onRequestPermissionsResult(200, new String[0], new int[]{PERMISSION_GRANTED});
        // The grant starts the picker for result; the test builds the picker from that intent
        // itself.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ListActivity navigation = Robolectric.buildActivity(NavigationActivity.class, picker).setup().get();
        ListView list = navigation.getListView();
        assertEquals(3, list.getCount());
        // Ticks the first and last of the three rows; menu item 0 is Done.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        shadowOf(navigation).clickMenuItem(0);
        Intent result = shadowOf(navigation).getResultIntent();
        assertEquals(list.getItemAtPosition(0) + "\n" + list.getItemAtPosition(2), result.getStringExtra("data"));
        // Returning the picker's result makes the home screen start SelectionListNew with the same
        // data, which the test builds so that it decodes the two images.
        shadowOf(activity).receiveResult(picker, shadowOf(navigation).getResultCode(), result);
        Robolectric.buildActivity(SelectionListNew.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(2, DisplayThumbnails.actualBitmapList.size());
        assertEquals(2, DisplayThumbnails.thumbnailBitmapList.size());
    }

    @Test
    public void myVideosListsSavedVideos() throws Exception {
        // OutputVideoActivity lists Movies/<app_name>, so this folder is found only while its name
        // matches that string.
        files(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Holi Video"), "one.mp4", "two.mp4");
        MainActivity activity = start(390);
        activity.selectImages(null);
        // selectImages also starts an activity; clearing the queue leaves only what displayList
        // launches, and the second null shows it launched exactly one.
        shadowOf(activity).clearNextStartedActivities();
        activity.displayList(null);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Two files in the folder give two rows.
        assertEquals(2, Robolectric.buildActivity(OutputVideoActivity.class, videos).setup().get().getListAdapter().getCount());
    }

    @Test
    public void adsGridAndTrendingShowAdServiceApps() throws Exception {
        // Started before the home screen so that the lists it requests can be served.
        Process adService = startAdService();
        MainActivity activity = start(390);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // The grid and trending lists both arrive on background threads and are delivered through
        // the main looper, which waitFor idles.
        waitFor(() -> grid.getAdapter() != null && activity.arrayListTrendingApps != null);
        // Once both lists are held, the script is no longer needed.
        adService.destroy();
        // Grid rows show each app's toString(), its name, in the order served.
        assertEquals("Photo Frames, Slideshow Maker", grid.getAdapter().getItem(0) + ", " + grid.getAdapter().getItem(1));
        shadowOf(grid).performItemClick(1);
        assertEquals(Constant.PLAY_STORE_LINK + "com.example.slideshow", started(activity));
        activity.findViewById(R.id.layout_trending).performClick();
        AlertDialog trending = ShadowAlertDialog.getLatestAlertDialog();
        // The trending dialog shows the list the home screen holds, so row 1 is the same object.
        assertEquals(activity.arrayListTrendingApps.get(1), trending.getListView().getItemAtPosition(1));
        shadowOf(trending).clickOnItem(1);
        assertEquals(Constant.PLAY_STORE_LINK + "com.example.musicvideo", started(activity));
    }
}
