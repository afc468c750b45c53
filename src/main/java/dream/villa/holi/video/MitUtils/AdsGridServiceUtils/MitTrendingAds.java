/*
 * Same fetch as MitGridAds, but from trending.json; it keeps the loaded list in arrayList for
 * OnTrendingAdsDialog to read later and hands it to the context, which must implement
 * OnMitTrendingAdsLoad.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

public class MitTrendingAds extends MitGridAds {
    ArrayList<AdsDataGetSet> arrayList = new ArrayList<>();

    public interface OnMitTrendingAdsLoad {
        void onMitTrendingLoading(ArrayList<AdsDataGetSet> arrayList);
    }

    public MitTrendingAds(Context context) {
        super(context, "trending.json");
    }

    public void handleMessage(Message msg) {
        arrayList = (ArrayList<AdsDataGetSet>) msg.obj;
        ((OnMitTrendingAdsLoad) context).onMitTrendingLoading(arrayList);
    }
}
