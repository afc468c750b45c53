/*
 * Static bitmap lists shared across screens; SelectionListNew appends one full-size image and its
 * thumbnail per path, so equal indexes stay paired.
 */
package dream.villa.holi.video;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class DisplayThumbnails {
    public static ArrayList<Bitmap> actualBitmapList = new ArrayList<>();
    public static ArrayList<Bitmap> thumbnailBitmapList = new ArrayList<>();
}
