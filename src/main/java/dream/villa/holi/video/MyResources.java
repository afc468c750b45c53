/*
 * Process-wide flags read and reset by several screens and tests; setQueryFireTime stamps the
 * current epoch millis into the same "settings" file that Settings uses.
 */
package dream.villa.holi.video;

import android.content.Context;

public class MyResources {
    public static boolean activity = false;
    public static boolean isVideoConversionProgress = false;

    public static void setQueryFireTime(Context context) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putLong("query_fire_time", System.currentTimeMillis()).apply();
    }
}
