/*
 * Lets the user turn a set of chosen photos into an album story, then preview and save it.
 * Incoming image paths are shrunk, turned upright and cropped to a screen-wide square by a
 * background task, which writes them into a per-album folder and then fills the grid and the
 * slideshow slider. Toolbar buttons toggle panels for picking a transition, a music track (bundled
 * asset or media-store file) and a frame overlay; the choices live in shared fields that both the
 * preview and saveStory read. The preview plays the slider with a looping MediaPlayer. Saving
 * stores an Album record in AlbumDatabase, while backing out offers to save or to delete the album
 * folder.
 */
package com.melneria.photo.video.maker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.CursorLoader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melneria.photo.video.maker.utils.ActivityHelper;
import com.melneria.photo.video.maker.utils.CommonAssets;
import com.melneria.photo.video.maker.utils.BitmapScaler;
import com.melneria.photo.video.maker.utils.EffectAssets;
import com.melneria.photo.video.maker.utils.FrameResources;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MasterActivity extends FragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        BaseSliderView.OnSliderClickListener {
    /**
     * Set to true when the multi-pick image chooser is launched from the add button.
     */
    public static boolean pickingImages = false;
    /**
     * Assigned in onCreate and returned by getInstance; being static, it refers to the most
     * recently created activity.
     */
    static MasterActivity instance;
    /**
     * Position in CommonAssets.musicFiles used for the preview and for the saved record when no
     * browsed audio is in use; static, so it carries over into the next instance.
     */
    static int selectedIndex;
    /**
     * Chooses between externalAudioPath and the bundled track; becomes true only when a
     * media-store pick yields a path, and false again when a list track is tapped.
     */
    public boolean useExternalAudio = false;
    SliderLayout slider;
    protected File tempImageFile;
    /**
     * Collects the saved path of every resized image across all batches, since displayImages only
     * appends.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Output folder of the current album, set by each ImageResizeTask constructor from albumTitle;
     * the exit dialog's "no" button deletes it whole.
     */
    File albumDir;
    ImageView frameImage;
    RelativeLayout mainLayout;
    /**
     * Original image paths handed over in the launching intent under "all_path".
     */
    String[] allPaths;
    /**
     * Grid clicks change the transition only while this is 20, which the animation button sets.
     */
    int transformerMode;
    /**
     * Position in EffectAssets.transformers, stored with the album when it is saved.
     */
    int transformerIndex;
    private MediaPlayer player = null;
    private String albumTitle;
    private ActivityHelper sessionManager;
    /**
     * True while no preview is playing; the play button checks it to decide whether to start or
     * stop.
     */
    private boolean previewStopped = true;
    private Animation slideUpAnim;
    private RecyclerView animationList;
    private Animation slideDownAnim;
    private AlbumDatabase storySaver;
    private String externalAudioPath = null;
    private AudioAdapter audioAdapter;
    /**
     * Numbers the output files image1.jpg, image2.jpg and so on; as an activity field it keeps
     * counting across batches, so a later batch written to the same folder gets new names.
     */
    private int imageCounter = 0;
    private AdView adView;
    private RecyclerView audioList;
    private int screenWidth,screenHeight;
    /**
     * Set only by the save button, so back presses otherwise go through the exit dialog.
     */
    private boolean isSaving = false;
    Dialog exitDialog;
    /**
     * Index into FrameResources.frames for the overlay shown in the preview and stored with the
     * album.
     */
    private int frameIndex;

    /**
     * Runs the CursorLoader query synchronously on the calling thread and reads the file-path
     * column of the first row only. When the provider returns no cursor the call ends in an
     * exception, which the request-2 branch of onActivityResult catches, leaving the earlier audio
     * choice unchanged.
     */
    private String getPathFromUri(final Context context, final Uri uri) {
        String[] proj = { MediaStore.Audio.Media.DATA };
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = 0;
        if (cursor != null) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            cursor.moveToFirst();
        }
        String path = cursor.getString(column_index);
        cursor.close();
        return path;

    }

    /**
     * Deletes depth first: plain files go at once, and a directory is removed only after its
     * children, checked by listing it again. If any child survives, the directory stays. For
     * example, an album folder holding image1.jpg and image2.jpg loses both files and then the
     * folder itself.
     */
    public static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children.length == 0) {
                dir.delete();
                System.out.println("Directory is deleted : " + dir.getAbsolutePath());
            } else {
                for (String child : dir.list()) {
                    File currentFile = new File(dir, child);
                    deleteRecursively(currentFile);
                }

                if (dir.list().length == 0) {
                    dir.delete();
                    System.out.println("Directory is deleted : " + dir.getAbsolutePath());
                }
            }
        } else {
            dir.delete();
            System.out.println("File is deleted : " + dir.getAbsolutePath());
        }
    }

    /**
     * Returns a copy turned upright per the EXIF orientation tag, or img as it is if the EXIF data
     * cannot be read. A missing tag counts as normal orientation.
     */
    private static Bitmap rotateBitmapByExif(Bitmap img, String filePath) {
        Bitmap bmp = img;
        int orientation = 0;
        File imgFile = new File(filePath);
        try {
            ExifInterface exif = new ExifInterface(imgFile.getPath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // For example, ORIENTATION_ROTATE_90 gives 90, so a photo stored sideways is rotated a
            // quarter turn before it is scaled.
            int rotate = exifToDegrees(orientation);

            Matrix matrix = new Matrix();

            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                matrix.preRotate(rotate);
            }

            Log.i("HH", "" + orientation);

            bmp = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Only the three pure rotation tags map to an angle. Normal, undefined, mirrored and
     * transposed values all give 0, so such images are left unturned.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    public static MasterActivity getInstance() {
        return instance;

    }

    /**
     * Creates <external storage>/<app name>/temp and places img_temp.jpg there while external
     * storage is mounted, or in the app's private files directory otherwise.
     */
    private void initStorageDirs() {

        String root = Environment.getExternalStorageDirectory().toString();
        File imgStorage = new File(root
                + "/"
                + getString(R.string.app_name)
                + "/temp");
        imgStorage.mkdirs();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tempImageFile = new File(root
                    + "/"
                    + getString(R.string.app_name)
                    + "/temp/",
                    "img_temp.jpg");

        } else {
            // not mounted, save to internal storage
            tempImageFile = new File(getFilesDir(), "img_temp.jpg");
        }

    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. "Yes" writes the album
     * record and then finishes. "No" deletes the album folder with its resized images and finishes
     * without any record.
     */
    private void showExitDialog() {

        exitDialog = new Dialog(this, R.style.TemplateDialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_album_save);
        exitDialog.setCancelable(false);
        exitDialog.findViewById(R.id.yesBtn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                saveStory();
                exitDialog.cancel();
                finish();
            }
        });
        exitDialog.findViewById(R.id.noBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteRecursively(albumDir);

                exitDialog.cancel();
                finish();

            }
        });

        exitDialog.show();
    }

    /**
     * Builds the record from whatever the panels last selected. The audio path is either the
     * browsed file path, with the browsed flag 1, or the bundled asset name, with flag 0. Both the
     * exit dialog and the save button call this.
     */
    private void saveStory() {
        Album album = new Album();
        album.setAlbumName(albumTitle);
        if (useExternalAudio) {
            album.setAudioPath(externalAudioPath);
            album.setIsBrowsedAudio(1);
        } else {
            album.setAudioPath(CommonAssets.musicFiles[selectedIndex]);
            album.setIsBrowsedAudio(0);
        }

        album.setTransitionIndex(transformerIndex);
        album.setFrameIndex(frameIndex);

        if (hasFrame) {
            album.setIsFrameAnim(1);
        } else {
            album.setIsFrameAnim(0);
        }

        storySaver.insertAlbum(album);

        Toast.makeText(this, "Story Saved Sucessfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the audio panel if it is open, then shows the slide's "extra" bundle value in a
     * toast.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (audioList.getVisibility() == View.VISIBLE) {
            audioList.startAnimation(slideDownAnim);
            audioList.setVisibility(View.GONE);
        }
        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns all four toolbar buttons to their plain icons; callers then set the hover icon on
     * the one whose panel is open.
     */
    public void resetButtonIcons() {
        findViewById(R.id.playpreview).setBackgroundResource(R.mipmap.btn_play);
        findViewById(R.id.audio).setBackgroundResource(R.mipmap.btn_music);
        findViewById(R.id.animation).setBackgroundResource(R.mipmap.btn_transition);
        findViewById(R.id.frameButton).setBackgroundResource(R.mipmap.btn_frame);
    }

    public void stopSession() {
        if (sessionManager != null) {
            sessionManager.stop();
        }

    }

    /**
     * Cancelled results are ignored. Request 1 comes back from the image chooser, and its paths
     * are resized into the same album folder, because albumTitle has not changed. Request 2 comes
     * back from the media-store audio picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1:

                    String[] allMyImagePaths = data.getStringArrayExtra("all_path");
                    new ImageResizeTask(this).execute(allMyImagePaths);

                    break;
                case 2:
                    try {
                        Uri selectedAudio = data.getData();
                        externalAudioPath = getPathFromUri(this, selectedAudio);
                        // Is audio browsed: only once its path is known
                        useExternalAudio = externalAudioPath != null;
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                    break;

            }
        }
    }

    /**
     * Unless the save button has already run, back shows the exit dialog instead of leaving.
     * Otherwise any playing preview audio is stopped and released before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (!isSaving) {
            showExitDialog();
        } else {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addImage:
                pickingImages = true;
                // Request code 1 routes the result to the image branch of onActivityResult.
                Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK");
                startActivityForResult(intent, 1);
                break;
            case R.id.save:

                // Flagged before finishing, so a later back press skips the exit dialog.
                isSaving = true;
                saveStory();
                Intent i = new Intent(this, ViewAfterSaveActivity.class);
                i.putExtra("albumName", albumTitle);
                startActivity(i);
                sessionManager.stop();
                finish();
                break;
            case R.id.browseFromGallery:
                // Request code 2 routes the chosen audio to the path lookup in onActivityResult.
                Intent myIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(myIntent, 2);

                break;
            case R.id.playpreview:

                resetButtonIcons();
                // Starting a preview swaps the grid for the slider, closes the audio panel and
                // builds a new player. The player loops, is prepared synchronously, and is fed
                // either from the browsed file or from the bundled asset at selectedIndex.
                if (previewStopped) {
                    findViewById(R.id.playpreview).setBackgroundResource(R.mipmap.btn_play_hover);
                    imagesGrid.setVisibility(View.GONE);
                    slider.setVisibility(View.VISIBLE);
                    findViewById(R.id.audioLyt).setVisibility(View.GONE);
                    player = new MediaPlayer();

                    if (useExternalAudio) {

                        try {
                            player.setDataSource(externalAudioPath);
                            player.setLooping(true);
                            player.prepare();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            player.release();
                            player = null;
                        }
                    } else {

                        String sound = CommonAssets.musicFiles[selectedIndex];

                        try {

                            AssetManager assets = getAssets();
                            Log.i("tag", "selected item " + sound);
                            AssetFileDescriptor descriptor =
                                    assets.openFd("" + sound);
                            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                    descriptor.getLength());
                            descriptor.close();
                            player.setLooping(true);
                            player.prepare();
                        } catch (Exception e) {

                            e.printStackTrace();
                            player.release();
                            player = null;
                        }
                    }
                    // A track that could not be prepared leaves no player, and the preview is silent.
                    if (player != null)
                        player.start();
                    previewStopped = false;
                    // The frame overlay appears only after a frame has been picked from the frame
                    // list.
                    if (hasFrame) {
                        frameImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.playpreview).setBackgroundResource(R.mipmap.btn_play);
                    imagesGrid.setVisibility(View.VISIBLE);
                    slider.setVisibility(View.GONE);
                    previewStopped = true;
                    // The player is released whether it plays or was paused in onPause.
                    if (player != null) {
                        player.setLooping(false);
                        player.stop();
                        player.release();
                        player = null;
                    }
                    frameImage.setVisibility(View.GONE);
                    findViewById(R.id.frameAnimLyt).setVisibility(View.GONE);

                }
                break;

            case R.id.animation:
                resetButtonIcons();
                // Fresh animation objects are loaded into the shared slide fields, which the audio
                // and frame panels also use.
                if (findViewById(R.id.animationLayout).getVisibility() == View.VISIBLE) {

                    slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_down);
                    findViewById(R.id.animationLayout).setAnimation(slideDownAnim);

                    findViewById(R.id.animationLayout).setVisibility(View.GONE);

                } else {
                    findViewById(R.id.animationLayout).setVisibility(View.VISIBLE);
                    slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_up);
                    findViewById(R.id.animationLayout).setAnimation(slideUpAnim);
                    findViewById(R.id.animation).setBackgroundResource(R.mipmap.btn_transition_hover);
                }

                // 20 lets grid item clicks pick a transition
                transformerMode = 20;
                findViewById(R.id.audioLyt).setVisibility(View.GONE);

                findViewById(R.id.frameAnimLyt).setVisibility(View.GONE);
                break;
            case R.id.audio:
                // Opening the audio panel first closes the frame and transition panels.
                resetButtonIcons();
                findViewById(R.id.frameAnimLyt).setVisibility(View.GONE);
                findViewById(R.id.animationLayout).setVisibility(View.GONE);

                if (findViewById(R.id.audioLyt).getVisibility() == View.GONE) {
                    findViewById(R.id.audio).setBackgroundResource(R.mipmap.btn_music_hover);
                    findViewById(R.id.audioLyt).startAnimation(slideUpAnim);
                    findViewById(R.id.audioLyt).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.audio).setBackgroundResource(R.mipmap.btn_music);
                    findViewById(R.id.audioLyt).startAnimation(slideDownAnim);
                    findViewById(R.id.audioLyt).setVisibility(View.GONE);

                }

                // The adapter, layout manager and touch listener are set up on every tap of the
                // audio button, not once in onCreate.
                audioList.setAdapter(audioAdapter);
                LinearLayoutManager audioLayoutManager =
                        new LinearLayoutManager(this);
                audioLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
              audioList.setLayoutManager(audioLayoutManager);
                audioList
                        .addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                findViewById(R.id.audioLyt).startAnimation(slideDownAnim);
                                findViewById(R.id.audioLyt).setVisibility(View.GONE);
                                selectedIndex = position;
                                useExternalAudio = false;
                                resetButtonIcons();
                                audioAdapter.notifyDataSetChanged();

                            }
                        }));

                Log.i("tag", "selected position" + selectedIndex);

                break;
            case R.id.frameButton:
                resetButtonIcons();
                // Toggles the frame panel, marking the button as hovered while the panel is open,
                // and closes the other two panels.
                if (findViewById(R.id.frameAnimLyt).getVisibility() == View.VISIBLE) {

                    findViewById(R.id.frameAnimLyt).setVisibility(View.GONE);

                } else {
                    findViewById(R.id.frameAnimLyt).setVisibility(View.VISIBLE);
                    slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_up);
                    findViewById(R.id.frameAnimLyt).setAnimation(slideUpAnim);
                    findViewById(R.id.frameButton).setBackgroundResource(R.mipmap.btn_frame_hover);
                }
                findViewById(R.id.animationLayout).setVisibility(View.GONE);
                findViewById(R.id.audioLyt).setVisibility(View.GONE);
                break;

            default:

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        // Order matters below: albumTitle must be read before ImageResizeTask is built, because
        // its constructor derives albumDir from the title.
        sessionManager = new ActivityHelper(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        initStorageDirs();

        instance = this;

        storySaver = new AlbumDatabase(this);

        slider = (SliderLayout) findViewById(R.id.slider);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        allPaths = this.getIntent().getStringArrayExtra("all_path");
        albumTitle = this.getIntent().getStringExtra("Album_title");
        new ImageResizeTask(this).execute(allPaths);

        animationList = (RecyclerView) findViewById(R.id.animation_list);
        animationList.setAdapter(new TransformerAdapter(this));

        LinearLayoutManager transitionLayoutManager =
                new LinearLayoutManager(this);
        transitionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        animationList.setLayoutManager(transitionLayoutManager);
        // Tapping a transition stores its position for saving, applies it to the slider at once
        // and closes the panel.
        animationList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                transformerIndex = position;
                slider.setPresetTransformer(EffectAssets.transformers[position]);

                findViewById(R.id.animationLayout).startAnimation(slideDownAnim);

                findViewById(R.id.animationLayout).setVisibility(View.GONE);
            }
        }));

        audioAdapter = new AudioAdapter(this);
        audioList = (RecyclerView) findViewById(R.id.transformers);

        imagesGrid = (GridView) findViewById(R.id.imagesList);
        imagesGrid.setFastScrollEnabled(true);

        findViewById(R.id.browseFromGallery).setOnClickListener(this);
        findViewById(R.id.playpreview).setOnClickListener(this);
        findViewById(R.id.addImage).setOnClickListener(this);
        findViewById(R.id.animation).setOnClickListener(this);
        findViewById(R.id.audio).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.frameButton).setOnClickListener(this);

        RecyclerView frameList = (RecyclerView) findViewById(R.id.frame_list);
        frameList.setAdapter(new ThemeAdapter(this));
        // Picking a frame sets hasFrame, which stays true for the rest of this activity, and shows
        // the frame as the overlay background.
        frameList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                findViewById(R.id.frameAnimLyt).startAnimation(slideDownAnim);
                findViewById(R.id.frameAnimLyt).setVisibility(View.GONE);
                hasFrame = true;
                frameIndex = position;
                frameImage.setBackgroundResource(FrameResources.frames[frameIndex]);
            }
        }));
        LinearLayoutManager frameLayoutManager =
                new LinearLayoutManager(this);
        frameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        frameList.setLayoutManager(frameLayoutManager);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        frameImage = (ImageView) findViewById(R.id.frameImage);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        try {

            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }

        slider.setHorizontalGravity(Gravity.CENTER);
        slider.setVerticalGravity(Gravity.CENTER);

        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);

        slider.setDuration(3500);

        // The slider and the main layout are both made screenWidth by screenWidth squares,
        // matching the square crop applied in resizeAndSave.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth);

        parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        slider.setLayoutParams(parms);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mainLayout.setLayoutParams(layoutParams);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // "Help1" counts how many times the help dialog has been shown. It appears while the count
        // is below 2, that is on the first two visits, and each showing raises the count by one.
        int versionHelp = prefs.getInt("Help1", 0);
        if (versionHelp < 2) {
            Dialog dialog = new Dialog(MasterActivity.this, R.style.alert_dialog);
            dialog.setContentView(R.layout.help1_activity);
            ImageView helpView = (ImageView) dialog.findViewById(R.id.helpView);
            helpView.setBackgroundResource(R.mipmap.help_1);
            dialog.setCancelable(true);
            dialog.show();

            editor.putInt("Help1", versionHelp + 1);
            editor.apply();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (transformerMode == 20) {
            transformerIndex = position;
            slider.setPresetTransformer(EffectAssets.transformers[position]);

        }

    }

    @Override
    protected void onPause() {

        if (player != null && player.isPlaying()) {
            player.pause();
        }

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }


    @Override
    protected void onResume() {
        slider.setGravity(Gravity.CENTER);
        if (sessionManager != null) {
            sessionManager.start();
        }
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

    }

    /**
     * Decides whether the preview shows the frame overlay and which frame-animation flag saveStory
     * stores.
     */
    boolean hasFrame = false;

    /**
     * Resizing and saving run in doInBackground on a worker thread. The resulting paths reach
     * displayImages through onPostExecute on the main thread. Each batch, from onCreate or from
     * the image chooser, uses a new instance.
     */
    private class ImageResizeTask extends AsyncTask {
        String storageRoot, storageState;
        String imageFileName;
        private Context context;
        private ArrayList<String> savedPaths = new ArrayList<String>();

        /**
         * Creates the album folder on the calling thread, so it exists before any image is written
         * in the background.
         */
        private ImageResizeTask(Context context) {
            this.context = context;
            storageRoot = Environment.getExternalStorageDirectory()
                    .toString();

            storageState = Environment.getExternalStorageState();


            albumDir = new File(storageRoot + "/"
                    + getString(R.string.app_name)
                    + "/Albums/" + albumTitle);
            albumDir.mkdirs();
        }

        /**
         * Each image is first decoded for bounds only. The sample size doubles until both sides
         * are at most 1000: for example, 4000x3000 becomes 2000x1500 and then 1000x750, giving
         * inSampleSize 4, while 1000x1000 stays at 1 because the test is strictly greater. The
         * sampled bitmap is then turned upright, crop-scaled to a screenWidth square and written
         * as quality-100 JPEG into albumDir.
         */
        protected ArrayList<String> resizeAndSave(String... imagePaths) {
            for (String imagePath : imagePaths) {
                int scale = 1;
                // The counter rises before decoding, so a skipped file leaves a gap in the
                // numbering.
                imageCounter++;
                imageFileName = "image" + imageCounter + ".jpg";
                Bitmap bitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                int

                        width = options.outWidth,

                        height = options.outHeight;

                // An unreadable file reports a non-positive size from the bounds pass, so the loop
                // is skipped and the full decode below returns null.
                while (width > 1000 || height > 1000) {

                    width/= 2;

                    height /= 2;
                    scale *= 2;
                }

                BitmapFactory.Options options2 = new BitmapFactory.Options();

                options2.inSampleSize = scale;

                bitmap = BitmapFactory.decodeFile(imagePath, options2);
                // A file that is no picture is skipped, like one that cannot be written.
                if (bitmap == null)
                    continue;

                bitmap = rotateBitmapByExif(bitmap, imagePath);

                bitmap = BitmapScaler.createScaledBitmap(bitmap,
                        screenWidth, screenWidth,
                        BitmapScaler.ScalingLogic.CROP);

                File myImg = new File(albumDir, imageFileName);
                try {
                    FileOutputStream fos = new FileOutputStream(myImg);
                    // The bitmap is recycled and its path recorded only after the write succeeds;
                    // if writing fails the path is left out of the result.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                    savedPaths.add(myImg.getPath());

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            // Holds only this task's batch, since each task owns its own list.
            return savedPaths;
        }

        /**
         * This batch is appended to imagePaths, and each of its paths to the slider as a new
         * slide, so both hold the whole album. The grid adapter is rebuilt every time.
         */
        protected void displayImages(ArrayList<String> imagePaths) {
            super.onPostExecute(imagePaths);
            MasterActivity.this.imagePaths.addAll(imagePaths);

            for (String myImagePath : imagePaths) {

                Log.i("i", myImagePath + "");
            }

            gridAdapter = new ImageListAdapter(MasterActivity.this);

            imagesGrid.setAdapter(gridAdapter);

            for (String path : imagePaths) {
                currentSlide = new DefaultSliderView(MasterActivity.this);
                currentSlide.image("file://" + path);
                slider.addSlider(currentSlide);

            }

            Log.i("tag", MasterActivity.this.imagePaths.size() + "");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute is called with a String[] as its variable arguments, so the array arrives
            // unchanged and the cast holds.
            return resizeAndSave((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            displayImages((ArrayList<String>) result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Holds the slide most recently added in displayImages.
     */
    DefaultSliderView currentSlide;
    /**
     * Shown whenever no preview is playing and hidden while the slider plays.
     */
    protected GridView imagesGrid;
    /**
     * Replaced by a new adapter after every resized batch.
     */
    protected ImageListAdapter gridAdapter;


}
