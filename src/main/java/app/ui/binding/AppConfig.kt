@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "MISSING_DEPENDENCY_SUPERCLASS", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.binding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.widget.RelativeLayout
import j1.BaseBinding
import cache.Listener
import com.bumptech.glide.load.Key as File2
import com.bumptech.glide.load.engine.cache.DiskCache.Writer as Entry
import chat.ChatHelper
import chat.Repository
import com.appsflyer.AppsFlyerConversionListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.spark.chat.R
import com.lannelio.woochat.chat.activitys.P2PMessageActivity
import com.lannelio.woochat.chat.http.RecentCustomization
import com.lannelio.woochat.chat.http.SessionCustomization
import com.lannelio.woodata.entities.UserBean
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import config.Config2
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.CompletedExceptionally as Failure
import app.lannelio.data.UserCache
import http.Callback
import okhttp3.Request
import okhttp3.Response
import io.branch.referral.Branch
import io.branch.referral.Defines
import io.branch.referral.PrefHelper
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import app.location.ChatStarter
import lifecycle.CallLauncher
import network.Sink
import app.nim.user.LoginRequestCallback
import login.LoginDataStore
import uikit.UserInfoObservable
import observers.Observer2
import org.json.JSONException
import org.json.JSONObject
import preinstall.BranchParams
import preinstall.PreinstallRunnable
import billing.Store
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import okhttp3.internal.concurrent.TaskQueue as Queue
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import values.Value

class AppConfig() : BaseBinding, Listener, Sink, Observer2, Callback, AppsFlyerConversionListener {

    /**
     * The layout argument is ignored. Construction delegates to the no-argument constructor, so
     * both constructors build the same empty object.
     */
    constructor(layout: RelativeLayout) : this()

    /**
     * Returns null for every key, so a caller always sees a miss here.
     */
    override fun getFile(key: File2?): File? {
        return null
    }

    /**
     * The entry is dropped without being written, so a later getFile for the same key still
     * returns null.
     */
    override fun putEntry(key: File2?, entry: Entry?) {

    }

    /**
     * The response is neither read nor closed here.
     */
    override fun onResponseReceived(request: Request?, response: Response) {

    }

    /**
     * Always null; setValue stores nothing, so setting a key and reading it back still yields
     * null.
     */
    override fun get(key: String?): Value? {
        return null
    }

    override fun setValue(key: String?, value: Value?) {

    }

    /**
     * The attribution map is not read or stored by any of the four attribution callbacks that
     * follow.
     */
    override fun onAppOpenAttribution(conversionInfo: MutableMap<String, String>?) {

    }

    override fun onAttributionFailure(p0: String?) {

    }

    override fun onConversionDataFail(p0: String?) {

    }

    override fun onConversionDataSuccess(p0: MutableMap<String, Any>?) {

    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun release() {

    }

    /** The message box's digest of a conversation's latest message, by its kind. */
    object DigestHelper {
        /**
         * Maps the contact's message type to a localized label. Example: an image message gives
         * R.string.picture_message, and a text message falls to the else branch and gives
         * R.string.unknown_message. Only tip messages show their own text.
         */
        @JvmStatic
        fun getDefaultDigest(recent: com.netease.nimlib.sdk.msg.model.RecentContact): String {
            // appContext must be assigned before the first call; while it is still null, the !!
            // throws NullPointerException.
            val res = appContext!!.resources
            return when (recent.msgType) {
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image -> res.getString(R.string.picture_message)
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.video -> res.getString(R.string.video_message)
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.audio -> res.getString(R.string.audio_message)
                // A tip with null content yields an empty string rather than a label.
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.tip -> recent.content ?: ""
                else -> res.getString(R.string.unknown_message)
            }
        }
    }

    /**
     * Holds process-wide mutable state and helpers shared by all callers. Apart from
     * getUserInfoObservable, none of it is synchronized.
     */
    companion object{
        /** The chat options whose text limit (5000 units) the input watcher reads inlined. */
        @JvmField
        val config: Any = Any()
        /** The voice message recorder's settings. */
        @JvmField
        val recordConfig = session.RecordConfig()
        /**
         * Read by DigestHelper.getDefaultDigest and getBranchHelper, which both need it set before
         * they are first called.
         */
        @JvmField
        var appContext: Context? = null
        @JvmField
        var deviceToken: String? = null
        @JvmField
        var imageLoader: Repository? = null
        @JvmField
        var audioPlayer: CallLauncher? = null
        @JvmField
        var chatConfig: Config2? = null
        @JvmField
        var contactCache: Store? = null
        @JvmField
        var sessionCustomization: SessionCustomization? = null
        @JvmField
        var recentCustomization: RecentCustomization? = null
        @JvmField
        var debugEnabled: Boolean = false
        // Seconds of audio at which a voice bubble reaches its widest (the longest recording).
        @JvmField
        var bubbleThreshold: Int = 60
        /**
         * Filled lazily by getBranchHelper unless assigned directly first.
         */
        @JvmField
        var branchHelper: ChatHelper? = null
        @JvmField
        var cachedContext: Context? = null
        @JvmField
        var currentUserId: String? = null
        @JvmField
        var notificationConfig: StatusBarNotificationConfig? = null
        // The IM account of the current login, set when the IM login succeeds (LoginRequestCallback).
        @JvmField
        var account: String? = null
        @JvmField
        var imAccount: String? = null
        /**
         * Created eagerly when the companion initializes, unlike userInfoObservable and
         * branchHelper.
         */
        @JvmField
        var loginDataStore: LoginDataStore = LoginDataStore()
        /**
         * Private, so the only way to reach it is getUserInfoObservable, which creates it on
         * demand.
         */
        private var userInfoObservable: UserInfoObservable? = null

        /**
         * When an array like this is passed to obtainStyledAttributes, each attribute's position
         * here is the index the caller reads from the TypedArray. Reordering entries changes which
         * attribute an index returns. The same holds for every attribute array below.
         */
        @JvmField
        val srlAttrs = intArrayOf(
            R.attr.srlAnimatingColor,
            R.attr.srlClassicsSpinnerStyle,
            R.attr.srlNormalColor
        )
        @JvmField
        val colorAlphaAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            com.appsflyer.R.attr.alpha
        )
        /**
         * All six entries come from one library's R class, so indices 0 to 5 follow the order
         * listed.
         */
        @JvmField
        val fontProviderAttrs = intArrayOf(
            com.appsflyer.R.attr.fontProviderAuthority,
            com.appsflyer.R.attr.fontProviderCerts,
            com.appsflyer.R.attr.fontProviderFetchStrategy,
            com.appsflyer.R.attr.fontProviderFetchTimeout,
            com.appsflyer.R.attr.fontProviderPackage,
            com.appsflyer.R.attr.fontProviderQuery
        )
        /**
         * Indices 0 to 4 are the framework font attributes and 5 to 9 are library attributes with
         * the same names in a different order. A reader must use the index that matches the source
         * it wants.
         */
        @JvmField
        val fontAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            com.appsflyer.R.attr.font,
            com.appsflyer.R.attr.fontStyle,
            com.appsflyer.R.attr.fontVariationSettings,
            com.appsflyer.R.attr.fontWeight,
            com.appsflyer.R.attr.ttcIndex
        )
        /**
         * Twelve gradient attributes; startColor is index 0 and endY is index 11.
         */
        @JvmField
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        @JvmField
        val colorOffsetAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.offset
        )
        @JvmField
        val drawableAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )
        @JvmField
        val idDrawableAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.drawable
        )
        @JvmField
        val transitionAttrs = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )
        @JvmField
        val circleImageAttrs = intArrayOf(
            R.attr.civ_border_color,
            R.attr.civ_border_overlay,
            R.attr.civ_border_width,
            R.attr.civ_circle_background_color,
            R.attr.civ_fill_color
        )
        @JvmField
        val circleProgressAttrs = intArrayOf(
            R.attr.circleProgressViewBgEndColor,
            R.attr.circleProgressViewBgStartColor,
            R.attr.circleProgressViewProEndColor,
            R.attr.circleProgressViewProStartColor,
            R.attr.circleProgressViewProgress,
            R.attr.circleProgressViewRadius,
            R.attr.circleProgressViewWidth
        )
        @JvmField
        val fluorescenceAttrs = intArrayOf(
            R.attr.fluorescence_color,
            R.attr.fluorescence_radius,
            R.attr.fluorescence_stroke_width
        )
        @JvmField
        val maxHeightAttrs = intArrayOf(
            R.attr.mhrv_max_height
        )
        @JvmField
        val gifAttrs = intArrayOf(
            R.attr.gif,
            R.attr.paused
        )
        @JvmField
        val speedAttrs = intArrayOf(
            R.attr.speed,
            R.attr.src
        )
        @JvmField
        val pileLayoutAttrs = intArrayOf(
            R.attr.PileLayout_pileWidth,
            R.attr.PileLayout_vertivalSpace
        )
        @JvmField
        val starRatingAttrs = intArrayOf(
            R.attr.clickable,
            R.attr.starCount,
            R.attr.starEmpty,
            R.attr.starFill,
            R.attr.starHalf,
            R.attr.starImageSize,
            R.attr.starPadding,
            R.attr.starStep,
            R.attr.stepSize
        )
        @JvmField
        val strokeAttrs = intArrayOf(
            R.attr.stroke_color,
            R.attr.stroke_width
        )
        @JvmField
        val progressAttrs = intArrayOf(
            R.attr.pregressBgColor,
            R.attr.pregressColor
        )
        @JvmField
        val cornerAttrs = intArrayOf(R.attr.wvp_cornner)

        /**
         * Each Symbol field holds its own instance, created once when the companion initializes. A
         * new Symbol built with the same name is a different object from the one stored here.
         */
        @JvmField
        val REMOVED_TASK = Symbol("REMOVED_TASK")
        @JvmField
        val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")
        @JvmField
        val COMPLETING_ALREADY = Symbol("COMPLETING_ALREADY")
        @JvmField
        val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val COMPLETING_RETRY = Symbol("COMPLETING_RETRY")
        @JvmField
        val TOO_LATE_TO_CANCEL = Symbol("TOO_LATE_TO_CANCEL")
        @JvmField
        val SEALED = Symbol("SEALED")

        // EMPTY_NEW/EMPTY_ACTIVE: kotlinx.coroutines.Empty is package-private in the served library; no public API builds it.
        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")
        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")
        @JvmField
        val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")
        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
        @JvmField
        val NULL = Symbol("NULL")
        @JvmField
        val NO_DECISION = Symbol("NO_DECISION")
        @JvmField
        val RETRY_ATOMIC = Symbol("RETRY_ATOMIC")
        /**
         * A zero-length array has no elements to write, so one instance can be shared by every
         * caller that needs an empty array.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * The comparison is case-sensitive. "POST" and "PUT" give true, "GET" and "HEAD" give
         * false, and "get" gives true.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        // Keeps a single element as is and switches to an ArrayList once a second one arrives.
        @JvmStatic
        fun appendElement(list: Any?, element: Element): Any? {
            if (list == null) {
                return element
            }
            // An existing ArrayList is changed in place and returned as the same reference.
            if (list is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (list as ArrayList<Any?>).add(element)
                return list
            }
            // Starts with room for four, so the third and fourth appends don't grow the list.
            val newList = ArrayList<Any?>(4)
            newList.add(list)
            newList.add(element)
            return newList
        }

        @JvmStatic
        fun ensureNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            var index = fromIndex
            while (index < toIndex) {
                array[index] = null
                index++
            }
        }

        // Mode 0 resumes directly, 1 cancellably, 2 resumes the wrapped continuation inside its thread context.
        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, mode: Int) {
            // The state is taken once and then turned into a Result. A CompletedExceptionally
            // state becomes a failure carrying its cause; any other state is passed through
            // getSuccessfulResult.
            val state = task.takeState()
            val exception = (state as? Failure)?.cause
            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success<T>(task.getSuccessfulResult(state))
            }
            when (mode) {
                0 -> delegate.resumeWith(result)
                1 -> delegate.resumeCancellableWith(result, null)
                // This mode needs the delegate to be a DispatchedContinuation; any other
                // continuation throws ClassCastException at the cast.
                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    val dispatched = delegate as DispatchedContinuation<T>
                    val context = dispatched.context
                    // Installs the continuation's thread-context elements on the current thread
                    // before it resumes. updateThreadContext returns the previous values so they
                    // can be put back.
                    val oldValue = updateThreadContext(context, dispatched.countOrElement)
                    try {
                        dispatched.continuation.resumeWith(result)
                    } finally {
                        // Restoring in finally puts the thread's previous context back even when
                        // resumeWith throws, so the next work on this thread doesn't inherit it.
                        restoreThreadContext(context, oldValue)
                    }
                }
                else -> throw IllegalStateException("Invalid mode $mode")
            }
        }

        @JvmStatic
        fun applyCampaignParams(context: Context?, reqs: HashMap<String, *>?){
            val branch = BranchParams.getInstance()
            val prefs = PrefHelper.getInstance(context)
            if (TextUtils.isEmpty(prefs.installMetadata.optString(Defines.PreinstallKey.partner.key)) && TextUtils.isEmpty(
                    prefs.installMetadata.optString(Defines.PreinstallKey.campaign.key)
                )
            ) {
                if (!TextUtils.isEmpty(reqs!![Defines.Jsonkey.UTMCampaign.key] as CharSequence?)) {
                    BranchParams.setPreinstallCampaign(branch,
                        reqs[Defines.Jsonkey.UTMCampaign.key] as String
                    )
                }

                if (!TextUtils.isEmpty(reqs[Defines.Jsonkey.UTMMedium.key] as CharSequence?)) {
                    BranchParams.setPreinstallPartner(branch,
                        reqs[Defines.Jsonkey.UTMMedium.key] as String
                    )
                }
            }
        }

        @JvmStatic
        fun sink(socket: Socket): okio.Sink {
            // The socket streams are wrapped with the same SocketTimeout instance that is handed
            // to the outer wrapper, so both see the same deadline (okio's socket.sink() does this).
            return socket.sink()
        }

        /**
         * This function and the two source overloads wrap okio's extension functions so Java code
         * can call them as statics.
         */
        @JvmStatic
        fun sink(stream: OutputStream): okio.Sink {
            return stream.sink()
        }

        @JvmStatic
        fun source(socket: Socket): Source {
            return socket.source()
        }

        @JvmStatic
        fun source(stream: InputStream): Source {
            return stream.source()
        }

        @JvmStatic
        fun startUndispatched(
            block: (Any?, Continuation<Any?>) -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {
            val value = try {
                block.invoke(receiver, completion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }
            if (value !== COROUTINE_SUSPENDED) {
                // Sits outside the try, so an exception thrown by completion itself propagates to
                // the caller instead of being sent back into completion.
                completion.resumeWith(Result.success(value))
            }
        }

        @JvmStatic
        fun openP2PChat(context: Context?, user: UserBean, message: IMMessage?) {
            var session = user.imId

            val intent = Intent()
            intent.putExtra("customization", AppConfig.sessionCustomization)
            // setClass returns the same Intent, so sc and intent are one object, and the flags
            // added through sc apply to the intent that is started.
            val sc =intent.setClass(context!!, P2PMessageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing chat activity, clearing any activities
            // above it instead of stacking a second copy.
            sc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (user.imId != null) {
                intent.putExtra("account", session)
                intent.putExtra("userBean", user)
                context.startActivity(intent)
            } else {
                val accounts = ArrayList<String>()
                accounts.add(message!!.sessionId)
                UserCache.UserCacheHolder.INSTANCE.getUsers(
                    Any(),
                    accounts,
                    ChatStarter(context, intent)
                )
            }
        }

        @JvmStatic
        fun step(progression: IntProgression, step: Int): IntProgression {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(
                progression.first,
                progression.last,
                if (progression.step > 0) step else -step
            )
        }

        @JvmStatic
        fun until(from: Int, to: Int): IntRange {
            // For Int.MIN_VALUE, to - 1 would wrap around to Int.MAX_VALUE, so the empty range is
            // returned instead.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        @JvmStatic
        fun verifyPositive(value: Int, paramName: String?) {
            // Zero is rejected too. For example, paramName "count" with value 0 gives "count > 0
            // required but it was 0".
            if (value <= 0) {
                throw IllegalArgumentException("$paramName > 0 required but it was $value")
            }
        }

        @JvmStatic
        fun log(task: Task, queue: Queue, message: String?) {
            val logger = TaskRunner.logger
            val formatted = String.format("%-22s", message)
            logger.fine(queue.name + " " + formatted + ": " + task.name)
        }

        @JvmStatic
        fun addSuppressed(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects adding an exception to itself with
            // IllegalArgumentException, so that case is skipped.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun arrayOfUninitializedElements(capacity: Int): Array<Any?> {
            // A negative capacity throws IllegalArgumentException. Zero gives an empty array, and
            // every element starts as null.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(capacity)
        }

        // Returns the index of the value, or the inverted insertion point when it is absent.
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            var high = size - 1
            var low = 0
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

        @JvmStatic
        fun binarySearch(array: LongArray, value: Long, size: Int): Int {
            var high = size - 1
            var low = 0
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

        @JvmStatic
        fun buffer(source: Source): BufferedSource {
            return source.buffer()
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkMainThread() {
            checkState(Looper.getMainLooper().thread === Thread.currentThread(), "Not in application's main thread")
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, message: String?) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        // Formats nanoseconds as a rounded, right-aligned value in s, ms or µs.
        @JvmStatic
        fun formatDuration(ns: Long): String {
            // Each branch adds or subtracts half a unit before the integer division, so results
            // round to the nearest unit; division truncates toward zero, which is why negative
            // values subtract. The thresholds sit at 999_500 so that a value rounding to 1000 µs
            // moves up a unit: 999_500 ns gives (999_500 + 500_000) / 1_000_000 = 1, so "1 ms".
            // Seconds carry a trailing space to match the two-character "ms" and "µs", and %6s
            // then right-aligns, turning "1 ms" into "  1 ms". For a negative example, -1_500 ns
            // gives (-1_500 - 500) / 1000 = -2, so "-2 µs".
            val text = when {
                ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999_500 -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", text)
        }

        @JvmStatic
        fun applyDeepLinkParams(jsonObject: JSONObject, branch: Branch, context: Context?) {

            for (nextKey in jsonObject.keys()) {
                //if provided deep link key is "apps" then check for matching app package name and then override params
                if (nextKey == "apps") {
                    try {
                        if (jsonObject.get(nextKey) is JSONObject) {
                            val appsJsonObject = jsonObject.getJSONObject(nextKey)
                            var currentPackageName: String? = ""
                            if (null != context) {
                                try {
                                    currentPackageName =
                                        context.packageManager.getPackageInfo(context.packageName, 0).packageName
                                } catch (exp: Exception) {
                                    PrefHelper.LogException("Error obtaining PackageName",exp)
                                }

                            }
                            // org.json's get throws JSONException for a missing key. So when this
                            // package has no entry, or when the package name stayed "" because
                            // context was null, the catch below skips the whole "apps" entry.
                            if (appsJsonObject.get(currentPackageName!!) != null) {
                                // Reads the same object as appsJsonObject and resolves the package
                                // name again the same way, so packageName matches
                                // currentPackageName.
                                val appJsonObject = jsonObject.getJSONObject(nextKey)
                                var packageName: String? = ""
                                if (null != context) {
                                    try {
                                        packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
                                    } catch (exp: Exception) {
                                        PrefHelper.LogException("Error obtaining PackageName", exp)
                                    }

                                }
                                val packageJsonObject = appJsonObject.getJSONObject(packageName!!)
                                val keys = packageJsonObject.keys()
                                // A JSONException partway through stops the remaining keys, but
                                // values already applied to branch stay set.
                                while (keys.hasNext()) {
                                    val appNextKey = keys.next()
                                    if (appNextKey == Defines.PreinstallKey.campaign.key && TextUtils.isEmpty(PrefHelper.getInstance(context).installMetadata.optString(
                                            Defines.PreinstallKey.campaign.key
                                        ))) {
                                        BranchParams.setPreinstallCampaign(branch, packageJsonObject.get(appNextKey).toString())
                                    } else if (appNextKey == Defines.PreinstallKey.partner.key && TextUtils.isEmpty(PrefHelper.getInstance(context).installMetadata.optString(
                                            Defines.PreinstallKey.partner.key
                                        ))) {
                                        BranchParams.setPreinstallPartner(branch, packageJsonObject.get(appNextKey).toString())
                                    } else {
                                        val value = packageJsonObject.get(appNextKey).toString()
                                        BranchParams.setRequestMetadata(branch, appNextKey, value)
                                    }
                                }
                            }
                        }
                    } catch (ignore: JSONException) {
                    }

                }
            }
        }

        @JvmStatic
        fun javaObjectType(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
        }

        @JvmStatic
        fun applyPreinstallParams(branch: Branch?, context: Context?) {
            if (null != branch) {
                var preinstallApps: String? = null
                try {
                    // android.os.SystemProperties is hidden from the public SDK, so it is reached
                    // by reflection. Any failure leaves preinstallApps null, and no thread is
                    // started.
                    preinstallApps = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "io.branch.preinstall.apps.path") as String?
                } catch (exp: Exception) {
                    // the system property is not readable here
                }

                if (!TextUtils.isEmpty(preinstallApps)) {
                    val mThread = Thread(PreinstallRunnable(preinstallApps, branch, context))
                    mThread.start()
                }
            }
        }

        @JvmStatic
        fun getBranchHelper(): ChatHelper? {
            if (branchHelper == null) branchHelper =
                ChatHelper(appContext)
            return branchHelper
        }

        @JvmStatic
        fun openDiamondRecharge(act: Activity?) {
            act!!.startActivity(Intent("com.spark.chat.diamondrecharge"))
        }

        @JvmStatic
        fun openVip(act: Activity?) {
            act!!.startActivity(Intent("com.spark.chat.vip"))
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                var error = exception
                if (exception !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressed(wrapped, exception)
                    error = wrapped
                }
                handleUncaughtCoroutineException(context, error)
                return
            }
            handleUncaughtCoroutineException(context, exception)
        }

        @JvmStatic
        fun isAndroidGetsocknameError(e: AssertionError): Boolean {
            var result = false
            if (e.cause != null) {
                val message = e.message
                if (message != null && message.contains("getsockname failed")) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        fun loadNim(info:LoginInfo?,callback: RequestCallback<LoginInfo>?){
            NIMClient.getService(AuthService::class.java)
                .login(info)
                .setCallback(LoginRequestCallback(callback) as RequestCallback<LoginInfo>)
        }

        // The names the login screens use for loadNim.
        @JvmStatic
        fun loginIm(info: LoginInfo?, callback: RequestCallback<LoginInfo>?) = loadNim(info, callback)

        @JvmStatic
        fun loginNim(info: LoginInfo?, callback: RequestCallback<LoginInfo>?) = loadNim(info, callback)

        // Created on first call, like getBranchHelper.
        @JvmStatic
        @Synchronized
        fun getUserInfoObservable(): UserInfoObservable {
            if (userInfoObservable == null) userInfoObservable = UserInfoObservable()
            return userInfoObservable!!
        }

        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                capacity = if (capacity < 3) {
                    capacity + 1
                } else if (capacity < 1073741824) {
                    (capacity / 0.75f + 1.0f).toInt()
                } else {
                    Int.MAX_VALUE
                }
            }
            return capacity
        }
    }
}
