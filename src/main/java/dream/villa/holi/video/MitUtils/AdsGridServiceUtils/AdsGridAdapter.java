/*
 * A plain ArrayAdapter: each row inflates the given layout, whose root ArrayAdapter expects to be
 * a TextView, and shows the item's toString(), the app name.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdsDataGetSet> {

    public AdsGridAdapter(Context context, int layout, ArrayList<AdsDataGetSet> arrayList) {
        super(context, layout, arrayList);
    }
}
