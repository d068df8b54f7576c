/*
 * An AsyncTask does image preparation off the main thread and applies the result on it, with
 * behavior split by the mode fixed by the chosen constructor. The nullable data field carries both
 * input and output: in mode 1 it holds the picker's result Intent, read in the background to
 * refill the shared AppConfig.selectedImages list; in mode 0 it starts null and receives the
 * bitmap fetched through Glide. onPostExecute then either hands that bitmap to a new FilterAdapter
 * or, after a non-empty import, shows the progress dialog and starts an ImageProcessTask linked
 * back through an ActivityHolder.
 */
package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Parcelable
import android.widget.Toast
import app.state.AppConfig
import app.state.ImageProcessTask
import app.ui.adapter.FilterAdapter
import holder.ActivityHolder
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import ph.talrolor.photoslideshowwithmusic.R
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity
import ph.talrolor.photoslideshowwithmusic.act.ImagePickerActivity
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image

// Mode 0 loads the frame thumbnail for ImageEditActivity, mode 1 imports the images picked in ImagePickerActivity.
class ImageLoadTask private constructor(
    private val mode: Int,
    @JvmField val activity: Any,
    private var data: Parcelable?
) : AsyncTask<Void?, Void?, Void?>() {

    /**
     * Each public constructor pairs a mode with its activity type, so the casts in
     * loadInBackground and handleResult hold; the Intent is kept as the Parcelable data.
     */
    constructor(activity: ImagePickerActivity, intent: Intent) : this(1, activity, intent)
    constructor(activity: ImageEditActivity) : this(0, activity, null)

    /**
     * The task result is always null, because output goes into data or AppConfig instead.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        loadInBackground()
        return null
    }

    override fun onPostExecute(result: Void?) {
        handleResult(result)
    }

    private fun loadInBackground() {
        when (mode) {
            0 -> {
                try {
                    val editActivity = activity as ImageEditActivity
                    // submit().get() blocks until Glide finishes decoding; blocking is allowed
                    // here because doInBackground runs on a worker thread.
                    data = Glide.with(editActivity.applicationContext)
                        .asBitmap()
                        .load(R.drawable.fthumb)
                        .submit()
                        .get()
                } catch (e: InterruptedException) {
                    // On interruption or a failed load, data stays null and handleResult builds
                    // the adapter with a null bitmap.
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Clearing first means each import replaces earlier images rather than appending
                // to them.
                AppConfig.selectedImages.clear()
                // The Intent must carry the "selectedImages" extra; without it, the !! throws on
                // the worker thread.
                val data = (data as Intent).getParcelableArrayListExtra<Image>("selectedImages")!!
                AppConfig.selectedImages.addAll(data)
            }
        }
    }

    private fun handleResult(result: Void?) {
        when (mode) {
            0 -> {
                val activity = activity as ImageEditActivity
                activity.filterAdapter =
                    FilterAdapter(activity, AppConfig.filterList, data as Bitmap?)
                // Removing child views before setting the adapter drops any rows left from an
                // earlier adapter.
                activity.frameRecyclerView.removeAllViews()
                activity.frameRecyclerView.adapter = activity.filterAdapter
            }
            else -> {
                super.onPostExecute(result)
                // An empty list, for example a pick of zero images, skips processing and only
                // shows a toast.
                if (AppConfig.selectedImages.size > 0) {
                    try {
                        val activity = activity as ImagePickerActivity
                        // The dialog is shown only while the activity is not finishing, since
                        // showing a dialog on a finishing activity can fail.
                        if (activity.progressDialog != null && !activity.isFinishing) {
                            activity.progressDialog.show()
                        }
                        val task = ImageProcessTask(activity)
                        task.execute()
                        // ActivityHolder receives this task with id 14 and is set as the new
                        // task's holder.
                        task.holder = ActivityHolder(this, 14)
                    } catch (e: NullPointerException) {
                        val activity = activity as ImagePickerActivity
                        if (activity.progressDialog != null && activity.progressDialog.isShowing && !activity.isFinishing) {
                            activity.progressDialog.dismiss()
                        }
                        Toast.makeText(
                            activity,
                            "You have selected Invalid Image. Please select proper images.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        activity.onBackPressed()
                    }
                } else {
                    Toast.makeText(
                        activity as ImagePickerActivity,
                        "Please select at least one or more images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
