/*
 * Asks before leaving: Exit finishes the context, which therefore must be an Activity, while
 * Cancel has no listener and only dismisses the dialog.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OnBackAdsDialog {
    private final Context context;

    public OnBackAdsDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds and shows a new dialog on every call.
     */
    public void showOnBackAdsDialog() {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
