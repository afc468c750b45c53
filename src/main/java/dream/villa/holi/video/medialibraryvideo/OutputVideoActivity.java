/*
 * Fills the list with every entry name in that folder, without filtering by file type.
 */
package dream.villa.holi.video.medialibraryvideo;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import dream.villa.holi.video.R;

/** Lists the videos the app saved in Movies/<app name>. */
public class OutputVideoActivity extends ListActivity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // list() returns null when the folder does not exist yet, so the empty array keeps the
        // adapter valid.
        String[] names = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getString(R.string.app_name)).list();
        setListAdapter(new OutputAdapterVideo(this, names == null ? new String[0] : names));
    }
}
