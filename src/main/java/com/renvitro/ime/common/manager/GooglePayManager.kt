/*
 * Wraps one shared Google Play BillingClient in a process-wide object. init builds the client with
 * a purchase listener and starts connecting on an IO coroutine, and clientStateListener reconnects
 * after a failed setup or a disconnect, up to a limit. Once the client is connected,
 * getProductList and getPurchasedList query subscription products and owned purchases.
 * startPurchase opens the billing flow tagged with an order id, and handlePurchase consumes a
 * purchase token. Purchase updates and errors go through billingListener into onPayResp as a code,
 * a message and an optional purchase, and release clears all shared state, so init must run again
 * before further use.
 */
package com.renvitro.ime.common.manager

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Google Play 支付管理：连接结算服务，查询商品和已购列表，发起购买并消耗购买
 *
 * @see ProductDetails
 * @see Purchase
 */
object GooglePayManager {

	/** 调试信息 */
	private const val PAY_DEBUG = 100

	/** 支付成功 */
	private const val PAY_SUCCESS = 101

	/**
	 * Counts reconnect attempts since the last successful setup; retryReset and release set it
	 * back to 0.
	 */
	private var retryTimes = 0

	internal var billingClient: BillingClient? = null

	internal var billingListener: GooglePayListener? = null

	/**
	 * Only the first purchase in the list reaches the listener. An OK code that comes with a null
	 * or empty list is also reported as an error, carrying the parsed result text.
	 */
	private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
		if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
			billingListener?.onPurchasesUpdated(billingResult, purchases[0])
		} else {
			billingListener?.onError(billingResult.responseCode, "PurchasesUpdatedListener ${parsePayResult(billingResult)}")
		}
	}

	/**
	 * A failed setup and a disconnect both call retryConnection, which passes this same listener
	 * to startConnection, so reconnects chain through here until setup returns OK or the retry
	 * limit is reached.
	 */
	internal val clientStateListener = object : BillingClientStateListener {
		override fun onBillingSetupFinished(billingResult: BillingResult) {
			val result = parsePayResult(billingResult)
			if (billingResult.responseCode == BillingResponseCode.OK) {
				onPayResp(PAY_DEBUG, "BillingManager Service response OK")
				retryReset()
			} else {
				onPayResp(PAY_DEBUG, "BillingManager Service $result")
				retryConnection()
			}
		}

		override fun onBillingServiceDisconnected() {
			onPayResp(PAY_DEBUG, "BillingManager Service disconnected")
			retryConnection()
		}
	}

	private var orderId: String = ""

	private fun retryConnection() {
		onPayResp(PAY_DEBUG, "BillingManager retryConnection $retryTimes")
		// The post-increment compares the old value: with retryTimes at 0, 1 and 2 a connection is
		// started (three attempts), and from 3 on only the failure is logged, while the counter
		// keeps growing until it is reset.
		if (retryTimes++ < 3) {
			billingClient?.startConnection(clientStateListener)
		} else {
			onPayResp(PAY_DEBUG, "BillingManager retryConnection failed")
		}
	}

	private fun retryReset() {
		retryTimes = 0
	}

	/**
	 * False when the client is null as well as when it is not connected.
	 */
	internal fun isReady(): Boolean {
		return billingClient?.isReady == true
	}

	/** 消耗购买 */
	fun handlePurchase(purchase: Purchase) {
		onPayResp(PAY_DEBUG, "handlePurchase ${purchase.accountIdentifiers?.obfuscatedAccountId}")
		val params = ConsumeParams.newBuilder()
			.setPurchaseToken(purchase.purchaseToken)
			.build()
		billingClient?.consumeAsync(params) { billingResult, purchaseToken ->
			onPayResp(PAY_DEBUG, "consumePurchase ${parsePayResult(billingResult)}, $purchaseToken")
		}
	}

	fun startPurchase(
		activity: Activity,
		productDetails: ProductDetails,
		orderId: String,
	) {
		// Returns without any callback if the client is missing or not connected, or if orderId is
		// empty, so a caller gets no error in these cases.
		if (billingClient == null
			|| billingClient?.isReady == false
			|| orderId.isEmpty()
		) {
			return
		}

		val productDetailsParamsList = ArrayList<ProductDetailsParams>().apply {
			add(
				ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
			)
		}

		// The qualified name writes the object's field, because the parameter of the same name
		// shadows it.
		GooglePayManager.orderId = orderId

		val billingFlowParams = BillingFlowParams.newBuilder()
			.setProductDetailsParamsList(productDetailsParamsList)
			.setObfuscatedAccountId(orderId)
			.build()

		// This result only covers opening the flow. The outcome of the purchase arrives later
		// through purchasesUpdatedListener.
		val launchResult = billingClient?.launchBillingFlow(activity, billingFlowParams)
		val result = parsePayResult(launchResult)
		onPayResp(PAY_DEBUG, "startPurchase $result $orderId")
	}

	/** 查询商品详情 */
	suspend fun getProductList(productIdList: List<String>): Map<String, ProductDetails>? {
		// Returns null at once when the client is not connected, unlike getPurchasedList, which
		// waits for the connection.
		if (billingClient == null
			|| billingClient?.isReady == false
		) {
			return null
		}

		val products = ArrayList<Product>()
		// Every id is queried with product type SUBS.
		productIdList.mapTo(products) {
			Product.newBuilder()
				.setProductId(it)
				.setProductType(BillingClient.ProductType.SUBS)
				.build()
		}

		val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
			.setProductList(products)

		/* 异步获取商品列表 */
		val productDetailsResult = withContext(Dispatchers.IO) {
			// The client is read again inside the IO block. If it is null by then, the block
			// yields null, and the method logs this and returns null.
			val client = billingClient ?: return@withContext null
			client.queryProductDetails(queryProductDetailsParams.build())
		}
		if (productDetailsResult == null) {
			onPayResp(PAY_DEBUG, "getProductList null")
			return null
		}

		val response = productDetailsResult.billingResult
		val result = parsePayResult(response)

		/* 将获取到的商品列表转换成商品id与商品详情的映射，方便获取商品详情 */
		val productDetailsList = productDetailsResult.productDetailsList
		// A null list gives a null map. For duplicate ids the last entry wins, so ids ["a", "a"]
		// produce a single key "a".
		val map = productDetailsList?.associateBy { productList -> productList.productId }
		// The ?. chain prints "null" for a product that has no oneTimePurchaseOfferDetails.
		val desc = map?.values?.joinToString {
			"${it.productId} ${it.oneTimePurchaseOfferDetails?.formattedPrice}"
		}
		onPayResp(PAY_DEBUG, "getProductList $result $desc")

		return map
	}

	suspend fun getPurchasedList(): List<Purchase>? {
		/* 每500ms轮询一次，直到连接就绪 */
		withContext(Dispatchers.IO) {
			// There is no timeout. If the client never becomes ready, for example after the
			// retries run out or after release, the loop runs until the coroutine is cancelled,
			// which delay supports.
			while (!isReady()) {
				delay(500L)
			}
			true
		}
		val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
		// The client is checked after the wait, because release may have cleared it in the
		// meantime.
		val client = billingClient ?: return null
		// Each branch resumes exactly once. Only PURCHASED entries are kept, so pending purchases
		// are dropped. An error resumes with null rather than an empty list, and it is also
		// reported through billingListener.
		return suspendCancellableCoroutine<List<Purchase>?> { conn ->
			client.queryPurchasesAsync(params) { billingResult, purchasesList ->
				if (billingResult.responseCode == BillingResponseCode.OK) {
					val list = purchasesList.filter {
						it.purchaseState == Purchase.PurchaseState.PURCHASED
					}
					onPayResp(PAY_DEBUG, "GooglePay queryPurchasesAsync, ${list.joinToString()}")
					conn.resume(list)
				} else {
					val listener = billingListener
					listener?.onError(
						billingResult.responseCode, "queryPurchasesAsync " + parsePayResult(billingResult)
					)
					conn.resume(null)
				}
			}
		}
	}

	/** 连接google支付 */
	fun init(scope: CoroutineScope) {
		// A success is forwarded as PAY_SUCCESS with the purchase. An error is forwarded with the
		// billing response code itself as errorCode, after a PAY_DEBUG log.
		billingListener = object : GooglePayListener {
			override fun onPurchasesUpdated(result: BillingResult, purchase: Purchase) {
				onPayResp(PAY_DEBUG, "GooglePay has purchased $purchase")
				onPayResp(PAY_SUCCESS, "GooglePay has purchased", purchase)
			}

			override fun onError(code: Int, message: String) {
				onPayResp(PAY_DEBUG, "GooglePay code = $code, msg = $message")
				onPayResp(code, message)
			}
		}

		// 创建BillingClient，注册监听
		billingClient = BillingClient.newBuilder(
			CorePreferences.getApplication()
		).enablePendingPurchases(
			PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
		).setListener(purchasesUpdatedListener).build()

		// 异步连接google服务
		scope.launch(Dispatchers.IO) {
			// The setup result arrives in clientStateListener, which starts the retry cycle if
			// setup fails.
			billingClient?.startConnection(clientStateListener)
		}
	}

	/**
	 * endConnection runs before the client is set to null. Afterwards isReady is false, so
	 * startPurchase and getProductList return early, while getPurchasedList keeps polling.
	 */
	fun release() {
		retryTimes = 0
		orderId = ""
		billingClient?.endConnection()
		billingClient = null
		billingListener = null
	}

	/**
	 * In this object errorCode is PAY_DEBUG, PAY_SUCCESS, or a billing response code passed on by
	 * onError.
	 */
	internal fun onPayResp(errorCode: Int, errorMsg: String, purchase: Purchase? = null) {
	}

	/**
	 * Maps the response code to its name and appends the debug message when it is not empty. For
	 * example, USER_CANCELED with an empty message gives "USER_CANCELED", and code 99 with message
	 * "x" gives "ERROR_CODE_UNKNOWN x".
	 */
	internal fun parsePayResult(result: BillingResult?): String {
		if (result == null) {
			return "RESULT_NULL"
		}

		val code = when (result.responseCode) {
			BillingResponseCode.OK -> "SUCCESS"   // 支付请求成功
			BillingResponseCode.USER_CANCELED -> "USER_CANCELED"   // 用户按下返回按钮，离开购买界面
			BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"   // 网络连接中断
			BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
			BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"   // 请求的类型不支持Google Play结算服务
			BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"   // 交易中指定的产品无法购买。了解产品的可用性
			BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"   // 向API提供一个或多个无效参数。该错误还指示Google Play未正确签署您的应用，或者您的应用中声明的权限不正确。
			BillingResponseCode.ERROR -> "ERROR"   // 请求提供了无效数据，或者应用程序驱动了无效的流程，或者发生了Google Play中的错误
			BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"   // 所请求的功能尚未在Play Store的当前安装版本中提供。
			BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"   // 该应用尚未连接到Google Play。调用startConnection() 将连接方法，然后再次尝试请求。
			BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"   // 购买失败，因为该项目已由用户拥有，或者尝试消耗未消耗的购买
			BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"   // 提供Google Play购买历史记录中找不到的购买消耗令牌
			else -> "ERROR_CODE_UNKNOWN"
		}
		val debugMessage = result.debugMessage
		return debugMessage.isEmpty().let {
			if (it) {
				code
			} else {
				"$code ${result.debugMessage}"
			}
		}
	}
}
