/*
 * Lets the user tick images found anywhere under DCIM and then Pictures, each shown by its full
 * path in a multi-choice list, and returns the ticked ones through setResult.
 */
package dream.villa.holi.video.medialibrary;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/** Done returns the ticked images in "data", a path a line */
public class NavigationActivity extends ListActivity {
    /**
     * Row i of the list is paths[i]; onOptionsItemSelected relies on that index match.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
    }

    /**
     * Depth-first walk; listFiles gives null for a missing or unreadable folder, which the loop
     * guard treats as empty.
     */
    private void addImages(File folder) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Names are lower-cased before matching, and matches() needs the whole name to fit, so
            // "A.JPEG" is kept while "d.txt" and "x.png.bak" are not.
            if (files[i].isDirectory())
                addImages(files[i]);
            else if (files[i].getName().toLowerCase().matches(".*\\.(jpe?g|png)"))
                paths.add(files[i].getPath());
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Done").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Any menu item ends the screen, and Done is the only one added. Ticked paths are joined in
     * list order: ticking rows 0 and 2 of three gives path 0, a newline, then path 2. No ticks
     * gives RESULT_CANCELED with an empty "data".
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            if (getListView().isItemChecked(i))
                data.append(data.length() > 0 ? "\n" : "").append(paths.get(i));
        }
        setResult(data.length() > 0 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("data", data.toString()));
        finish();
        return true;
    }
}
