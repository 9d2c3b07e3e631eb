/*
 * Checks album playback end to end under Robolectric. Each test builds an album through the editor
 * or the database, then lets the player screen start from the intent the app itself fired.
 * assertPlays and assertSquare read the screens' slider, player and layout state, partly through
 * reflection into the slider's private fields. DataSource state is set before each test and
 * cleared after it. The last test checks the database on its own: insert, lookup by name and id,
 * and delete.
 */
package com.melneria.photo.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.AccordionTransformer;
import com.daimajia.slider.library.Transformers.CubeInTransformer;
import com.daimajia.slider.library.Transformers.FadeTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Album playback after the editor's Save and from the launcher's list, and the album database.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {

    @Before
    public void setUp() {
        // Mounts storage, queues AsyncTask work until TestSupport.finishTasks(), gives every media
        // source a 1000 ms length, and makes any player call made in a wrong state fail the test.
        TestSupport.device();
        // An asset is told apart by its offset in the packed assets.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    @After
    public void tearDown() {
        // Clears the descriptor transform set above so it does not reach later tests.
        DataSource.reset();
        // selectedIndex is static and one test sets it to 2, so it is put back to 0 to keep that
        // value out of the next test.
        MasterActivity.selectedIndex = 0;
    }

    /**
     * Builds the DataSource the same way a player given this asset's descriptor would. With the
     * transform in setUp, it equals the player's source only when the asset offsets match.
     */
    private static DataSource asset(String name) throws IOException {
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(name);
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    /**
     * The slide count and transformer come from the slider's private mSliderAdapter and
     * mViewPagerTransformer fields. The player must hold exactly this source and be both looping
     * and playing.
     */
    private static void assertPlays(SliderLayout slider, MediaPlayer player, int slides,
            Class<?> transformer, DataSource source) {
        assertEquals(slides, ((SliderAdapter) ReflectionHelpers.getField(slider, "mSliderAdapter")).getCount());
        assertTrue(transformer.isInstance(ReflectionHelpers.getField(slider, "mViewPagerTransformer")));
        assertEquals(source, shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
    }

    /**
     * Both playback screens are expected to size their picture area to a 320 by 320 square,
     * whatever shape the pictures have.
     */
    private static void assertSquare(View view) {
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(320, view.getLayoutParams().height);
    }

    @Test
    public void savePlaysAlbumWithItsTransitionFrameAndTrack() throws IOException {
        // One landscape and one portrait picture, so assertSquare shows that neither shape changes
        // the square.
        MasterActivity master = TestSupport.openAlbum("Trip",
                TestSupport.picture("a.jpg", 400, 300, Color.RED), TestSupport.picture("b.jpg", 300, 400, Color.BLUE));
        // As the transition, frame and track lists set them.
        master.transformerIndex = 3;
        master.hasFrame = true;
        ReflectionHelpers.setField(master, "frameIndex", 4);
        // With track index 2, the save below is expected to play the darling.wav asset.
        MasterActivity.selectedIndex = 2;
        // Save starts the player screen, and its intent is read back so the screen gets exactly
        // the app's extras.
        master.findViewById(R.id.save).performClick();
        ActivityController<ViewAfterSaveActivity> shown = Robolectric.buildActivity(ViewAfterSaveActivity.class,
                shadowOf(master).getNextStartedActivity()).setup();
        ViewAfterSaveActivity view = shown.get();
        // Kept in a local so its state can still be checked after the activity is destroyed.
        MediaPlayer player = view.player;

        assertSquare(view.findViewById(R.id.centerLayout));
        // Transition index 3 above is expected to give CubeInTransformer.
        assertPlays(view.slider, view.player, 2, CubeInTransformer.class, asset("music/darling.wav"));
        assertEquals(View.VISIBLE, view.frameImage.getVisibility());
        View play = view.findViewById(R.id.btn_play);
        // Play works as a toggle: the first tap pauses both the track and the slider's
        // auto-cycling, and the second resumes both.
        play.performClick();
        assertFalse(view.player.isPlaying());
        assertFalse((Boolean) ReflectionHelpers.getField(view.slider, "mAutoCycle"));
        play.performClick();
        assertTrue(view.player.isPlaying());
        assertTrue((Boolean) ReflectionHelpers.getField(view.slider, "mAutoCycle"));
        // A third tap leaves the player paused, so release on destroy is checked from the paused
        // state.
        play.performClick();
        view.findViewById(R.id.backBtn).performClick();
        assertTrue(view.isFinishing());
        shown.pause().stop().destroy();
        // END is the player's state after release(), so destroying the screen must release it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void launcherListPlaysSavedAlbumWithBrowsedTrack() throws IOException {
        // No file is written here. device() gives every source media info, so the player can still
        // take this path.
        String song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3").getPath();
        MasterActivity master = TestSupport.openAlbum("Holiday", TestSupport.picture("a.jpg", 300, 300, Color.GREEN));
        master.transformerIndex = 5;
        master.useExternalAudio = true;
        ReflectionHelpers.setField(master, "externalAudioPath", song);
        master.findViewById(R.id.save).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.albumList)).performItemClick(null, 0, 0);
        ActivityController<ViewSlides> shown = Robolectric.buildActivity(ViewSlides.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ViewSlides view = shown.get();

        assertSquare(view.findViewById(R.id.outerLyt));
        // Transition index 5 gives FadeTransformer, and the browsed path itself becomes the
        // player's source.
        assertPlays(view.slider, view.player, 1, FadeTransformer.class, DataSource.toDataSource(song));
        // No frame was chosen in this test, and the frame view is expected to be hidden.
        assertEquals(View.GONE, view.frameView.getVisibility());
        MediaPlayer player = view.player;
        view.findViewById(R.id.backBtn).performClick();
        assertTrue(view.isFinishing());
        shown.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void albumWhoseFolderAndTrackAreGonePlaysNothing() throws IOException {
        String song = new File(Environment.getExternalStorageDirectory(), "Music/gone.mp3").getPath();
        // Setting this path as a source now throws IOException, as it would for a deleted track.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song), new IOException());
        MasterActivity master = TestSupport.openAlbum("Gone", TestSupport.picture("a.jpg", 300, 300, Color.GREEN));
        master.useExternalAudio = true;
        ReflectionHelpers.setField(master, "externalAudioPath", song);
        master.findViewById(R.id.save).performClick();
        // The album's picture folder is removed after save, so its database row points at nothing.
        MasterActivity.deleteRecursively(master.albumDir);
        ViewAfterSaveActivity after = Robolectric.buildActivity(ViewAfterSaveActivity.class,
                shadowOf(master).getNextStartedActivity()).setup().get();
        // Two taps with no player and no slides must not crash.
        after.findViewById(R.id.btn_play).performClick();
        after.findViewById(R.id.btn_play).performClick();
        ViewSlides slides = Robolectric.buildActivity(ViewSlides.class,
                new Intent().putExtra("albumName", "Gone").putExtra("position", 0)).setup().get();
        assertEquals(0, ((SliderAdapter) ReflectionHelpers.getField(after.slider, "mSliderAdapter")).getCount());
        assertEquals(0, ((SliderAdapter) ReflectionHelpers.getField(slides.slider, "mSliderAdapter")).getCount());
        assertNull(after.player);
        assertNull(slides.player);
    }

    @Test
    public void unknownAlbumPlaysNothingWithAccordionAndSecondTrack() throws IOException {
        // No album has this name, so both screens fall back to an empty slider,
        // AccordionTransformer and the chris.wav asset.
        ViewAfterSaveActivity after = Robolectric.buildActivity(ViewAfterSaveActivity.class,
                new Intent().putExtra("albumName", "Missing")).setup().get();
        assertPlays(after.slider, after.player, 0, AccordionTransformer.class, asset("music/chris.wav"));
        assertEquals(View.GONE, after.frameImage.getVisibility());
        ViewSlides slides = Robolectric.buildActivity(ViewSlides.class,
                new Intent().putExtra("albumName", "Missing").putExtra("position", 0)).setup().get();
        assertPlays(slides.slider, slides.player, 0, AccordionTransformer.class, asset("music/chris.wav"));
        assertEquals(View.GONE, slides.frameView.getVisibility());
    }

    /**
     * Lists the seven stored properties in a fixed order, so two albums compare in one
     * assertEquals. The id is left out because the test reads it back from the database.
     */
    private static String fields(Album a) {
        return Arrays.asList(a.getAlbumName(), a.getTransitionIndex(), a.getAudioPath(), a.getIsBrowsedAudio(),
                a.getTextMsg(), a.getFrameIndex(), a.getIsFrameAnim()).toString();
    }

    @Test
    public void databaseInsertsFindsAndDeletesAlbums() {
        AlbumDatabase db = new AlbumDatabase(RuntimeEnvironment.getApplication());
        Album album = new Album();
        album.setAlbumName("Trip");
        album.setTransitionIndex(7);
        album.setAudioPath("/sdcard/song.mp3");
        album.setIsBrowsedAudio(1);
        album.setTextMsg("hi");
        album.setFrameIndex(3);
        album.setIsFrameAnim(1);
        db.insertAlbum(album);

        Album byName = db.findAlbumByName("Trip");
        String id = byName.getAlbumId();
        assertEquals(fields(album), fields(byName));
        // findAlbumById takes an int while getAlbumId returns a String, hence the parse.
        assertEquals(fields(album), fields(db.findAlbumById(Integer.parseInt(id))));
        assertTrue(db.existsAlbumId(id));
        assertTrue(db.existsAlbumName("Trip"));
        // Name lookup is case-sensitive: "trip" does not match "Trip".
        assertFalse(db.existsAlbumName("trip"));
        // The album found by name carries the database id, and the four checks below expect it to
        // be gone by both name and id.
        db.deleteAlbum(byName);
        assertNull(db.findAlbumByName("Trip"));
        assertNull(db.findAlbumById(Integer.parseInt(id)));
        assertFalse(db.existsAlbumId(id));
        assertFalse(db.existsAlbumName("Trip"));
    }
}
