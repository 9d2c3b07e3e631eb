/*
 * Plays a saved album as a looping slideshow with music. onCreate reads the album name from the
 * launching intent and loads the Album through AlbumDatabase. It then collects the image files
 * from the album's folder on external storage and feeds them to a square SliderLayout with the
 * album's transition, optional frame overlay and audio. The lifecycle methods share the
 * MediaPlayer, and a null player means there is none to drive. If no album matches the name,
 * defaults are used throughout.
 */
package com.melneria.photo.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melneria.photo.video.maker.utils.ActivityHelper;
import com.melneria.photo.video.maker.utils.CommonAssets;
import com.melneria.photo.video.maker.utils.FrameResources;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;

public class ViewSlides extends Activity implements View.OnClickListener {

    SliderLayout slider;
    Album album;
    String albumName;
    AlbumDatabase albumDb;
    MediaPlayer player;
    /**
     * position is read from the intent and only logged; audioMode holds the album's isBrowsedAudio
     * value.
     */
    int position, audioMode;
    int frameIndex;
    ImageView frameView;
    ArrayList<File> files;
    File albumFolder;
    DefaultSliderView slide;
    private Display display;
    private int width;
    private int height;
    private Point screenSize;
    private ActivityHelper helper;
    /**
     * Stays 0 when no album is found, which keeps the frame overlay hidden.
     */
    private int frameAnimEnabled;

    /**
     * The player is released only when it is playing; the field is then nulled, which is why
     * onPause checks for null. A paused player is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (player != null && player.isPlaying()) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any click finishes the
        // activity and then notifies the helper.
        finish();
        helper.onBackClicked();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_story);
        helper = new ActivityHelper(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        display = ((WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        // If getSize throws, the deprecated getWidth and getHeight are used instead.
        try {
            display.getSize(screenSize);
            width = screenSize.x;
            height = screenSize.y;
        } catch (Exception ex) {
            width = display.getWidth(); // deprecated
            height = display.getHeight(); // deprecated
        }

        frameView = (ImageView) findViewById(R.id.frameImage);

        findViewById(R.id.backBtn).setOnClickListener(this);
        // Both sides use the screen width, which gives a centred square; a 1080 by 1920 screen
        // yields 1080 by 1080.
        RelativeLayout.LayoutParams outerLytParams = new RelativeLayout.LayoutParams(width, width);
        outerLytParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        findViewById(R.id.outerLyt).setLayoutParams(outerLytParams);

        files = new ArrayList<File>();
        albumDb = new AlbumDatabase(this);
        // getExtras must be non-null, so the activity has to be started with extras.
        position = getIntent().getExtras().getInt("position");
        Log.i("check", "position " + position);
        albumName = getIntent().getStringExtra("albumName");
        // Returns null when no album has this name. Every later step then uses defaults: the
        // Accordion transition, no frame, and musicFiles[1] as the track.
        album = albumDb.findAlbumByName(albumName);
        Log.i("check", "ab value" + album);
        if (album != null) {
            albumName = album.getAlbumName();
            // The folder is external storage, then the app_name string, then Albums, then the
            // album name.
            albumFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/Albums/" + albumName);
            Log.i("al", "" + albumName);
            Log.i("al", "" + albumFolder);
            // File.listFiles guarantees no order, so slide order follows whatever order the
            // listing returns. A missing folder lists nothing and leaves no slides.
            File[] listed = albumFolder.listFiles();
            if (listed != null)
                for (File file : listed) {
                    files.add(file);
                }
            Log.i("al", "" + files);
        }

        if (album != null) {
            frameIndex = album.getFrameIndex();
            frameAnimEnabled = album.getIsFrameAnim();
        }
        if (frameAnimEnabled != 0) {
            frameView.setVisibility(View.VISIBLE);
            // frameIndex must be a valid index into FrameResources.frames, or this line throws.
            frameView.setBackgroundResource(FrameResources.frames[frameIndex]);
        }
        slider = (SliderLayout) findViewById(R.id.slider);
        slider.setHorizontalGravity(Gravity.CENTER);
        slider.setVerticalGravity(Gravity.CENTER);
        if (album != null) {
            // The stored transitionIndex is passed to the slider's int overload.
            slider.setPresetTransformer(album.getTransitionIndex());
        } else {
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        }
        slider.setDuration(3500);
        RelativeLayout.LayoutParams sliderLytParams = new RelativeLayout.LayoutParams(width, width);
        sliderLytParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        slider.setLayoutParams(sliderLytParams);

        for (File file : files) {
            slide = new DefaultSliderView(this);
            slide.image(file);
            slider.addSlider(slide);
        }

        Log.i("tag", "" + files.size());


        // A player is created even when there is no album. Audio mode 1 reads audioPath as a file
        // path, any other mode opens it as an asset, and with no album musicFiles[1] is used. Each
        // branch sets looping before prepare.
        player = new MediaPlayer();
        try {
            if (album != null) {
                audioMode = album.getIsBrowsedAudio();
                if (audioMode == 1) {
                    player.setDataSource(album.getAudioPath());
                    player.setLooping(true);
                    player.prepare();
                } else {
                    // openFd gives a descriptor with a start offset and a length, so the asset is
                    // read in place from the APK; the descriptor is closed once setDataSource has
                    // it.
                    AssetFileDescriptor descriptor = getAssets().openFd("" + album.getAudioPath());
                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    player.setDataSource(fileDescriptor, descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    player.setLooping(true);
                    player.prepare();
                }
            } else {
                AssetFileDescriptor descriptor = getAssets().openFd("" + CommonAssets.musicFiles[1]);
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                player.setDataSource(fileDescriptor, descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                player.setLooping(true);
                player.prepare();
            }
        } catch (Exception e) {
            // Any setup failure, such as a missing file or asset, releases the partly set-up
            // player and nulls it.
            e.printStackTrace();
            player.release();
            player = null;
        }
        // Without a track that could be prepared there is no player, and the slides run silent.
        if (player != null)
            player.start();
    }

    @Override
    public void onDestroy() {
        // Releases any player still held, such as one paused in onPause, and nulls it so later
        // callbacks skip it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a playing player is paused; a null one means setup failed or back was pressed while
        // it played.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slider is re-centred on every resume, and the music paused in onPause goes on.
        slider.setGravity(Gravity.CENTER);
        if (player != null)
            player.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
