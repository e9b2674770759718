/*
 * Members of ViewFinder that need classes not yet in the build: billing (A09) and the CameraX
 * executors (A13: getSingleton and getMainLooperSingleton are CameraXExecutors directExecutor()
 * and mainThreadExecutor()). They return into ViewFinder.kt once those are built; until then
 * this file stays in build-excluded.txt.
 */
package app.util

import android.os.Handler
import android.os.Looper
import app.billing.BillingClientHolder
import billing.BillingManager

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

