/*
 * Shows one product's details and lets the user change its basket quantity and saved-for-later
 * state. onCreate reads the login flag, user id and the `skuKey` extra, sets up three lists with
 * empty adapters and click listeners, then calls loadProduct. loadProduct's callback fills the
 * text and adapters and sets the Add button from the stock state. Clicks on the Add button and the
 * stepper go to addToBasket, whose success callback calls updateBasketButton to switch between the
 * Add button and the stepper. Wishlist clicks go to updateWishlist, with the current state read
 * from the txtSave text. productData is assigned only in loadProduct's callbacks, and
 * loaderVisible is set true before each request and false in the callbacks shown here.
 */
package com.pelrerio.shoppingapp.product

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.cart.FragmentCart
import app.base.BaseActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.network.ItemCallback
import app.placepicker.FeatureFlags
import app.product.adapter.AttributeAdapter
import app.product.adapter.ProductImageAdapter
import app.product.adapter.VariantAdapter
import app.product.callback.ProductDetailCallback
import app.product.callback.SaveStatusCallback
import app.util.DialogUtils
import app.util.PrefsManager
import com.google.gson.JsonElement
import app.product.model.ProductData
import app.product.callback.model.ProductResponse
import kotlinx.android.synthetic.main.activity_product_detail.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener, so every clickable view is routed through the single onClick
 * method and told apart by view id.
 */
class ProductDetailActivity : BaseActivity(), View.OnClickListener {
    lateinit var attributeAdapter: AttributeAdapter
    var isLoggedIn = false
    lateinit var productData: ProductData
    lateinit var productDetailAdapter: ProductImageAdapter
    @JvmField var savedId = 0
    lateinit var similarItemAdapter: VariantAdapter
    /**
     * Starts from the intent extra, defaulting to 0, and is overwritten by loadProduct, so basket
     * and wishlist calls always target the last requested product.
     */
    @JvmField var sku = 0
    var userId = ""
    /**
     * Holds at most the one loaded product, which is handed to the image adapter; loadProduct
     * clears it on every response.
     */
    var productItems = ArrayList<ProductData>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // Read once at creation, so a login that happens later is not seen until the activity is
        // created again.
        isLoggedIn = PrefsManager.getInstance().prefs.getBoolean("ISLOGIN", false)
        sku = intent.getIntExtra("skuKey", 0)
        userId = PrefsManager.getInstance().prefs.getString("USERID", "")!!
        txtHeader.visibility = View.GONE
        productItems = ArrayList()
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Every adapter starts with an empty list; loadProduct fills them in place and notifies
        // them.
        productDetailAdapter = ProductImageAdapter(this, ArrayList())
        recyclerview.adapter = productDetailAdapter

        attributeRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        attributeAdapter = AttributeAdapter(this, ArrayList())
        attributeRecyclerview.adapter = attributeAdapter

        similarRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        similarItemAdapter = VariantAdapter(this, ArrayList())
       similarRecyclerview.adapter = similarItemAdapter

        imgBack.setOnClickListener(this)
        llFvourite.setOnClickListener(this)
        txtAddBasket.setOnClickListener(this)
        txtDecrement.setOnClickListener(this)
        txtIncrement.setOnClickListener(this)
        imgCart.setOnClickListener(this)

        // Without a network only a toast is shown and there is no retry; productData then stays
        // uninitialised, so the Add and Increment branches return early.
        if (DialogUtils.isNetworkAvailable(this)) {
            loadProduct(sku)
        } else {
            showWarningToast(resources.getString(R.string.no_internet))
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.imgBack) {
            finish()
        } else if (id == R.id.llFvourite) {
            if (isLoggedIn) {
                // The visible label is the only record of the saved state, so "Saved" in any
                // letter case means the next click removes the item.
                val saveText = txtSave.text.toString()
                if (saveText.equals("Saved", ignoreCase = true)) {
                    val customerId = PrefsManager.getInstance().prefs.getString("USERID", "")!!
                    updateWishlist(savedId, customerId, sku, "DELETE")
                } else {
                    val customerId = PrefsManager.getInstance().prefs.getString("USERID", "")!!
                    // Adding passes 0 as the favourite id; only removal uses savedId.
                    updateWishlist(0, customerId, sku, "ADD")
                }
            } else {
                showAuthDialog()
            }
        } else if (id == R.id.txtAddBasket) {
            // Blocks the action until a load response has arrived, because productData is lateinit
            // and reading it earlier would throw.
            if (!::productData.isInitialized) {
                return
            } else if (productData.availableQuantity == 0) {
                return
            } else {
                try {
                    // One item is sent only while the shown count is below maxQuantity; for
                    // example, a shown "0" with max 5 sends quantity 1. Text that is not an
                    // integer throws NumberFormatException, which is printed and ignored.
                    if (Integer.valueOf(
                                txtTotalQuantity.text.toString()
                            ) < productData.maxQuantity
                    ) {
                        addToBasket(userId, 1, sku, "ADD")
                    } else {
                        DialogUtils.showMaxItemsToast(
                            this,
                            productData.maxQuantity
                        )
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        } else if (id == R.id.txtDecrement) {
            // The button stays disabled until the coroutine finishes. addToBasket only enqueues
            // the request, so the 250 ms delay is what actually spaces out repeated taps.
            txtDecrement.isEnabled = false
            // For example, a shown "3" becomes "2" and a shown "1" becomes "0" before the request
            // is sent.
            txtTotalQuantity.text = stepQuantity(1).toString()
            MainScope().launch {
                // When the new count is 0, the success callback calls updateBasketButton with
                // showStepper 0, which brings back the Add button.
                if (txtTotalQuantity.text.toString().trim() == "0") {
                    addToBasket(userId, 0, sku, "ADD")
                } else {
                    addToBasket(
                        userId,
                        Integer.valueOf(
                            txtTotalQuantity.text.toString()
                        ), sku, "ADD"
                    )
                }
                delay(250L)
                txtDecrement.isEnabled = true
            }
        } else if (id == R.id.txtIncrement) {
            if (!::productData.isInitialized) {
                return
            } else if (productData.availableQuantity == 0) {
                return
            } else {
                try {
                    if (Integer.valueOf(
                                txtTotalQuantity.text.toString()
                            ) < productData.maxQuantity
                    ) {
                        // Only the decrement button is disabled during the delay; the increment
                        // button stays clickable.
                        txtDecrement.isEnabled = false
                        // For example, a shown "2" with maxQuantity 5 passes the check, becomes
                        // "3", and 3 is sent as the new quantity.
                        txtTotalQuantity.setText(stepQuantity(0).toString())
                        MainScope().launch {
                            addToBasket(
                                userId,
                                Integer.valueOf(
                                    txtTotalQuantity.text.toString()
                                ),
                                sku,
                                "ADD"
                            )
                            delay(250L)
                            txtDecrement.isEnabled = true
                        }
                    } else {
                        DialogUtils.showMaxItemsToast(
                            this,
                            productData.maxQuantity
                        )
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        } else if (id == R.id.imgCart) {
            // The cart screen requires a login, just as the wishlist does.
            if (isLoggedIn) {
                startActivity(Intent(this, FragmentCart::class.java))
            } else {
                showAuthDialog()
            }
        }
    }

    /**
     * Toggles the product in the wishlist. On success, ADD sets the label to "Saved" and
     * re-queries favourites, and DELETE sets "Save for later". Otherwise the server's "message" is
     * shown.
     */
    fun updateWishlist(favouriteId: Int, customerId: String, productSku: Int, mode: String) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            showWarningToast(resources.getString(R.string.no_internet))
        } else {
            loaderVisible = true
            // The response is read as a JSON object with a boolean "success" field and, on
            // failure, a string "message" field.
            ApiClient.createApi().saveFavourite(favouriteId, customerId, productSku, mode)
                .enqueue(ApiCallbackWrapper(object : ItemCallback<JsonElement> {
                    override fun onItemAction(
                        jsonResponse: JsonElement,
                        i: Int
                    ) {
                        loaderVisible = false
                        if (jsonResponse.asJsonObject.get("success").asBoolean) {
                            if (mode == "ADD") {
                                txtSave.setText("Saved")
                                fetchSavedStatus(
                                    this@ProductDetailActivity,
                                    PrefsManager.getInstance().prefs.getString("USERID", "")!!
                                )
                                return
                            }
                            txtSave.setText("Save for later")
                            return
                        }
                        showWarningToast(jsonResponse.asJsonObject.get("message").asString)
                    }

                    // Called with a status text instead of a parsed body; the label is left
                    // unchanged.
                    override fun onStatusChange(
                        str: String,
                        i: Int,
                        i2: Int
                    ) {
                        loaderVisible = false
                        showWarningToast(str)
                    }
                }, 0))
        }
    }

    /**
     * Assigning sku before the request means clicks made while the request is pending already
     * target the new product.
     */
    fun loadProduct(productSku: Int) {
        sku = productSku
        loaderVisible = true
        ApiClient.createApi().getProductSku(productSku).enqueue(ApiCallbackWrapper(object :
            ItemCallback<ProductResponse> {
            override fun onItemAction(
                response: ProductResponse,
                i: Int
            ) {
                loaderVisible = false
                productItems.clear()
                // Scrolls back to the top on each response, so a product loaded into the same
                // screen starts at its header.
                scrollview.fullScroll(View.FOCUS_UP)
                if (response.isSuccess) {
                    productData = response.data
                    txtProductName.text = productData.name
                    // Two decimals in the default locale; for example, 199.5 shows as "Rs 199.50".
                    txtPrice.text = "Rs " + String.format("%.2f", productData.price)
                    txtMRP.text = String.format("%.2f", productData.mrp)
                    // OR-ing the flag keeps any paint flags that are already set.
                    txtMRP.paintFlags = txtMRP.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    txtinclusive.text = "(inclusive of all taxes)"
                    txtProductDescription.text =
                        if (productData.description == null) "" else Html.fromHtml(productData.description)
                    if (productData.images != null && productData.images.size > 0) {
                        recyclerview.visibility = View.VISIBLE
                        // The image adapter receives the whole product object, which is a list of
                        // one item, rather than the image list itself.
                        productItems.add(productData)
                        productDetailAdapter.images.clear()
                        productDetailAdapter.images.addAll(productItems)
                        productDetailAdapter.notifyDataSetChanged()
                    } else {
                        recyclerview.visibility = View.GONE
                        productDetailAdapter.images.clear()
                        // Adding an empty list changes nothing; the clear call above is what
                        // empties the adapter.
                        productDetailAdapter.images.addAll(ArrayList())
                        productDetailAdapter.notifyDataSetChanged()
                    }
                    if (productData.attributes != null && productData.attributes.size > 0) {
                        llAttribite.visibility = View.VISIBLE
                        attributeAdapter.attributes.clear()
                        attributeAdapter.attributes.addAll(productData.attributes)
                        attributeAdapter.notifyDataSetChanged()
                    } else {
                        llAttribite.visibility = View.GONE
                        attributeAdapter.attributes.clear()
                        attributeAdapter.attributes.addAll(ArrayList())
                        attributeAdapter.notifyDataSetChanged()
                    }
                    if (productData.similarProducts != null && productData.similarProducts.size > 0) {
                        txtSimilar.visibility = View.VISIBLE
                        // selectedId follows the loaded sku and is reset to 0 when there are no
                        // similar products.
                        similarItemAdapter.selectedId = productSku
                        similarItemAdapter.variants.clear()
                        similarItemAdapter.variants.addAll(productData.similarProducts)
                        similarItemAdapter.notifyDataSetChanged()
                    } else {
                        txtSimilar.visibility = View.GONE
                        similarItemAdapter.selectedId = 0
                        similarItemAdapter.variants.clear()
                        similarItemAdapter.variants.addAll(ArrayList())
                        similarItemAdapter.notifyDataSetChanged()
                    }
                    // Only in-stock products query the cart, and ProductDetailCallback handles the
                    // cart result.
                    if (productData.isInStock) {
                        txtAddBasket.text = "Add to basket"

                        txtAddBasket.isEnabled = true
                        ApiClient.fetchCart(
                            userId,
                            ProductDetailCallback(this@ProductDetailActivity)
                        )
                    } else {
                        txtAddBasket.isEnabled = false
                        txtAddBasket.text = "Out of Stock"
                    }
                    // Resets the button to the Add state with "0" on every successful load. This
                    // runs before the enqueued cart response can arrive, so that response is
                    // applied afterwards.
                    updateBasketButton(this@ProductDetailActivity, 0, 0)
                    // Both paths return here, so the toast below runs only for an unsuccessful
                    // response.
                    if (isLoggedIn) {
                        fetchSavedStatus(
                            this@ProductDetailActivity,
                            PrefsManager.getInstance().prefs.getString("USERID", "")!!
                        )
                        return
                    }
                    return
                }

                showWarningToast(response.message)
                // Assigning an empty ProductData makes the isInitialized guards pass, so later
                // clicks rely on that object's default fields.
                productData = ProductData()
            }

            override fun onStatusChange(
                str: String,
                i: Int,
                i2: Int
            ) {
                loaderVisible = false

                showWarningToast(str)
                productData = ProductData()
            }
        }, 0))
    }

    /**
     * Sends the absolute quantity to the cart. The success path shows the stepper with that
     * quantity when it is non-zero and the Add button when it is zero.
     */
    fun addToBasket(customerId: String, quantity: Int, productSku: Int, mode: String) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            showWarningToast(resources.getString(R.string.no_internet))
        } else {
            loaderVisible = true
            ApiClient.updateCart(customerId, quantity, productSku, mode, object : ItemCallback<JsonElement> {
                override fun onItemAction(
                    jsonResponse: JsonElement,
                    i: Int
                ) {
                    loaderVisible = false
                    // Both reload flags are set on every parsed response, including one where
                    // "success" is false.
                    FeatureFlags.reloadProducts = true
                    FeatureFlags.reloadHomeCart = true
                    if (jsonResponse.asJsonObject.get("success").asBoolean) {
                        if (quantity != 0) {
                            updateBasketButton(this@ProductDetailActivity, quantity, 1)
                        } else {
                            updateBasketButton(this@ProductDetailActivity, quantity, 0)
                        }
                    } else {
                        showWarningToast(jsonResponse.asJsonObject.get("message").asString)
                    }
                }

                override fun onStatusChange(
                    str: String,
                    i: Int,
                    i2: Int
                ) {
                    loaderVisible = false
                    showWarningToast(str)
                }
            })
        }
    }

    // 1 steps the shown quantity down (1 goes to 0), any other value steps it up
    fun stepQuantity(i: Int):Int {
        // Any text that is not an integer throws NumberFormatException, and the click branches
        // call this before or outside their try blocks.
        val shownQuantity = txtTotalQuantity.text.toString().toInt()
        return if (i == 1) {
            if (shownQuantity == 1) 0 else shownQuantity - 1
        } else shownQuantity + 1
    }

    companion object {
        @JvmStatic fun updateBasketButton(activity: ProductDetailActivity, quantity: Int, showStepper: Int) {
            // 1 shows the stepper with the given quantity. Any other value shows the Add button and
            // sets the text to "0", ignoring quantity.
            if (showStepper == 1) {
                activity.llAddBasket.setBackgroundColor(activity.resources.getColor(R.color.white))
                activity.txtAddBasket.setVisibility(View.GONE)
                activity.raw_ll_manage_qty.visibility = View.VISIBLE
                activity.txtTotalQuantity.text = quantity.toString()
                return
            }
            activity.llAddBasket.setBackgroundColor(activity.resources.getColor(R.color.black))
            activity.txtAddBasket.setVisibility(View.VISIBLE)
            activity.raw_ll_manage_qty.visibility = View.GONE
            activity.txtTotalQuantity.text = "0"
        }

        /**
         * Shows the loader and enqueues the favourites query. Nothing here clears the loader, so
         * turning it off is left to SaveStatusCallback.
         */
        fun fetchSavedStatus(activity: ProductDetailActivity, userId: String) {
            activity.loaderVisible = true
            ApiClient.createApi().getFavourites(userId).enqueue(ApiCallbackWrapper(SaveStatusCallback(activity), 0))
        }
    }

}
