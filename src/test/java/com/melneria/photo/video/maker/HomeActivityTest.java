/*
 * Drives the launcher activity under Robolectric: a title is typed and Create is clicked, then the
 * latest toast and the next started activity show whether the album flow began. One test follows a
 * create into the multiple-pick activity, selects two rows and feeds its result back to the
 * launcher. It then checks that the album editor receives the title and both paths. Another test
 * seeds album folders and a database row and checks which albums are listed and what a tap opens.
 */
package com.melneria.photo.video.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import luminous.MultiplePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The launcher: title refusals, the picker round trip into the album editor, and the saved-album list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /**
     * Inserts a row straight into the album database, so the title counts as taken without going
     * through the editor.
     */
    private void saveAlbum(String name) {
        Album album = new Album();
        album.setAlbumName(name);
        new AlbumDatabase(RuntimeEnvironment.getApplication()).insertAlbum(album);
    }

    /**
     * Fills the title box and clicks Create on the current launcher, so home must already be
     * built.
     */
    private void create(String title) {
        ((EditText) home.findViewById(R.id.albumTitle)).setText(title);
        home.findViewById(R.id.createAlbum).performClick();
    }

    @Test
    public void emptyAndTakenTitlesAreRefused() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        create("");
        assertEquals("Enter an album title", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A database row alone is enough to block the same title, and again nothing is started.
        saveAlbum("Trip");
        create("Trip");
        assertEquals("An album with this title exists", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickedImagesReachTheAlbumEditor() throws Exception {
        String a = TestSupport.picture("a.jpg", 40, 30, Color.RED);
        String b = TestSupport.picture("b.jpg", 30, 40, Color.BLUE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        create("Summer");
        // Create is expected to start the picker for a result, and the captured request is what
        // the result is matched against later.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("luminous.ACTION_MULTIPLE_PICK", pick.intent.getAction());

        // a copy: buildActivity sets a component on the intent it gets
        MultiplePickActivity picker = Robolectric.buildActivity(MultiplePickActivity.class,
                new Intent(pick.intent)).setup().get();
        // The picker's content view has its confirm button as child 0 and its image list as child
        // 1. Clicking rows 0 and 1 selects both pictures, and the button finishes the picker with
        // them.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(1);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        layout.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        // Hands the picker's result to the launcher against the original request, which is what
        // makes it start the album editor.
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        Intent master = shadowOf(home).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("Summer", master.getStringExtra("Album_title"));
        String[] paths = master.getStringArrayExtra("all_path");
        // The paths are sorted first, because the order in which the picker returns them is not
        // under test.
        Arrays.sort(paths);
        assertArrayEquals(new String[]{a, b}, paths);
    }

    @Test
    public void onlySavedAlbumsAreListedAndOpenPlayback() {
        File albums = new File(Environment.getExternalStorageDirectory(), "PhotoVideoMaker/Albums");
        // Two folders exist on disk but only Saved has a database row, so the list must show one
        // entry: a folder alone is not an album.
        new File(albums, "Saved").mkdirs();
        new File(albums, "Stray").mkdirs();
        saveAlbum("Saved");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.albumList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Saved", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent slides = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewSlides.class.getName(), slides.getComponent().getClassName());
        // The tapped row's position and album name reach the playback screen as extras.
        assertEquals(0, slides.getIntExtra("position", -1));
        assertEquals("Saved", slides.getStringExtra("albumName"));
    }
}
