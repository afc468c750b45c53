/*
 * Polls the shared MyResources.isVideoConversionProgress flag on the main thread every 500 ms and,
 * at the first false, finishes with RESULT_OK so the caller hears of it through onActivityResult.
 */
package dream.villa.holi.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/** Shows that a video is being made; returns RESULT_OK once it is done. */
public class ActivityProgressShow extends Activity {
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        public void run() {
            if (MyResources.isVideoConversionProgress) {
                handler.postDelayed(this, 500);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView text = new TextView(this);
        text.setText("Making your video...");
        setContentView(text);
        // The first check runs at once, so a flag that is already false finishes the screen inside
        // onCreate.
        check.run();
    }
}
