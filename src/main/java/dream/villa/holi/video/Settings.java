/*
 * Thin wrapper over the private "settings" preferences file, which MyResources also writes; each
 * getSettings call makes a new wrapper over the same file.
 */
package dream.villa.holi.video;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    private final SharedPreferences preferences;

    private Settings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static Settings getSettings(Context context) {
        return new Settings(context);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later.
     */
    public void setGoogleSearchingFlag(boolean flag) {
        preferences.edit().putBoolean("google_searching", flag).apply();
    }

    /** Whether the progress screen opens while a video is being made. */
    public boolean get_dialog_genration_display() {
        // Defaults to true when the key was never written.
        return preferences.getBoolean("dialog_genration_display", true);
    }
}
