/*
 * Launcher screen. A typed title is checked against AlbumDatabase, then an external multiple-pick
 * intent gathers images, and the title plus the returned paths go to MasterActivity. Each resume
 * rebuilds the album list from folders under external storage that AlbumDatabase also knows. A
 * tapped row starts ViewSlides with the row index and folder name. albumTitle is the state shared
 * between onClick and onActivityResult, so it must still hold the checked title when the picker
 * returns.
 */
package com.melneria.photo.video.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: names a new album, picks its images and opens the album editor, and lists the
 * saved albums, each of which opens its playback.
 */
public class HomeActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private AlbumDatabase albumDatabase;
    private EditText titleField;
    private ListView albumList;
    /**
     * Set in onClick and read in onActivityResult; it is a plain field not written to the Bundle,
     * so if the activity is recreated while the picker is open it is null when the result arrives.
     */
    private String albumTitle;
    /**
     * Backs the list adapter, and onItemClick indexes it by row position, so it must match exactly
     * what the list shows.
     */
    private ArrayList<String> albumNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        albumDatabase = new AlbumDatabase(this);
        titleField = (EditText) findViewById(R.id.albumTitle);
        albumList = (ListView) findViewById(R.id.albumList);
        albumList.setOnItemClickListener(this);
        findViewById(R.id.createAlbum).setOnClickListener(this);
    }

    /**
     * Lists the folders under external storage/app_name/Albums that the database holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so each resume starts over instead of appending the same folders again.
        albumNames.clear();
        File[] folders = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name) + "/Albums").listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty rather than failing.
        if (folders != null) {
            for (File folder : folders) {
                // A folder counts only if the database also has its name; stray folders and
                // database rows without a folder are both left out.
                if (folder.isDirectory() && albumDatabase.existsAlbumName(folder.getName())) {
                    albumNames.add(folder.getName());
                }
            }
        }
        albumList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, albumNames));
    }

    /**
     * An empty title and one the database already holds are refused; otherwise the picker opens
     * and its result comes back with request code 1.
     */
    @Override
    public void onClick(View v) {
        albumTitle = titleField.getText().toString();
        if (albumTitle.length() == 0) {
            Toast.makeText(this, "Enter an album title", Toast.LENGTH_SHORT).show();
        } else if (albumDatabase.existsAlbumName(albumTitle)) {
            Toast.makeText(this, "An album with this title exists", Toast.LENGTH_SHORT).show();
        } else {
            startActivityForResult(new Intent("luminous.ACTION_MULTIPLE_PICK"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through silently, and the typed title stays
        // in the field for another try.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, MasterActivity.class);
            intent.putExtra("Album_title", albumTitle);
            intent.putExtra("all_path", data.getStringArrayExtra("all_path"));
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ViewSlides.class);
        // position is the row index in albumNames, whose order is whatever listFiles returned, not
        // a sorted order.
        intent.putExtra("position", position);
        intent.putExtra("albumName", albumNames.get(position));
        startActivity(intent);
    }
}
