/*
 * Fetches a JSON array of apps from the ads server on a background thread, turns each entry into
 * an AdsDataGetSet, and posts the list to itself. As a Handler it receives that message on the
 * main looper, where handleMessage passes the list to the context's callback. The work starts in
 * the constructor, so creating the object is the only call needed.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import dream.villa.holi.video.R;

/** Loads an app list off the main thread; a failed load hands on nothing. */
public class MitGridAds extends Handler {
    final Context context;

    public interface OnMitAdsLoad {
        void onMitGridLoading(ArrayList<AdsDataGetSet> arrayList);
    }

    public MitGridAds(Context context) {
        this(context, "grid.json");
    }

    MitGridAds(Context context, String list) {
        // Bound to the main looper so the callback runs on the UI thread even if this object is
        // built elsewhere.
        super(Looper.getMainLooper());
        this.context = context;
        final String url = context.getString(R.string.ads_server) + list;
        new Thread() {
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole body; an empty body throws
                    // here, and an entry missing either key throws from getString, so any failure
                    // drops the whole list.
                    JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    ArrayList<AdsDataGetSet> arrayList = new ArrayList<>();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        arrayList.add(new AdsDataGetSet(app.getString("package_name"), app.getString("app_name")));
                    }
                    obtainMessage(0, arrayList).sendToTarget();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * The context must implement OnMitAdsLoad or this cast throws.
     */
    public void handleMessage(Message msg) {
        ((OnMitAdsLoad) context).onMitGridLoading((ArrayList<AdsDataGetSet>) msg.obj);
    }
}
