/*
 * Bundles unrelated helpers in one class. Instances act as callbacks for several interfaces,
 * mostly as no-ops, and also provide a DNS lookup and a cache-file naming scheme. The companion
 * object holds static helpers for dates, view reflection, system properties, atomic counters,
 * coroutine start-up, permission checks, advertising-ID lookup and JSON conversion. The
 * companion's mutable fields are process-wide, so every instance shares the cached reflection
 * handles and flags. Reflection lookups run once, guarded by a fetched flag; later calls reuse the
 * stored handle or do nothing, and singletons are created lazily with double-checked locking on a
 * class object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import ads.id.BlockingServiceConnection
import app.http.request.HttpHelper
import app.nim.user.UserInfoCache
import app.ui.binding.AppConfig
import com.lannelio.woodata.entities.ErrorData
import com.lannelio.woodata.entities.request.ReportErrorReq
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LazilyParsedNumber
import com.spark.chat.R
import app.util.ResourceStrings
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicLong
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import okhttp3.Dns

/**
 * Every instance, including defaultInstance and secondaryInstance below, behaves the same, since
 * the interface methods keep no per-instance state.
 */
class ViewFinder : Lifecycle, Dns {

    /**
     * Returns a fresh empty map on every call, so callers may change it without affecting each
     * other.
     */
    fun f(): HashMap<Any?, Any?> {
        return HashMap()
    }

    // Calls the hidden View.setFrame through reflection, looking the method up only once.
    fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The fetched flag is set even when the lookup fails, so a missing method is looked up
        // only once and every later call becomes a no-op.
        if (!setFrameMethodFetched) {
            try {
                val intType = Int::class.javaPrimitiveType
                val method = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                setFrameMethod = method
                // The method is hidden in View, so access must be enabled before invoke can call
                // it.
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameMethodFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                // The integer arguments are boxed for Method.invoke. An IllegalAccessException is
                // ignored, while an exception thrown inside setFrame is rethrown as the cause of a
                // RuntimeException.
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    // Replaces the visibility bits (mask 0xc) of the hidden View.mViewFlags field.
    fun setViewFlags(flags: Int, view: View) {
        // Uses the same one-time lookup as setFrame; the field handle and its flag live in the
        // companion, so the lookup happens at most once per process.
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val current = field.getInt(view)
                // Clears the bits of 0xc in the current value and ORs in flags unmasked. For
                // current 0x5 and flags 0x8, 0x5 with 0xc cleared is 0x1, giving 0x9; any bits of
                // flags outside 0xc are set as well.
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    fun o() {}
    fun c() {}
    override fun removeListener(i: LifecycleListener) {}
    /**
     * Starts the given object at once, whereas the matching a override ignores its argument.
     */
    override fun addListener(i: LifecycleListener) {
        i.onStart()
    }
    fun t(): Int = 0

    /**
     * Resolves every address for the host; an empty result yields an empty list rather than an
     * exception.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            val addresses = InetAddress.getAllByName(hostname)
            when (addresses.size) {
                0 -> emptyList()
                1 -> listOf(addresses[0])
                else -> addresses.toMutableList()
            }
        } catch (nullPointer: NullPointerException) {
            // A NullPointerException from the lookup becomes an UnknownHostException that keeps it
            // as its cause, so callers handle failure through one exception type.
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(nullPointer)
            throw unknownHostException
        }
    }

    /**
     * Builds a cache file name from the MD5 hex of the whole url and keeps a short extension.
     */
    fun e(url: String): String {
        val i = url.lastIndexOf('.')
        val j = url.lastIndexOf('/')
        // The extension is kept only when the last dot comes after the last slash and at most four
        // characters follow it, since i + 6 > length means length - i - 1 <= 4. For "a/b.jpeg", i
        // is 3 and 9 > 8, so "jpeg" is kept; for "a.b/c" the dot precedes the slash and nothing is
        // kept.
        val fileExtension =
            if (i != -1 && i > j && i + 2 + 4 > url.length) url.substring(i + 1, url.length) else ""
        val hashName: String = try {
            val digest = MessageDigest.getInstance("MD5")
            val md5digest = digest.digest(url.toByteArray())
            val builder = StringBuffer()
            // Each digest byte becomes two lowercase hex digits, so the hash part is always 32
            // characters; a negative byte formats as its unsigned value, so -1 gives "ff".
            for (b in md5digest) {
                builder.append(String.format("%02x", b))
            }
            builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            // MessageDigest implementations must support MD5, so this branch only turns the
            // checked exception into an unchecked one.
            throw IllegalStateException(e)
        }
        // With no extension the name is the bare hash, without a trailing dot.
        return if (!TextUtils.isEmpty(fileExtension)) "$hashName.$fileExtension" else hashName
    }

    /**
     * Errors delivered through this observer are ignored.
     */
    fun onChanged(error: ErrorData<*>) {}

    companion object {
        var instance: ViewFinder? = null

        var appChannel: String? = null
        var deviceId: String? = null
        var initialized: Boolean = false
        var viewClass: Class<*>? = null
        var setFrameMethod: Method? = null
        /**
         * Each flag records that a lookup was attempted. Its handle field stays null after a
         * failed lookup, and the callers read that as skip.
         */
        var setFrameMethodFetched = false
        var viewFlagsField: Field? = null
        var viewFlagsFetched = false

        const val defaultFlags = 0

        var mainHandler: Handler? = null
        var isEnabled = true

        var items: ArrayList<Any?>? = null

        /**
         * These are attribute arrays for obtainStyledAttributes. The TypedArray index of each
         * value equals the attribute's position in its array, so entries cannot be reordered
         * without updating the code that reads them.
         */
        val imageAttrs = intArrayOf(R.attr.implementationMode, R.attr.scaleType)

        val coordinatorAttrs =
            intArrayOf(
                androidx.coordinatorlayout.R.attr.keylines,
                androidx.coordinatorlayout.R.attr.statusBarBackground,
            )

        val layoutParamsAttrs =
            intArrayOf(
                android.R.attr.layout_gravity,
                androidx.coordinatorlayout.R.attr.layout_anchor,
                androidx.coordinatorlayout.R.attr.layout_anchorGravity,
                androidx.coordinatorlayout.R.attr.layout_behavior,
                androidx.coordinatorlayout.R.attr.layout_dodgeInsetEdges,
                androidx.coordinatorlayout.R.attr.layout_insetEdge,
                androidx.coordinatorlayout.R.attr.layout_keyline,
            )

        val wheelViewAttrs =
            intArrayOf(
                R.attr.wheelview_dividerColor,
                R.attr.wheelview_dividerWidth,
                R.attr.wheelview_gravity,
                R.attr.wheelview_lineSpacingMultiplier,
                R.attr.wheelview_textColorCenter,
                R.attr.wheelview_textColorOut,
                R.attr.wheelview_textSize,
            )

        val letters =
            arrayOf(
                "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            )
        val digits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        val constantName: String
            get() {
                return "YOUR_SECRET_KEY_"
            }

        val numberPickerAttrs =
            intArrayOf(
                R.attr.npv_AlternativeHint,
                R.attr.npv_AlternativeTextArrayWithMeasureHint,
                R.attr.npv_AlternativeTextArrayWithoutMeasureHint,
                R.attr.npv_DividerColor,
                R.attr.npv_DividerHeight,
                R.attr.npv_DividerMarginLeft,
                R.attr.npv_DividerMarginRight,
                R.attr.npv_EmptyItemHint,
                R.attr.npv_HintText,
                R.attr.npv_ItemPaddingHorizontal,
                R.attr.npv_ItemPaddingVertical,
                R.attr.npv_MarginEndOfHint,
                R.attr.npv_MarginStartOfHint,
                R.attr.npv_MaxValue,
                R.attr.npv_MinValue,
                R.attr.npv_RespondChangeInMainThread,
                R.attr.npv_RespondChangeOnDetached,
                R.attr.npv_ShowDivider,
                R.attr.npv_ShownCount,
                R.attr.npv_TextArray,
                R.attr.npv_TextColorHint,
                R.attr.npv_TextColorNormal,
                R.attr.npv_TextColorSelected,
                R.attr.npv_TextEllipsize,
                R.attr.npv_TextSizeHint,
                R.attr.npv_TextSizeNormal,
                R.attr.npv_TextSizeSelected,
                R.attr.npv_WrapSelectorWheel,
            )

        /**
         * Pads only 0 through 9 with a leading zero: 7 gives "07", 12 gives "12", and negatives
         * are left as they are, so -5 gives "-5".
         */
        fun formatTwoDigits(i: Int): String {
            var tt = ""
            if (i in 0..9) {
                tt = "0$i"
            } else {
                tt = "$i"
            }
            return tt
        }

        val currentDateTime: String
            get() {
                // Creates a new SimpleDateFormat on every call because that class is not
                // thread-safe; it uses the device's default time zone.
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                return df.format(Date())
            }

        fun getAppChannelOrEmpty(): String {
            val channel = appChannel
            // Never returns null; a null channel and an empty one both give "".
            return if (!TextUtils.isEmpty(channel)) channel!! else ""
        }

        /**
         * The month is 1-based and is converted to Calendar's 0-based month below.
         */
        fun buildDayList(
            year: Int,
            month: Int,
        ): ArrayList<String> {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // Rolling the date back from the first day wraps to the last day of the same month
            // without changing the month. For month 2 in a leap year maxDate is 29, and the list
            // holds "1" to "29".
            calendar.roll(Calendar.DATE, -1)
            val maxDate = calendar.get(Calendar.DATE)
            val dList = ArrayList<String>()
            for (n in 1..maxDate) {
                dList.add(n.toString())
            }
            return dList
        }

        val conditionFalse = Symbol("CONDITION_FALSE")
        val listEmpty = Symbol("LIST_EMPTY")


        /**
         * Searches each direct child with findViewById, which covers the child and all its
         * descendants, and returns the first match in child order. The group itself is never
         * matched, and a view that is not a group gives null.
         */
        fun findViewByIdRecursive(id: Int, view: View?): View? {
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val found = child.findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }

        // The uuids of the given messages, for the chat list's removals.
        @JvmStatic
        fun toUuidSet(messages: List<com.netease.nimlib.sdk.msg.model.IMMessage>?): java.util.HashSet<String> {
            val set = java.util.HashSet<String>()
            messages?.forEach { set.add(it.uuid) }
            return set
        }

        // The names the app's bindings and screens call for findViewByIdRecursive.
        @JvmStatic
        fun findChildViewById(id: Int, view: View?): View? = findViewByIdRecursive(id, view)

        @JvmStatic
        fun findView(id: Int, view: View?): View? = findViewByIdRecursive(id, view)

        @JvmStatic
        fun find(id: Int, view: View?): View? = findViewByIdRecursive(id, view)

        @JvmStatic
        fun findChildView(id: Int, view: View?): View? = findViewByIdRecursive(id, view)

        /**
         * Gives null for a missing id; the binding that asked then fails with the id's name.
         */
        @JvmStatic
        fun findRequiredView(id: Int, view: View?): View? = findViewByIdRecursive(id, view)

        @JvmStatic
        fun hideSoftInput(view: View) = hideKeyboard(view)

        // ROMs that draw dark status and navigation bar icons before the platform does (MIUI 6+).
        @JvmStatic
        fun isDarkBarRom(): Boolean = isMiui()

        // ROMs that draw dark status bar icons only (Flyme 4+).
        @JvmStatic
        fun isDarkStatusBarRom(): Boolean = isFlyme()

        // ROMs whose navigation bar needs its own handling (EMUI 3.x).
        @JvmStatic
        fun isNavigationBarRom(): Boolean = isEmui()

        @JvmStatic
        fun formatTime(timestamp: Long, onlyTime: Boolean): String = formatTimestamp(timestamp, onlyTime)

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int = checkPermissionGranted(context, permission)

        @JvmStatic
        fun now(): Long = System.currentTimeMillis()

        /**
         * The advertising id found at start-up (set by AdIdFetcher), "" until then.
         */
        @JvmField
        var advertisingId: String? = null

        @JvmStatic
        fun getAaid(): String = advertisingId ?: ""

        @JvmStatic
        fun getAaId(): String = getAaid()

        @JvmStatic
        fun getAdvertisingId(): String = getAaid()

        /**
         * Forwards the list only when a purchases listener is registered; with none set, the update is
         * dropped.
         */
        @JvmStatic
        fun notifyListChanged(list: List<Any?>) {
            val listener = app.billing.BillingClientHolder.purchaseUpdateListener
            if (listener != null) {
                @Suppress("UNCHECKED_CAST")
                (listener as billing.BillingManager.PurchasesListener).onPurchasesUpdated(list as List<com.android.billingclient.api.Purchase>)
            }
        }

        /** The app's signing certificate as a SHA-1 hex digest ("" when unknown). */
        @JvmStatic
        fun getSign(): String = try {
            val context = com.spark.chat.app.WooApplication.instance
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            info.signatures?.firstOrNull()?.let { sig ->
                java.security.MessageDigest.getInstance("SHA-1").digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
            } ?: ""
        } catch (e: Exception) {
            ""
        }

        @JvmStatic
        fun queryAdvertisingId(context: Context): String? = getAdvertisingId(context)

        val defaultInstance = ViewFinder()

        val secondaryInstance = ViewFinder()

        /**
         * Builds a label for the time: the today or yesterday string, a weekday name for the
         * current week, or yyyy-MM-dd otherwise. HH:mm is added after it unless onlyTime is set.
         */
        fun formatTimestamp(
            timestamp: Long,
            onlyTime: Boolean,
        ): String {
            val timeDate = Date(timestamp)
            val nowDate = Date()
            val nowCal = Calendar.getInstance()
            // Truncating the current calendar to 00:00:00.000 gives today's midnight; any time at
            // or after it counts as today.
            nowCal[Calendar.HOUR_OF_DAY] = 0
            nowCal[Calendar.MINUTE] = 0
            nowCal[Calendar.SECOND] = 0
            nowCal[Calendar.MILLISECOND] = 0
            val midnight = nowCal.time
            // One day before midnight marks the start of yesterday.
            val lastMidnight = Date(midnight.time - 24L * 60 * 60 * 1000)
            var result: String
            result =
                if (!timeDate.before(midnight)) {
                    ResourceStrings.getString(R.string.today)
                } else if (!timeDate.before(lastMidnight)) {
                    ResourceStrings.getString(R.string.yesterday)
                } else {
                    val timeCal = Calendar.getInstance()
                    val nowCal2 = Calendar.getInstance()
                    timeCal.time = timeDate
                    nowCal2.time = nowDate
                    val yearDiff = timeCal[Calendar.YEAR] - nowCal2[Calendar.YEAR]
                    // Week numbers are compared within the same year. Across a year boundary they
                    // are compared only when the earlier of the two dates lies in December, so a
                    // week that straddles New Year can still match.
                    val isSameWeek =
                        if (yearDiff == 0) {
                            timeCal[Calendar.WEEK_OF_YEAR] == nowCal2[Calendar.WEEK_OF_YEAR]
                        } else if (1 == yearDiff && 11 == nowCal2[Calendar.MONTH]) {
                            timeCal[Calendar.WEEK_OF_YEAR] == nowCal2[Calendar.WEEK_OF_YEAR]
                        } else {
                            -1 == yearDiff && 11 == timeCal[Calendar.MONTH] && timeCal[Calendar.WEEK_OF_YEAR] == nowCal2[Calendar.WEEK_OF_YEAR]
                        }
                    if (isSameWeek) {
                        val week = ResourceStrings.Holder.INSTANCE
                            .context
                            .resources
                            .getStringArray(R.array.week)
                        timeCal.time = timeDate
                        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1
                        // indexes the week array with Sunday at 0.
                        val indexInWeek = timeCal[Calendar.DAY_OF_WEEK] - 1
                        week[indexInWeek]
                    } else {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timeDate)
                    }
                }
            var minsec = SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeDate)
            // With onlyTime set, today's timestamps show just HH:mm and older ones show just the
            // day label.
            if (onlyTime) {
                result =
                    if (!timeDate.before(midnight)) {
                        Calendar.getInstance().time = timeDate
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeDate)
                    } else {
                        result
                    }
                return result
            }
            // Otherwise the label and the time are joined with a space, for example the yesterday
            // string followed by 09:30.
            result = "$result $minsec"
            return result
        }

        /**
         * Reverses the byte order, moving the lowest byte to the top and the top byte to the
         * bottom, so 0x0102030405060708 becomes 0x0807060504030201.
         */
        fun reverseBytes(value: Long): Long {
            return ((value and 0xffL) shl 56) or
                ((value and 0xffffffffffffffL.inv()) ushr 56) or
                ((value and 0xff000000000000L) ushr 40) or
                ((value and 0xff0000000000L) ushr 24) or
                ((value and 0xff00000000L) ushr 8) or
                ((value and 0xff000000L) shl 8) or
                ((value and 0xff0000L) shl 24) or
                ((value and 0xff00L) shl 40)
        }

        /**
         * Reads the build display id and parses one digit only when the id contains the lowercase
         * marker checked below. The digit is taken at index 9 if the id contains "os" and at index
         * 6 otherwise, and 4 or higher returns true; a non-digit there gives false.
         */
        fun isFlyme(): Boolean {
            val properties =
                if (!TextUtils.isEmpty(getSystemProperty("ro.build.display.id"))) {
                    getSystemProperty("ro.build.display.id")
                } else {
                    ""
                }.lowercase(Locale.getDefault())
            val version = if (properties.contains("flyme")) getSystemProperty("ro.build.display.id") else ""
            if (version.isEmpty()) {
                return false
            }
            try {
                val index = version
                    .lowercase(Locale.getDefault())
                    .contains("os")
                val num =
                    if (index) {
                        Integer.valueOf(version.substring(9, 10))
                    } else {
                        Integer.valueOf(version.substring(6, 7))
                    }
                return num >= 4
            } catch (e: NumberFormatException) {
                return false
            }
        }

        // Reads a property through the hidden android.os.SystemProperties API.
        fun getSystemProperty(propName: String): String {
            // Calls a hidden platform class through reflection. Any failure, including a missing
            // class or method, is printed and yields "", which is also the default passed for an
            // unset property.
            return try {
                val clazz = Class.forName("android.os.SystemProperties")
                clazz.getMethod("get", String::class.java, String::class.java).invoke(clazz, propName, "") as String
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Hides the soft keyboard only while the input method is active, using the token of the
         * view's application window.
         */
        fun hideKeyboard(view: View) {
            val imm =
                view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(
                    view.applicationWindowToken,
                    0,
                )
            }
        }

        /**
         * Reads the property up to three times and checks it against three version markers; an
         * empty or missing property matches none of them.
         */
        fun isEmui(): Boolean =
            (if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) getSystemProperty("ro.build.version.emui") else "").contains("EmotionUI_3.0") ||
                "EmotionUI 3" == (if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) getSystemProperty("ro.build.version.emui") else "") ||
                (if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) getSystemProperty("ro.build.version.emui") else "").contains(
                    "EmotionUI_3.1",
                )

        /**
         * Drops the first character of the version name and parses the rest, so a value such as
         * V12 gives 12 and true while V5 gives false. A non-numeric remainder or an empty property
         * gives false.
         */
        fun isMiui(): Boolean {
            val version = if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) getSystemProperty("ro.miui.ui.version.name") else ""
            if (!version.isEmpty()) {
                try {
                    val num = Integer.valueOf(version.substring(1))
                    return num >= 6
                } catch (e: NumberFormatException) {
                    return false
                }
            } else {
                return false
            }
        }

        /**
         * Adds b atomically, retrying until compareAndSet succeeds against the value it last read;
         * once the value reaches Long.MAX_VALUE it stays there.
         */
        fun addClamped(
            a: AtomicLong,
            b: Long,
        ) {
            while (true) {
                val current: Long = a.get()
                if (current == Long.MAX_VALUE) {
                    break
                }
                // For current Long.MAX_VALUE - 1 and b = 5 the sum overflows to a negative number,
                // so the stored value becomes Long.MAX_VALUE.
                val uUpdate: Long = saturatedAdd(current, b)
                if (a.compareAndSet(current, uUpdate)) {
                    break
                }
            }
        }

        // Adds, capping at Long.MAX_VALUE once the sum turns negative.
        fun saturatedAdd(a: Long, b: Long): Long {
            val naiveSum: Long = a + b
            return if (naiveSum < 0L) Long.MAX_VALUE else naiveSum
        }

        /**
         * Appends one element. A given transform takes priority, a CharSequence or Char is
         * appended directly, and anything else goes through toString. A null value with no
         * transform matches the nullable CharSequence check and appends "null".
         */
        fun <T> appendValue(
            buffer: StringBuilder,
            value: T,
            transform: ((T) -> CharSequence)?,
        ) {
            when {
                transform != null -> buffer.append(transform(value))
                value is CharSequence? -> buffer.append(value)
                value is Char -> buffer.append(value)
                else -> buffer.append(value.toString())
            }
        }

        fun throwOnFailure(result: Any?) {
            // Rethrows the stored exception when given the internal value of a failed Result; any
            // other value, including null, passes silently.
            if (result is Result.Failure) throw result.exception
        }

        /**
         * Gives the last value reached when stepping from x toward to by step, which is the final
         * element of that progression. For x = 1, to = 10, step = 4, (10 mod 4 - 1 mod 4) mod 4 is
         * 1, so the result is 9, matching 1, 5, 9.
         */
        fun roundToStep(
            x: Int,
            to: Int,
            step: Int,
        ): Int {
            var last = to
            if (step > 0) {
                if (x < to) {
                    last -= (to.mod(step) - x.mod(step)).mod(step)
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // A negative step works the same way, mirrored: x = 10, to = 1, step = -4 gives (2
                // - 1) mod 4 = 1, so 1 + 1 = 2, matching 10, 6, 2. When x is already past to, to
                // is returned unchanged.
                if (x > to) {
                    last += (x.mod(-step) - to.mod(-step)).mod(-step)
                }
            }
            return last
        }

        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size)
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        /**
         * Returns 0 when granted, -1 when the runtime permission check fails and -2 when the
         * permission's app op is not allowed. The app-op step applies only on API 23 and above,
         * and only to permissions that have an app op.
         */
        fun checkPermissionGranted(
            context: Context,
            permission: String,
        ): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName = context.packageName
            val result = context.checkPermission(permission, pid, uid)
            if (result == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // When the context gives no package name, the first package sharing this uid
                    // is used; having no package at all counts as denied.
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid)
                        if (packages != null && packages.size > 0) {
                            packageName = packages[0]
                        } else {
                            return PackageManager.PERMISSION_DENIED
                        }
                    }
                    val opMode =
                        context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName!!)
                    if (opMode != AppOpsManager.MODE_ALLOWED) {
                        return -2
                    }
                }
            }
            return result
        }

        /**
         * Fetches the advertising ID by binding to the Google Play services identifier service and
         * calling it through a raw Binder transaction. getPackageInfo throws NameNotFoundException
         * when the package named here is not installed, which ends the call before any binding.
         */
        fun getAdvertisingId(context: Context): String? {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = BlockingServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.`package` = "com.google.android.gms"
            if (context.bindService(
                    intent,
                    connection,
                    Context.BIND_AUTO_CREATE,
                )
            ) {
                // Any failure after a successful bind gives "", and once bound the service is
                // always unbound; a failed bind also gives "".
                return try {
                    val service: IBinder = connection.awaitBinder()

                    val data: Parcel = Parcel.obtain()
                    val reply: Parcel = Parcel.obtain()
                    val advertisingId: String?
                    try {
                        // The request follows the AIDL wire format: the interface token comes
                        // first, and readException surfaces a remote exception before the string
                        // result is read.
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                        service.transact(1, data, reply, 0)
                        reply.readException()
                        advertisingId = reply.readString()
                    } finally {
                        // Both parcels are recycled even when the transaction throws.
                        reply.recycle()
                        data.recycle()
                    }
                    advertisingId
                } catch (exception: Exception) {
                    ""
                } finally {
                    context.unbindService(connection)
                }
            }
            return ""
        }

        /**
         * OR-ing offset and byteCount gives a negative number when either one is negative, so a
         * single test covers both signs. With size 10, offset 8 and byteCount 3, only 2 bytes
         * remain after the offset, so it throws.
         */
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            val i1 = offset or byteCount
            if (i1 < 0 || offset > size || (size - offset) < byteCount) {
                val message = "size=$size offset=$offset byteCount=$byteCount"
                throw ArrayIndexOutOfBoundsException(message)
            }
        }

        /**
         * Compares byteCount bytes starting at the two offsets. The caller must keep both ranges
         * inside their arrays, and a byteCount of zero or less returns true.
         */
        fun regionMatches(
            a: ByteArray,
            aOffset: Int,
            bOffset: Int,
            b: ByteArray,
            byteCount: Int,
        ): Boolean {
            for (i in 0 until byteCount) {
                if (a[aOffset + i] != b[bOffset + i]) return false
            }
            return true
        }

        /**
         * Wraps the continuation with its context's ContinuationInterceptor when it is a
         * ContinuationImpl; otherwise returns it unchanged.
         */
        fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
            @Suppress("UNCHECKED_CAST")
            val intercepted = (continuation as? ContinuationImpl)?.intercepted() as Continuation<T>?
            return intercepted ?: continuation
        }

        /**
         * Reuses the object returned by i() when the continuation is a ka.a0_2 and that object's
         * n() is true; otherwise wraps the continuation in a new ka.g_2.
         */
        val Continuation<Any?>.asContinuationResult: CancellableContinuationImpl<Any?>
            get() {
                if (this !is DispatchedContinuation<*>) {
                    return CancellableContinuationImpl(this, MODE_CANCELLABLE_REUSABLE)
                }
                @Suppress("UNCHECKED_CAST")
                val reused = (this as DispatchedContinuation<Any?>).claimReusableCancellableContinuation()
                return reused?.takeIf { it.resetStateReusable() }
                    ?: CancellableContinuationImpl(this, MODE_CANCELLABLE_REUSABLE)
            }

        /**
         * Maps token codes to their names; 19 and any other unlisted code give "Unknown".
         */
        fun tokenName(i: Int): String {
            return when (i) {
                1 -> "error"
                2 -> "int"
                3 -> "float"
                4 -> "string"
                5 -> "iso8601"
                6 -> "true"
                7 -> "false"
                8 -> "null"
                9 -> "new"
                10 -> "("
                11 -> ")"
                12 -> "{"
                13 -> "}"
                14 -> "["
                15 -> "]"
                16 -> ","
                17 -> ":"
                18 -> "ident"
                20 -> "EOF"
                21 -> "Set"
                22 -> "TreeSet"
                23 -> "undefined"
                else -> "Unknown"
            }
        }

        /**
         * Appends the simple class name, an opening brace and the identity hash in hex, or "null"
         * for a null object. Anonymous classes have an empty simple name, so the part of the full
         * class name after the last dot is used instead.
         */
        fun appendObjectIdentity(
            obj: Any?,
            sb: StringBuilder,
        ) {
            if (obj == null) {
                sb.append("null")
            } else {
                var clsName = obj.javaClass.simpleName
                if (clsName.length <= 0) {
                    clsName = obj.javaClass.name
                    val lastDot = clsName.lastIndexOf('.')
                    if (lastDot > 0) {
                        clsName = clsName.substring(lastDot + 1)
                    }
                }
                sb.append(clsName)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        fun wrapFailure(it: Any?): Any? {
            // Values that are not failures, including null, are returned unchanged; a failure's
            // exception is wrapped in ka.o_2 with false.
            val r = it.let { (it as? Result.Failure)?.exception } ?: return it
            return CompletedExceptionally(r, false)
        }

        fun createFailure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        /**
         * Creates the coroutine without an interceptor and does not start it; nothing runs until
         * the returned continuation is resumed.
         */
        fun createCoroutine(l: suspend () -> Any?, completion: Continuation<Any?>): Continuation<Unit> {
            return l.createCoroutineUnintercepted(completion)
        }

        fun createCoroutineFromFunction(l: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Continuation<Unit> {
            return l.createCoroutineUnintercepted(receiver, completion)
        }

        fun startCoroutine(l: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
            // Creating the coroutine, intercepting it and resuming it with Unit starts it.
            // Intercepting first means the first step is dispatched the same way as every later
            // resumption.
            interceptedContinuation(createCoroutineFromFunction(l, receiver, completion)).resumeWith(Result.success(Unit))
        }


        /**
         * Unknown rotation values throw instead of mapping to a default.
         */
        fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            val deg = when (surfaceRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
            }
            return deg;
        }

        /**
         * Returns d when the property is unset or when reading it throws a SecurityException. A
         * set value must parse as a Long within least..max inclusive, or an IllegalStateException
         * is thrown.
         */
        fun getLongProperty(s: String, d: Long, least: Long, max: Long): Long {
            val value = try {
                System.getProperty(s)
            } catch (e: SecurityException) {
                null
            } ?: return d
            val longValue = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$s' has unrecognized value '$value'")
            if (longValue < least || longValue > max) {
                throw IllegalStateException("System property '$s' should be in range $least..$max, but is '$longValue'")
            }
            return longValue
        }

        // Bit 4 of the mask selects the default minimum (1), bit 8 the default maximum (Int.MAX_VALUE).
        fun getIntProperty(s: String, d: Int, least: Int, max: Int, defaultsMask: Int): Int {
            // For defaultsMask 12 the range becomes 1..Int.MAX_VALUE whatever least and max are.
            // The value is checked as a Long and then narrowed to Int.
            return getLongProperty(s, d.toLong(),
                if ((defaultsMask and 4) != 0) 1L else least.toLong(),
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else max.toLong()
            ).toInt()
        }

        /**
         * Hashes the file in 1024-byte chunks; use closes the stream even when reading throws.
         */
        fun md5OfFile(filename: String): String {
            val buffer = ByteArray(1024)
            return BufferedInputStream(FileInputStream(File(filename)), 1024).use { inputStream ->
                val digest = MessageDigest.getInstance("MD5")
                do {
                    val len = inputStream.read(buffer)
                    if (len > 0) digest.update(buffer, 0, len)
                } while (len != -1)
                // Signum 1 makes the digest read as a positive number, so the hex output never has
                // a minus sign.
                BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
            }
        }

        /**
         * Converts a Gson tree into plain Kotlin values: objects become ordered maps, arrays
         * become lists, and primitives become numbers, booleans or strings. JsonNull and null both
         * give null.
         */
        fun jsonToObject(
            element: JsonElement?,
        ): Any? {
            return when (element) {
                is JsonObject -> jsonObjectToMap(element)

                is JsonArray -> {
                    val list = arrayListOf<Any?>()
                    element.forEach {
                        list += jsonToObject(it)
                    }
                    list
                }

                is JsonPrimitive -> {
                    when {
                        element.isNumber -> {
                            val number = element.asNumber
                            // Numbers that Gson has already typed are returned as they are; only
                            // lazily parsed numbers are narrowed below.
                            if (number !is LazilyParsedNumber)
                                return number

                            val stringRepr = number.toString()
                            // A decimal stays a Double only when the Double prints back as the
                            // same text. So "1.5" gives 1.5, while "0.10" prints as "0.1" and
                            // becomes BigDecimal("0.10"), keeping its digits.
                            if ('.' in stringRepr) {
                                val double = number.toDouble()
                                if (double.toString() == stringRepr) double
                                else BigDecimal(stringRepr)
                            } else {
                                // A whole number becomes a Long when it round-trips, so "42" gives
                                // 42L. Anything else, such as a value too large for a Long,
                                // becomes a BigInteger.
                                val long = number.toLong()
                                if (long.toString() == stringRepr) long
                                else BigInteger(stringRepr)
                            }
                        }

                        element.isBoolean -> element.asBoolean

                        else -> element.asString
                    }
                }

                else -> null
            }
        }

        /**
         * associateByTo keeps Gson's entry order in the LinkedHashMap, and each value is converted
         * recursively.
         */
        fun jsonObjectToMap(json: JsonObject): LinkedHashMap<String, Any?> =
            json.entrySet().associateByTo(LinkedHashMap<String, Any?>(), { it.key }, { jsonToObject(it.value) })

        /**
         * Returns the uuids of the messages. The set starts at twice the collection size so that
         * adding every uuid need not resize it at the default load factor, and every element must
         * be an IMMessage or the cast throws.
         */
        @JvmStatic
        fun <E> collectMessageUuids(messages: Collection<E>): HashSet<String> {
            if (messages.isEmpty()) {
                return HashSet(0)
            }
            val uuidSet = HashSet<String>(messages.size shl 1)
            for (msg in messages) {
                uuidSet.add((msg as IMMessage).uuid)
            }
            return uuidSet
        }

        /**
         * Rebuilds the user-info cache from every user record held by the NIM UserService. The map
         * is cleared first only when AppConfig.imageLoader is set; otherwise updateUserInfos
         * writes over the existing entries.
         */
        @JvmStatic
        fun refreshUserCache() {
            if (AppConfig.imageLoader != null) {
                UserInfoCache.InstanceHolder.INSTANCE.userInfoMap.clear()
            }
            val cache = UserInfoCache.InstanceHolder.INSTANCE
            val infos =
                NIMClient.getService(UserService::class.java).allUserInfo
            cache.updateUserInfos(infos, false)
            Logger.log(
                "nim_user_cache",
                "build NimUserInfoCache completed, users count = ${cache.userInfoMap.size}",
            )
        }

        /**
         * Posts an error report whose detail gets ",time=" plus the current time in a fixed GMT+08
         * zone, whatever the device's zone is. The request passes Any as the response type and
         * null as the callback, so no result is read here.
         */
        @JvmStatic
        fun reportError(scene: String, type: String, code: Int, detail: String) {
            val req = ReportErrorReq()
            run {
                req.scene = scene
                req.type = type
                req.code = code
                val sb = StringBuilder(detail)
                sb.append(",time=")
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("GMT+08")
                sb.append(sdf.format(Date()))
                req.detail = sb.toString()
                HttpHelper.postJson("/Gix6S7ZQep1MZ5D1LaJ6Lg==/OvG6R-Jkg3ZjaoBi2ZxmmQ==", req, Any::class.java, null)
            }
        }

        // The names the call screens use for reportError.
        @JvmStatic
        fun logEvent(scene: String, type: String, code: Int, detail: String) = reportError(scene, type, code, detail)

        @JvmStatic
        fun report(scene: String, type: String, code: Int, detail: String) = reportError(scene, type, code, detail)

        /** The shared executor that runs each task at once on the calling thread (CameraX's own). */
        fun getSingleton(): Executor = CameraXExecutors.directExecutor()

        /** The shared executor that posts each task to a Handler bound to the main looper (CameraX's own). */
        fun getMainLooperSingleton(): ScheduledExecutorService = CameraXExecutors.mainThreadExecutor()
    }
}
