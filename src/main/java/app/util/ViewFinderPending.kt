/*
 * A member of ViewFinder that needs billing classes not yet in the build (A09: BillingClientHolder,
 * the shared holder of the billing client and its listeners that app/billing fills, and
 * BillingManager). It returns into ViewFinder.kt once those are built; until then this file stays
 * in build-excluded.txt. (The CameraX executors it held are back in ViewFinder's companion.)
 */
package app.util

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
