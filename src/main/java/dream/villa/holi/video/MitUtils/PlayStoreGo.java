/*
 * Opens store pages with ACTION_VIEW on an https URI, so whichever app handles that URI opens;
 * with none, startActivity throws ActivityNotFoundException.
 */
package dream.villa.holi.video.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreGo {

    public static void onClickMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Dream+Villa")));
    }

    public static void onClickToGoPlayStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.PLAY_STORE_LINK + packageName)));
    }
}
