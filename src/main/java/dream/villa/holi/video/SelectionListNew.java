/*
 * Decodes each path from the "data" extra into a full-size bitmap and a 200×200 thumbnail in the
 * shared DisplayThumbnails lists. It then shows every thumbnail those lists hold in a vertical
 * scrolling column.
 */
package dream.villa.holi.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** Shows the images named in "data", a path a line. */
public class SelectionListNew extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extra is required; without it getStringExtra returns null and split throws.
        for (String path : getIntent().getStringExtra("data").split("\n")) {
            // decodeFile returns null for an unreadable path, yet both lists still grow by one, so
            // their indexes stay paired.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            DisplayThumbnails.actualBitmapList.add(bitmap);
            DisplayThumbnails.thumbnailBitmapList.add(ThumbnailUtils.extractThumbnail(bitmap, 200, 200));
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Iterates the whole shared list, so thumbnails left from an earlier selection appear too.
        for (Bitmap thumbnail : DisplayThumbnails.thumbnailBitmapList) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(thumbnail);
            list.addView(image);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
