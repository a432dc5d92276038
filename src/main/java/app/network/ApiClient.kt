/*
 * Builds one shared Retrofit instance on first use and exposes it as ApiService, plus helpers for
 * cart, address and customer sign-up calls. Every helper goes through createApi, so the OkHttp
 * client with ApiInterceptor, the Gson converter and the base URL are set up in one place. Each
 * helper passes its service call and the supplied ItemCallback to task. Sign-up wraps each text
 * field as its own request body and adds an optional image part before calling the service.
 */
package app.network

import app.address.model.AddressResponse
import app.model.JsonResponse
import app.model.SignUpResponse
import app.product.callback.model.cart.CartItemsResponse
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

object ApiClient {
    /**
     * Built lazily by createApi and kept for the life of the process; it is null only until the
     * first call.
     */
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun createApi(): ApiService {
        // Later calls skip this block, so changing the api.base.url system property has no effect
        // once the first call has run.
        if (retrofit == null) {
            // The base URL comes from the api.base.url system property, falling back to the
            // built-in default; Retrofit requires it to end with a slash.
            retrofit = OkHttpClient.Builder().apply {
                addInterceptor(ApiInterceptor)
            }.let { client ->
                Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://backend.example/api/POS/"))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(client.build())
                    .build()
            }
        }
        // A new ApiService proxy is created on every call even though the Retrofit instance is
        // shared; the !! holds because the block above has just assigned it.
        return retrofit!!.create(ApiService::class.java)
    }

    /**
     * Both getService and getApiService only delegate to createApi, so all three return equivalent
     * services.
     */
    @JvmStatic
    fun getService(): ApiService = createApi()

    @JvmStatic
    fun getApiService(): ApiService = createApi()

    /**
     * The customerId, qty, skuKey and mode values are forwarded unchanged to saveCartQuantity.
     */
    @JvmStatic
    fun updateCart(
        customerId: String?,
        qty: Int,
        skuKey: Int,
        mode: String,
        callback: ItemCallback<in JsonResponse>
    ) =
        createApi().saveCartQuantity(customerId, qty, skuKey, mode).task(
            callback
        )

    @JvmStatic
    fun fetchItemList(customerId: String?, id: Int, callback: ItemCallback<in AddressResponse>) =
        createApi().getAddress(customerId, id).task(callback)

    @JvmStatic
    fun fetchCart(customerId: String?, callback: ItemCallback<in CartItemsResponse>) =
        createApi().getCustomerCard(customerId).task(callback)

    @JvmStatic
    fun submitLocationForm(
        areaDetails: String,
        houseNo: String,
        apartmentName: String,
        landmarkName: String,
        city: String,
        pinCode: String,
        addressType: String,
        alias: String,
        lat: Double,
        lng: Double,
        isDefault: Boolean,
        customerKey: String,
        id: Int,
        mode: String,
        state: String,
        callback: ItemCallback<in JsonResponse>
    ) =
        createApi().saveAddress(
            areaDetails,
            houseNo,
            apartmentName,
            landmarkName,
            city,
            pinCode,
            addressType,
            alias,
            lat,
            lng,
            isDefault,
            customerKey,
            id,
            mode,
            state
        ).task(callback)

    /**
     * Every text field in the sign-up form goes through this, so each one is sent with the
     * multipart/form-data media type.
     */
    @JvmStatic
    fun toRequestBody(content: String): RequestBody =
        content.toRequestBody("multipart/form-data".toMediaType())

    @JvmStatic
    fun saveCustomerEntry(
        customerId: String,
        companyId: String,
        fullName: String,
        phone: String,
        email: String,
        password: String,
        dob: String,
        imagePath: String?,
        vatNo: String,
        offers: String,
        uid: String,
        callback: ItemCallback<in SignUpResponse>
    ) {
        val api = createApi()
        val partCustomerId = toRequestBody(customerId)
        val partCompanyId = toRequestBody(companyId)
        val partFullName = toRequestBody(fullName)
        val partPhone = toRequestBody(phone)
        val partEmail = toRequestBody(email)
        val partPassword = toRequestBody(password)
        val partDob = toRequestBody(dob)

        // The image part is built only for a non-null, non-empty path; otherwise null is passed in
        // its place. For "/tmp/pic.jpg" the part is named CustomerImage with file name pic.jpg.
        val multiPart = imagePath?.takeIf { it.isNotEmpty() }?.let {
            val file = File(it)
            // asRequestBody does not check that the file exists; the file's contents are read when
            // the request body is written.
            MultipartBody.Part.createFormData("CustomerImage", file.name, file.asRequestBody("multipart/form-data".toMediaType()))
        }

        val partVatNo = toRequestBody(vatNo)
        val partOffers = toRequestBody(offers)
        val partUid = toRequestBody(uid)

        // Arguments are positional and must stay in the order ApiService.saveCustomerEntry
        // declares.
        api.saveCustomerEntry(
            partCustomerId,
            partCompanyId,
            partFullName,
            partPhone,
            partEmail,
            partPassword,
            partDob,
            multiPart,
            partVatNo,
            partOffers,
            partUid
        ).task(callback)
    }
}
