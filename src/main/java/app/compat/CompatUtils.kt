/*
 * Collects static helpers: binary search over sorted primitive arrays, point-in-triangle tests,
 * key event routing for API levels below 28, layout-direction-aware view edges, drawable
 * rasterizing, app activation and deactivation event logging, and locale wrapping. Shared state
 * lives in the companion fields. Reflection lookups are done once per process and remembered
 * together with a "fetched" flag. The performance logcat flag is cached after its first successful
 * read. languageCode must be set before applyLanguage runs for it to take effect.
 * isPointInTriangle is built on crossProduct, and logDeactivateApp buckets session gaps with
 * SESSION_INTERVALS_MS.
 */
package app.compat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.R

import com.facebook.internal.Logger
import com.google.firebase.perf.logging.AndroidLogger
import sessions.AppSession
import sessions.ChecksumUtils
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Migration_11_12
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.MarginLayoutParamsCompat
import viewcompat.UnhandledKeyEventManager
import androidx.core.view.ViewCompat

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.common.BaseConfig

public abstract class CompatUtils {
	/**
	 * Subclasses decide how str narrows list; nothing in this class calls it.
	 */
	public abstract fun filterItems(str: String, list: List<Any?>): List<Any?>

	companion object {
		// Null means not read yet; it is set only after a successful read, so a failed read is
		// retried on the next call.
		@JvmField
		var perfLogcatEnabled: Boolean? = null

		// Set after the first lookup even when the lookup fails; menuKeyEventMethod then stays
		// null and the menu key hook is skipped on every later call.
		@JvmField
		var menuKeyEventMethodFetched: Boolean = false

		@JvmField
		var menuKeyEventMethod: Method? = null

		// Set after the first lookup whether or not the field was found, so the reflection cost is
		// paid once per process.
		@JvmField
		var onKeyListenerFieldFetched: Boolean = false

		@JvmField
		var onKeyListenerField: Field? = null

		// Read by applyLanguage; null or empty falls back to the device language.
		@JvmField
		var languageCode: String? = null

		// Exposes the imported migration objects as plain static fields for Java callers.
		@JvmField
		val STEP_1_2 = Migration_1_2

		@JvmField
		val STEP_3_4 = Migration_3_4

		@JvmField
		val STEP_4_5 = Migration_4_5

		@JvmField
		val STEP_6_7 = Migration_6_7

		@JvmField
		val STEP_7_8 = Migration_7_8

		@JvmField
		val STEP_8_9 = Migration_8_9

		@JvmField
		val STEP_11_12 = Migration_11_12

		// Shared zero-length arrays, so callers needing an empty result need not allocate one.
		@JvmField
		val EMPTY_INTS = IntArray(0)

		@JvmField
		val EMPTY_LONGS = LongArray(0)

		@JvmField
		val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

		// Upper bounds, in milliseconds, of the buckets used for the time between sessions.
		@JvmField
		val SESSION_INTERVALS_MS = longArrayOf(
			300000L, 900000L, 1800000L, 3600000L, 21600000L, 43200000L, 86400000L, 172800000L,
			259200000L, 604800000L, 1209600000L, 1814400000L, 2419200000L, 5184000000L, 7776000000L, 10368000000L,
			12960000000L, 15552000000L, 31536000000L
		)

		// Searches only the first size entries, which must be ascending; with duplicates any
		// matching index may come back. A miss returns the bitwise complement of the insertion
		// point, which is always negative. Example: [2,5,9], value 6: mid 1 (5<6) moves low to 2;
		// mid 2 (9>6) moves high to 1; the loop ends and the result is inv(2) = -3.
		@JvmStatic
		fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
			var low = 0
			var high = size - 1
			while (low <= high) {
				// Shifting the sum right without sign still gives the correct midpoint if low +
				// high overflows past Int.MAX_VALUE.
				val mid = (low + high) ushr 1
				val midValue = array[mid]
				if (midValue < value) {
					low = mid + 1
				} else if (midValue > value) {
					high = mid - 1
				} else {
					return mid
				}
			}
			return low.inv()
		}

		// Same search and miss encoding as binarySearchInts, but for longs and with the array as
		// the first argument.
		@JvmStatic
		fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
			var low = 0
			var high = size - 1
			while (low <= high) {
				val mid = (low + high) ushr 1
				val midValue = array[mid]
				if (midValue < value) {
					low = mid + 1
				} else if (midValue > value) {
					high = mid - 1
				} else {
					return mid
				}
			}
			return low.inv()
		}

		// The sign shows which side of the line through second and first the point lies on, and
		// zero means collinear. Example: point (0,1), first (1,0), second (0,0) gives 0*0 - 1*1 =
		// -1.
		@JvmStatic
		fun crossProduct(point: PointF, first: PointF, second: PointF): Float {
			return (point.x - second.x) * (first.y - second.y) - (point.y - second.y) * (first.x - second.x)
		}

		// Before API 28, delivers a key event to the view that captured its key code, if any.
		@JvmStatic
		fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
			// From API 28 on, nothing is tracked here and false is returned.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				// The manager is kept per view as a tag and created on first use.
				var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
				if (manager == null) {
					manager = UnhandledKeyEventManager()
					view.setTag(R.id.tag_unhandled_key_event_manager, manager)
				}
				val lastEvent = manager.lastDispatchedEvent
				// A repeat of the same event object is ignored and yields false. The weak
				// reference keeps the event itself from being held.
				if (lastEvent == null || lastEvent.get() !== event) {
					manager.lastDispatchedEvent = WeakReference(event)
					if (manager.capturedKeys == null) {
						manager.capturedKeys = SparseArray<WeakReference<View>>()
					}
					val capturedKeys = manager.capturedKeys
					var reference: WeakReference<*>? = null
					// On key up the captured entry is removed, so later events for that key code
					// no longer go to that view.
					if (event.action == KeyEvent.ACTION_UP) {
						val index = capturedKeys.indexOfKey(event.keyCode)
						if (index >= 0) {
							reference = capturedKeys.valueAt(index) as WeakReference<*>
							capturedKeys.removeAt(index)
						}
					}
					if (reference == null) {
						// Other actions, and key ups with no entry, look the key up without
						// removing it.
						reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
					}
					if (reference != null) {
						val target = reference.get() as View?
						if (target != null && ViewCompat.isAttachedToWindow(target)) {
							UnhandledKeyEventManager.dispatchToListeners(target)
						}
						// True whenever an entry existed, even if its view was collected or
						// detached and nothing was dispatched.
						return true
					}
				}
			}
			return false
		}

		// A null delegate gives false, and from API 28 the delegate handles everything. Below
		// that, an Activity goes through the action bar menu hook, then its window, then
		// pre-hierarchy listeners, then the event's own dispatch. A Dialog first offers the event
		// to its private key listener. Any other callback tries the view's pre-hierarchy
		// listeners, then the delegate.
		@JvmStatic
		fun dispatchKeyEvent(
			delegate: KeyEventDispatcher.Component?,
			view: View?,
			callback: Window.Callback?,
			event: KeyEvent
		): Boolean {
			if (delegate == null) {
				return false
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				return delegate.superDispatchKeyEvent(event)
			}
			if (callback is Activity) {
				// Runs for every key event before any handler, including the action bar.
				callback.onUserInteraction()
				val window = callback.window
				if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
					val actionBar = callback.actionBar
					if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
						if (!menuKeyEventMethodFetched) {
							try {
								// The method is looked up on the action bar's runtime class; when
								// it is missing, the menu key passes to the window like any other
								// key.
								menuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
							} catch (e: NoSuchMethodException) {
								// not available on this action bar
							}
							menuKeyEventMethodFetched = true
						}
						var handled = false
						val method = menuKeyEventMethod
						if (method != null) {
							try {
								val result = method.invoke(actionBar, event)
								if (result != null) {
									// Only a non-null result is used; a throwing call leaves
									// handled false.
									handled = result as Boolean
								}
							} catch (e: IllegalAccessException) {
							} catch (e: InvocationTargetException) {
							}
						}
						if (handled) {
							return true
						}
					}
				}
				// Starts as true so that a key consumed by the window or by a pre-hierarchy
				// listener counts as handled.
				var dispatched = true
				if (!window.superDispatchKeyEvent(event)) {
					val decorView = window.decorView
					if (!KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
						// The callback acts as the key receiver, and the decor view's dispatcher
						// state allows long-press tracking; a null decor view passes no state.
						dispatched = event.dispatch(
							callback,
							if (decorView != null) decorView.keyDispatcherState else null,
							callback
						)
					}
				}
				return dispatched
			}
			if (callback is Dialog) {
				if (!onKeyListenerFieldFetched) {
					try {
						// The private listener field is read by reflection, as the dialog offers
						// no getter.
						val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
						onKeyListenerField = field
						field.isAccessible = true
					} catch (e: NoSuchFieldException) {
						// field not present on this platform
					}
					onKeyListenerFieldFetched = true
				}
				val field = onKeyListenerField
				var listener: DialogInterface.OnKeyListener? = null
				if (field != null) {
					try {
						listener = field.get(callback) as DialogInterface.OnKeyListener?
					} catch (e: IllegalAccessException) {
						listener = null
					}
				}
				var dispatched = true
				// A listener that consumes the key stops dispatch here with a result of true.
				if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
					// Throws if the dialog has no window.
					val window = callback.window!!
					if (!window.superDispatchKeyEvent(event)) {
						val decorView = window.decorView
						if (!KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
							dispatched = event.dispatch(
								callback,
								if (decorView != null) decorView.keyDispatcherState else null,
								callback
							)
						}
					}
				}
				return dispatched
			}
			// The view's listeners get the event before the delegate; with a null view, only the
			// delegate is tried.
			return view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event) || delegate.superDispatchKeyEvent(event)
		}

		// A BitmapDrawable yields its own bitmap object. Anything else is drawn into a new
		// ARGB_8888 bitmap sized from its bounds, or from its intrinsic size when the bounds are
		// empty. A non-positive size becomes 1, so a drawable with no intrinsic size (-1) renders
		// as 1x1.
		@JvmStatic
		fun drawableToBitmap(drawable: Drawable): Bitmap {
			if (drawable is BitmapDrawable) {
				return drawable.bitmap
			}
			var width = if (drawable.bounds.isEmpty) drawable.intrinsicWidth else drawable.bounds.width()
			width = if (width <= 0) 1 else width
			var height = if (drawable.bounds.isEmpty) drawable.intrinsicHeight else drawable.bounds.height()
			height = if (height <= 0) 1 else height
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			// Resets the drawable's bounds to the bitmap size, and that change remains on the
			// drawable after the call.
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
			return bitmap
		}

		// For right-to-left views this returns the left edge plus end padding; otherwise the right
		// edge minus end padding. Example: left-to-right, left 10, right 110, paddingEnd 5,
		// withPadding gives 105. A null view gives 0.
		@JvmStatic
		fun getViewStart(view: View?, withPadding: Boolean): Int {
			if (view == null) {
				return 0
			}
			return if (isLayoutRtl(view)) {
				if (withPadding) view.left + ViewCompat.getPaddingEnd(view) else view.left
			} else if (withPadding) view.right - ViewCompat.getPaddingEnd(view) else view.right
		}

		// A null or empty configured title falls back to the string resource.
		@JvmStatic
		fun getPickerTitle(context: Context, config: ImagePickerConfig): String? {
			val title = config.title
			return if (TextUtils.isEmpty(title)) {
				context.getString(ph.talrolor.photoslideshowwithmusic.R.string.ef_title_select_image)
			} else title
		}

		// The layout params must be MarginLayoutParams, or the cast throws; a null view gives 0.
		@JvmStatic
		fun getStartMargin(view: View?): Int {
			return if (view == null) 0 else MarginLayoutParamsCompat.getMarginStart(view.layoutParams as ViewGroup.MarginLayoutParams)
		}

		// Same rule as getStartMargin, for the end margin.
		@JvmStatic
		fun getEndMargin(view: View?): Int {
			return if (view == null) 0 else MarginLayoutParamsCompat.getMarginEnd(view.layoutParams as ViewGroup.MarginLayoutParams)
		}

		// Pixel size of the default display, taken from the window manager.
		@JvmStatic
		fun getScreenWidth(context: Context): Int {
			return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
		}

		@JvmStatic
		fun getScreenHeight(context: Context): Int {
			return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
		}

		// Mirror of getViewStart: right-to-left returns right minus start padding, and
		// left-to-right returns left plus start padding. Example: left 10, paddingStart 4,
		// left-to-right, withPadding gives 14.
		@JvmStatic
		fun getViewEnd(view: View?, withPadding: Boolean): Int {
			if (view == null) {
				return 0
			}
			return if (isLayoutRtl(view)) {
				if (withPadding) view.right - ViewCompat.getPaddingStart(view) else view.right
			} else if (withPadding) view.left + ViewCompat.getPaddingStart(view) else view.left
		}

		@JvmStatic
		fun getViewWidth(view: View?): Int {
			return if (view == null) 0 else view.width
		}

		// A missing package or a null meta-data bundle logs and returns false without caching, so
		// later calls read the manifest again.
		@JvmStatic
		fun isPerfLogcatEnabled(context: Context): Boolean {
			val cached = perfLogcatEnabled
			if (cached != null) {
				return cached
			}
			return try {
				val enabled = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData!!
					.getBoolean("firebase_performance_logcat_enabled", false)
				perfLogcatEnabled = enabled
				enabled
			} catch (e: PackageManager.NameNotFoundException) {
				AndroidLogger.getInstance().log("No perf logcat meta data found " + e.message)
				false
			} catch (e: NullPointerException) {
				AndroidLogger.getInstance().log("No perf logcat meta data found " + e.message)
				false
			}
		}

		@JvmStatic
		fun isLayoutRtl(view: View): Boolean {
			return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
		}

		// The package checksum is cached in shared preferences under the version name plus a
		// suffix, so a new version forces a recomputation. A cached value whose length is not 32
		// is recomputed, with the APK file as the fallback source. Any exception leaves the
		// checksum null in the bundle.
		@JvmStatic
		fun logActivateApp(activityName: String, appId: String?, context: Context) {
			val bundle = Bundle()
			bundle.putString("fb_mobile_launch_source", "Unclassified")
			var packageChecksum: String? = null
			try {
				val packageManager = context.packageManager
				val preferenceKey = packageManager.getPackageInfo(context.packageName, 0).versionName + "PCKGCHKSUM;"
				val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
				var checksum = sharedPreferences.getString(preferenceKey, null)
				if (checksum == null || checksum.length != 32) {
					checksum = ChecksumUtils.computeChecksum(context)
					if (checksum == null) {
						val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
						checksum = ChecksumUtils.computeFileChecksum(applicationInfo.sourceDir)
					}
					sharedPreferences.edit().putString(preferenceKey, checksum).apply()
				}
				packageChecksum = checksum
			} catch (e: Exception) {
				// the checksum is optional
			}
			bundle.putString("fb_mobile_pckg_fp", packageChecksum)
			val certificateHash: String = try {
				val signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
				val builder = StringBuilder()
				// digest() resets the digest, so each signature is hashed on its own. With the
				// DEFAULT flag, each Base64 entry ends with a line break before its colon.
				val digest = MessageDigest.getInstance("SHA1")
				for (signature in signatures!!) {
					digest.update(signature.toByteArray())
					builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
					builder.append(":")
				}
				if (builder.length > 0) {
					// Drops the trailing colon; with no signatures the hash stays empty.
					builder.setLength(builder.length - 1)
				}
				builder.toString()
			} catch (e: PackageManager.NameNotFoundException) {
				""
			} catch (e: NoSuchAlgorithmException) {
				""
			}
			bundle.putString("fb_mobile_app_cert_hash", certificateHash)
			val logger = com.facebook.appevents.InternalAppEventsLogger(activityName, appId, null)
			// The event is logged only when auto logging is enabled, but flush runs in every case.
			if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
				logger.logEvent("fb_mobile_activate_app", bundle)
			}
			logger.flush()
		}

		// A null session logs nothing, and negative gaps or lengths are clamped to 0 with a skew
		// log.
		@JvmStatic
		fun logDeactivateApp(activityName: String, session: AppSession?, appId: String?) {
			if (session == null) {
				return
			}
			var timeBetweenSessions: Long = session.timeBetweenSessions ?: 0L
			val behavior = com.facebook.LoggingBehavior.APP_EVENTS
			if (timeBetweenSessions < 0L) {
				Logger.log(behavior, "x9.k1", "Clock skew detected")
				timeBetweenSessions = 0L
			}
			val startTime = session.sessionStartTime
			val lastEventTime = session.lastEventTime
			var sessionLength = if (startTime != null && lastEventTime != null) lastEventTime - startTime else 0L
			if (sessionLength < 0L) {
				Logger.log(behavior, "x9.k1", "Clock skew detected")
				sessionLength = 0L
			}
			val bundle = Bundle()
			bundle.putInt("fb_mobile_app_interruptions", session.interruptionCount)
			var quanta = 0
			// quanta is the index of the first bound that is not below the gap, and a gap past
			// every bound gives 19. Example: a 1,000,000 ms gap passes 300000 and 900000 and stops
			// at 1800000, giving session_quanta_2. A gap of exactly 300000 gives 0.
			while (quanta < SESSION_INTERVALS_MS.size && SESSION_INTERVALS_MS[quanta] < timeBetweenSessions) {
				quanta++
			}
			val sessionQuanta = String.format(Locale.ROOT, "session_quanta_%d", quanta)
			bundle.putString("fb_mobile_time_between_sessions", sessionQuanta)
			bundle.putString("fb_mobile_launch_source", session.sourceAppInfo?.toString() ?: "Unclassified")
			// Converts milliseconds to whole seconds by integer division.
			bundle.putLong("_logTime", (session.lastEventTime ?: 0L) / 1000)
			val logger = com.facebook.appevents.InternalAppEventsLogger(activityName, appId, null)
			// Seconds as a fraction, so 90500 ms becomes 90.5. Unlike logActivateApp, no flush is
			// requested here.
			val duration = sessionLength.toDouble() / 1000L
			if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
				logger.logEvent("fb_mobile_deactivate_app", duration, bundle)
			}
		}

		// True when all three cross products share a sign, whichever way the triangle winds. Zero
		// counts as non-negative. Example: triangle (0,0), (4,0), (0,4) and point (1,1) give 4, 8
		// and 4, so the point is inside.
		@JvmStatic
		fun isPointInTriangle(
			point: PointF,
			first: PointF,
			second: PointF,
			third: PointF
		): Boolean {
			val firstCross = crossProduct(point, first, second)
			return (firstCross < 0.0f) == (crossProduct(point, second, third) < 0.0f) && ((crossProduct(
				point,
				third,
				first
			) < 0.0f) == (firstCross < 0.0f))
		}

		// Clamps instead of wrapping, so 3,000,000,000 becomes 2147483647.
		@JvmStatic
		fun saturatedCast(value: Long): Int {
			if (value > Int.MAX_VALUE) {
				return Int.MAX_VALUE
			}
			if (value < Int.MIN_VALUE) {
				return Int.MIN_VALUE
			}
			return value.toInt()
		}

		@JvmStatic
		fun markFirstOpenAppIntroDone(context: Context) {
			val sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
			// apply() writes asynchronously; the flag is stored as false.
			sharedPreferences.edit().putBoolean("is_first_open_app_intro", false).apply()
		}

		@JvmStatic
		fun isTypeAllowed(config: BaseConfig, isCameraMode: Boolean): Boolean {
			val mode = config.mode
			// With camera mode only modes 2 and 3 pass; otherwise only 2 and 4; any other mode
			// gives false.
			return if (isCameraMode) mode == 2 || mode == 3 else mode == 2 || mode == 4
		}

		// Wraps the context in a configuration using the chosen language, or the device language.
		@JvmStatic
		fun applyLanguage(context: Context): Context {
			val language = languageCode
			var locale = Locale(if (language != null && language.isNotEmpty()) language else Locale.getDefault().language)
			val tag = locale.toString()
			// Five-character tags are rebuilt with an upper-case region. Example: languageCode
			// "pt_BR" makes Locale("pt_br"), whose tag "pt_br" becomes Locale("pt", "BR").
			if (tag.length == 5) {
				locale = Locale(tag.substring(0, 2), tag.substring(3, 5).uppercase(Locale.getDefault()))
			} else if (tag == "zh") {
				// Plain "zh" picks Taiwan only when the current default country is TW, and China
				// otherwise.
				locale = if (Locale.getDefault().country == "TW") {
					Locale("zh", "TW")
				} else {
					Locale("zh", "CN")
				}
			}
			// Changes the process-wide default, which later Locale.getDefault calls see, including
			// this method's own fallback on the next call.
			Locale.setDefault(locale)
			val resources = context.resources
			val configuration = Configuration(resources.configuration)
			configuration.setLocale(locale)
			// The configuration is a copy, so only the returned context carries the new locale.
			return context.createConfigurationContext(configuration)
		}
	}
}
