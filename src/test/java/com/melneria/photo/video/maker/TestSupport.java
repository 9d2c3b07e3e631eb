package com.melneria.photo.video.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the screen tests: a device with mounted storage whose media player knows every
 * source and fails calls made in a wrong state, AsyncTasks whose background work waits for
 * finishTasks(), and real pictures on it.
 */
public class TestSupport {
    private static final List<Runnable> background = new ArrayList<Runnable>();

    public static void device() {
        background.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    /** Runs the AsyncTask work queued so far, then delivers the results on the main looper. */
    public static void finishTasks() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a width×height JPEG of one colour under external storage/Pictures; returns its path. */
    public static String picture(String name, int width, int height, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Opens the album editor with the extras the launcher gives, and lets its resize task end. */
    public static MasterActivity openAlbum(String title, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class)
                .putExtra("Album_title", title).putExtra("all_path", paths);
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        finishTasks();
        return activity;
    }

    /** Fails unless every button of the screen's bottom bar shows its word on one line. */
    public static void assertBarWordsOnOneLine(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            Assert.assertEquals(1, ((TextView) bar.getChildAt(i)).getLineCount());
        }
    }
}
