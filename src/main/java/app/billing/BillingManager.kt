package app.billing

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver as z_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.BillingClient as a_2
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult as d_2
import com.android.billingclient.api.ProductDetails as e_2
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.snackbar.Snackbar
import kr.caldarex.musicplayer.MediaApplication
import kr.caldarex.musicplayer.R
import app.util.AppPreferences

/**
 * Wraps a Play Billing client for the fixed one-time products in productIds. startConnection must
 * run first, because it creates both the client and idAndSkuDetailMap. Purchases that come back
 * from the billing flow are consumed, and each successful consume marks the user as pro and calls
 * loadBottomAd. The purchase history query sets the pro flag from scratch.
 */
class BillingManager(
    private val activity: Activity,
    private val snackBarParentView: View,
    private val loadBottomAd: () -> Unit
) : z_2 {

    companion object {
        private val TAG = BillingManager::class.java.simpleName

        // Entry points of the listener classes beside this file (ProductDetailsListener, ...), which
        // hand their results to the same handlers as the lambdas below.
        @JvmStatic
        fun createItemFactory(): Any = ItemFactory()

        /**
         * Each dispatcher passes its arguments unchanged to the matching private handler of the
         * given manager. A result that arrives here therefore follows exactly the same path as one
         * from the inline callbacks.
         */
        @JvmStatic
        fun dispatchProductDetails(manager: BillingManager, billingResult: d_2, productDetailsList: MutableList<e_2>) =
            manager.updateProductDetails(billingResult, productDetailsList)

        @JvmStatic
        fun dispatchPurchaseHistory(manager: BillingManager, billingResult: d_2, records: MutableList<PurchaseHistoryRecord>?) =
            manager.handlePurchaseHistory(billingResult, records)

        @JvmStatic
        fun dispatchPurchases(manager: BillingManager, billingResult: d_2, purchases: MutableList<Purchase>?) =
            manager.handlePurchasesUpdated(billingResult, purchases)

        @JvmStatic
        fun dispatchConsume(manager: BillingManager, billingResult: d_2, purchaseToken: String) =
            manager.handleConsumeResponse(billingResult, purchaseToken)
    }

    /**
     * This is assigned only in startConnection. Any query, consume or purchase launched before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: a_2
    /**
     * This starts empty and is replaced as a whole by every successful history query, so ids from
     * earlier queries never accumulate.
     */
    private var alreadyPurchasedIds: Set<String> = emptySet()
    private val purchasesUpdatedListener = PurchasesUpdateListener()

    /**
     * The keys are exactly productIds. Each item's store fields stay null until
     * updateProductDetails fills them, so callers may see incomplete items while the details query
     * is still running.
     */
    lateinit var idAndSkuDetailMap: HashMap<String, InAppItem>
        private set

    /**
     * The ItemFactory is built on first access, which happens inside startConnection.
     */
    private val itemFactoryLazy = lazy { ItemFactory() }
    private val itemFactory by itemFactoryLazy
    /**
     * This one list serves two purposes: it decides which products are queried, and it is the test
     * for pro status in handlePurchaseHistory.
     */
    private val productIds: List<String> = listOf(
        "orange_remove_all_ad_01",
        "orange_remove_all_ad_02",
        "orange_remove_all_ad_03",
        "orange_remove_all_ad_04",
        "orange_remove_all_ad_05"
    )

    /**
     * productId and iconResId are fixed when the item is created. The other fields stay null until
     * product details arrive, and launchPurchaseFlow refuses to start while productDetail is still
     * null.
     */
    data class InAppItem(
        val productId: String,
        @DrawableRes val iconResId: Int,
        var productDetail: e_2? = null,
        var title: String? = null,
        var description: String? = null,
        var price: String? = null
    )

    private class ItemFactory {
        fun createItem(productId: String): InAppItem {
            // Any id not listed here falls back to the same icon as the first product.
            val iconResId = when (productId) {
                "orange_remove_all_ad_01" -> R.drawable.ic_thumb_up
                "orange_remove_all_ad_02" -> R.drawable.ic_music_note
                "orange_remove_all_ad_03" -> R.drawable.ic_music_notes
                "orange_remove_all_ad_04" -> R.drawable.ic_rocket
                "orange_remove_all_ad_05" -> R.drawable.ic_music_staff
                else -> R.drawable.ic_thumb_up
            }
            return InAppItem(productId, iconResId)
        }
    }

    private inner class PurchasesUpdateListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: d_2, purchases: MutableList<Purchase>?) {
            handlePurchasesUpdated(billingResult, purchases)
        }
    }

    /**
     * The list is logged and walked whatever the response code, so an error with an empty list
     * changes nothing. Details for an id that is not in the map are ignored. price stays null when
     * the product has no one-time offer details.
     */
    private fun updateProductDetails(billingResult: d_2, productDetailsList: MutableList<e_2>) {
        Log.d(TAG, "responseCode: ${billingResult.responseCode}, message: ${billingResult.debugMessage}\nproductDetailsList: ${productDetailsList}")

        for (productDetail in productDetailsList) {
            val sku = idAndSkuDetailMap[productDetail.productId]
            if (sku != null) {
                sku.productDetail = productDetail
                sku.title = productDetail.name
                sku.description = productDetail.description
                sku.price = productDetail.oneTimePurchaseOfferDetails?.formattedPrice
            }
        }
    }

    private fun showSnackBar(@StringRes stringId: Int) {
        Snackbar.make(snackBarParentView, activity.getString(stringId), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Consuming a one-time product lets it be bought again. The token is handed on to
     * handleConsumeResponse.
     */
    private fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            handleConsumeResponse(billingResult, purchaseToken)
        }
    }

    /**
     * Only success is acted on. With two consumed purchases, the pro flag, the snackbar and
     * loadBottomAd all run twice. A failed consume leaves the flag and the UI as they were.
     */
    private fun handleConsumeResponse(billingResult: d_2, purchaseToken: String) {
        // 0: OK
        if (billingResult.responseCode == 0) {
            Log.d(TAG, "Complete consume")
            AppPreferences.setProUser(activity, true)
            showSnackBar(R.string.toast_successful_purchase)
            // 광고 갱신: the host hides its banners now that the user is pro
            loadBottomAd()
        }
    }

    /**
     * Every purchase in the list is consumed separately. A success code that comes with a null
     * list falls through to the else branch and shows the not-supported message.
     */
    private fun handlePurchasesUpdated(billingResult: d_2, purchases: List<Purchase>?) {
        when {
            // 0: OK
            billingResult.responseCode == 0 && purchases != null -> {
                Log.d(TAG, "Complete onPurchaseUpdated, purchases: $purchases")
                for (purchase in purchases) {
                    consumePurchase(purchase)
                }
            }
            // 1: user canceled
            billingResult.responseCode == 1 -> {
                showSnackBar(R.string.toast_user_cancelled_purchase)
            }
            else -> {
                showSnackBar(R.string.toast_billing_not_supported)
            }
        }
    }

    /**
     * The history covers only products of type "inapp", which matches the type used in
     * queryProductDetails.
     */
    private fun queryInAppPurchases() {
        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType("inapp")
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams.build()) { billingResult, purchaseHistoryRecords ->
            handlePurchaseHistory(billingResult, purchaseHistoryRecords)
        }
    }

    /**
     * Example: records for [orange_remove_all_ad_01] give the set {orange_remove_all_ad_01}, which
     * is found in productIds, so the pro flag becomes true. An empty record list gives an empty
     * set and sets the flag to false. A non-zero code or a null list returns early and leaves the
     * flag, setEnabled and the ad untouched.
     */
    private fun handlePurchaseHistory(billingResult: d_2, purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode == 0) {
            if (purchaseHistoryRecords == null) {
                return
            }

            val alreadyPurchaseIdList = mutableListOf<String>()
            purchaseHistoryRecords.forEach { record ->
                val skus = record.products
                alreadyPurchaseIdList.addAll(skus)
            }

            alreadyPurchasedIds = alreadyPurchaseIdList.toSet()
            // The explicit label makes sure this reads the manager's productIds from inside the
            // lambda.
            val isProUser = alreadyPurchasedIds.any { this@BillingManager.productIds.contains(it) }
            Log.d(TAG, "alreadyPurchaseIdList: $alreadyPurchasedIds\nisProUser: $isProUser")
            AppPreferences.setProUser(activity, isProUser)
            (activity.application as MediaApplication).setEnabled(true)

            loadBottomAd()
        }
    }

    /**
     * The products are listed in the map's key order, which is HashMap order and not the order of
     * productIds.
     */
    private fun queryProductDetails() {
        val skuList = idAndSkuDetailMap.keys.toList()

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                skuList.map { skuItem ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuItem)
                        .setProductType("inapp")
                        .build()
                }
            )
            .build()
        // The details come back asynchronously and are merged into the existing map items by
        // updateProductDetails.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { result, productDetailsList ->
            updateProductDetails(result, productDetailsList)
        }
    }

    // Start a connection to Google Billing
    fun startConnection() {
        // The map is rebuilt on every call, so calling startConnection again drops any details
        // that were already fetched until the new query returns.
        idAndSkuDetailMap = hashMapOf(*productIds.map {
            val detail: InAppItem = itemFactory.createItem(it)
            Pair(it, detail)
        }.toTypedArray())

        // Purchase results from launchBillingFlow reach handlePurchasesUpdated through this
        // listener.
        billingClient = a_2.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // Both queries start only after a successful setup and run at the same time, so prices and
        // pro status can arrive in either order.
        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: d_2) {
                if (billingResult.responseCode == 0) {
                    Log.d(TAG, "onBillingSetupFinished")
                    queryProductDetails()
                    queryInAppPurchases()
                }
            }

            // A disconnect is only logged here.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * The method returns silently for an unknown id, or while that product's details have not
     * loaded yet. A non-zero code from launchBillingFlow is reported at once, while the real
     * purchase outcome arrives later through purchasesUpdatedListener.
     */
    fun launchPurchaseFlow(productId: String) {
        val sku = idAndSkuDetailMap[productId] ?: return
        val productDetail = sku.productDetail ?: return
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).responseCode
        if (responseCode != 0) {
            showSnackBar(R.string.toast_purchase_error)
        }
    }
}
