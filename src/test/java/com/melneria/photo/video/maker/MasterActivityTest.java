/*
 * Exercises the album editor as TestSupport.openAlbum starts it with a title and picked image
 * paths. It checks the copies written under the album folder, the grid adapter, the slider's slide
 * list and the Album row saved to the database. Helpers read private fields by reflection (the
 * slider adapter's contents, player, frameIndex) and advance the main looper so that posted work
 * settles before assertions. The static selectedIndex is reset before each test because it
 * outlives activity instances. The last two tests call BitmapScaler and deleteRecursively
 * directly.
 */
package com.melneria.photo.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.CubeInTransformer;
import com.melneria.photo.video.maker.utils.BitmapScaler;
import com.melneria.photo.video.maker.utils.FrameResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album editor's jobs as the launcher opens it, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActivityTest {
    private MasterActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // selectedIndex is static, so a track picked in one test would otherwise leak into the
        // next. With 0, the default is the first bundled track, "music/aurora.wav", which the save
        // test expects.
        MasterActivity.selectedIndex = 0;
    }

    /**
     * Writes each name as a 60 by 40 green picture and opens a fresh editor on all of them under
     * the fixed title Trip, replacing activity.
     */
    private void open(String... names) throws Exception {
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = TestSupport.picture(names[i], 60, 40, Color.GREEN);
        }
        activity = TestSupport.openAlbum("Trip", paths);
    }

    /**
     * Builds a path inside Trip's album folder. An empty name gives the folder itself, which the
     * back test uses to check deletion.
     */
    private File album(String name) {
        return new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + "/Albums/Trip/" + name);
    }

    private List<String> slides() {
        List<String> urls = new ArrayList<String>();
        // The slider keeps its slides in private fields, so reflection reads mSliderAdapter and
        // then its mImageContents list to get each slide's URL in order.
        Object adapter = ReflectionHelpers.getField(activity.slider, "mSliderAdapter");
        for (Object slide : (List<?>) ReflectionHelpers.getField(adapter, "mImageContents")) {
            urls.add(((BaseSliderView) slide).getUrl());
        }
        return urls;
    }

    private List<String> expectedSlides() {
        List<String> urls = new ArrayList<String>();
        for (String path : activity.imagePaths) {
            urls.add("file://" + path);
        }
        return urls;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Advances the main looper by 100 ms so that delayed runnables started by the click run
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens a panel with its button, then taps the list's item with a real down and up. */
    private void tap(int button, int list, int position) {
        click(button);
        // The position must already be laid out, otherwise findViewByPosition returns null. The
        // down and up events go to the parent RecyclerView at the child's centre, so the item's
        // listener sees a real tap rather than a performClick.
        View child = ((RecyclerView) activity.findViewById(list)).getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        ((View) child.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) child.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private PopupMenu rowMenu(int row) {
        // Idles first so the grid has laid out its rows; the popup shown by the row's button is
        // then the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.imagesGrid.getChildAt(row).findViewById(R.id.btn_close).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void picksAreTurnedCroppedWrittenAndShown() throws Exception {
        // Left half red, right half blue, tagged "turn 90 degrees clockwise".
        String turned = new File(Environment.getExternalStorageDirectory(), "turned.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(turned)) {
            striped(60, 40, 30, 60).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(turned);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        activity = TestSupport.openAlbum("Trip", turned, TestSupport.picture("b.jpg", 40, 60, Color.GREEN));

        // The first copy is expected as a 320 square even though the turned source is 40 by 60, so
        // the editor both turns and crops.
        Bitmap first = BitmapFactory.decodeFile(album("image1.jpg").getPath());
        assertEquals(320, first.getWidth());
        assertEquals(320, first.getHeight());
        // Turned: red on top, blue below; unturned it would be red left, blue right.
        assertEquals(Color.RED, nearest(first.getPixel(300, 20)));
        assertEquals(Color.BLUE, nearest(first.getPixel(20, 300)));
        assertTrue(album("image2.jpg").exists());
        assertEquals(2, activity.gridAdapter.getCount());
        // Grid items are the copied album paths, not the picked originals.
        assertEquals(album("image2.jpg").getPath(), activity.gridAdapter.getItem(1));
        assertEquals(expectedSlides(), slides());
        TestSupport.assertBarWordsOnOneLine(activity);
    }

    /** A w×h red bitmap whose columns from..to are blue. */
    private static Bitmap striped(int w, int h, int from, int to) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The array holds one blue value per stripe pixel. setPixels with offset 0 and a stride
        // equal to the stripe width writes it at column from, row 0. For striped(300, 100, 100,
        // 200) that gives 100 by 100 blue pixels, the middle third.
        int[] blue = new int[(to - from) * h];
        Arrays.fill(blue, Color.BLUE);
        bitmap.setPixels(blue, 0, to - from, from, 0, to - from, h);
        return bitmap;
    }

    private static int nearest(int pixel) {
        // Snaps a pixel shifted by JPEG loss to pure red or pure blue when that channel is above
        // 128, checking red first. Any other pixel comes back unchanged, so a failing assertion
        // shows the raw colour.
        return Color.red(pixel) > 128 ? Color.RED : Color.blue(pixel) > 128 ? Color.BLUE : pixel;
    }

    @Test
    public void addImageAppendsToTheWholeAlbum() throws Exception {
        open("a.jpg", "b.jpg");
        click(R.id.addImage);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("luminous.ACTION_MULTIPLE_PICK", pick.getAction());
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        assertTrue(notes.createNewFile()); // no picture: skipped
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("all_path",
                new String[]{TestSupport.picture("c.jpg", 60, 40, Color.RED), notes.getPath()}));
        TestSupport.finishTasks();

        // Two existing images plus the one accepted pick give 3. The new copy is numbered
        // image3.jpg after image1 and image2, and the earlier copies stay on disk.
        assertEquals(3, activity.gridAdapter.getCount());
        assertEquals(album("image3.jpg").getPath(), activity.imagePaths.get(2));
        assertTrue(album("image1.jpg").exists() && album("image3.jpg").exists());
        assertEquals(expectedSlides(), slides());
    }

    @Test
    public void rowMenuDeletesFromListSliderAndFolderAndEdits() throws Exception {
        open("a.jpg", "b.jpg");
        // Deleting row 0 removes image1.jpg from the disk, the grid and the slider. image2 moves
        // up to index 0 without being renamed.
        rowMenu(0).getMenu().performIdentifierAction(R.id.delete_option, 0);
        assertEquals(1, activity.gridAdapter.getCount());
        assertFalse(album("image1.jpg").exists());
        assertEquals(album("image2.jpg").getPath(), activity.imagePaths.get(0));
        assertEquals(expectedSlides(), slides());

        // The last image stays.
        rowMenu(0).getMenu().performIdentifierAction(R.id.delete_option, 0);
        // A delete on the only remaining image is refused: the count stays 1 and its file
        // survives.
        assertEquals(1, activity.gridAdapter.getCount());
        assertTrue(album("image2.jpg").exists());

        rowMenu(0).getMenu().performIdentifierAction(R.id.edit_option, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        // Edit starts the photo editor with the row's index in the extra Position.
        assertEquals(0, edit.getIntExtra("Position", -1));
    }

    @Test
    public void transitionTapSetsSliderTransition() throws Exception {
        open("a.jpg");
        // Transition list position 3 is expected to give CubeInTransformer, the fourth in the
        // slider's own order, and to close the panel.
        tap(R.id.animation, R.id.animation_list, 3);
        assertEquals(3, activity.transformerIndex);
        assertTrue(ReflectionHelpers.getField(activity.slider, "mViewPagerTransformer") instanceof CubeInTransformer);
        assertEquals(View.GONE, activity.findViewById(R.id.animationLayout).getVisibility());
    }

    /** Answers the audio picker's URI with one DATA row. */
    public static class AudioProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI and the selection and returns one row holding a file path.
         * MatrixCursor.addRow needs the projection to have exactly one column to accept it.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Music/song.mp3"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void musicIsABundledTrackOrABrowsedFile() throws Exception {
        open("a.jpg");
        // The audio button opens the list with id transformers. Position 2 there picks the third
        // bundled track and keeps external audio off.
        tap(R.id.audio, R.id.transformers, 2);
        assertEquals(2, MasterActivity.selectedIndex);
        assertFalse(activity.useExternalAudio);
        assertEquals(View.GONE, activity.findViewById(R.id.audioLyt).getVisibility());

        Intent song = new Intent().setData(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"));
        click(R.id.browseFromGallery);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No provider answers the media authority yet, so the path lookup fails and the editor
        // must stay on bundled audio.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, song); // nothing answers for it yet
        assertFalse(activity.useExternalAudio);
        // Registered under the media authority used by MediaStore's content URIs, so the same
        // result now resolves to the fake file path.
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        click(R.id.browseFromGallery);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, song);
        assertTrue(activity.useExternalAudio);
        // the file is gone when the preview plays it
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/song.mp3"), new IOException());
        // The first click starts a preview whose player cannot open the file, and the second click
        // stops it. The player field must end null rather than keep a broken instance.
        click(R.id.playpreview);
        click(R.id.playpreview);
        assertNull(ReflectionHelpers.getField(activity, "player"));

        click(R.id.save);
        // Save stores the browsed path itself with the browsed flag 1, not an asset name.
        Album saved = new AlbumDatabase(activity).findAlbumByName("Trip");
        assertEquals("/sdcard/Music/song.mp3", saved.getAudioPath());
        assertEquals(1, saved.getIsBrowsedAudio());
    }

    @Test
    public void frameTapFramesTheAlbumAndShowsInPreview() throws Exception {
        open("a.jpg");
        // Frame position 4 sets hasFrame, stores index 4, closes the panel and sets frames[4] as
        // the overlay background. The overlay is shown only while the preview plays.
        tap(R.id.frameButton, R.id.frame_list, 4);
        assertTrue(activity.hasFrame);
        assertEquals(4, (int) ReflectionHelpers.getField(activity, "frameIndex"));
        assertEquals(View.GONE, activity.findViewById(R.id.frameAnimLyt).getVisibility());
        assertEquals(FrameResources.frames[4], shadowOf(activity.frameImage.getBackground()).getCreatedFromResId());
        click(R.id.playpreview);
        assertEquals(View.VISIBLE, activity.frameImage.getVisibility());
        click(R.id.playpreview);
        assertEquals(View.GONE, activity.frameImage.getVisibility());
    }

    @Test
    public void previewTogglesAndOnePanelIsOpen() throws Exception {
        open("a.jpg");
        // Opening one panel closes the previous one: animation, then audio, then frame leaves only
        // the frame panel visible.
        click(R.id.animation);
        click(R.id.audio);
        assertEquals(View.GONE, activity.findViewById(R.id.animationLayout).getVisibility());
        click(R.id.frameButton);
        assertEquals(View.GONE, activity.findViewById(R.id.audioLyt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameAnimLyt).getVisibility());

        // Starting the preview swaps the grid for the slider and starts a looping player, and with
        // no frame chosen the overlay stays hidden. Stopping it restores the grid, moves the
        // player to END and clears the field.
        click(R.id.playpreview);
        MediaPlayer player = ReflectionHelpers.getField(activity, "player");
        assertEquals(View.VISIBLE, activity.slider.getVisibility());
        assertEquals(View.GONE, activity.imagesGrid.getVisibility());
        assertEquals(View.GONE, activity.frameImage.getVisibility());
        assertTrue(player.isPlaying() && player.isLooping());
        click(R.id.playpreview);
        assertEquals(View.GONE, activity.slider.getVisibility());
        assertEquals(View.VISIBLE, activity.imagesGrid.getVisibility());
        assertNull(ReflectionHelpers.getField(activity, "player"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void saveStoresTheAlbumAndOpensIt() throws Exception {
        open("a.jpg");
        // Transition 2 and frame 3 are chosen, and the music stays the first bundled track. It is
        // stored as an asset name with browsed flag 0, and the frame-anim flag is 1.
        tap(R.id.animation, R.id.animation_list, 2);
        tap(R.id.frameButton, R.id.frame_list, 3);
        click(R.id.save);

        Album saved = new AlbumDatabase(activity).findAlbumByName("Trip");
        assertEquals(2, saved.getTransitionIndex());
        assertEquals("music/aurora.wav", saved.getAudioPath());
        assertEquals(0, saved.getIsBrowsedAudio());
        assertEquals(3, saved.getFrameIndex());
        assertEquals(1, saved.getIsFrameAnim());
        // After saving, the editor hands over to the after-save screen by album name and finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewAfterSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Trip", next.getStringExtra("albumName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksYesSavesNoDeletes() throws Exception {
        open("a.jpg");
        activity.onBackPressed();
        // Yes saves the row, keeps the copies and finishes. For the second album under the same
        // title, No removes the whole album folder and also finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertNotNull(new AlbumDatabase(activity).findAlbumByName("Trip"));
        assertTrue(album("image1.jpg").exists() && activity.isFinishing());

        open("b.jpg");
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.noBtn).performClick();
        assertFalse(album("").exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpShowsOnTheFirstTwoOpeningsOnly() throws Exception {
        // Shown dialogs accumulate across the three openings in one test. Help appears on openings
        // one and two only, so the count stops at 2 while the latest dialog is still a help one.
        for (int opening = 1; opening <= 3; opening++) {
            open("a.jpg");
            assertEquals(Math.min(opening, 2), ShadowDialog.getShownDialogs().size());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.helpView));
        }
    }

    @Test
    public void scalerFitsInsideOrCropsTheCentre() {
        Bitmap wide = striped(300, 100, 100, 200);
        // FIT keeps the aspect ratio inside 60 by 60: 300 by 100 scales by 0.2 to 60 by 20, and
        // 100 by 300 scales to 20 by 60.
        Bitmap fit = BitmapScaler.createScaledBitmap(wide, 60, 60, BitmapScaler.ScalingLogic.FIT);
        assertEquals(60, fit.getWidth());
        assertEquals(20, fit.getHeight());
        Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        fit = BitmapScaler.createScaledBitmap(tall, 60, 60, BitmapScaler.ScalingLogic.FIT);
        assertEquals(20, fit.getWidth());
        assertEquals(60, fit.getHeight());

        // CROP fills the whole 50 by 50 target. Blue at x 1 and x 48 means only the middle third
        // of the 300 by 100 source, its blue stripe, was kept.
        Bitmap crop = BitmapScaler.createScaledBitmap(wide, 50, 50, BitmapScaler.ScalingLogic.CROP);
        assertEquals(50, crop.getWidth());
        assertEquals(50, crop.getHeight());
        assertEquals(Color.BLUE, nearest(crop.getPixel(1, 25)));
        assertEquals(Color.BLUE, nearest(crop.getPixel(48, 25)));
    }

    @Test
    public void deleteRecursivelyRemovesFilesAndFolders() throws Exception {
        // Builds a tree with a nested empty folder and files at two depths. deleteRecursively must
        // remove all of it, the root included.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Albums");
        new File(root, "a/empty").mkdirs();
        new File(root, "a/image1.jpg").createNewFile();
        new File(root, "image2.jpg").createNewFile();
        MasterActivity.deleteRecursively(root);
        assertFalse(root.exists());
    }
}
