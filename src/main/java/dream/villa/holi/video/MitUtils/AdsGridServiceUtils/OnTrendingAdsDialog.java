/*
 * Shows the trending apps from its own MitTrendingAds as a tappable list, and a tap opens that
 * app's store page through PlayStoreGo.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import dream.villa.holi.video.MitUtils.PlayStoreGo;
import dream.villa.holi.video.R;

public class OnTrendingAdsDialog {
    private final Context context;
    private final MitTrendingAds trendingAds;

    public OnTrendingAdsDialog(Context context) {
        this.context = context;
        // Creating this starts the trending download at once, so the context must also implement
        // OnMitTrendingAdsLoad.
        trendingAds = new MitTrendingAds(context);
    }

    public void showOnTrendingAdsDialog() {
        // Reads the list at call time: before the download lands it is the empty starting list, so
        // the dialog shows no rows.
        final ArrayList<AdsDataGetSet> apps = trendingAds.arrayList;
        new AlertDialog.Builder(context)
                .setTitle("Trending Apps")
                .setAdapter(new AdsGridAdapter(context, R.layout.ads_griditem, apps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PlayStoreGo.onClickToGoPlayStore(context, apps.get(which).getPackage_name());
                    }
                })
                .show();
    }
}
