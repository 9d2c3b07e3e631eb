/*
 * Drives the text sticker editor the way a user does. setUp opens an album in the photo editor,
 * taps its Text button and builds the editor from the intent that tap started, keeping both
 * screens and the text preview in fields. Tests then tap buttons, type into the edit field or pick
 * grid items, and check the preview's text, typeface, spans, shadow, colour and size. Later tests
 * check saved PNG files, toasts, and the sticker handed back to the photo editor. The helpers idle
 * the main looper first where layout must have run before views are measured or their children
 * read.
 */
package com.melneria.photo.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The text sticker editor, opened from the photo editor's Text button as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StanderdActivityTest {
    /**
     * The photo editor that started the text editor. Its sticker list is where OK must put the
     * drawn text.
     */
    private PhotoEditActivity editor;
    private StanderdActivity text;
    /**
     * The TextView every style, colour and size change is applied to, and the source of the
     * sticker.
     */
    private TextView preview;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // One small 64 by 48 picture is enough for the photo editor to open at position 0.
        MasterActivity master = TestSupport.openAlbum("Trip",
                TestSupport.picture("a.jpg", 64, 48, Color.BLUE));
        editor = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(master, PhotoEditActivity.class).putExtra("Position", 0)).setup().get();
        editor.findViewById(R.id.btn_text).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        // Built from the started intent so it gets the same extras and caller as in the app.
        text = Robolectric.buildActivity(StanderdActivity.class, started).setup().get();
        preview = text.findViewById(R.id.signaturePreview);
    }

    private void click(int id) {
        text.findViewById(id).performClick();
    }

    /**
     * Types into the field and confirms with OK, the only way the entered text reaches the
     * preview.
     */
    private void enter(String s) {
        ((EditText) text.findViewById(R.id.editfield)).setText(s);
        click(R.id.okBtn);
    }

    /** Taps a button the user can reach: laid out inside the window with a non-zero size. */
    private static void tapOnScreen(StanderdActivity activity, int id) {
        // Runs the pending layout pass first. Without it, getGlobalVisibleRect could see an
        // unmeasured button.
        shadowOf(Looper.getMainLooper()).idle();
        View button = activity.findViewById(id);
        // False when the button is outside the window or has zero size, so a button the user could
        // not reach fails here.
        assertTrue(button.getGlobalVisibleRect(new Rect()));
        button.performClick();
    }

    private boolean shown(int id) {
        return text.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private GridView grid() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so the grid has laid out its item views; before that, getChildAt returns
        // null.
        return text.findViewById(R.id.colorGrid);
    }

    @Test
    public void editSetsTextKeepsItWhenEmptyAndCancelCloses() {
        preview.performClick();
        assertTrue(shown(R.id.enterTextLyt));
        enter("Hello");
        assertEquals("Hello", preview.getText().toString());
        assertFalse(shown(R.id.enterTextLyt));
        assertTrue(shown(R.id.buttonLayout));
        click(R.id.editBtn);
        // Confirming an empty entry keeps the previous text, "Hello", rather than clearing it.
        enter("");
        assertEquals("Hello", preview.getText().toString());
        click(R.id.editBtn);
        ((EditText) text.findViewById(R.id.editfield)).setText("Other");
        // Cancel throws away "Other" and returns to the button bar.
        click(R.id.cancel1Btn);
        assertFalse(shown(R.id.enterTextLyt));
        assertTrue(shown(R.id.buttonLayout));
        assertEquals("Hello", preview.getText().toString());
    }

    @Test
    public void styleButtonsSetStyleAndToggleUnderlineAndShadow() {
        click(R.id.textStyleBtn);
        assertTrue(shown(R.id.textStylelyt));
        click(R.id.boldBtn);
        assertEquals(Typeface.BOLD, preview.getTypeface().getStyle());
        click(R.id.italicBtn);
        assertEquals(Typeface.ITALIC, preview.getTypeface().getStyle());
        click(R.id.bolditalicBtn);
        assertEquals(Typeface.BOLD_ITALIC, preview.getTypeface().getStyle());
        // toggled on then off on the text the editor opens with
        click(R.id.underLineBtn);
        // "Your text" is 9 characters long, so exactly one UnderlineSpan over 0..9 covers all of
        // it.
        assertEquals(1, ((Spanned) preview.getText()).getSpans(0, 9, UnderlineSpan.class).length);
        click(R.id.underLineBtn);
        assertEquals("Your text", preview.getText().toString());
        // Turning the underline off restores plain text with no spans, not text with the span
        // removed.
        assertFalse(preview.getText() instanceof Spanned);
        click(R.id.shadowBtn);
        // The shadow toggles between radius 5 and 0.
        assertEquals(5f, preview.getShadowRadius(), 0f);
        click(R.id.shadowBtn);
        assertEquals(0f, preview.getShadowRadius(), 0f);
        click(R.id.underLineBtn);
        click(R.id.shadowBtn);
        // Normal resets the style, underline and shadow that were all turned on just before.
        click(R.id.normalBtn);
        Typeface normal = preview.getTypeface();
        // Default text can have a null typeface, which counts as normal style.
        assertEquals(Typeface.NORMAL, normal == null ? Typeface.NORMAL : normal.getStyle());
        assertEquals("Your text", preview.getText().toString());
        assertFalse(preview.getText() instanceof Spanned);
        assertEquals(0f, preview.getShadowRadius(), 0f);
    }

    @Test
    public void fontTapSetsFontThatStyleKeeps() {
        click(R.id.fontStyleBtn);
        GridView grid = grid();
        assertTrue(grid.getAdapter() instanceof FontAdapter);
        // Three font items are expected, and item 2 is the monospaced one.
        assertEquals(3, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        // only the monospaced font draws "iii" as wide as "MMM"
        assertEquals(preview.getPaint().measureText("MMM"), preview.getPaint().measureText("iii"), 0.01f);
        click(R.id.boldBtn);
        // Bold is applied on top of the chosen font, so widths still match after it.
        assertEquals(Typeface.BOLD, preview.getTypeface().getStyle());
        assertEquals(preview.getPaint().measureText("MMM"), preview.getPaint().measureText("iii"), 0.01f);
    }

    @Test
    public void colourTapSetsTextColour() {
        click(R.id.colorBtn);
        GridView grid = grid();
        // 15 colour swatches, each painted as a ColorDrawable background; item 2 is #F44336.
        assertEquals(15, grid.getAdapter().getCount());
        assertEquals(Color.parseColor("#F44336"),
                ((ColorDrawable) grid.getChildAt(2).getBackground()).getColor());
        Rect panel = new Rect(), words = new Rect();
        text.findViewById(R.id.textlyt).getGlobalVisibleRect(panel);
        assertTrue(preview.getGlobalVisibleRect(words));
        // The colour panel must not cover the preview, so the user sees the colour change as they
        // pick.
        assertFalse(Rect.intersects(panel, words));
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals(Color.parseColor("#F44336"), preview.getCurrentTextColor());
    }

    @Test
    public void seekBarSetsSizeInTenthsOfSp() {
        click(R.id.textStyleBtn);
        ((SeekBar) text.findViewById(R.id.textSizeSeekbar)).setProgress(355);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35.5f,
                text.getResources().getDisplayMetrics());
        assertEquals(px, preview.getTextSize(), 0.01f);
    }

    @Test
    public void saveWritesNumberedPngsAndSaysWhere() throws Exception {
        tapOnScreen(text, R.id.saveBtn);
        // Each save takes the next number: two saves give signature_1.png and signature_2.png.
        tapOnScreen(text, R.id.saveBtn);
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoVideoMaker/DCIM");
        assertTrue(new File(dir, "signature_1.png").exists());
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "signature_2.png").getPath());
        // The saved PNG is expected at 320 by 320 pixels.
        assertEquals(320, saved.getWidth());
        assertEquals(320, saved.getHeight());
        assertEquals("Save to : PhotoVideoMaker", ShadowToast.getTextOfLatestToast());
        // a file where the folder should be, so nothing can be written
        MasterActivity.deleteRecursively(dir);
        // A plain file now sits at the folder's path, so the next save cannot write
        // signature_3.png.
        assertTrue(dir.createNewFile());
        tapOnScreen(text, R.id.saveBtn);
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        // A failed save must not pass the file to the media scanner.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(dir + "/signature_3.png"));
    }

    @Test
    public void okAddsTheDrawnTextAsStickerAndBackAddsNone() {
        click(R.id.editBtn);
        enter("Hi");
        click(R.id.colorBtn);
        GridView grid = grid();
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        // OK draws the preview into a bitmap, adds it to the editor's stickers and closes.
        tapOnScreen(text, R.id.OkTextBtn);
        assertTrue(text.isFinishing());
        assertEquals(1, editor.stickers.size());
        Bitmap sticker = ReflectionHelpers.getField(editor.stickers.get(0), "bitmap");
        // The sticker is as wide as the preview, and some pixel must carry the chosen colour to
        // show that the colour was drawn.
        assertEquals(preview.getWidth(), sticker.getWidth());
        boolean red = false;
        for (int x = 0; x < sticker.getWidth(); x++) {
            for (int y = 0; y < sticker.getHeight(); y++) {
                red |= sticker.getPixel(x, y) == Color.parseColor("#F44336");
            }
        }
        assertTrue(red);

        editor.findViewById(R.id.btn_text).performClick();
        StanderdActivity second = Robolectric.buildActivity(StanderdActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // Back in a second editor closes it without drawing, so the sticker count stays at 1.
        tapOnScreen(second, R.id.backBtn);
        assertTrue(second.isFinishing());
        assertEquals(1, editor.stickers.size());
    }
}
