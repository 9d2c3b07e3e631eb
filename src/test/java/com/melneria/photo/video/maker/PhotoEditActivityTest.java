/*
 * Checks the photo editor as the album editor's Edit item opens it, on a 320 square photo whose
 * left half is black and right half white. Pixel reads on either side of x 160 therefore show
 * where the photo landed. Tests read the shown and background bitmaps from views, swap in a stub
 * GPUImage to see which filter runs, and send hand-built multi-pointer MotionEvents to
 * PhotoSortrView. Done writes the composed picture over the album copy, which the tests decode and
 * probe. BlurUtils and the sorter's hit testing are also checked on their own.
 */
package com.melneria.photo.video.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.daimajia.slider.library.SliderAdapter;
import com.melneria.photo.video.maker.filters.FilterAmaro;
import com.melneria.photo.video.maker.multitouch.entity.ImageEntity;
import com.melneria.photo.video.maker.multitouch.entity.MultiTouchEntity;
import com.melneria.photo.video.maker.multitouch.photosortr.PhotoSortrView;
import com.melneria.photo.video.maker.utils.BlurUtils;
import com.melneria.photo.video.maker.utils.ImageResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The photo editor as the album editor's Edit opens it; the blur and sticker rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {
    /**
     * Kept so tests can open a second editor from it and inspect its paths and slider after Done.
     */
    private MasterActivity album;
    private PhotoEditActivity editor;
    /**
     * The album copy of the first image, which Done overwrites.
     */
    private String photo;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
    }

    /** Album of two black|white photos; opens the editor by the first image's Edit. */
    private void edit() throws Exception {
        Bitmap edge = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.WHITE);
        // A default Paint fills black, so x 0 to 159 is black and the rest stays white.
        new Canvas(edge).drawRect(0, 0, 160, 320, new Paint());
        File file = new File(Environment.getExternalStorageDirectory(), "edge.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            edge.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The same file picked twice gives two album copies: the first is edited, and the second
        // is opened later by position.
        album = TestSupport.openAlbum("Trip", file.getPath(), file.getPath());
        photo = album.imagePaths.get(0);
        album.imagesGrid.getChildAt(0).findViewById(R.id.btn_close).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is called directly with the Edit item, and the started intent
        // is captured to build the editor.
        shadowOf(menu).getOnMenuItemClickListener()
                .onMenuItemClick(menu.getMenu().findItem(R.id.edit_option));
        Intent intent = shadowOf(album).getNextStartedActivity();
        editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) view(R.id.mainImage)).getDrawable()).getBitmap();
    }

    private Bitmap background() {
        return ((BitmapDrawable) view(R.id.mlayout).getBackground()).getBitmap();
    }

    private Bitmap decode(int id) {
        return BitmapFactory.decodeResource(editor.getResources(), id);
    }

    private static int red(Bitmap bitmap, int x, int y) {
        return Color.red(bitmap.getPixel(x, y));
    }

    private static boolean near(int a, int b) {
        // A summed per-channel difference below 40 counts as the same colour, which leaves room
        // for JPEG loss.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    /** Lets the layout settle as on a device, taps Done and reads back the picture it saved. */
    private Bitmap done(String path) {
        TestSupport.finishTasks();
        view(R.id.btn_edit_done).performClick();
        TestSupport.finishTasks();
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void showsPhotoFittedToScreenWidth() throws Exception {
        edit();
        Bitmap shown = shown();
        // The 320-wide photo fills the 320-wide layout. Black at x 100 and white at x 220 show it
        // is neither mirrored nor shifted.
        assertEquals(320, shown.getWidth());
        assertEquals(320, view(R.id.mlayout).getWidth());
        assertTrue(red(shown, 100, 160) < 20 && red(shown, 220, 160) > 235);
        TestSupport.assertBarWordsOnOneLine(editor);
    }

    @Test
    public void filterTapRendersFilterAtThatPosition() throws Exception {
        edit();
        Bitmap result = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Object[] seen = new Object[2];
        // The stub records the filter it is given and the bitmap it renders. It returns a fixed 4
        // by 4 bitmap so the test can recognise it as the shown image.
        ReflectionHelpers.setField(editor, "gpuImage", new GPUImage(editor) {
            @Override
            public void setFilter(GPUImageFilter filter) {
                seen[0] = filter;
            }

            @Override
            public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
                seen[1] = bitmap;
                return result;
            }
        });
        Gallery effects = view(R.id.effectGallery);
        view(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        // Gallery position 1 must select FilterAmaro and render from scaledBitmap, not from what
        // is on screen, and the result replaces the main image.
        effects.performItemClick(null, 1, 1);
        assertTrue(seen[0] instanceof FilterAmaro);
        assertSame(ReflectionHelpers.getField(editor, "scaledBitmap"), seen[1]);
        assertSame(result, shown());
        view(R.id.btn_filter).performClick();
        assertEquals(View.GONE, effects.getVisibility());
    }

    @Test
    public void stickersAreAddedMovedTurnedAndDeleted() throws Exception {
        edit();
        int dialogs = ShadowDialog.getShownDialogs().size();
        view(R.id.btn_sticker).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first sticker click shows a dialog. The second must not show another and instead
        // opens the sticker panel.
        view(R.id.btn_sticker).performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, view(R.id.stickerLayout).getVisibility());
        Gallery gallery = view(R.id.stickerGallery);
        int[] buttons = {R.id.btn_snap, R.id.btn_giddy, R.id.btn_smiley, R.id.btn_text_sticker};
        int[][] sets = {ImageResources.snapStickers, ImageResources.giddyStickers,
                ImageResources.smileyStickers, ImageResources.textStickers};
        for (int i = 0; i < 4; i++) {
            // Each set button must give the gallery the very same ImageResources array. Tapping
            // position 1 then adds that set's second image as a sticker, appended in tap order.
            view(buttons[i]).performClick();
            assertSame(sets[i], ReflectionHelpers.getField(gallery.getAdapter(), "imageIds"));
            gallery.performItemClick(null, 1, 1);
            Bitmap added = ReflectionHelpers.getField(editor.stickers.get(i), "bitmap");
            assertTrue(added.sameAs(decode(sets[i][1])));
        }
        view(R.id.btn_cancel_panel).performClick();
        view(R.id.btn_sticker).performClick(); // reopened on the snap set it adds from
        assertSame(sets[0], ReflectionHelpers.getField(gallery.getAdapter(), "imageIds"));
        editor.stickers.subList(0, 3).clear(); // keep the text sticker alone
        MultiTouchEntity sticker = editor.stickers.get(0);
        View sorter = view(R.id.photoSorter);
        // Dragging from 160,160 to 170,180 moves the sticker's centre to 170,180, so it started
        // centred in the 320 square and follows the finger.
        touch(sorter, 0, MotionEvent.ACTION_DOWN, 160, 160);
        touch(sorter, 10, MotionEvent.ACTION_MOVE, 170, 180);
        assertEquals(170, sticker.centerX, 0.01);
        assertEquals(180, sticker.centerY, 0.01);
        // Pointer index 1 goes into the action's index bits, marking the second finger's down and
        // up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 40 apart horizontally and end 80 apart vertically, with the first
        // finger held at 170,180. That gives scale 80 / 40 = 2 and a quarter turn of 90 degrees.
        touch(sorter, 20, MotionEvent.ACTION_POINTER_DOWN | second, 170, 180, 210, 180);
        touch(sorter, 30, MotionEvent.ACTION_MOVE, 170, 180, 170, 260);
        assertEquals(2, sticker.scale, 0.01);
        assertEquals(90, sticker.angle, 0.01);
        touch(sorter, 40, MotionEvent.ACTION_POINTER_UP | second, 170, 180, 170, 260);
        touch(sorter, 50, MotionEvent.ACTION_UP, 170, 180);
        // DPAD_CENTER is consumed and turns sticker outlines on.
        assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertTrue(((PhotoSortrView) sorter).showOutlines);
        // The double tap at 170,200 falls inside the doubled sticker and deletes it.
        doubleTap(sorter, 170, 200);
        assertTrue(editor.stickers.isEmpty());
    }

    @Test
    public void backgroundFramesThePhotoInTheSavedPicture() throws Exception {
        edit();
        String other = album.imagePaths.get(1);
        View options = view(R.id.bgOptionLayout);
        view(R.id.btn_background).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        Bitmap pattern = decode(ImageResources.patterns[1]);
        ((Gallery) view(R.id.patternGallery)).performItemClick(null, 1, 1);
        assertTrue(background().sameAs(pattern));
        view(R.id.btn_background).performClick();
        assertEquals(View.GONE, options.getVisibility());
        // In the saved picture, x 150 on the top row shows the pattern while the middle keeps the
        // black and white halves. The photo is therefore drawn inside the background, not over all
        // of it.
        Bitmap saved = done(photo);
        assertTrue(near(pattern.getPixel(0, 0), saved.getPixel(150, 10)));
        assertTrue(red(saved, 150, 160) < 20 && red(saved, 220, 160) > 235);

        // A second editor is opened by explicit Position on the other copy, so the blur works on
        // an unedited photo.
        editor = Robolectric.buildActivity(PhotoEditActivity.class, new Intent(album,
                PhotoEditActivity.class).putExtra("Position", album.imagePaths.indexOf(other))).setup().get();
        view(R.id.btn_blur).performClick();
        TestSupport.finishTasks();
        Bitmap blurred = background();
        // The blurred background keeps black and white away from the edge and turns x 150 grey,
        // red 31 to 119, and the layout stays a 320 square. The saved picture shows that grey in
        // its top border with the sharp photo inside.
        assertTrue(red(blurred, 100, 160) < 20 && red(blurred, 220, 160) > 235);
        assertTrue(red(blurred, 150, 160) > 30 && red(blurred, 150, 160) < 120);
        assertEquals(320, view(R.id.mlayout).getLayoutParams().width);
        assertEquals(320, view(R.id.mlayout).getLayoutParams().height);
        saved = done(other);
        assertTrue(red(saved, 150, 10) > 30 && red(saved, 150, 10) < 120);
        assertTrue(red(saved, 150, 160) < 20 && red(saved, 220, 160) > 235);
    }

    @Test
    public void textOpensTextStickerEditor() throws Exception {
        edit();
        view(R.id.btn_text).performClick();
        assertEquals(StanderdActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneSavesComposedPhotoOverAlbumImage() throws Exception {
        edit();
        ((Gallery) view(R.id.stickerGallery)).performItemClick(null, 0, 0);
        Bitmap sticker = ReflectionHelpers.getField(editor.stickers.get(0), "bitmap");
        int expected = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // Done keeps the photo's corners and puts the sticker's centre colour at the picture's
        // centre. The album keeps two paths and two slides, and the editor finishes.
        Bitmap saved = done(photo);
        assertTrue(red(saved, 20, 20) < 20 && red(saved, 300, 20) > 235);
        assertTrue(near(expected, saved.getPixel(160, 160)));
        assertEquals(2, album.imagePaths.size());
        SliderAdapter slides = ReflectionHelpers.getField(album.slider, "mSliderAdapter");
        assertEquals(2, slides.getCount());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void blurTurnsSharpEdgesIntoGradientsAndKeepsInput() {
        Bitmap in = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        in.eraseColor(Color.WHITE);
        new Canvas(in).drawRect(0, 0, 20, 20, new Paint());
        // Radius 5 blurs a black 20 square in a white 40 square. Along row 5 and column 5 red
        // never falls going outward, and the far ends stay pure. Both pixels at the edge, 19 and
        // 20, move toward grey, and the input bitmap keeps its black.
        Bitmap out = BlurUtils.blur(RuntimeEnvironment.getApplication(), in, 5);
        for (int i = 1; i < 40; i++) {
            assertTrue(red(out, i, 5) >= red(out, i - 1, 5));
            assertTrue(red(out, 5, i) >= red(out, 5, i - 1));
        }
        assertEquals(Color.BLACK, out.getPixel(5, 5));
        assertEquals(Color.WHITE, out.getPixel(35, 5));
        assertTrue(red(out, 19, 5) > 0 && red(out, 20, 5) < 255);
        assertTrue(red(out, 5, 19) > 0 && red(out, 5, 20) < 255);
        assertEquals(Color.BLACK, in.getPixel(19, 5));
    }

    @Test
    public void photoSorterHitsTopStickerWithinTurnedScaledBounds() {
        PhotoSortrView sorter = new PhotoSortrView(RuntimeEnvironment.getApplication());
        // A 200 square sorter holds two 40 by 20 stickers, and the later one in the list is on
        // top. The asserted centres place both at 100,100.
        sorter.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        MultiTouchEntity low = new ImageEntity(bitmap, null);
        MultiTouchEntity top = new ImageEntity(bitmap, null);
        sorter.loadImages(null, new ArrayList<MultiTouchEntity>(Arrays.asList(low, top)));
        // Doubled and turned, top spans x 80 to 120 and y 60 to 140; unturned it would span x 60
        // to 140 and y 80 to 120.
        top.scale = 2;
        top.angle = 90;
        drag(sorter, 135, 100); // inside the top one's unturned box only
        assertEquals(100, top.centerY, 0.01);
        // At 100,100 only top moves, 5 px down to centre y 105, so the hit goes to the topmost
        // sticker.
        drag(sorter, 100, 100);
        assertEquals(100, low.centerY, 0.01);
        assertEquals(105, top.centerY, 0.01);
        doubleTap(sorter, 100, 140); // on the top one only when turned and scaled
        // The double tap removes top and leaves low alone in entities.
        assertEquals(Arrays.asList(low), ReflectionHelpers.getField(sorter, "entities"));
    }

    /** Moves whatever lies under (x, y) by 5 px down. */
    private static void drag(View view, float x, float y) {
        touch(view, 0, MotionEvent.ACTION_DOWN, x, y);
        touch(view, 10, MotionEvent.ACTION_MOVE, x, y + 5);
        touch(view, 20, MotionEvent.ACTION_UP, x, y + 5);
    }

    private static void doubleTap(View view, float x, float y) {
        // Two down and up pairs 100 ms apart count as a double tap.
        for (long t : new long[] {1000, 1100}) {
            touch(view, t, MotionEvent.ACTION_DOWN, x, y);
            touch(view, t + 10, MotionEvent.ACTION_UP, x, y);
        }
    }

    /** Sends an event at time t with one pointer per (x, y) pair. */
    private static void touch(View view, long t, int action, float... xy) {
        // Pointer ids follow the order of the pairs, starting from 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time is 0, precision is 1 on both axes, and meta state, buttons, device, edges,
        // source and flags are all 0.
        view.dispatchTouchEvent(
                MotionEvent.obtain(0, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
