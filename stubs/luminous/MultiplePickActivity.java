/*
 * Stand-in for the outside multiple image picker that answers "luminous.ACTION_MULTIPLE_PICK"
 * (no registry serves it): it lists the images on external storage, lets the user tick several
 * and returns RESULT_OK with their absolute paths as the String[] extra "all_path".
 */
package luminous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class MultiplePickActivity extends Activity implements View.OnClickListener {
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findImages(Environment.getExternalStorageDirectory());
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, imagePaths));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(list);
        setContentView(layout);
    }

    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> picked = new ArrayList<String>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (checked.get(i)) {
                picked.add(imagePaths.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("all_path", picked.toArray(new String[0])));
        finish();
    }
}
