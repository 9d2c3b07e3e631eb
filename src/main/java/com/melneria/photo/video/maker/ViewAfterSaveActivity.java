/*
 * Replays a saved album as a square slideshow with looping background music and an optional frame
 * overlay. onCreate looks up the album named by the albumName intent extra and loads every file in
 * its folder as a slide. It then applies the stored frame and transition and prepares the audio
 * from a file path or an asset. The play button and onResume share the playing flag, so music
 * restarts on resume only if the user has not paused it. onDestroy releases the player.
 */
package com.melneria.photo.video.maker;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import java.util.Arrays;

public class ViewAfterSaveActivity extends Activity implements View.OnClickListener {
    private int screenWidth, screenHeight;
    private ActivityHelper adManager;
    private AdView adView;

    MediaPlayer player;
    private int frameStyle;
    int frameIndex;
    SliderLayout  slider;

    DefaultSliderView sliderItem;

    ArrayList<File> albumFiles ;
    File albumDir;
    ImageView frameImage;
    Album  album;
    AlbumDatabase albumManager;
    String albumName;
    int mediaType;

    /**
     * Starts true because music and auto-cycling begin in onCreate; only the play button changes
     * it.
     */
    private boolean playing = true;
    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity. A player that is still playing is then
        // released at once, so the music stops.
        super.onBackPressed();
        // Only a player that is playing is released here. A paused player is released in onDestroy.
        if (player != null && player.isPlaying())
    {
        player.release();
        player = null;
    }
        }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, so any click closes the screen and notifies the
        // ad helper.
        finish();
        adManager.onScreenClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_after_story);

        adManager = new ActivityHelper(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        try {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameImage = (ImageView) findViewById(R.id.frameImage);
        findViewById(R.id.backBtn).setOnClickListener(this);

        // The center area and the slider are both screenWidth squares centered in their parents.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        findViewById(R.id.centerLayout).setLayoutParams(layoutParams);

             // Slides come from app_name/Albums/<albumName> on external storage. listFiles
             // promises no order, so slide order follows whatever the file system returns.
             albumFiles = new ArrayList<>();
        albumManager = new AlbumDatabase(this);
        albumName = getIntent().getStringExtra("albumName");
        album = albumManager.findAlbumByName(albumName);
        if (album != null) {
            albumName = album.getAlbumName();
            albumDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/Albums/" + albumName);
            // listFiles() returns null when the folder is missing, and the album then has no slides.
            File[] listed = albumDir.listFiles();
            if (listed != null)
                albumFiles.addAll(Arrays.asList(listed));
        }

        if (album != null) {
            // getIsFrameAnim is read as a flag: a nonzero value shows frame frameIndex over the
            // slides.
            frameIndex= album.getFrameIndex();
            frameStyle = album.getIsFrameAnim();
        }

        // Without an album, frameStyle stays 0 and no frame is shown. Otherwise frameIndex must be
        // a valid index into FrameResources.frames.
        if (frameStyle != 0) {
            frameImage.setVisibility(View.VISIBLE);
            frameImage.setBackgroundResource(FrameResources.frames[frameIndex]);
        }

        slider = (SliderLayout) findViewById(R.id.slider);
        slider.setHorizontalGravity(Gravity.CENTER);
        slider.setVerticalGravity(Gravity.CENTER);

        if (album != null) {
            // The album stores the transition index. Without an album, Accordion is used.
            slider.setPresetTransformer(album.getTransitionIndex());
        }else{
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        }
        // Each slide stays for 3500 ms before the next transition.
        slider.setDuration(3500);
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        sliderParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        slider.setLayoutParams(sliderParams);

        // Every file in the folder becomes one DefaultSliderView, whatever its type.
        for (File f : albumFiles) {
            sliderItem = new DefaultSliderView(this);
            sliderItem.image(f);
            slider.addSlider(sliderItem);
        }
        Log.i("tag",""+albumFiles.size());

        // One player is created up front. A failed source or prepare releases it and sets it to
        // null, and every later use checks for null.
        player = new MediaPlayer();
        if (album != null){
            mediaType = album.getIsBrowsedAudio();
            try {
                // A getIsBrowsedAudio value of 1 means getAudioPath is a file path; any other
                // value treats it as an asset name.
                if (mediaType == 1) {
                    player.setDataSource(album.getAudioPath());
                    player.setLooping(true);
                    player.prepare();


                }else {
                    // The asset descriptor gives the track's offset and length inside the app
                    // package, and it can be closed once setDataSource has them.
                    AssetFileDescriptor afd = getAssets().openFd("" + album.getAudioPath());

                    FileDescriptor fd = afd.getFileDescriptor();


                    player.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                    afd.close();

                    player.setLooping(true);



                    player.prepare();
                }
                }catch (Exception e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }else{
            try {

                // Without an album, the second entry of CommonAssets.musicFiles plays, so that
                // array needs at least two items.
                AssetFileDescriptor afd = getAssets().openFd("" + CommonAssets.musicFiles[1]);
                FileDescriptor fd = afd.getFileDescriptor();


                player.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                afd.close();

                player.setLooping(true);



                player.prepare();

            }catch (Exception e) {
                e.printStackTrace();
                player.release();
                player = null;
            }

        }
        // Without a track that could be prepared there is no player, and the slides run silent.
        if (player != null)
            player.start();
        findViewById(R.id.btn_play).setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing stops both the music and auto-cycling and swaps the button to the start
                // image; the next tap restarts both.
                if (playing) {
                    playing = false;

                    if (player != null)
                        player.pause();
                    slider.stopAutoCycle();
                    findViewById(R.id.btn_play).setBackgroundResource(R.mipmap.btn_start);

                } else {
                    playing = true;

                    if (player != null)
                        player.start();
                    slider.startAutoCycle();
                    findViewById(R.id.btn_play).setBackgroundResource(R.mipmap.btn_pause);
                }

            }
        });


    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the player unless onBackPressed or a failed prepare has already released it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Music is paused here, and onResume restarts it unless the play button paused it.
        if (player != null) {
            if(player.isPlaying())
            {
                player.pause();
            }

        }

        if (adView != null) {
            adView.pause();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();


        if (adView != null) {
            adView.resume();
        }
        // Music resumes only if the user left it playing. Slider gravity is set again on each
        // resume.
        if (player != null && playing)
            player.start();
        slider.setGravity( Gravity.CENTER);
    }

}
