/*
 * Shows a grid of themes from the API and switches between the lists and a no-internet layout as
 * connectivity changes. onCreate binds the views and attaches a scroll listener to the theme grid.
 * A successful retry builds the API service and calls loadThemes from the first page, which queues
 * the category and template requests handled by ThemesCallback. onNetworkAvailable shows the
 * banner and posts adRunnable once per online period, and onNetworkLost resets that guard. The
 * companion's instance is set to this activity in onCreate.
 */
package ph.talrolor.photoslideshowwithmusic.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.adapter.PickerListAdapter
import app.api.ApiClient
import app.api.ApiService
import app.events.LibrarySetup
import app.listeners.ThemesScrollListener
import app.listeners.DelayedActionRunnable
import app.listeners.NetworkAwareActivity
import app.listeners.ThemesCallback
import app.locale.LocaleHelper
import app.state.AppConfig
import app.util.AppUtils

import ph.talrolor.photoslideshowwithmusic.R
import ph.talrolor.photoslideshowwithmusic.model.MasterCategoryDataModel
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateDataModel

import java.util.ArrayList

open class ThemesDisplayActivity : NetworkAwareActivity(), View.OnClickListener {

    /**
     * Assigned only by a successful retry in onClick; loadThemes calls it, so it must be set
     * before loadThemes runs.
     */
    lateinit var themeService: ApiService
    lateinit var titleText: TextView
    @JvmField var themeAdapter: PickerListAdapter? = null
    var adContainer: FrameLayout? = null
    @JvmField var masterCategory: MasterCategoryDataModel? = null
    @JvmField var masterTemplate: MasterTemplateDataModel? = null
    lateinit var categoryList: RecyclerView
    lateinit var themeList: RecyclerView
    lateinit var btnBack: ImageView
    lateinit var btnTryAgain: TextView
    /**
     * A retry resets it to 1, then passes it to loadThemes as the increment argument.
     */
    @JvmField var pageNumber = 1
    lateinit var layoutNoInternet: LinearLayout
    lateinit var layoutNoData: LinearLayout
    @JvmField var selectedIndex = 0
    var adRequested = false
    @JvmField var pendingItems = ArrayList<Any>()
    /**
     * The same list object is handed to each new PickerListAdapter; loadThemes clears it in place
     * rather than replacing it.
     */
    @JvmField val themeItems = ArrayList<Any>()
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity.
     */
    val handler = Handler()
    /**
     * Posted one second after the network becomes available.
     */
    val adRunnable = DelayedActionRunnable(this, 5)

    final override fun onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ")
        try {

            // One-shot guard: repeated availability callbacks do nothing until onNetworkLost
            // clears the flag.
            if (!adRequested) {
                adRequested = true

                categoryList.visibility = View.VISIBLE
                layoutNoInternet.visibility = View.GONE


                Log.d("network", "apicall1")
                try {
                    // An exception from showing the banner or posting the runnable is caught here
                    // and shows the toast; it does not reach the outer catch.
                    findViewById<View>(R.id.ad_container_banner).visibility = View.VISIBLE
                    // The delay is in milliseconds.
                    handler.postDelayed(adRunnable, 1_000L)
                } catch (e: Exception) {
                    Toast.makeText(this@ThemesDisplayActivity, "No Internet Available!", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {
            // Failures while switching to the online state are ignored.
        }
    }

    final override fun onNetworkLost() {
        // No internet: show the no-internet layout
        layoutNoData.visibility = View.GONE
        categoryList.visibility = View.GONE
        themeList.visibility = View.GONE
        layoutNoInternet.visibility = View.VISIBLE
        // Clearing the flag lets the next onNetworkAvailable show the banner and post adRunnable
        // again.
        adRequested = false
        findViewById<View>(R.id.ad_container_banner).visibility = View.GONE

    }

    final override fun onBackPressed() {
        // Back always opens HomeActivity and finishes this activity, instead of returning to
        // whatever screen came before.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_try_again) {
            if (AppConfig.isNetworkAvailable(this@ThemesDisplayActivity)) {
                // Themes load when AppUtils also finds the device online, ads or not. Otherwise
                // the no-internet layout is shown.
                if (AppUtils.isOnline()) {
                    // Each successful retry builds a fresh service from the shared client.
                    themeService = ApiClient.getClient().create(
                        ApiService::class.java
                    )

                    // A retry restarts from position 0 and the first page with clear set, which
                    // empties the list and rebuilds the adapter.
                    pageNumber = 1
                    loadThemes(0, pageNumber, true)


                    categoryList.visibility = View.VISIBLE
                    themeList.visibility = View.VISIBLE
                    layoutNoInternet.visibility = View.GONE
                    layoutNoData.visibility = View.GONE


                } else {
                    layoutNoData.visibility = View.GONE
                    categoryList.visibility = View.GONE
                    themeList.visibility = View.GONE
                    layoutNoInternet.visibility = View.VISIBLE
                }
            } else {
                layoutNoData.visibility = View.GONE
                categoryList.visibility = View.GONE
                themeList.visibility = View.GONE
                layoutNoInternet.visibility = View.VISIBLE
            }
        } else if (view === btnBack) {
            onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        LibrarySetup.init()
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView, so the layout is inflated after the
        // configuration update.
        applyLocale(this, AppConfig.selectedLanguage)
        AppConfig.prepareActivity(this)
        setContentView(R.layout.activity_themes_display)
        // Set once the layout is in place; it always refers to the most recently created instance.
        instance = this

        adContainer = findViewById(R.id.ad_container_banner)

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener(this)
        titleText = findViewById(R.id.settitle)
        titleText.text = "All"
        layoutNoInternet = findViewById(R.id.layout_no_internet)
        layoutNoData = findViewById(R.id.no_data)
        btnTryAgain = findViewById(R.id.btn_try_again)
        // The try-again button starts hidden, but its click is still handled in onClick.
        btnTryAgain.setVisibility(View.GONE)
        btnTryAgain.setOnClickListener(this)




        // Views
        categoryList = findViewById(R.id.cat_list)
        themeList = findViewById(R.id.theme_list)
        // The listener receives the activity itself, so it can reach the fields above.
        themeList.addOnScrollListener(ThemesScrollListener(this))



    }



    /**
     * Builds a Locale from the code and passes it to LocaleHelper together with the activity's
     * resources and current configuration.
     */
    final override fun applyLocale(activity: Activity, languageCode: String) {
        val locale = LocaleHelper.toLocale(languageCode)
        val resources = activity.resources
        val config = resources.configuration
        LocaleHelper.updateConfiguration(config, locale, resources, config)
    }

    /**
     * fromPosition and increment go straight to getTemplates. With clear, themeItems is emptied,
     * the grid is rebuilt as two vertical staggered columns with a new adapter over it, and
     * categories are requested again.
     */
    fun loadThemes(fromPosition: Int, increment: Int, clear: Boolean) {
        if (AppConfig.isNetworkAvailable(this@ThemesDisplayActivity)) {
            if (clear) {
                themeItems.clear()
                // Example: loadThemes(0, 1, true) empties themeItems and installs a two-column
                // grid with a fresh adapter. It then queues getCategories, followed by
                // getTemplates(0, 1).
                themeList.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                themeAdapter = PickerListAdapter(1, this, themeItems)
                themeList.adapter = themeAdapter


                // Categories are requested only when clear is set. The same callback class serves
                // both requests, built with 0 here and with 1 for templates.
                themeService.getCategories().enqueue(ThemesCallback(this, 0))
            }
            // Templates are requested on every online call, whether or not clear is set.
            themeService.getTemplates(
                fromPosition,
                increment
            ).enqueue(ThemesCallback(this, 1))
        } else {
            // When offline, this path shows the no-data layout, not the no-internet one, and
            // leaves the category list as it was.
            themeList.visibility = View.GONE
            layoutNoData.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Holds the last ThemesDisplayActivity whose onCreate ran.
         */
        @JvmField var instance: ThemesDisplayActivity? = null

    }
}
