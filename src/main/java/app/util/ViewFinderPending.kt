/*
 * Members of ViewFinder that need classes not yet in the build: the IM SDK stand-in, app.nim.user
 * (A07), lifecycle.CallLauncher, app.http.request (A05), billing (A09), woodata ErrorData (A03)
 * and the CameraX executors (A13: getSingleton and getMainLooperSingleton are CameraXExecutors
 * directExecutor() and mainThreadExecutor()). They return into ViewFinder.kt once those are built;
 * until then
 * this file stays in build-excluded.txt.
 */
package app.util

import android.os.Handler
import android.os.Looper
import app.billing.BillingClientHolder
import app.http.request.HttpHelper
import app.nim.user.UserInfoCache
import app.ui.binding.AppConfig
import billing.BillingManager
import com.lannelio.woodata.entities.ErrorData
import com.lannelio.woodata.entities.request.ReportErrorReq
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import lifecycle.CallLauncher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Forwards the list only when a purchases listener is registered; with none set, the update is
 * dropped. The listener must be a BillingManager.PurchasesListener or the cast throws.
 */
fun ViewFinder.notifyListChanged(list: List<Any?>) {
    val listener = BillingClientHolder.purchasesListener
    if (listener != null) {
        (listener as BillingManager.PurchasesListener).onPurchasesUpdated(list)
    }
}

/**
 * Errors delivered through this observer are ignored.
 */
fun ViewFinder.onChanged(error: ErrorData) {}

    /**
     * Returns the uuids of the messages. The set starts at twice the collection size so that
     * adding every uuid need not resize it at the default load factor, and every element must
     * be an IMMessage or the cast throws.
     */
    fun <E> ViewFinder.Companion.collectMessageUuids(messages: Collection<E>): HashSet<String> {
        if (CallLauncher.isEmpty(messages)) {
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
    fun ViewFinder.Companion.refreshUserCache() {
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
    fun ViewFinder.Companion.reportError(scene: String, type: String, code: Int, detail: String) {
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
    fun ViewFinder.Companion.logEvent(scene: String, type: String, code: Int, detail: String) = reportError(scene, type, code, detail)

    fun ViewFinder.Companion.report(scene: String, type: String, code: Int, detail: String) = reportError(scene, type, code, detail)

    /**
     * Lazily creates the shared s.a_2 with double-checked locking on its class object, so only
     * one is created even when callers run on several threads.
     */
    fun ViewFinder.Companion.getSingleton(): s.a_2 {
        val result: s.a_2
        if (s.a_2.a != null) {
            result = s.a_2.a
        } else {
            synchronized(s.a_2::class.java) {
                if (s.a_2.a == null) {
                    s.a_2.a = s.a_2()
                }
            }
            result = s.a_2.a
        }
        return result
    }

    /**
     * Uses the same pattern, storing in s.e_2.a an s.b_2 built around a Handler bound to the
     * main looper.
     */
    fun ViewFinder.Companion.getMainLooperSingleton(): s.b_2 {
        val result: s.b_2
        if (s.e_2.a != null) {
            result = s.e_2.a
        } else {
            synchronized(s.e_2::class.java) {
                if (s.e_2.a == null) {
                    s.e_2.a = s.b_2(Handler(Looper.getMainLooper()))
                }
            }
            result = s.e_2.a
        }
        return result
    }

