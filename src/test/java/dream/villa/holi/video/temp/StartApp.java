/*
 * Starts the ad script and the home screen, waits for the ad grid to fill, then prints every text
 * view on screen depth-first with its class name, for a look at the app without a device.
 */
package dream.villa.holi.video.temp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start, run only when named: prints the home screen's texts. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Process adService = MainActivityTest.startAdService();
        MainActivity activity = MainActivityTest.start(390);
        MainActivityTest.waitFor(() -> activity.adsGridView.getAdapter() != null);
        adService.destroy();
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Button extends TextView, so buttons print too; only ViewGroups are walked further, and any
     * other view prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView)
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
