/*
 * Edits one photo, picked from AppConfig.selectedImages at AppConfig.selectedIndex, before it goes
 * into the slideshow. The edits are cropping through an external crop screen, matrix rotation and
 * mirroring, filters, brightness, contrast and saturation seek bars, freehand drawing with undo
 * and redo, and text and picture stickers on a MotionView. onCreate binds every view, sends button
 * taps to onClick, starts a Glide load into ImageBitmapTarget and fills AppConfig.filterList. It
 * then starts ImageLoadTask and ImageSaveTask. onClick dispatches on view id and mostly switches
 * which panel is visible; the panels are held in the companion object next to motionView and
 * drawingView. Stroke history lives in undoHistory and redoHistory, which are resynced from
 * drawingView before each undo or redo and handed back through reloadDrawingPaths.
 */
package ph.talrolor.photoslideshowwithmusic.act

import app.compat.CompatUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.IndexedCallback

import app.ui.adapter.FilterAdapter
import app.ui.adapter.FontAdapter

import colorpicker.PaletteRenderer

import app.reward.MultiCallback

import crop.CropResult

import cropper.CropBuilder

import drawing.PathsHolder

import editorsticker.Sticker
import editorsticker.TextSticker

import filter.FilterItem

import font.FontProvider

import guide.Guidelines

import app.listeners.BoundCallback
import app.listeners.DismissDialogClickListener
import app.listeners.EmptyDialogClickListener
import app.listeners.ImageBitmapTarget
import app.listeners.ImageEditTask
import app.listeners.ImageFilterSeekListener
import app.listeners.ImageLoadTask
import app.listeners.ImageSaveTask
import app.listeners.NetworkAwareActivity
import app.listeners.TextEditClickListener

import holder.ActivityHolder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale

import model.TextStickerModel
import model.TextStyle

import app.locale.LocaleHelper

import model.DrawPath
import model.FontItem

import ph.talrolor.photoslideshowwithmusic.MyApplication
import ph.talrolor.photoslideshowwithmusic.R
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImage
import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView

import jp.co.cyberagent.android.gpuimage.GPUImage

import app.adapter.ThemeItemAdapter
import app.ads.InterstitialChain

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import app.state.AppConfig

import app.util.AppUtils

/**
 * The activity is its own View.OnClickListener, so every view registered with
 * setOnClickListener(this) arrives in onClick, which branches on v.id; a new button needs both the
 * registration in onCreate and a branch there.
 */
class ImageEditActivity :
    NetworkAwareActivity(),
    View.OnClickListener {
    lateinit var zoomPlusButton: ImageView
    lateinit var zoomMinusButton: ImageView
    lateinit var textStyleButton: ImageView
    lateinit var textColorButton: ImageView
    /**
     * Shows the current photo; transformPhoto and the crop result in onActivityResult both write
     * the new bitmap into it.
     */
    lateinit var croppedImageView: ImageView
    lateinit var coloursButton: ImageView
    lateinit var cropButton: ImageView
    lateinit var filterButton: ImageView
    lateinit var textButton: ImageView
    lateinit var stickerButton: ImageView
    lateinit var drawButton: ImageView
    lateinit var colorAdjustButton: ImageView
    lateinit var mainLayout: LinearLayout

    /**
     * Set in onCreate from the selected image and used as the source file when the crop screen is
     * started.
     */
    @JvmField
    var imagePath: String? = null

    @JvmField
    var drawingImagePath: String? = null

    @JvmField
    var savedImagePath: String? = null

    @JvmField
    var stickerText: String? = null

    @JvmField
    var filterAdapter: FilterAdapter? = null
    lateinit var filterRenderer: GPUImage
    /**
     * transformPhoto reads and replaces this bitmap, so it must be assigned first; a lateinit read
     * before assignment throws UninitializedPropertyAccessException. In this file only a
     * successful crop result assigns it.
     */
    lateinit var croppedBitmap: Bitmap

    @JvmField
    var editedBitmap: Bitmap? = null

    @JvmField
    var previewBitmap: Bitmap? = null

    @JvmField
    var progressDialog: ProgressDialog? = null
    lateinit var textInputPopup: PopupWindow
    /**
     * Looked up twice in onCreate; the second lookup gets max 100 and
     * ImageFilterSeekListener(this, 1).
     */
    lateinit var sizeSeekBar: SeekBar

    /**
     * 0, 1 or 2 for brightness, contrast or saturation, set by the three adjustment buttons. It
     * starts at 0, which matches the brightness button being highlighted when the colour panel
     * opens.
     */
    @JvmField
    var selectedAdjustment: Int = 0
    lateinit var frameRecyclerView: RecyclerView
    lateinit var textStyleRecyclerView: RecyclerView
    lateinit var textStyleAdapter: FontAdapter
    lateinit var editOptionLayout: FrameLayout
    lateinit var photoFolderLayout: FrameLayout
    lateinit var textMainContainer: LinearLayout
    /**
     * Sorted names of the files in the "Font" asset folder, filled by loadFontList.
     */
    lateinit var fontNames: Array<String>
    lateinit var stickerNames: Array<String>
    lateinit var rotateLeftButton: ImageView
    lateinit var rotateRightButton: ImageView
    lateinit var horizontalFlipButton: ImageView
    lateinit var contrastSeekBar: SeekBar
    lateinit var verticalFlipButton: ImageView

    @JvmField
    var brushSize: Float = 0f
    lateinit var brightnessButton: ImageView

    @JvmField
    var paint: Paint? = null
    lateinit var contrastButton: ImageView

    @JvmField
    var canvas: Canvas? = null
    lateinit var saturationButton: ImageView
    lateinit var penButton: ImageView
    lateinit var eraserButton: ImageView
    lateinit var undoButton: ImageView

    lateinit var redoButton: ImageView
    lateinit var addTextButton: ImageView

    /**
     * A var because undo and redo replace it with a fresh copy of drawingView's path list before
     * changing it; the last element is the newest stroke.
     */
    @JvmField
    var undoHistory: ArrayList<DrawPath> = ArrayList()

    /**
     * Stack of undone strokes: undo pushes onto the end and redo pops from the end, so strokes
     * come back in reverse order of removal.
     */
    @JvmField
    val redoHistory: ArrayList<DrawPath> = ArrayList()

    /**
     * Put back on drawingView by the pen button, because the eraser button sets the paint colour
     * to Color.TRANSPARENT.
     */
    @JvmField
    var penColor: Int = Color.RED

    /**
     * Initial colour shown by both colour picker dialogs.
     */
    @JvmField
    var currentColor: Int = Color.WHITE

    /**
     * Passed to motionView through setMotionViewCallback in onCreate.
     */
    @JvmField
    val motionViewCallback = ActivityHolder(this, 13)

    /**
     * Registered on the sb_contrast seek bar in onCreate.
     */
    @JvmField
    val contrastSeekBarListener = ImageFilterSeekListener(this, 0)

    /**
     * Guards against posting adRunnable more than once per connection: onNetworkAvailable sets it
     * and onNetworkLost clears it.
     */
    @JvmField
    var adRequested: Boolean = false

    /**
     * A no-argument Handler binds to the looper of the thread that creates it; the activity is
     * constructed on the main thread, so adRunnable runs there.
     */
    @JvmField
    val handler = Handler()

    @JvmField
    val adRunnable = ImageEditTask(this, 1)

    /**
     * The editor's interstitial, set by adRunnable once loaded and shown after saving.
     */
    @JvmField
    var interstitialAd: InterstitialChain? = null

    override fun onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ")
        try {
            // adRequested makes repeated availability callbacks post the ad task only once
            // while connected. onNetworkLost clears it, so the next reconnection posts the task again
            // after 500 ms. Any exception while posting is dropped, leaving adRequested set.
            if (!adRequested) {
                adRequested = true
                handler.postDelayed(adRunnable, 500L)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only the flag is cleared; an adRunnable already posted stays queued and still runs after its
     * 500 ms delay.
     */
    override fun onNetworkLost() {
        adRequested = false
    }

    /**
     * Clears the drawing surface and hands it the current undo history to redraw.
     */
    fun reloadDrawingPaths() {
        val view = drawingView
        if (view != null) {
            // Drops the drawing cache that onCreate enabled, so any later capture is rebuilt from
            // the new bitmap and not from the removed strokes.
            view.destroyDrawingCache()
            view.path = Path()
            view.currentEntry = null
            val config = Bitmap.Config.ARGB_8888
            // A blank ARGB_8888 bitmap of viewWidth × viewHeight and a new canvas over it replace
            // the old surface, so nothing drawn before survives. The path list handed over next is
            // all the view gets back.
            view.bitmap = Bitmap.createBitmap(view.viewWidth, view.viewHeight, config)
            view.canvas = Canvas(view.bitmap)
            view.invalidate()
            // Runs last, after the surface is rebuilt. Nothing happens at all when drawingView is
            // null.
            drawingView!!.setPathArr(undoHistory)
        }
    }

    /**
     * Closes the drawing panel before the drawing layer is saved as the overlay image.
     */
    fun prepareDrawingSave() {
        subDrawingLayout.visibility = View.GONE
    }

    /**
     * Rotates or mirrors the photo by matrix (the rotate and flip buttons).
     */
    fun transformPhoto(matrix: Matrix) {
        // createBitmap applies the matrix to the whole bitmap with filtering and returns a new
        // bitmap sized to the result: a 90° turn of a 1200×800 photo gives 800×1200. The field and
        // the ImageView are then pointed at it.
        croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.width, croppedBitmap.height, matrix, true)
        croppedImageView.setImageBitmap(croppedBitmap)
    }

    /**
     * Turns the language tag into a Locale through LocaleHelper and writes it into this activity's
     * resource configuration; onCreate calls it with AppConfig.selectedLanguage.
     */
    override fun applyLocale(activity: Activity, language: String?) {
        val locale: Locale = LocaleHelper.toLocale(language)
        val resources = activity.resources
        val configuration = resources.configuration
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration)
    }

    /**
     * Shows the popup in which the user types a new text sticker.
     */
    fun showTextInputPopup() {
        // Inflates through the companion's instance, which onCreate sets to this, so the method
        // must not run before onCreate.
        val inflater = instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.custom_moneny_layout, null)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Every call builds a new PopupWindow and replaces textInputPopup, so the field always
        // names the most recently created popup.
        textInputPopup = PopupWindow(popupView, width, height)
        val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are raw pixels (20 left and right), not dp, so the visible inset changes with
        // screen density.
        layoutParams.setMargins(20, 0, 20, 0)
        popupView.setLayoutParams(layoutParams)
        textInputPopup.setElevation(5.0f)
        val textInputField = popupView.findViewById<EditText>(R.id.txt_edittext)
        val addButton: Button = popupView.findViewById(R.id.btnaddtxtsticker)
        val cancelButton: Button = popupView.findViewById(R.id.btncanceltxtsticker)

        // The add listener receives the EditText so it can read what was typed; the cancel
        // listener gets only the activity.
        addButton.setOnClickListener(TextEditClickListener(this, textInputField, 0))
        cancelButton.setOnClickListener(DismissDialogClickListener(this, 0))
        textInputField.requestFocus()
        // The popup must be focusable for the EditText to take keyboard input; update() applies
        // the flag before the popup is shown.
        textInputPopup.setFocusable(true)
        textInputPopup.update()
        // Anchored to mainLayout's window at the top edge with no offset, spanning the full width
        // set above.
        textInputPopup.showAtLocation(mainLayout, Gravity.TOP, 0, 0)
    }

    /**
     * Rebuilds the shared AppConfig.fonts list with one FontItem per file in the "Font" asset
     * folder, each flagged as an asset and not a default, with the flags stored as the strings
     * "true" and "false".
     */
    fun loadFontList() {
        try {
            // If the listing is null, !! throws NullPointerException, which the IOException
            // handler below does not catch.
            fontNames = assets.list("Font")!!
            // The sort is plain string order, so "font10.ttf" comes before "font2.ttf".
            fontNames.sort()
            AppConfig.fonts.clear()
            for (i in fontNames.indices) {
                val item = FontItem()
                item.fileName = fontNames.get(i)
                item.isAsset = "true"
                item.isDefault = "false"
                // Items fill the shared AppConfig.fonts list anew. An IOException stops the
                // loop and keeps the fonts added so far.
                AppConfig.fonts.add(item)
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Rebuilds AppConfig.stickers from the images in the "db/st" assets. Each file is decoded to a
     * Drawable and re-encoded as PNG bytes, and only those bytes are kept in a FontItem.
     */
    fun loadStickerImages() {
        try {
            stickerNames = assets.list("db/st")!!
            stickerNames.sort()
            AppConfig.stickers.clear()
            // Holds the decoded drawables only while the loop runs; nothing outside this method
            // keeps the array.
            val stickers = arrayOfNulls<Drawable>(stickerNames.size)
            for (i in stickerNames.indices) {
                val str = "db/st/" + stickerNames.get(i)
                // use closes each asset stream even if decoding fails.
                stickers[i] = this.assets.open(str).use { Drawable.createFromStream(it, null as String?) }
                // Each asset must decode to a BitmapDrawable; any other drawable type throws
                // ClassCastException, which the IOException handler does not catch.
                val bitmap = (stickers[i] as BitmapDrawable).bitmap
                val item = FontItem()
                val stream: ByteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality argument 0 and the full image is
                // kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                val byteArray: ByteArray = stream.toByteArray()
                item.data = byteArray
                item.isAsset = "true"
                item.isDefault = "false"
                // Stickers fill AppConfig.stickers anew. An IOException ends the loop with
                // only the stickers loaded so far.
                AppConfig.stickers.add(item)
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Each value highlights one button and resets the others in its group. The groups are: 0–5 for
     * the main toolbar, 6–9 for rotate and flip, 10–12 for brightness, contrast and saturation,
     * 13–16 for pen and eraser, and 17–21 for the text tools. Buttons outside the group are not
     * touched. Any other value does nothing.
     * Values 6–9 also rotate or flip the photo.
     */
    fun updateToolbarHighlight(type: Int) {
        if (type == 0) {
            cropButton.setBackgroundResource(R.drawable.crop_press)
            filterButton.setBackgroundResource(R.drawable.filter_unpress)
            textButton.setBackgroundResource(R.drawable.text_unpress)
            stickerButton.setBackgroundResource(R.drawable.sticker_unpress)
            drawButton.setBackgroundResource(R.drawable.draw_unpress)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_unpress)
        } else if (type == 1) {
            cropButton.setBackgroundResource(R.drawable.crop_unpress)
            filterButton.setBackgroundResource(R.drawable.filter_press)
            textButton.setBackgroundResource(R.drawable.text_unpress)
            stickerButton.setBackgroundResource(R.drawable.sticker_unpress)
            drawButton.setBackgroundResource(R.drawable.draw_unpress)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_unpress)
        } else if (type == 2) {
            cropButton.setBackgroundResource(R.drawable.crop_unpress)
            filterButton.setBackgroundResource(R.drawable.filter_unpress)
            textButton.setBackgroundResource(R.drawable.text_press)
            stickerButton.setBackgroundResource(R.drawable.sticker_unpress)
            drawButton.setBackgroundResource(R.drawable.draw_unpress)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_unpress)
        } else if (type == 3) {
            cropButton.setBackgroundResource(R.drawable.crop_unpress)
            filterButton.setBackgroundResource(R.drawable.filter_unpress)
            textButton.setBackgroundResource(R.drawable.text_unpress)
            stickerButton.setBackgroundResource(R.drawable.sticker_press)
            drawButton.setBackgroundResource(R.drawable.draw_unpress)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_unpress)
        } else if (type == 4) {
            cropButton.setBackgroundResource(R.drawable.crop_unpress)
            filterButton.setBackgroundResource(R.drawable.filter_unpress)
            textButton.setBackgroundResource(R.drawable.text_unpress)
            stickerButton.setBackgroundResource(R.drawable.sticker_unpress)
            drawButton.setBackgroundResource(R.drawable.draw_press)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_unpress)
        } else if (type == 5) {
            cropButton.setBackgroundResource(R.drawable.crop_unpress)
            filterButton.setBackgroundResource(R.drawable.filter_unpress)
            textButton.setBackgroundResource(R.drawable.text_unpress)
            stickerButton.setBackgroundResource(R.drawable.sticker_unpress)
            drawButton.setBackgroundResource(R.drawable.draw_unpress)
            colorAdjustButton.setBackgroundResource(R.drawable.adjustment_press)
        } else if (type == 6) {
            // postRotate(-90f) turns the photo counter-clockwise; a W×H bitmap becomes H×W.
            transformPhoto(Matrix().apply { postRotate(-90f) })
            rotateLeftButton.setBackgroundResource(R.drawable.rotateleft_press)
            rotateRightButton.setBackgroundResource(R.drawable.rotateright_unpress)
            horizontalFlipButton.setBackgroundResource(R.drawable.horizontal_unpress)
            verticalFlipButton.setBackgroundResource(R.drawable.vertical_unpress)
        } else if (type == 7) {
            transformPhoto(Matrix().apply { postRotate(90f) })
            rotateLeftButton.setBackgroundResource(R.drawable.rotateleft_unpress)
            rotateRightButton.setBackgroundResource(R.drawable.rotateright_press)
            horizontalFlipButton.setBackgroundResource(R.drawable.horizontal_unpress)
            verticalFlipButton.setBackgroundResource(R.drawable.vertical_unpress)
        } else if (type == 8) {
            // A scale of (-1, 1) mirrors left to right; the size stays the same.
            transformPhoto(Matrix().apply { postScale(-1f, 1f) })
            rotateLeftButton.setBackgroundResource(R.drawable.rotateleft_unpress)
            rotateRightButton.setBackgroundResource(R.drawable.rotateright_unpress)
            horizontalFlipButton.setBackgroundResource(R.drawable.horizontal_press)
            verticalFlipButton.setBackgroundResource(R.drawable.vertical_unpress)
        } else if (type == 9) {
            // A scale of (1, -1) mirrors top to bottom.
            transformPhoto(Matrix().apply { postScale(1f, -1f) })
            rotateLeftButton.setBackgroundResource(R.drawable.rotateleft_unpress)
            rotateRightButton.setBackgroundResource(R.drawable.rotateright_unpress)
            horizontalFlipButton.setBackgroundResource(R.drawable.horizontal_unpress)
            verticalFlipButton.setBackgroundResource(R.drawable.vertical_press)
        } else if (type == 10) {
            brightnessButton.setBackgroundResource(R.drawable.brightness_press)
            contrastButton.setBackgroundResource(R.drawable.contrast_unpress)
            saturationButton.setBackgroundResource(R.drawable.saturation_unpress)
        } else if (type == 11) {
            brightnessButton.setBackgroundResource(R.drawable.brightness_unpress)
            contrastButton.setBackgroundResource(R.drawable.contrast_press)
            saturationButton.setBackgroundResource(R.drawable.saturation_unpress)
        } else if (type == 12) {
            brightnessButton.setBackgroundResource(R.drawable.brightness_unpress)
            contrastButton.setBackgroundResource(R.drawable.contrast_unpress)
            saturationButton.setBackgroundResource(R.drawable.saturation_press)
        } else if (type == 13) {
            penButton.setBackgroundResource(R.drawable.drawpaint_press)
            eraserButton.setBackgroundResource(R.drawable.earaser_unpress)
        } else if (type == 14) {
            penButton.setBackgroundResource(R.drawable.drawpaint_unpress)
            eraserButton.setBackgroundResource(R.drawable.earaser_press)
        } else if (type == 15) {
            penButton.setBackgroundResource(R.drawable.drawpaint_unpress)
            eraserButton.setBackgroundResource(R.drawable.earaser_unpress)
        } else if (type == 16) {
            penButton.setBackgroundResource(R.drawable.drawpaint_unpress)
            eraserButton.setBackgroundResource(R.drawable.earaser_unpress)
        } else if (type == 17) {
            zoomPlusButton.setBackgroundResource(R.drawable.txt_large_press)
            zoomMinusButton.setBackgroundResource(R.drawable.txt_small_unpress)
            textStyleButton.setBackgroundResource(R.drawable.txt_style_unpress)
            textColorButton.setBackgroundResource(R.drawable.txt_color_unpress)
            addTextButton.setBackgroundResource(R.drawable.txt_add_unpress)
        } else if (type == 18) {
            zoomPlusButton.setBackgroundResource(R.drawable.txt_large_unpress)
            zoomMinusButton.setBackgroundResource(R.drawable.txt_small_press)
            textStyleButton.setBackgroundResource(R.drawable.txt_style_unpress)
            textColorButton.setBackgroundResource(R.drawable.txt_color_unpress)
            addTextButton.setBackgroundResource(R.drawable.txt_add_unpress)
        } else if (type == 19) {
            zoomPlusButton.setBackgroundResource(R.drawable.txt_large_unpress)
            zoomMinusButton.setBackgroundResource(R.drawable.txt_small_unpress)
            textStyleButton.setBackgroundResource(R.drawable.txt_style_press)
            textColorButton.setBackgroundResource(R.drawable.txt_color_unpress)
            addTextButton.setBackgroundResource(R.drawable.txt_add_unpress)
        } else if (type == 20) {
            zoomPlusButton.setBackgroundResource(R.drawable.txt_large_unpress)
            zoomMinusButton.setBackgroundResource(R.drawable.txt_small_unpress)
            textStyleButton.setBackgroundResource(R.drawable.txt_style_unpress)
            textColorButton.setBackgroundResource(R.drawable.txt_color_press)
            addTextButton.setBackgroundResource(R.drawable.txt_add_unpress)
        } else if (type == 21) {
            zoomPlusButton.setBackgroundResource(R.drawable.txt_large_unpress)
            zoomMinusButton.setBackgroundResource(R.drawable.txt_small_unpress)
            textStyleButton.setBackgroundResource(R.drawable.txt_style_unpress)
            textColorButton.setBackgroundResource(R.drawable.txt_color_unpress)
            addTextButton.setBackgroundResource(R.drawable.txt_add_press)
        }
    }

    override fun onBackPressed() {
        // onBackPressed runs on the UI thread, where runOnUiThread executes its task at once, so
        // ImageEditTask(this, 0) finishes before the default back handling finishes the activity.
        runOnUiThread(ImageEditTask(this, 0))
        super.onBackPressed()
    }

    @SuppressLint("LongLogTag")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNext -> {
                // A hint to the runtime only; the save task starts whether or not any memory is
                // freed.
                System.gc()
                ImageSaveTask(this, 2).execute(*arrayOf<String?>())
            }

            R.id.btnBack -> onBackPressed()
            R.id.bottom_crop_txt -> {
                // Cropping starts from the file at imagePath, not from croppedBitmap, so rotations
                // and flips made before cropping do not carry into the crop screen.
                val imageUri = Uri.fromFile(File(imagePath))
                val cropBuilder = CropBuilder(imageUri, 0)
                val guidelines = Guidelines.ON
                cropBuilder.options.guidelines = guidelines
                // The crop screen's answer comes back through onActivityResult, which acts only
                // when the request code equals CropImage.REQUEST_CODE.
                cropBuilder.start(this)

                bottomMenuBar.visibility = View.VISIBLE
                subCropLayout.visibility = View.VISIBLE
                collapseExpandLayout.visibility = View.VISIBLE
            }

            // The collapse bar closes every sub-panel, brings back the main bottom bar, resets
            // four text tool highlights (not add text) and deselects all stickers before saving.
            R.id.rel_collalpse_expand -> {
                subDeleteStickerLayout.visibility = View.GONE
                bottomMenuBar.visibility = View.VISIBLE
                subFilterLayout.visibility = View.GONE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.GONE
                subDrawingLayout.visibility = View.GONE
                collapseExpandLayout.visibility = View.GONE
                subTextLayout.visibility = View.GONE
                textStyleRecyclerView.visibility = View.GONE
                zoomPlusButton.setBackgroundResource(R.drawable.txt_large_unpress)
                zoomMinusButton.setBackgroundResource(R.drawable.txt_small_unpress)
                textStyleButton.setBackgroundResource(R.drawable.txt_style_unpress)
                textColorButton.setBackgroundResource(R.drawable.txt_color_unpress)
                val currMotionView = motionView
                if (currMotionView != null) {
                    currMotionView.deselectAll()
                }

                // Without WRITE_EXTERNAL_STORAGE the permission is requested with request code 0
                // and the branch returns; the save runs only on a tap made while the permission is
                // held.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE"),
                        0
                    )
                    return
                }
                ImageSaveTask(this, 0).execute(*arrayOf<Void?>())
            }

            R.id.bottom_add_txt -> {
                updateToolbarHighlight(21)
                showTextInputPopup()
            }

            R.id.bottom_horizontal_txt -> updateToolbarHighlight(8)

            R.id.bottom_vertical_txt -> updateToolbarHighlight(9)

            // Redo first copies drawingView's current paths into a new undoHistory, so strokes
            // drawn since the last undo stay. It then moves the newest redo entry back.
            R.id.bottom_redo_txt -> {
                updateToolbarHighlight(16)
                // When the view reports no path list, the existing undoHistory is kept as it is.
                if (drawingView!!.getPathArr() != null) {
                    undoHistory = ArrayList()
                    undoHistory.addAll(drawingView!!.getPathArr())
                }
                // Example: undoHistory [A, B] and redoHistory [C] become [A, B, C] and [], and the
                // surface is rebuilt. With an empty redoHistory nothing changes.
                if (redoHistory.size > 0) {
                    undoHistory.add(redoHistory.get(redoHistory.size - 1))
                    redoHistory.removeAt(redoHistory.size - 1)
                    reloadDrawingPaths()
                }
            }

            R.id.bottom_rotateright_txt -> updateToolbarHighlight(7)

            R.id.bottom_rotateleft_txt -> updateToolbarHighlight(6)

            R.id.bottom_color_txt -> {
                subFilterLayout.visibility = View.GONE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.VISIBLE
                subDrawingLayout.visibility = View.GONE
                collapseExpandLayout.visibility = View.VISIBLE
                bottomMenuBar.visibility = View.GONE
                // The colour panel opens with brightness highlighted, matching the starting value
                // 0 of selectedAdjustment; contrast and saturation highlights are not reset here.
                brightnessButton.setBackgroundResource(R.drawable.brightness_press)
            }

            R.id.bottom_color_brightness_txt -> {
                updateToolbarHighlight(10)
                selectedAdjustment = 0
            }

            R.id.bottom_color_contrast_txt -> {
                updateToolbarHighlight(11)
                selectedAdjustment = 1
            }

            R.id.bottom_color_saturation_txt -> {
                updateToolbarHighlight(12)
                selectedAdjustment = 2
            }

            R.id.bottom_drawing_txt -> {
                subFilterLayout.visibility = View.GONE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.GONE
                bottomMenuBar.visibility = View.GONE
                subDrawingLayout.visibility = View.VISIBLE
                collapseExpandLayout.visibility = View.VISIBLE
                drawLayout.visibility = View.VISIBLE
                // Marks drawing as active in the shared drawingMode flag; view state 1 is the same
                // state the pen button sets.
                drawingMode = true
                val drawingView = drawingView
                if (drawingView != null) {
                    drawingView.setViewState(1)
                }
                // The overlay image is hidden while drawing so only the live drawing layer shows
                // over the photo.
                overlayImage.visibility = View.GONE
                penButton.setBackgroundResource(R.drawable.drawpaint_press)
            }

            R.id.bottom_filter_txt -> {
                subFilterLayout.visibility = View.VISIBLE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.GONE
                bottomMenuBar.visibility = View.GONE
                collapseExpandLayout.visibility = View.VISIBLE
                // The filter strip's child views are removed before filterAdapter is attached.
                frameRecyclerView.removeAllViews()
                frameRecyclerView.setAdapter(filterAdapter)
            }

            R.id.bottom_text_txt -> {
                textMainContainer.visibility = View.VISIBLE
                subTextLayout.visibility = View.VISIBLE
                subFilterLayout.visibility = View.GONE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.GONE
                collapseExpandLayout.visibility = View.VISIBLE
                bottomMenuBar.visibility = View.GONE
                addTextButton.setBackgroundResource(R.drawable.txt_add_press)
                val fonts = AppConfig.fonts
                // On a tap that finds AppConfig.fonts empty the list is only filled; the font
                // adapter is attached on a later tap, once the list has items.
                if (fonts.size == 0) {
                    loadFontList()
                } else {
                    if (fonts.size > 0) {
                        textStyleAdapter = FontAdapter(this, fonts)
                        textStyleRecyclerView.removeAllViews()
                        textStyleRecyclerView.setAdapter(textStyleAdapter)
                    }
                }
                // Throws if motionView was never found, because of !!; the text input popup opens
                // on each tap.
                motionView!!.visibility = View.VISIBLE
                showTextInputPopup()
            }

            R.id.bottom_sticker_txt -> {
                subFilterLayout.visibility = View.VISIBLE
                subCropLayout.visibility = View.GONE
                subColorLayout.visibility = View.GONE
                collapseExpandLayout.visibility = View.VISIBLE

                bottomMenuBar.visibility = View.GONE
                val stickers = AppConfig.stickers
                // Same pattern as fonts: an empty AppConfig.stickers is filled on this tap, and
                // ThemeItemAdapter with mode 2 is attached on a later tap.
                if (stickers.size == 0) {
                    loadStickerImages()
                } else if (stickers.size > 0) {
                    val adapter: ThemeItemAdapter = ThemeItemAdapter(
                        this, stickers, 2
                    )
                    frameRecyclerView.setAdapter(adapter)
                }
                ImageSaveTask(this, 0).execute(*arrayOf<Void?>())
            }

            R.id.btn_pen_txt -> {
                updateToolbarHighlight(13)
                val drawingView = drawingView
                if (drawingView != null) {
                    drawingView.setViewState(1)
                    // Restores penColor, since the eraser branch leaves the paint colour at
                    // Color.TRANSPARENT.
                    drawingView.setPaintColor(penColor)
                }
            }

            R.id.btn_eraser_txt -> {
                updateToolbarHighlight(14)
                val drawingView = drawingView
                // Only the paint colour changes; the view state stays as the pen or drawing panel
                // left it.
                drawingView?.setPaintColor(Color.TRANSPARENT)
            }

            R.id.bottom_undo_txt -> {
                updateToolbarHighlight(15)
                // Like redo, undo first refreshes undoHistory from the view, so it also reaches
                // strokes drawn since the last sync.
                if (drawingView!!.getPathArr() != null) {
                    undoHistory = java.util.ArrayList()
                    undoHistory.addAll(drawingView!!.getPathArr())
                }
                // Example: undoHistory [A, B, C] becomes [A, B] and redoHistory gains C. With no
                // strokes nothing happens and the surface is not rebuilt.
                if (undoHistory.size > 0) {
                    redoHistory.add(undoHistory.get(undoHistory.size - 1))
                    undoHistory.removeAt(undoHistory.size - 1)
                    reloadDrawingPaths()
                }
            }

            R.id.bottom_txt_zoompluse -> {
                updateToolbarHighlight(17)
                val drawableSticker = getSelectedTextSticker()
                if (drawableSticker != null) {
                    val textStickerModel: TextStickerModel =
                        drawableSticker.model as TextStickerModel
                    // The size is a fraction, stepped by 0.008 with no upper limit: the default
                    // 0.075 becomes 0.083, then 0.091.
                    textStickerModel.style.size += 0.008f
                    // updateBitmap(true) rebuilds the sticker's image at the new size, and
                    // invalidate makes the MotionView draw it again.
                    drawableSticker.updateBitmap(true)
                    motionView!!.invalidate()
                }
            }

            R.id.bottom_txt_zoomminus -> {
                updateToolbarHighlight(18)
                val drawableSticker = getSelectedTextSticker()
                if (drawableSticker != null) {
                    val textStickerModel: TextStickerModel =
                        drawableSticker.model as TextStickerModel
                    val textStyle = textStickerModel.style
                    val newSize = textStyle.size - 0.008f
                    // The size never drops below 0.01: from 0.015 the step would give 0.007, so
                    // the size stays at 0.015, although the bitmap is still rebuilt.
                    if (newSize >= 0.01f) {
                        textStyle.size = newSize
                    }
                    drawableSticker.updateBitmap(true)
                    motionView!!.invalidate()
                }
            }

            R.id.bottom_txt_style -> {
                updateToolbarHighlight(19)
                // The font list takes the place of the text tool container; the collapse bar hides
                // it again.
                textStyleRecyclerView.visibility = View.VISIBLE
                textMainContainer.visibility = View.GONE
            }

            R.id.bottom_txt_color -> {
                updateToolbarHighlight(20)
                // The dialog opens only while a text sticker is selected; with nothing or a
                // non-text sticker selected the tap only changes the highlight.
                if (getSelectedTextSticker() != null) {
                    val builder = colorpicker.ColorPickerDialogBuilder(this)
                    val alertBuilder = builder.alertBuilder
                    alertBuilder.setTitle(R.string.color_dialog_title)
                    val initialColor: Int = currentColor
                    // The builder holds its initial colour in an array, and only slot 0 is set,
                    // from currentColor.
                    builder.initialColor[0] = initialColor
                    val renderer = PaletteRenderer.create(1)
                    val picker = builder.pickerView
                    picker.setRenderer(renderer)
                    picker.setDensity(12)
                    val colorListener = MultiCallback(this, 7)
                    alertBuilder.setPositiveButton("ok", colorpicker.ColorPickerOkListener(builder, colorListener))
                    alertBuilder.setNegativeButton("cancel", EmptyDialogClickListener(0))
                    builder.showColorEdit = true
                    picker.setColorEditTextColor(
                        ContextCompat.getColor(
                            this,
                            android.R.color.holo_blue_bright
                        )
                    )
                    builder.build().show()
                }
            }

            // Builds the same palette dialog as the text colour button, but without needing a
            // selected sticker. It also adds change and selection listeners and takes its button
            // labels from string resources.
            R.id.btn_colours_txt -> {
                val builder = colorpicker.ColorPickerDialogBuilder(this)
                val alertBuilder = builder.alertBuilder
                alertBuilder.setTitle(R.string.color_dialog_title)
                val initialColor: Int = currentColor
                builder.initialColor[0] = initialColor
                val renderer = PaletteRenderer.create(1)
                val picker = builder.pickerView
                picker.setRenderer(renderer)
                picker.setDensity(12)
                val colorChangeListener = IndexedCallback(0)
                picker.colorChangedListeners.add(colorChangeListener)
                val colorSelectedListener = BoundCallback(this, 0)
                picker.colorSelectedListeners.add(colorSelectedListener)
                val okText = getString(R.string.ok)
                val colorListener = MultiCallback(this, 7)
                alertBuilder.setPositiveButton(okText, colorpicker.ColorPickerOkListener(builder, colorListener))
                alertBuilder.setNegativeButton(
                    getString(R.string.cancel),
                    EmptyDialogClickListener(1)
                )
                builder.showColorEdit = true
                picker.setColorEditTextColor(
                    ContextCompat.getColor(
                        this@ImageEditActivity,
                        android.R.color.holo_blue_bright
                    )
                )
                builder.build().show()
            }

            R.id.btn_delete_sticker -> {
                textMainContainer.visibility = View.GONE
                subTextLayout.visibility = View.GONE
                subDeleteStickerLayout.visibility = View.GONE
                subFilterLayout.visibility = View.GONE
                collapseExpandLayout.visibility = View.GONE
                bottomMenuBar.visibility = View.VISIBLE

                val selectedStickerInstance = MotionView.selectedSticker
                // remove returns true only when the selected sticker was in MotionView.stickers,
                // so the sticker is recycled and cleared only then; otherwise selectedSticker
                // stays set.
                if (selectedStickerInstance != null && MotionView.stickers.remove(selectedStickerInstance)) {
                    MotionView.selectedSticker.recycleContent()
                    MotionView.selectedSticker = null
                }
                // The panels close and the view is redrawn even when no sticker was removed.
                motionView!!.invalidate()
            }
        }
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == CropImage.REQUEST_CODE) {
            // Null when the intent is missing; the extra is read under the key
            // "CROP_IMAGE_EXTRA_RESULT".
            val result: CropResult? =
                if (intent != null) intent.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT") else null

            if (resultCode == RESULT_OK) {
                // On RESULT_OK a missing result throws NullPointerException because of !!.
                val orgBitmap = AppUtils.loadBitmapFromPath(result!!.uri.path)
                val suitableImageSize = AppUtils.scaleBitmap(
                    orgBitmap, MyApplication.screenWidth, MyApplication.screenHeight
                )
                val croppedBitmap = AppUtils.composeBitmap(
                    orgBitmap, suitableImageSize, MyApplication.screenWidth, MyApplication.screenHeight
                )
                croppedImageView.setImageBitmap(croppedBitmap)
                // Both bitmaps used to build the composed image are recycled right after it is
                // built, so only the composed bitmap is kept in the view and in croppedBitmap.
                suitableImageSize.recycle()
                orgBitmap.recycle()
                System.gc()
                // The local croppedBitmap hides the field of the same name, so this. is needed to
                // store it.
                this.croppedBitmap = croppedBitmap
            }
        }

        if (resultCode == RESULT_OK && requestCode == 1) {
            intent!!.data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        app.events.LibrarySetup.init()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imageedit)
        applyLocale(this, AppConfig.selectedLanguage)
        AppConfig.prepareActivity(this)
        // instance and currentActivity both point at the newest ImageEditActivity; each new
        // creation overwrites them.
        instance = this
        filterRenderer = GPUImage(this)
        currentActivity = this
        try {
            val loadList = AppConfig.selectedImages
            // An empty list sends the user back at once. An index past the end throws
            // IndexOutOfBoundsException and does the same: with three images and selectedIndex 3,
            // the activity closes before any view is bound.
            if (loadList.size > 0) {
                val image = loadList.get(AppConfig.selectedIndex)
                this.imagePath = image.path
            } else {
                onBackPressed()
                return
            }
        } catch (e: IndexOutOfBoundsException) {
            onBackPressed()
            return
        }

        sizeSeekBar = findViewById<SeekBar>(R.id.size_seek_bar)
        coloursButton = findViewById<ImageView>(R.id.btn_colours_txt)
        finalImagesLayout = findViewById<RelativeLayout>(R.id.final_images)
        findViewById<ImageView>(R.id.btn_delete_sticker).setOnClickListener(this)
        sizeSeekBar = findViewById<SeekBar>(R.id.size_seek_bar)
        sizeSeekBar.setMax(100)
        sizeSeekBar.setOnSeekBarChangeListener(
            ImageFilterSeekListener(
                this, 1
            )
        )
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnNext).setOnClickListener(this)
        cropButton = findViewById<ImageView>(R.id.bottom_crop_txt)
        filterButton = findViewById<ImageView>(R.id.bottom_filter_txt)
        textButton = findViewById<ImageView>(R.id.bottom_text_txt)
        stickerButton = findViewById<ImageView>(R.id.bottom_sticker_txt)
        drawButton = findViewById<ImageView>(R.id.bottom_drawing_txt)
        colorAdjustButton = findViewById<ImageView>(R.id.bottom_color_txt)
        photoFolderLayout = findViewById<FrameLayout>(R.id.photos_folder_card2)
        mainLayout = findViewById<LinearLayout>(R.id.rel_layout_main)
        croppedImageView = findViewById<ImageView>(R.id.quick_start_cropped_image)

        // Glide request that loads the selected image as a bitmap, keyed by its modification time
        val baseOptions = RequestOptions()
        val selectedImages = AppConfig.selectedImages
        // The selected image is read again by index here; the block above returned if it is missing.
        val selectedPath = selectedImages.get(AppConfig.selectedIndex).path
        val lastModified = File(selectedPath).lastModified()
        val options = baseOptions.signature(ObjectKey(lastModified))
        // Loading through applicationContext ties the request to the application, not to this
        // activity's lifecycle. The ObjectKey built from lastModified changes whenever the file
        // changes, so an edited file is not served from Glide's cache; for a missing file
        // lastModified is 0.
        Glide.with(applicationContext).asBitmap()
            .load(selectedImages.get(AppConfig.selectedIndex).path)
            .apply(options)
            .into(ImageBitmapTarget(this))

        overlayImage = findViewById<ImageView>(R.id.overlay_image)
        textMainContainer = findViewById<LinearLayout>(R.id.txt_main_containter)
        rotateLeftButton = findViewById<ImageView>(R.id.bottom_rotateleft_txt)
        rotateRightButton = findViewById<ImageView>(R.id.bottom_rotateright_txt)
        horizontalFlipButton = findViewById<ImageView>(R.id.bottom_horizontal_txt)
        verticalFlipButton = findViewById<ImageView>(R.id.bottom_vertical_txt)
        penButton = findViewById<ImageView>(R.id.btn_pen_txt)
        eraserButton = findViewById<ImageView>(R.id.btn_eraser_txt)
        undoButton = findViewById<ImageView>(R.id.bottom_undo_txt)
        redoButton = findViewById<ImageView>(R.id.bottom_redo_txt)
        addTextButton = findViewById<ImageView>(R.id.bottom_add_txt)
        zoomPlusButton = findViewById<ImageView>(R.id.bottom_txt_zoompluse)
        zoomMinusButton = findViewById<ImageView>(R.id.bottom_txt_zoomminus)
        textStyleButton = findViewById<ImageView>(R.id.bottom_txt_style)
        textColorButton = findViewById<ImageView>(R.id.bottom_txt_color)
        brightnessButton = findViewById<ImageView>(R.id.bottom_color_brightness_txt)
        contrastButton = findViewById<ImageView>(R.id.bottom_color_contrast_txt)
        saturationButton = findViewById<ImageView>(R.id.bottom_color_saturation_txt)

        zoomPlusButton.setOnClickListener(this)
        zoomMinusButton.setOnClickListener(this)
        textStyleButton.setOnClickListener(this)
        textColorButton.setOnClickListener(this)
        coloursButton.setOnClickListener(this)
        penButton.setOnClickListener(this)
        eraserButton.setOnClickListener(this)
        undoButton.setOnClickListener(this)
        redoButton.setOnClickListener(this)
        addTextButton.setOnClickListener(this)
        rotateLeftButton.setOnClickListener(this)
        rotateRightButton.setOnClickListener(this)
        horizontalFlipButton.setOnClickListener(this)
        verticalFlipButton.setOnClickListener(this)
        brightnessButton.setOnClickListener(this)
        contrastButton.setOnClickListener(this)
        saturationButton.setOnClickListener(this)

        editOptionLayout = findViewById<FrameLayout>(R.id.edit_option)
        drawLayout = findViewById<FrameLayout>(R.id.llDraw)
        val toolbarLayout = findViewById<RelativeLayout>(R.id.tooolbar_layout)
        collapseExpandLayout = findViewById<RelativeLayout>(R.id.rel_collalpse_expand)
        subFilterLayout = findViewById<RelativeLayout>(R.id.sub_filter)
        subCropLayout = findViewById<RelativeLayout>(R.id.sub_crop)
        subDrawingLayout = findViewById<RelativeLayout>(R.id.sub_drawing)
        subColorLayout = findViewById<RelativeLayout>(R.id.sub_color)
        subTextLayout = findViewById<RelativeLayout>(R.id.sub_text)
        subDeleteStickerLayout = findViewById<RelativeLayout>(R.id.sub_delsticker)
        bottomMenuBar = findViewById<LinearLayout>(R.id.bottom_menubar)
        frameRecyclerView =
            findViewById<RecyclerView>(R.id.frame_horizontal_recycler_view)
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        frameRecyclerView.setLayoutManager(linearLayoutManager)
        frameRecyclerView.setItemAnimator(null)
        val animator = DefaultItemAnimator()
        frameRecyclerView.setItemAnimator(animator)
        textStyleRecyclerView =
            findViewById<RecyclerView>(R.id.txt_style_horizontal_recycler_view)
        val layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        textStyleRecyclerView.setLayoutManager(layoutManager)
        textStyleRecyclerView.setItemAnimator(null)
        textStyleRecyclerView.setItemAnimator(DefaultItemAnimator())
        cropButton.setOnClickListener(this)
        filterButton.setOnClickListener(this)
        textButton.setOnClickListener(this)
        stickerButton.setOnClickListener(this)
        drawButton.setOnClickListener(this)
        colorAdjustButton.setOnClickListener(this)
        colorAdjustButton.setOnClickListener(this)
        collapseExpandLayout.setOnClickListener(this)
        val preferences = getSharedPreferences("Pref", MODE_PRIVATE)
        preferences.edit()

        // addTextSticker passes this FontProvider to every new TextSticker, so it must be set
        // before any text is added.
        fontProvider = FontProvider(resources)
        motionView = findViewById<MotionView>(R.id.main_motion_view)

        // Throws if the layout has no main_motion_view, because of !!.
        motionView!!.setMotionViewCallback(motionViewCallback)
        contrastSeekBar = findViewById<SeekBar>(R.id.sb_contrast)
        contrastSeekBar.setOnSeekBarChangeListener(contrastSeekBarListener)
        // finalImagesLayout is given a square size of CompatUtils.getScreenWidth on both sides and
        // centred.
        var width = CompatUtils.getScreenWidth(this)

        var height = CompatUtils.getScreenWidth(this)

        val centerLayoutParams = FrameLayout.LayoutParams(
            width,
            height
        )
        centerLayoutParams.gravity = Gravity.CENTER
        finalImagesLayout.setLayoutParams(centerLayoutParams)

        // Apply dynamic dimensions to photo folder layout
        val linearLayoutParams = LinearLayout.LayoutParams(
            CompatUtils.getScreenWidth(this),
            CompatUtils.getScreenWidth(this)
        )
        linearLayoutParams.weight = 1f
        linearLayoutParams.gravity = Gravity.CENTER
        photoFolderLayout.setLayoutParams(linearLayoutParams)

        // Apply dynamic dimensions to drawing view
        val newDrawingView =
            PathsHolder(
                this,
                CompatUtils.getScreenWidth(this), resources.displayMetrics.heightPixels
            )
        drawingView = newDrawingView
        newDrawingView.setLayoutParams(
            RelativeLayout.LayoutParams(
                CompatUtils.getScreenWidth(this),
                CompatUtils.getScreenWidth(this)
            )
        )

        // Red matches the starting penColor.
        drawingView!!.setPaintColor(Color.RED)
        drawingView!!.setDrawingCacheEnabled(true)
        drawLayout.addView(drawingView)
        val pathsHolder = drawingView
        if (pathsHolder != null) {
            // State 0 holds until the drawing panel or the pen button sets state 1.
            pathsHolder.setViewState(0)
        }

        val filterItemList = AppConfig.filterList
        // Thirteen filters, indices 0 to 12, fill the shared AppConfig.filterList list.
        filterItemList.clear()
        filterItemList.add(FilterItem(applicationContext, 0))
        filterItemList.add(FilterItem(applicationContext, 1))
        filterItemList.add(FilterItem(applicationContext, 2))
        filterItemList.add(FilterItem(applicationContext, 3))
        filterItemList.add(FilterItem(applicationContext, 4))
        filterItemList.add(FilterItem(applicationContext, 5))
        filterItemList.add(FilterItem(applicationContext, 6))
        filterItemList.add(FilterItem(applicationContext, 7))
        filterItemList.add(FilterItem(applicationContext, 8))
        filterItemList.add(FilterItem(applicationContext, 9))
        filterItemList.add(FilterItem(applicationContext, 10))
        filterItemList.add(FilterItem(applicationContext, 11))
        filterItemList.add(FilterItem(applicationContext, 12))

        // Both tasks start only after every view and list above is ready.
        ImageLoadTask(this).execute(*arrayOf<Void?>())

        ImageSaveTask(this, 1).execute(*arrayOf<Void?>())

    }

    /**
     * These fields belong to the class, not to one activity, so they hold the views of the most
     * recently created ImageEditActivity and can be read without an instance.
     */
    companion object {
        lateinit var subFilterLayout: RelativeLayout
        lateinit var subCropLayout: RelativeLayout
        lateinit var subDrawingLayout: RelativeLayout
        lateinit var subColorLayout: RelativeLayout
        lateinit var subTextLayout: RelativeLayout
        lateinit var subDeleteStickerLayout: RelativeLayout
        lateinit var collapseExpandLayout: RelativeLayout
        lateinit var finalImagesLayout: RelativeLayout
        lateinit var bottomMenuBar: LinearLayout
        lateinit var instance: ImageEditActivity
        lateinit var overlayImage: ImageView

        @JvmField
        var motionView: MotionView? = null
        lateinit var fontProvider: FontProvider
        lateinit var drawLayout: FrameLayout

        @JvmField
        var drawingView: PathsHolder? = null
        lateinit var currentActivity: ImageEditActivity

        /**
         * Starts false and is set to true when the drawing panel opens.
         */
        @JvmField
        var drawingMode: Boolean? = false

        /**
         * Adds a text sticker in black at size 0.075 with font "font1". It needs motionView and
         * fontProvider, both set in onCreate, and the sticker is sized from motionView's current
         * width and height.
         */
        @JvmStatic
        fun addTextSticker(text: String) {
            val textStickerModel = TextStickerModel()
            val styleDefault = TextStyle().apply {
                this.color = Color.BLACK
                this.size = 0.075f
                this.fontName = "font1"
            }

            textStickerModel.text = text
            textStickerModel.style = styleDefault

            val stickerViews: Sticker = TextSticker(
                textStickerModel,
                motionView!!.width,
                motionView!!.height,
                fontProvider
            )

            motionView!!.addEntity(stickerViews)

            // Lift the new text to the upper half of the view
            val center = stickerViews.getCenter()
            // Halving y lifts the sticker: a centre at y = 540 moves to y = 270, while x is
            // unchanged.
            center.y *= 0.5f
            stickerViews.moveCenterTo(center)
            motionView!!.invalidate()
        }

        /**
         * Returns the selected entity of the motion view if it is a text sticker, else null.
         */
        @JvmStatic
        fun getSelectedTextSticker(): TextSticker? {
            val currMotionView = motionView
            // Both the null check and the type check run on the same local reference, so a
            // non-text entity or a missing view gives null instead of a cast failure.
            if (currMotionView != null && currMotionView.getSelectedEntity() is TextSticker) {
                return motionView!!.getSelectedEntity() as TextSticker
            }
            return null
        }
    }
}
