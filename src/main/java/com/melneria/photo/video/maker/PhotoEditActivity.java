/*
 * Edits one photo picked from MasterActivity.getInstance().imagePaths by the "Position" intent
 * extra. onCreate decodes two downsampled copies of it: scaledBitmap is shown and filtered, and
 * cropBitmap is used only for the blurred background. The tool buttons open panels where the user
 * applies a GPUImage filter from effectGallery, drops stickers onto the PhotoSortrView, or sets a
 * pattern or blurred background behind the photo. The done button runs SaveTask, which snapshots
 * photoLayout, writes it over the source image, rebuilds MasterActivity's path list, slider and
 * grid, and finishes. onCreate assumes MasterActivity's instance and path list already exist.
 */
package com.melneria.photo.video.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melneria.photo.video.maker.filters.Filter1977;
import com.melneria.photo.video.maker.filters.FilterAmaro;
import com.melneria.photo.video.maker.filters.FilterBrannan;
import com.melneria.photo.video.maker.filters.FilterEarlybird;
import com.melneria.photo.video.maker.filters.FilterHefe;
import com.melneria.photo.video.maker.filters.FilterHudson;
import com.melneria.photo.video.maker.filters.FilterInkwell;
import com.melneria.photo.video.maker.filters.FilterLomo;
import com.melneria.photo.video.maker.filters.FilterLordKelvin;
import com.melneria.photo.video.maker.filters.FilterNashville;
import com.melneria.photo.video.maker.filters.FilterRise;
import com.melneria.photo.video.maker.filters.FilterSierra;
import com.melneria.photo.video.maker.filters.FilterSutro;
import com.melneria.photo.video.maker.filters.FilterToaster;
import com.melneria.photo.video.maker.filters.FilterValencia;
import com.melneria.photo.video.maker.filters.FilterWalden;
import com.melneria.photo.video.maker.filters.FilterXproII;
import com.melneria.photo.video.maker.multitouch.entity.ImageEntity;
import com.melneria.photo.video.maker.multitouch.entity.MultiTouchEntity;
import com.melneria.photo.video.maker.multitouch.photosortr.PhotoSortrView;
import com.melneria.photo.video.maker.utils.BitmapScaler;
import com.melneria.photo.video.maker.utils.BlurUtils;
import com.melneria.photo.video.maker.utils.ImageResources;
import com.melneria.photo.video.maker.utils.LifecycleHelper;
import com.google.android.gms.ads.AdRequest;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class PhotoEditActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * One GPUImage is reused for every filter pick; onItemClick swaps its filter each time.
	 */
	private GPUImage gpuImage;
	private ImageView mainImage;
	/**
	 * Square screenWidth copy of the photo, decoded with CROP logic; only BlurTask reads it.
	 */
	private Bitmap cropBitmap;
	/**
	 * Selects which ImageResources array the sticker gallery's click handler indexes: 22
	 * giddyStickers, 23 snapStickers, 24 smileyStickers, 25 textStickers. It must change together
	 * with the gallery's adapter type, or a tap adds a sticker from a different set than the one
	 * shown.
	 */
	private int stickerType;
	private Gallery effectGallery;
	private Gallery stickerGallery;
	/**
	 * Built once in onCreate; its list order maps effectGallery positions to filters.
	 */
	private FilterList filterList;
	private PhotoSortrView photoSorter;
	/**
	 * The image shown in mainImage and the source of every filter, so filters never stack on one
	 * another.
	 */
	private Bitmap scaledBitmap;
	private Animation slideDownAnim, slideUpAnim;
	/**
	 * Every sticker placed so far; the whole list is passed to photoSorter each time one is added.
	 */
	public ArrayList<MultiTouchEntity> stickers;
	/**
	 * Set to true when the sticker, text or filter tool is opened.
	 */
	public boolean panelOpen;
	private int screenWidth, screenHeight;
	private int position;
	private RelativeLayout photoLayout;

	private AdView adView;

	/**
	 * Set in onCreate to the most recently created activity and read through getInstance().
	 */
	static PhotoEditActivity instance = null;

	/**
	 * Destination of the last save, assigned in SaveTask.doInBackground.
	 */
	File outputFile;

	private LifecycleHelper lifecycleHelper;

	/**
	 * Decodes the file at path in two passes. The first reads only the dimensions, and the second
	 * decodes with a power-of-two inSampleSize so memory stays bounded. The result is handed to
	 * BitmapScaler with FIT logic for a screenWidth by screenWidth box.
	 */
	private Bitmap loadScaledBitmap(final String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// Decode image size
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, options);

		int scale = 1;
		int w = options.outWidth;
		int h = options.outHeight;
		// Halves until both sides are at most 1100. For a 4000x3000 file: 2000x1500 with scale 2,
		// then 1000x750 with scale 4, where the loop stops. If the bounds could not be read the
		// sizes stay negative and scale stays 1.
		while (w > 1100 || h > 1100) {
			w /= 2;
			h /= 2;
			scale *= 2;
		}

		// Decode bitmap with inSampleSize set
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// inSampleSize is a power of two here, so the decoder reduces each side by exactly that
		// factor.
		o2.inSampleSize = scale;
		Bitmap returnBitmap = BitmapFactory.decodeFile(path, o2);
		// Final size comes from the screen width, not from the file, so the displayed photo is
		// sized to the device whatever the source resolution.
		Bitmap resized = BitmapScaler
				.createScaledBitmap(returnBitmap, screenWidth, screenWidth,
						BitmapScaler.ScalingLogic.FIT);
		return resized;
	}

	/**
	 * Returns null until the first onCreate has run.
	 */
	public static PhotoEditActivity getInstance() {
		return instance;
	}

	/**
	 * Copies src into dst in 1 KB chunks. FileOutputStream truncates dst first, so an existing
	 * file is replaced, not appended to.
	 */
	private void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of stream, which ends the loop. It returns 0 only for an empty
		// buffer, which cannot happen with this 1024-byte one.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Same two-pass decode as loadScaledBitmap, with a 1000-pixel limit and CROP logic into a
	 * screenWidth square.
	 */
	private Bitmap loadCroppedBitmap(final String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// Decode image size
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int scale = 1;
		int w = options.outWidth;
		int h = options.outHeight;
		// The lower limit can pick a larger factor than loadScaledBitmap. A 2200x1600 file gets
		// scale 2 there (1100x800 passes), but here it needs 550x400, so scale 4.
		while (w > 1000 || h > 1000) {
			w /= 2;
			h /= 2;
			scale *= 2;
		}

		// Decode bitmap with inSampleSize set
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		Bitmap returnBitmap = BitmapFactory.decodeFile(path, o2);
		// Both sides are screenWidth, so the blurred background built from this bitmap fits the
		// square that BlurTask gives photoLayout.
		Bitmap resized = BitmapScaler
				.createScaledBitmap(returnBitmap, screenWidth, screenWidth,
						BitmapScaler.ScalingLogic.CROP);
		return resized;
	}

	/**
	 * Fills screenWidth and screenHeight from the default display. It must run before the two
	 * loaders in onCreate, which size their output by screenWidth.
	 */
	private void readScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		try {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the sticker, filter and text buttons back to their normal icons, so that only the tool
	 * chosen next shows its hover icon.
	 */
	private void resetToolIcons() {
		findViewById(R.id.btn_sticker).setBackgroundResource(
				R.mipmap.btn_sticker);
		findViewById(R.id.btn_filter).setBackgroundResource(
				R.mipmap.btn_filter);
		findViewById(R.id.btn_text).setBackgroundResource(R.mipmap.btn_text);
	}

	/**
	 * Wraps the bitmap in an ImageEntity, reloads the full stickers list into photoSorter and
	 * redraws it.
	 */
	void addSticker(Bitmap sticker) {
		stickers.add(new ImageEntity(sticker, getResources()));
		// The whole list is loaded again, not only the new entity, so earlier stickers stay on the
		// view.
		photoSorter.loadImages(this, stickers);
		photoSorter.invalidate();

		// showHint starts true per activity instance, so the toast appears once per editing
		// session.
		if (showHint) {
			Toast.makeText(this,
					"double tap to delete any text or sticker!",
					Toast.LENGTH_LONG).show();
			showHint = false;
		}
	}

	private boolean showHint = true;
	private boolean videoEffect = false;

	@Override
	public void onClick(View clicked) {
		// Dispatches on the id of the clicked view; onCreate registers this listener on every
		// button listed here.
		switch (clicked.getId()) {
		case R.id.btn_snap:
			// The snap, smiley, giddy and text-sticker buttons each set stickerType and the
			// matching adapter type together, so the gallery and the click handler agree.
			stickerType = 23;
			stickerGallery.setAdapter(new ResourceImageAdapter(this, 23));
			break;
		case R.id.btn_sticker:
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = sp.edit();
			// "Help3" counts how often the sticker help was shown. It starts at 0, is raised to 1
			// the first time, and from then on the dialog is skipped.
			int help = sp.getInt("Help3", 0);
			if (help < 1) {
				final Dialog dialog = new Dialog(this, R.style.alert_dialog);
				dialog.setContentView(R.layout.help1_activity);
				((ImageView) dialog.findViewById(R.id.helpView))
						.setBackgroundResource(R.mipmap.help_3);
				dialog.setCancelable(true);
				dialog.show();
				// apply() saves the counter asynchronously, so the button reacts without waiting
				// on disk.
				editor.putInt("Help3", ++help);
				editor.apply();
			}
			// Opening the sticker panel resets it to the snap set and hides the background options
			// and effect gallery, so only one panel shows at a time.
			resetToolIcons();
			panelOpen = true;
			stickerType = 23;
			stickerGallery.setAdapter(new ResourceImageAdapter(this, 23));
			findViewById(R.id.stickerLayout).setVisibility(View.VISIBLE);
			slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.slide_up);
			findViewById(R.id.stickerLayout).setAnimation(slideUpAnim);

			findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
			effectGallery.setVisibility(View.GONE);
			findViewById(R.id.btn_sticker).setBackgroundResource(
					R.mipmap.btn_sticker_hover);
			break;
		case R.id.btn_smiley:
			stickerType = 24;
			stickerGallery.setAdapter(new ResourceImageAdapter(this, 24));
			break;
		case R.id.btn_text:
			resetToolIcons();
			panelOpen = true;
			findViewById(R.id.btn_text).setBackgroundResource(
					R.mipmap.btn_text_hover);
			// Text is edited in a separate activity; this one stays on the back stack.
			startActivity(new Intent(this, StanderdActivity.class));
			break;
		case R.id.btn_background:
			// Toggles the background options. A fresh slide animation is loaded on each click and
			// attached before or after the visibility change.
			if (findViewById(R.id.bgOptionLayout).getVisibility() == View.GONE) {
				findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
				slideUpAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_up);
				findViewById(R.id.bgOptionLayout).setAnimation(slideUpAnim);
			} else {
				slideDownAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_down);
				findViewById(R.id.bgOptionLayout).setAnimation(slideDownAnim);
				findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
			}
			break;
		case R.id.btn_filter:
			resetToolIcons();
			panelOpen = true;
			findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
			// The adapter is rebuilt on every click with type 21; its item order must match
			// filterList.filters, because onItemClick indexes that list by position.
			effectGallery.setAdapter(new ResourceImageAdapter(this, 21));
			// Toggles the effect gallery: hidden becomes visible with slide_up, visible becomes
			// hidden with slide_down.
			if (effectGallery.getVisibility() == View.GONE) {
				effectGallery.setVisibility(View.VISIBLE);

				slideUpAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_up);
				effectGallery.setAnimation(slideUpAnim);
			} else {
				slideDownAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_down);
				effectGallery.setAnimation(slideDownAnim);
				effectGallery.setVisibility(View.GONE);
			}

			findViewById(R.id.btn_filter).setBackgroundResource(
					R.mipmap.btn_filter_hover);
			break;
		case R.id.btn_blur:
			// BlurTask adds 1, so BlurUtils.blur receives 24 as its third argument.
			new BlurTask().execute(23);
			findViewById(R.id.btn_blur).setBackgroundResource(
					R.mipmap.btn_blur_hover);
			break;

		case R.id.btn_giddy:
			stickerType = 22;
			stickerGallery.setAdapter(new ResourceImageAdapter(this, 22));
			break;
		case R.id.btn_text_sticker:
			stickerType = 25;
			stickerGallery.setAdapter(new ResourceImageAdapter(this, 25));
			break;
		// Only the sticker panel is hidden; the filter gallery and background options keep their
		// state.
		case R.id.btn_cancel_panel:
			slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.slide_down);
			findViewById(R.id.stickerLayout).setAnimation(slideDownAnim);

			findViewById(R.id.stickerLayout).setVisibility(View.GONE);
			break;
		case R.id.btn_edit_done:
			// Saving runs off the UI thread; SaveTask grabs the view snapshot in its constructor,
			// here on the UI thread.
			new SaveTask().execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_photo);

		// Must be set before anything calls getInstance.
		instance = this;
		readScreenSize();

		// Created before the ad and views; onResume and SaveTask call into it.
		lifecycleHelper = new LifecycleHelper(this);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Default animations, replaced with newly loaded ones by each panel toggle in onClick.
		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		findViewById(R.id.btn_snap).setOnClickListener(this);
		findViewById(R.id.btn_text_sticker).setOnClickListener(this);
		findViewById(R.id.btn_smiley).setOnClickListener(this);
		findViewById(R.id.btn_giddy).setOnClickListener(this);
		findViewById(R.id.btn_cancel_panel).setOnClickListener(this);
		findViewById(R.id.btn_background).setOnClickListener(this);
		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_blur).setOnClickListener(this);
		findViewById(R.id.btn_text).setOnClickListener(this);
		findViewById(R.id.btn_sticker).setOnClickListener(this);
		findViewById(R.id.btn_edit_done).setOnClickListener(this);

		// Index into MasterActivity's imagePaths. It defaults to 0 when the extra is absent, so an
		// empty path list would fail at the loads below.
		position = getIntent().getIntExtra("Position", 0);
		videoEffect = getIntent().getBooleanExtra("isVideoEffect", false);

		mainImage = (ImageView) findViewById(R.id.mainImage);
		photoLayout = (RelativeLayout) findViewById(R.id.mlayout);
		// The same file is decoded twice, once with FIT and once with CROP. Both must finish
		// before the layout is sized at the end of onCreate.
		scaledBitmap = loadScaledBitmap(MasterActivity.getInstance().imagePaths
				.get(position));
		cropBitmap = loadCroppedBitmap(MasterActivity.getInstance().imagePaths
				.get(position));
		mainImage.setImageBitmap(scaledBitmap);

		effectGallery = ((Gallery) findViewById(R.id.effectGallery));
		effectGallery.setOnItemClickListener(this);

		Gallery patternGallery = (Gallery) findViewById(R.id.patternGallery);
		// Adapter type 26 lists the patterns. The listener below indexes ImageResources.patterns
		// with the tapped position.
		patternGallery.setAdapter(new ResourceImageAdapter(this, 26));
		patternGallery.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes ImageResources.patterns, so that array must follow the order of
				// adapter type 26. The layout becomes a screenWidth square, matching the blur
				// background, and the photo is inset so that the background frames it.
				photoLayout
						.setBackgroundResource(ImageResources.patterns[arg2]);
				mainImage.setPadding(screenWidth / 10, screenWidth / 10,
						screenWidth / 10, screenWidth / 10);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						screenWidth, screenWidth);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				photoLayout.setLayoutParams(lp);
				findViewById(R.id.btn_blur).setBackgroundResource(
						R.mipmap.btn_blur);
			}
		});

		stickerGallery = (Gallery) findViewById(R.id.stickerGallery);

		// Starts with the snap set, matching stickerType, so the first tap picks from
		// snapStickers.
		stickerType = 23;
		stickerGallery.setAdapter(new ResourceImageAdapter(this, 23));
		stickerGallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes the array for the current stickerType. Any other stickerType value
				// adds nothing but still resets the sticker button icon.
				switch (stickerType) {
				case 22:
					addSticker(BitmapFactory.decodeResource(getResources(),
							ImageResources.giddyStickers[arg2]));
					break;
				case 23:
					addSticker(BitmapFactory.decodeResource(getResources(),
							ImageResources.snapStickers[arg2]));
					break;
				case 24:
					addSticker(BitmapFactory.decodeResource(getResources(),
							ImageResources.smileyStickers[arg2]));
					break;
				case 25:
					addSticker(BitmapFactory.decodeResource(getResources(),
							ImageResources.textStickers[arg2]));
				}
				// Clears the hover state on the sticker button once a sticker has been placed.
				findViewById(R.id.btn_sticker).setBackgroundResource(
						R.mipmap.btn_sticker);
			}
		});

		// Created after the gallery listeners are set up but before any tap can reach addSticker.
		stickers = new ArrayList<MultiTouchEntity>();
		photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
		photoSorter.setVisibility(View.VISIBLE);
		// The filter list is built here and later supplies filters to this GPUImage.
		gpuImage = new GPUImage(this);
		filterList = new FilterList();

		// Until a background is chosen, photoLayout is exactly the size of scaledBitmap and
		// centered, so nothing shows around the photo.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight());
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		photoLayout.setLayoutParams(lp);

	}

	@Override
	public void onDestroy() {
		// The ad view is released before the activity's own teardown.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position must be a valid index into filterList.filters (0 to 20); a larger index from
		// the gallery would throw here. Each pick creates a new filter object.
		gpuImage.setFilter(filterList.createFilter(filterList.filters.get(position)));

		// The filter is always applied to the unfiltered image
		Bitmap filtered = gpuImage.getBitmapWithFilterApplied(scaledBitmap);
		mainImage.setImageBitmap(filtered);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The D-pad center key goes to photoSorter and is consumed; every other key falls through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			photoSorter.trackballClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause, and in onResume it is resumed only after
		// super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// The helper is also notified in SaveTask before finish.
		if (lifecycleHelper != null) {
			lifecycleHelper.onResume();
		}
	}

	/**
	 * Covers every filter createFilter can build. Only the constants added in FilterList's
	 * constructor are reachable from the gallery.
	 */
	private enum FilterType {
		CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
	}

	/**
	 * Maps gallery positions to filter types and builds GPUImage filters on demand. It is an inner
	 * class because the filters need the activity's resources and context.
	 */
	private class FilterList {
		public List<FilterType> filters = new LinkedList<FilterType>();

		private FilterList() {

			// Insertion order sets gallery position: 0 is I_1977 through 15 I_XPROII, then 16
			// CONTRAST, 17 SEPIA, 18 VIGNETTE, 19 TONE_CURVE and 20 LOOKUP_AMATORKA, 21 entries in
			// all.
			filters.add(FilterType.I_1977);
			filters.add(FilterType.I_AMARO);
			filters.add(FilterType.I_BRANNAN);
			filters.add(FilterType.I_EARLYBIRD);
			filters.add(FilterType.I_HEFE);
			filters.add(FilterType.I_HUDSON);
			filters.add(FilterType.I_INKWELL);
			filters.add(FilterType.I_LOMO);
			filters.add(FilterType.I_LORDKELVIN);
			filters.add(FilterType.I_NASHVILLE);
			filters.add(FilterType.I_SIERRA);
			filters.add(FilterType.I_SUTRO);
			filters.add(FilterType.I_TOASTER);
			filters.add(FilterType.I_VALENCIA);
			filters.add(FilterType.I_WALDEN);
			filters.add(FilterType.I_XPROII);

			filters.add(FilterType.CONTRAST);
			filters.add(FilterType.SEPIA);
			filters.add(FilterType.VIGNETTE);
			filters.add(FilterType.TONE_CURVE);
			filters.add(FilterType.LOOKUP_AMATORKA);
		}

		/**
		 * Returns a new filter on every call, configured with fixed parameters per type. Types
		 * that need assets decode or read them again each time.
		 */
		private GPUImageFilter createFilter(FilterType type) {
			switch (type) {
			case CONTRAST:
				return new GPUImageContrastFilter(2.0f);
			case GAMMA:
				return new GPUImageGammaFilter(2.0f);
			case INVERT:
				return new GPUImageColorInvertFilter();
			case PIXELATION:
				return new GPUImagePixelationFilter();
			case HUE:
				return new GPUImageHueFilter(90.0f);
			case BRIGHTNESS:
				return new GPUImageBrightnessFilter(1.5f);
			case GRAYSCALE:
				return new GPUImageGrayscaleFilter();
			case SEPIA:
				return new GPUImageSepiaToneFilter();
			case SHARPEN:
				GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
				sharpness.setSharpness(2.0f);
				return sharpness;
			case SOBEL_EDGE_DETECTION:
				return new GPUImageSobelEdgeDetectionFilter();
			case THREE_X_THREE_CONVOLUTION:
				GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
				// Row-major 3x3 kernel with weights -1, -2, -1 on the left column and 1, 2, 1 on
				// the right: a horizontal Sobel gradient.
				float[] kernel = { -1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f,
						-1.0f, 0.0f, 1.0f };
				convolution.setConvolutionKernel(kernel);
				return convolution;
			case EMBOSS:
				return new GPUImageEmbossFilter();
			case POSTERIZE:
				return new GPUImagePosterizeFilter();
			case FILTER_GROUP:
				// The group runs its three filters in list order: contrast, then directional Sobel
				// edges, then grayscale.
				List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
				filters.add(new GPUImageContrastFilter());
				filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
				filters.add(new GPUImageGrayscaleFilter());
				return new GPUImageFilterGroup(filters);
			case SATURATION:
				return new GPUImageSaturationFilter(1.0f);
			case EXPOSURE:
				return new GPUImageExposureFilter(0.0f);
			case HIGHLIGHT_SHADOW:
				return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
			case MONOCHROME:
				// Intensity 1.0 with an RGBA color of 0.6, 0.45, 0.3 and full alpha.
				return new GPUImageMonochromeFilter(1.0f, new float[] { 0.6f, 0.45f, 0.3f, 1.0f });
			case OPACITY:
				return new GPUImageOpacityFilter(1.0f);
			case RGB:
				return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
			case WHITE_BALANCE:
				return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
			case VIGNETTE:
				PointF centerPoint = new PointF();
				centerPoint.x = 0.5f;
				centerPoint.y = 0.5f;
				// Center at the middle of the image in normalized coordinates, black vignette
				// color, starting at 0.3 and ending at 0.75.
				return new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f },
						0.3f, 0.75f);
			case TONE_CURVE:
				GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
				// The curve file is read from a raw resource stream on every call.
				toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(
						R.raw.tone_cuver_sample));
				return toneCurveFilter;
			case BLEND_DIFFERENCE:
				return createBlendFilter(GPUImageDifferenceBlendFilter.class);
			case BLEND_SOURCE_OVER:
				return createBlendFilter(GPUImageSourceOverBlendFilter.class);
			case BLEND_COLOR_BURN:
				return createBlendFilter(GPUImageColorBurnBlendFilter.class);
			case BLEND_COLOR_DODGE:
				return createBlendFilter(GPUImageColorDodgeBlendFilter.class);
			case BLEND_DARKEN:
				return createBlendFilter(GPUImageDarkenBlendFilter.class);
			case BLEND_DISSOLVE:
				return createBlendFilter(GPUImageDissolveBlendFilter.class);
			case BLEND_EXCLUSION:
				return createBlendFilter(GPUImageExclusionBlendFilter.class);
			case BLEND_HARD_LIGHT:
				return createBlendFilter(GPUImageHardLightBlendFilter.class);
			case BLEND_LIGHTEN:
				return createBlendFilter(GPUImageLightenBlendFilter.class);
			case BLEND_ADD:
				return createBlendFilter(GPUImageAddBlendFilter.class);
			case BLEND_DIVIDE:
				return createBlendFilter(GPUImageDivideBlendFilter.class);
			case BLEND_MULTIPLY:
				return createBlendFilter(GPUImageMultiplyBlendFilter.class);
			case BLEND_OVERLAY:
				return createBlendFilter(GPUImageOverlayBlendFilter.class);
			case BLEND_SCREEN:
				return createBlendFilter(GPUImageScreenBlendFilter.class);
			case BLEND_ALPHA:
				return createBlendFilter(GPUImageAlphaBlendFilter.class);
			case BLEND_COLOR:
				return createBlendFilter(GPUImageColorBlendFilter.class);
			case BLEND_HUE:
				return createBlendFilter(GPUImageHueBlendFilter.class);
			case BLEND_SATURATION:
				return createBlendFilter(GPUImageSaturationBlendFilter.class);
			case BLEND_LUMINOSITY:
				return createBlendFilter(GPUImageLuminosityBlendFilter.class);
			case BLEND_LINEAR_BURN:
				return createBlendFilter(GPUImageLinearBurnBlendFilter.class);
			case BLEND_SOFT_LIGHT:
				return createBlendFilter(GPUImageSoftLightBlendFilter.class);
			case BLEND_SUBTRACT:
				return createBlendFilter(GPUImageSubtractBlendFilter.class);
			case BLEND_CHROMA_KEY:
				return createBlendFilter(GPUImageChromaKeyBlendFilter.class);
			case BLEND_NORMAL:
				return createBlendFilter(GPUImageNormalBlendFilter.class);
			case LOOKUP_AMATORKA:
				GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
				// The lookup table bitmap is decoded from a drawable on every call.
				lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.lookup_amatorka));
				return lookupFilter;
			case I_1977:
				return new Filter1977(getBaseContext());
			case I_AMARO:

				return new FilterAmaro(getBaseContext());
			case I_BRANNAN:
				return new FilterBrannan(getBaseContext());
			case I_EARLYBIRD:
				return new FilterEarlybird(getBaseContext());
			case I_HEFE:
				return new FilterHefe(getBaseContext());
			case I_HUDSON:
				return new FilterHudson(getBaseContext());
			case I_INKWELL:
				return new FilterInkwell(getBaseContext());
			case I_LOMO:
				return new FilterLomo(getBaseContext());
			case I_LORDKELVIN:
				return new FilterLordKelvin(getBaseContext());
			case I_NASHVILLE:
				return new FilterNashville(getBaseContext());
			case I_RISE:
				return new FilterRise(getBaseContext());
			case I_SIERRA:
				return new FilterSierra(getBaseContext());
			case I_SUTRO:
				return new FilterSutro(getBaseContext());
			case I_TOASTER:
				return new FilterToaster(getBaseContext());
			case I_VALENCIA:
				return new FilterValencia(getBaseContext());
			case I_WALDEN:
				return new FilterWalden(getBaseContext());
			case I_XPROII:
				return new FilterXproII(getBaseContext());
			// Every current FilterType constant has its own case, so this branch runs only if a
			// new constant is added without one.
			default:
				throw new IllegalStateException("No filter of that type!");
			}

		}

		/**
		 * Builds a two-input blend filter by reflection, which needs a public no-argument
		 * constructor. If instantiation or setup throws, the exception is printed and null is
		 * returned.
		 */
		private GPUImageFilter createBlendFilter(
				Class<? extends GPUImageTwoInputFilter> filterClass) {
			try {
				GPUImageTwoInputFilter filter = filterClass.newInstance();
				// The launcher icon is the second input for every blend mode.
				filter.setBitmap(BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_launcher));
				return filter;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

	}

	/**
	 * Blurs cropBitmap off the UI thread. The result becomes the layout background, the layout is
	 * resized to a screenWidth square, and the photo is inset so that the background frames it.
	 */
	private class BlurTask extends AsyncTask<Integer, Void, Bitmap> {

		/**
		 * Holds the most recent result of doInBackground.
		 */
		Bitmap blurred;

		BlurTask() {
			if (blurred != null) {
				blurred.recycle();
			}
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			// Runs on a worker thread, reading cropBitmap, which onCreate set and nothing later
			// replaces.
			blurred = BlurUtils.blur(
					PhotoEditActivity.this, cropBitmap, params[0] + 1);
			return blurred;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, which is why the views are changed here and not
			// in doInBackground.
			photoLayout.setBackgroundDrawable(new BitmapDrawable(result));
			// Padding is a tenth of the width on each side. On a 1080-pixel-wide screen that is
			// 108 pixels, leaving 864 for the photo inside the 1080 square.
			mainImage.setPadding(screenWidth / 10, screenWidth / 10,
					screenWidth / 10, screenWidth / 10);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					screenWidth, screenWidth);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			photoLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Flattens photoLayout, with the photo, background and stickers, into a JPEG, writes it back
	 * for the edited path, and refreshes MasterActivity before finishing.
	 */
	private class SaveTask extends AsyncTask<Void, Void, Void> {
		Bitmap drawing;
		/**
		 * Field initializers run during construction on the UI thread, so the path is fixed by
		 * position at the moment the task is created.
		 */
		File sourceFile = new File(MasterActivity.getInstance().imagePaths
				.get(position));

		/**
		 * The snapshot must be taken on the UI thread, so it is grabbed here and not in
		 * doInBackground.
		 */
		SaveTask() {
			photoLayout.setDrawingCacheEnabled(true);
			drawing = photoLayout.getDrawingCache(true);
		}

		@Override
		protected Void doInBackground(Void... v) {
			try {
				FileOutputStream fos = new FileOutputStream(
						MasterActivity.getInstance().tempImageFile);
				// JPEG at quality 90 into MasterActivity's temp file; a failure is printed and the
				// copy step still runs.
				drawing.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

			// With external storage mounted, the original file path is overwritten. Otherwise the
			// image goes into the app's internal files directory under the same file name.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				outputFile = new File(sourceFile.getAbsolutePath());
			} else {
				// Environment not mounted!
				outputFile = new File(getFilesDir(), sourceFile.getName());
			}

			// Copies the temp file to outputFile; errors are printed, and onPostExecute runs
			// either way.
			try {
				copyFile(MasterActivity.getInstance().tempImageFile, outputFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);
			// Disabling the cache ends the snapshot that the constructor enabled.
			photoLayout.setDrawingCacheEnabled(false);
			// The path list is rebuilt from albumDir in whatever order File.listFiles returns, not
			// kept in its previous order.
			MasterActivity.getInstance().imagePaths.clear();
			for (File f : MasterActivity.getInstance().albumDir.listFiles())
				MasterActivity.getInstance().imagePaths.add(f.getPath());

			String source;
			MasterActivity.getInstance().slider.removeAllSliders();
			MasterActivity.getInstance().slider.destroyDrawingCache();
			// The slider is emptied, then one new slide is added for every path now in the album.
			for (String path : MasterActivity.getInstance().imagePaths) {
				MasterActivity.getInstance().currentSlide = new DefaultSliderView(MasterActivity.getInstance());
				source = "file://" + path;
				MasterActivity.getInstance().currentSlide.image(source);
				MasterActivity.getInstance().slider.addSlider(MasterActivity.getInstance().currentSlide);

			}
			// The adapter is notified, set again and the views invalidated, so the grid redraws
			// with the rebuilt paths.
			MasterActivity.getInstance().gridAdapter.notifyDataSetChanged();
			MasterActivity.getInstance().imagesGrid.destroyDrawingCache();
			MasterActivity.getInstance().imagesGrid
					.setAdapter(MasterActivity.getInstance().gridAdapter);
			MasterActivity.getInstance().imagesGrid.invalidateViews();

			// The lifecycle helper is told before finish so it sees the save complete while the
			// activity is still alive.
			lifecycleHelper.onFinish();
			finish();
		}
	}
}
