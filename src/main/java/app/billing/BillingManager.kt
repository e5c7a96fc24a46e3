package app.billing

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.z_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.google.android.material.snackbar.Snackbar
import kr.caldarex.musicplayer.MediaApplication
import kr.caldarex.musicplayer.R
import app.util.AppPreferences

class BillingManager(
    private val activity: Activity,
    private val snackBarParentView: View,
    private val loadBottomAd: () -> Unit
) : z_2 {

    companion object {
        private val TAG = BillingManager::class.java.simpleName
    }

    private lateinit var billingClient: a_2
    private var alreadyPurchasedIds: Set<String> = emptySet()
    private val purchasesUpdatedListener = PurchasesUpdateListener()

    lateinit var idAndSkuDetailMap: HashMap<String, InAppItem>
        private set

    private val itemFactoryLazy = lazy { ItemFactory() }
    private val itemFactory by itemFactoryLazy
    private val productIds: List<String> = listOf(
        "orange_remove_all_ad_01",
        "orange_remove_all_ad_02",
        "orange_remove_all_ad_03",
        "orange_remove_all_ad_04",
        "orange_remove_all_ad_05"
    )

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

    private inner class PurchasesUpdateListener : E0.g_2 {
        override fun a(billingResult: d_2, purchases: MutableList<Purchase>?) {
            handlePurchasesUpdated(billingResult, purchases)
        }
    }

    private fun updateProductDetails(billingResult: d_2, productDetailsList: MutableList<e_2>) {
        Log.d(TAG, "responseCode: ${billingResult.b()}, message: ${billingResult.a()}\nproductDetailsList: ${productDetailsList}")

        for (productDetail in productDetailsList) {
            val sku = idAndSkuDetailMap[productDetail.d()]
            if (sku != null) {
                sku.productDetail = productDetail
                sku.title = productDetail.b()
                sku.description = productDetail.a()
                sku.price = productDetail.c()?.a()
            }
        }
    }

    private fun showSnackBar(@StringRes stringId: Int) {
        Snackbar.make(snackBarParentView, activity.getString(stringId), Snackbar.LENGTH_SHORT).show()
    }

    private fun consumePurchase(purchase: Purchase) {
        val consumeParams = E0.c_2.b().b(purchase.b()).a()
        billingClient.a(consumeParams) { billingResult, purchaseToken ->
            handleConsumeResponse(billingResult, purchaseToken)
        }
    }

    private fun handleConsumeResponse(billingResult: d_2, purchaseToken: String) {
        // 0: OK
        if (billingResult.b() == 0) {
            Log.d(TAG, "Complete consume")
            AppPreferences.setProUser(activity, true)
            showSnackBar(R.string.toast_successful_purchase)
        }
    }

    private fun handlePurchasesUpdated(billingResult: d_2, purchases: List<Purchase>?) {
        when {
            // 0: OK
            billingResult.b() == 0 && purchases != null -> {
                Log.d(TAG, "Complete onPurchaseUpdated, purchases: $purchases")
                for (purchase in purchases) {
                    consumePurchase(purchase)
                }
            }
            // 1: user canceled
            billingResult.b() == 1 -> {
                showSnackBar(R.string.toast_user_cancelled_purchase)
            }
            else -> {
                showSnackBar(R.string.toast_billing_not_supported)
            }
        }
    }

    private fun queryInAppPurchases() {
        val queryPurchaseHistoryParams = E0.h_2.a()
            .b("inapp")
        billingClient.e(queryPurchaseHistoryParams.a()) { billingResult, purchaseHistoryRecords ->
            handlePurchaseHistory(billingResult, purchaseHistoryRecords)
        }
    }

    private fun handlePurchaseHistory(billingResult: d_2, purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.b() == 0) {
            if (purchaseHistoryRecords == null) {
                return
            }

            val alreadyPurchaseIdList = mutableListOf<String>()
            purchaseHistoryRecords.forEach { record ->
                val skus = record.b()
                alreadyPurchaseIdList.addAll(skus)
            }

            alreadyPurchasedIds = alreadyPurchaseIdList.toSet()
            val isProUser = alreadyPurchasedIds.any { this@BillingManager.productIds.contains(it) }
            Log.d(TAG, "alreadyPurchaseIdList: $alreadyPurchasedIds\nisProUser: $isProUser")
            AppPreferences.setProUser(activity, isProUser)
            (activity.application as MediaApplication).setEnabled(true)

            loadBottomAd()
        }
    }

    private fun queryProductDetails() {
        val skuList = idAndSkuDetailMap.keys.toList()

        val queryProductDetailsParams = f_2.a()
            .b(
                skuList.map { skuItem ->
                    f_2.b_2.a()
                        .b(skuItem)
                        .c("inapp")
                        .a()
                }
            )
            .a()
        billingClient.d(queryProductDetailsParams) { result, productDetailsList ->
            updateProductDetails(result, productDetailsList)
        }
    }

    // Start a connection to Google Billing
    fun startConnection() {
        idAndSkuDetailMap = hashMapOf(*productIds.map {
            val detail: InAppItem = itemFactory.createItem(it)
            Pair(it, detail)
        }.toTypedArray())

        billingClient = a_2.c(activity)
            .c(purchasesUpdatedListener)
            .b()
            .a()

        billingClient.f(object: E0.b_2 {
            override fun a(billingResult: d_2) {
                if (billingResult.b() == 0) {
                    Log.d(TAG, "onBillingSetupFinished")
                    queryProductDetails()
                    queryInAppPurchases()
                }
            }

            override fun b() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    fun launchPurchaseFlow(productId: String) {
        val sku = idAndSkuDetailMap[productId] ?: return
        val productDetail = sku.productDetail ?: return
        val productDetailsParams = c_2.b_2.a()
            .b(productDetail)
            .a()

        val billingFlowParams = c_2.a()
            .b(listOf(productDetailsParams))
            .a()

        val responseCode = billingClient.b(activity, billingFlowParams).b()
        if (responseCode != 0) {
            showSnackBar(R.string.toast_purchase_error)
        }
    }
}
