/*
 * Base activity for the storage permission: startGalleryCheck either reports a grant at once or
 * asks the system. The answer comes back through onPermissionsGranted or onPermissionsDenied,
 * which subclasses implement.
 */
package dream.villa.holi.video.temp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public abstract class RuntimePermissionsActivity extends Activity {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);

    public void startGalleryCheck() {
        // When the permission is already granted, onPermissionsGranted(200) is called
        // synchronously, without a dialog.
        if (ContextCompat.checkSelfPermission(this, STORAGE[0]) == PackageManager.PERMISSION_GRANTED)
            onPermissionsGranted(200);
        else
            ActivityCompat.requestPermissions(this, STORAGE, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read; an empty array, as when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            onPermissionsGranted(requestCode);
        else
            onPermissionsDenied(requestCode);
    }
}
