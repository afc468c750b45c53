/*
 * Lists file names one per row in the platform's single-line text layout; it adds no click
 * handling.
 */
package dream.villa.holi.video.medialibraryvideo;

import android.content.Context;
import android.widget.ArrayAdapter;

public class OutputAdapterVideo extends ArrayAdapter<String> {

    public OutputAdapterVideo(Context context, String[] videoNames) {
        super(context, android.R.layout.simple_list_item_1, videoNames);
    }
}
