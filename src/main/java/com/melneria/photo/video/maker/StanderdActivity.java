/*
 * Lets the user compose a text signature on a square canvas, then either save the canvas as a PNG
 * or hand a bitmap of the styled text to PhotoEditActivity as a sticker. onClick is the one
 * dispatcher for every button: it swaps which edit panel is visible, toggles underline and shadow,
 * and applies bold or italic styles to signaturePreview. colorGrid serves both colors and fonts,
 * and the colorMode and fontMode flags, set when a panel opens, decide how onItemClick reads a
 * tapped position. The gallery picker's result arrives in onActivityResult and becomes the canvas
 * background.
 */
package com.melneria.photo.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melneria.photo.video.maker.utils.ActivityHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * onCreate registers this activity as the click listener for every editing button and as the item
 * listener of colorGrid, so onClick and onItemClick must handle each of those ids.
 */
public class StanderdActivity  extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Start of every saved file name; saveImage appends the save counter and .png, so count 4
     * gives signature_4.png.
     */
    public static String signaturePrefix = "signature_";
    RelativeLayout  canvasLayout, textLayout, headerBar, okDoneBar;
    /**
     * At most one of these is true, because the font and color buttons set them as a pair. Both
     * stay false until one of those panels first opens, and until then onItemClick treats taps as
     * menu positions.
     */
    boolean colorMode = false, fontMode = false;
    private boolean shadowEnabled = false, underlineEnabled = false;
    private EditText editField;
    private TextView signaturePreview;
    private ColorAdapter colorAdapter;
    private FontAdapter fontAdapter;
    /**
     * Font picked from the grid, null until then. The normal, bold, italic and bold-italic buttons
     * reapply their style on top of it, so a chosen font survives a style change.
     */
    private Typeface currentTypeface;
    private int colorIndex, fontIndex;

    private GridView colorGrid;
    private SeekBar textSizeSeekBar;
    private Point screenSize;
    private Display display;
    private int screenHeight, screenWidth;
    /**
     * Last confirmed text from the entry panel, held as a plain string without spans. Turning
     * underline off or pressing Normal sets the preview back to this value.
     */
    private String signatureText;

    // ads Banner
    private ActivityHelper adManager;
    private AdView adView;


    /**
     * Listener fired upon seek bar progress change
     *
     */
    SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is divided by 10 and applied in sp, so each step is a tenth of a unit:
            // progress 250 gives 25.0 sp, and progress 200 matches the 20 sp set in onCreate.
            signaturePreview.setTextSize( (float) progress / 10);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    /**
     * Draws the given View's background, or the View itself when it has
     * no background, into a new bitmap of the View's size
     *
     * @param v the View to capture
     * @return Bitmap holding the drawn content
     */
    public static Bitmap captureView(View v) {
        // The bitmap takes the view's laid-out width and height, so the view must already be
        // measured; a width or height of 0 cannot produce a bitmap.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable =v.getBackground();
        // When a background exists, only the background is drawn; the view's own content, such as
        // its text, is painted only when there is no background.
        if (bgDrawable!=null)
            bgDrawable.draw(c);
        else
            v.draw(c);
        return b;
    }

    /**
     * Resets all button backgrounds within the style tab
     */
    private void resetStyleButtons()
    {
        // Puts all four style buttons back to their plain images before the caller marks one as
        // selected. The underline and shadow images are not touched here.
        findViewById(R.id.normalBtn).setBackgroundResource(R.mipmap.btn_normal);
        findViewById(R.id.boldBtn).setBackgroundResource(R.mipmap.btn_bold);
        findViewById(R.id.italicBtn).setBackgroundResource(R.mipmap.btn_italics);
        findViewById(R.id.bolditalicBtn).setBackgroundResource(R.mipmap.btn_bolditalics);
    }

    /**
     * Hides all sub layouts which are used for text signature editing
     * (EditText & buttons)
     *
     */
    private void hideEditPanels()
    {
        // Leaves the button row and the bars alone; callers then show the one panel they need.
        findViewById(R.id.enterTextLyt).setVisibility(View.GONE);
        findViewById(R.id.textStylelyt).setVisibility(View.GONE);
        findViewById(R.id.colorlyt).setVisibility(View.GONE);
    }

    protected void saveImage() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter is stored before any file is written, so every call uses a new number even
        // if the write fails. A stored 3 becomes 4 and names signature_4.png.
        int count = sharedPref.getInt("count", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("count", ++count);
        editor.apply();

        File directory = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.app_name) + "/DCIM");
        // Created before the mount check; mkdirs does nothing when the folder already exists.
        directory.mkdirs();

        File fname;
        // Create a new file for each saved image with an incremented number
        String extState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extState)) {
            fname = new File(Environment.getExternalStorageDirectory() + "/"
                    + getString(R.string.app_name) + "/DCIM/"
                    + signaturePrefix + count + ".png");
        } else {
            // Without mounted external storage, the image goes to private app storage in a file
            // named only by the prefix, so each such save overwrites the previous one.
            fname = new File(getFilesDir(), signaturePrefix);
        }

        // The drawing cache holds the canvas as currently drawn, with the background and the
        // signature. It is turned off again on both paths below so the cached bitmap is dropped.
        canvasLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = canvasLayout.getDrawingCache(true);
        FileOutputStream out;
        try {
            out = new FileOutputStream(fname);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved, so the save is neither reported as done nor scanned.
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        canvasLayout.setDrawingCacheEnabled(false);

        String toastMsg = "Save to : " + getString(R.string.app_name);
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();

        try {
            // Older systems get a media-mounted broadcast for the public DCIM folder. Newer ones
            // scan only the saved file so that it shows up in media queries.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))));
            } else {
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{fname.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        // Request code 1 is the gallery pick started from onItemClick; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                Uri imageUri = i.getData();

                Log.i("check", "uri:" + imageUri);

                // Asks the media provider for the picked image's file path column, then decodes
                // that file directly.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);

                if(cursor != null) {
                    cursor.moveToFirst();
                }

                int columnIndex = 0 ;
                if(cursor != null) {
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                }
                String picturePath = null;
                if(cursor != null) {
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                }
                Bitmap b = BitmapFactory.decodeFile(picturePath);
                // Scaled to a screenWidth square to match the canvas size set in onCreate. The
                // aspect ratio is not kept, so a 1200x800 photo on a 1080-wide screen becomes
                // 1080x1080.
                b = Bitmap.createScaledBitmap(b, screenWidth , screenWidth , false);

                Log.i("check", "bitmap " + b);

                BitmapDrawable background = new BitmapDrawable(getResources(), b);
                canvasLayout.setBackgroundDrawable(background);

            } catch (Exception e) {
                // Any failure, such as an image that cannot be found or decoded, lands here and
                // leaves the background as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case either toggles a text effect on signaturePreview or swaps the visible panel. A
        // panel is shown by hiding the button row and header, then showing textLayout and the
        // ok/done bar.
        switch(v.getId())
        {
            case R.id.underLineBtn:
                // Underline is a span laid over the whole current text. Turning it off restores
                // signatureText, which has no span.
                if (underlineEnabled == false) {
                    SpannableString underlined = new SpannableString(signaturePreview.getText());
                    underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
                    signaturePreview.setText(underlined);
                    underlineEnabled = true;
                    findViewById(R.id.underLineBtn).setBackgroundResource(R.mipmap.btn_underline_hover);
                }else{
                    signaturePreview.setText(signatureText);
                    underlineEnabled = false;
                    findViewById(R.id.underLineBtn).setBackgroundResource(R.mipmap.btn_underline);
                }
                break;
            case R.id.shadowBtn:

                // Black shadow with radius 5, offset 4 px right and 4 px down; radius 0 with a
                // transparent color removes it.
                if (shadowEnabled == false) {
                    signaturePreview.setShadowLayer(5, 4, 4, Color.BLACK);
                    shadowEnabled = true;
                    findViewById(R.id.shadowBtn).setBackgroundResource(R.mipmap.btn_shadow_hover);
                }else{
                    signaturePreview.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                    shadowEnabled = false;
                    findViewById(R.id.shadowBtn).setBackgroundResource(R.mipmap.btn_shadow);
                }
                break;
            // Normal is the only style that also clears underline and shadow and resets their
            // button images. Bold, italic and bold-italic keep those effects.
            case R.id.normalBtn:
                resetStyleButtons();
                findViewById(R.id.normalBtn).setBackgroundResource(R.mipmap.btn_normal_hover);
                findViewById(R.id.underLineBtn).setBackgroundResource(R.mipmap.btn_underline);
                findViewById(R.id.shadowBtn).setBackgroundResource(R.mipmap.btn_shadow);
                // While no font is chosen, currentTypeface is null and the platform default family
                // is used with the requested style.
                signaturePreview.setTypeface(currentTypeface ,Typeface.NORMAL);
                signaturePreview.setText(signatureText);
                underlineEnabled= false;
                signaturePreview.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                shadowEnabled = false;
                break;
            case R.id.boldBtn:
                resetStyleButtons();
                findViewById(R.id.boldBtn).setBackgroundResource(R.mipmap.btn_bold_hover);
                signaturePreview.setTypeface(currentTypeface ,Typeface.BOLD);
                break;
            case R.id.italicBtn:
                resetStyleButtons();
                findViewById(R.id.italicBtn).setBackgroundResource(R.mipmap.btn_italics_hover);
                signaturePreview.setTypeface(currentTypeface ,Typeface.ITALIC);
                break;
            case R.id.bolditalicBtn:
                resetStyleButtons();
                findViewById(R.id.bolditalicBtn).setBackgroundResource(R.mipmap.btn_bolditalics_hover);
                signaturePreview.setTypeface(currentTypeface ,Typeface.BOLD_ITALIC);
                break;
            // Font and color share colorGrid with five columns. Only the adapter and the mode
            // flags change, and onItemClick reads the flags to know which list a position belongs
            // to.
            case R.id.fontStyleBtn:
                hideEditPanels();
                colorMode = false;
                fontMode = true;
                textLayout.setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.GONE);
                okDoneBar.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                findViewById(R.id.colorlyt).setVisibility(View.VISIBLE);
                colorGrid.setNumColumns(5);
                colorGrid.setAdapter(fontAdapter);
                break;
            case R.id.colorBtn:
                hideEditPanels();
                colorMode = true;
                fontMode = false;
                textLayout.setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.GONE);
                okDoneBar.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                findViewById(R.id.colorlyt).setVisibility(View.VISIBLE);
                colorGrid.setNumColumns(5);
                colorGrid.setAdapter(colorAdapter);
                break;
            case R.id.cancel1Btn:
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.enterTextLyt).setVisibility(View.GONE);
                break;
            case R.id.okBtn:

                // An empty entry keeps the current text. Otherwise the new text replaces both
                // signatureText and the preview.
                if (editField.getText().length()!=0) {
                    signatureText = editField.getText().toString();
                    signaturePreview.setText(editField.getText().toString());
                }
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.enterTextLyt).setVisibility(View.GONE);
                break;
            case R.id.editBtn:
                hideEditPanels();
                textLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                findViewById(R.id.enterTextLyt).setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.GONE);
                okDoneBar.setVisibility(View.VISIBLE);

                break;
            case R.id.textStyleBtn:
                hideEditPanels();
                textLayout.setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.GONE);
                okDoneBar.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                findViewById(R.id.textStylelyt).setVisibility(View.VISIBLE);
                break;
            case R.id.cancel2Btn:
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.textStylelyt).setVisibility(View.GONE);
                break;
            case R.id.cancel3Btn:
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.colorlyt).setVisibility(View.GONE);

                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.saveBtn:

                saveImage();
                break;
            case R.id.OkTextBtn:
                // Captures the preview as styled, passes it to the PhotoEditActivity instance as a
                // sticker, notifies the ad helper and requests the close. finish only schedules
                // teardown, so the panel resets below still run.
                Bitmap signatureBitmap = captureView(signaturePreview);
                PhotoEditActivity.getInstance().addSticker(signatureBitmap);
                adManager.onScreenClose();
                finish();
                textLayout.setVisibility(View.GONE);
                headerBar.setVisibility(View.VISIBLE);
                okDoneBar.setVisibility(View.GONE);
                // Hides whichever edit panel is open; the checks stop at the first visible one.
                if (findViewById(R.id.enterTextLyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.enterTextLyt).setVisibility(View.GONE);
                } else if (findViewById(R.id.textStylelyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.textStylelyt).setVisibility(View.GONE);
                } else if (findViewById(R.id.colorlyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.colorlyt).setVisibility(View.GONE);
                }
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                break;
            case R.id.cancelTextBtn:
                // Closes the open panel and returns to the header and button row without capturing
                // anything.
                if (findViewById(R.id.enterTextLyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.enterTextLyt).setVisibility(View.GONE);
                } else if (findViewById(R.id.textStylelyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.textStylelyt).setVisibility(View.GONE);
                } else if (findViewById(R.id.colorlyt).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.colorlyt).setVisibility(View.GONE);
                }
                findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                headerBar.setVisibility(View.VISIBLE);
                okDoneBar.setVisibility(View.GONE);
                break;

        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.activity_text);
        // The banner loads as soon as the layout is set; onPause, onResume and onDestroy pass the
        // lifecycle on to it.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adManager = new ActivityHelper(this);
        canvasLayout = (RelativeLayout) findViewById(R.id.mlayout);
        textLayout = (RelativeLayout) findViewById(R.id.textlyt);
        okDoneBar = ( RelativeLayout) findViewById(R.id.okDoneBar);
        headerBar = (RelativeLayout) findViewById(R.id.headerBar);
        editField = (EditText) findViewById(R.id.editfield);
        signaturePreview = (TextView) findViewById(R.id.signaturePreview);
        // Normal and Underline put signatureText back, so it starts as the preview's own text.
        signatureText = signaturePreview.getText().toString();


        // Tapping the preview opens the text entry panel the same way the edit button does.
        signaturePreview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                hideEditPanels();
                textLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                findViewById(R.id.enterTextLyt).setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.GONE);
                okDoneBar.setVisibility(View.VISIBLE);

            }
        });

        // Starting size is 20 sp; the seek bar listener replaces it once the bar moves.
        signaturePreview.setTextSize(20);
        findViewById(R.id.editBtn).setOnClickListener(this);
        findViewById(R.id.textStyleBtn).setOnClickListener(this);
        findViewById(R.id.fontStyleBtn).setOnClickListener(this);
        findViewById(R.id.colorBtn).setOnClickListener(this);
        findViewById(R.id.normalBtn).setOnClickListener(this);
        findViewById(R.id.boldBtn).setOnClickListener(this);
        findViewById(R.id.italicBtn).setOnClickListener(this);
        findViewById(R.id.bolditalicBtn).setOnClickListener(this);
        findViewById(R.id.underLineBtn).setOnClickListener(this);
        findViewById(R.id.shadowBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.OkTextBtn).setOnClickListener(this);
        findViewById(R.id.cancelTextBtn).setOnClickListener(this);
        findViewById(R.id.cancel1Btn).setOnClickListener(this);
        findViewById(R.id.cancel2Btn).setOnClickListener(this);
        findViewById(R.id.cancel3Btn).setOnClickListener(this);
        // colorGrid starts with no adapter; fontStyleBtn and colorBtn attach one when pressed.
        colorGrid = (GridView) findViewById(R.id.colorGrid);
        colorGrid.setOnItemClickListener(this);
        fontAdapter = new FontAdapter(this);
        colorAdapter = new ColorAdapter(this);


        display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        // The full display width sets both the square canvas below and the size of images picked
        // in onActivityResult.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // The canvas is centered in its parent and measures screenWidth on each side, so the saved
        // PNG is square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(layoutParams);

        textSizeSeekBar = (SeekBar) findViewById(R.id.textSizeSeekbar);
        textSizeSeekBar.setOnSeekBarChangeListener(textSizeListener);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity itself.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // The flags set by the last opened panel decide what position means: an index into
        // colorAdapter.colors, an index into FontAdapter.fontPaths, or a menu position.
        if (colorMode)
        {
            colorIndex = position;
            // Each colors entry must be a string that Color.parseColor accepts, such as #RRGGBB;
            // any other string throws.
            signaturePreview.setTextColor(Color.parseColor(colorAdapter.colors[colorIndex]));

        }else if (fontMode) {
            fontIndex = position;
            // Loads the font file from assets on every tap and keeps it in currentTypeface, so
            // later style buttons reuse it.
            currentTypeface = Typeface.createFromAsset(getAssets(), FontAdapter.fontPaths[position]);
            signaturePreview.setTypeface(currentTypeface);
        } else{
            // With neither mode set, position 1 opens the gallery. Request code 1 routes the
            // result to onActivityResult.
            if (position==1){
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 1);
            }
        }

    }
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the ad helper the screen is visible again, then resumes the banner.
        if (adManager!=null){
            adManager.onScreenResume();
        }
        if (adView != null) {
            adView.resume();
        }


    }


}
