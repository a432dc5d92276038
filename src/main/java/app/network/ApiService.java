/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds each request from the
 * annotations on a path relative to its base URL. Every method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue, and each Call can run only once. Most
 * methods are form-encoded POSTs whose keys come from the @Field strings, not from the parameter
 * names. Three POSTs send an empty body, one sends multipart data with an image, and one GET puts
 * a pin code in the path. Replies are parsed into model classes, or kept as a raw JsonElement for
 * the caller to read.
 */
package app.network;

import com.google.gson.JsonElement;

import app.home.dashboard.model.DashboardResponse;
import app.model.SignUpResponse;
import app.model.category.CategoryResponse;
import app.model.shipping.ShippingResponse;
import app.address.model.AddressResponse;
import app.network.model.ApiResponse;
import app.orders.model.OrderDetailsResponse;
import app.orders.model.OrderSummaryResponse;
import app.product.callback.model.ProductByCategoryResponse;
import app.product.callback.model.ProductResponse;
import app.product.callback.model.cart.CartItemsResponse;
import app.product.callback.model.favourite.FavouriteResponse;
import app.search.model.SearchResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * All sixteen fields are strings, amounts and coordinates included, so the caller chooses
     * their text format. The delivery charge is sent under the key DeilveryCharges, XML travels as
     * one string field, and any null argument is left out of the form.
     */
    @POST("CustomerOrderSave")
    @FormUrlEncoded
    Call<JsonElement> saveCustomerOrder(@Field("CustomerKey") String CustomerKey,
                             @Field("OrderKey") String OrderKey,
                             @Field("CustomerName") String CustomerName,
                             @Field("DeliveryAddress") String DeliveryAddress,
                             @Field("Latitude") String Latitude,
                             @Field("Longitude") String Longitude,
                             @Field("ShippingKey") String ShippingKey,
                             @Field("OrderValue") String OrderValue,
                             @Field("DeilveryCharges") String DeliveryCharges,
                             @Field("DiscountAmount") String DiscountAmount,
                             @Field("NetAmount") String NetAmount,
                             @Field("Remarks") String Remarks,
                             @Field("Mode") String Mode,
                             @Field("PaymentType") String PaymentType,
                             @Field("XML") String XML,
                             @Field("DeliveryDate") String DeliveryDate);

    /**
     * InvoiceKey is an int, so it is always sent as decimal text; only the two strings can be left
     * out by passing null.
     */
    @POST("CustomerReturnOrderSave")
    @FormUrlEncoded
    Call<JsonElement> saveCustomerReturnOrder(@Field("Remarks") String Remarks,
                                   @Field("InvoiceKey") int InvoiceKey,
                                   @Field("XML") String XML);

    /**
     * With no fields, Retrofit sends this POST with an empty body; getProductCategories and
     * getShipping work the same way.
     */
    @POST("PosDashBoardGet")
    Call<DashboardResponse> getDashboard();

    /**
     * OrderKey is an int here and in getOrderDisplay, but a String in saveCustomerOrder and
     * updatePaymentStatus, so callers convert between the two.
     */
    @POST("POS_OrderStatusCancel")
    @FormUrlEncoded
    Call<JsonElement> cancelOrder(@Field("OrderKey") int OrderKey);

    /**
     * The reply is parsed into the shared ApiResponse type rather than a reply class of its own.
     */
    @POST("POS_ReturnDisplayGet")
    @FormUrlEncoded
    Call<ApiResponse> getReturnDisplay(@Field("ReturnKey") int ReturnKey);

    @POST("ProductSKuDataGet")
    @FormUrlEncoded
    Call<ProductResponse> getProductSku(@Field("SkuKey") int SkuKey);

    /**
     * Every part except the image is a RequestBody named in its annotation. CustomerImage is a
     * MultipartBody.Part with no name string of its own.
     */
    @Multipart
    @POST("Pos_CustomerEntrySAVE")
    Call<SignUpResponse> saveCustomerEntry(@Part("CustomerMasterKey") RequestBody CustomerMasterKey,
                                        @Part("CompanyID") RequestBody CompanyID,
                                        @Part("CustomerFullName") RequestBody CustomerFullName,
                                        @Part("CustomerPhone") RequestBody CustomerPhone,
                                        @Part("CustomerEmail") RequestBody CustomerEmail,
                                        @Part("CustomerPassword") RequestBody CustomerPassword,
                                        @Part("CustomerDOB") RequestBody CustomerDOB,
                                        @Part MultipartBody.Part CustomerImage,
                                        @Part("VatNo") RequestBody VatNo,
                                        @Part("Offers") RequestBody OffersJson,
                                        @Part("UID") RequestBody AppUId);

    /**
     * The product key parameter is sent under the form key SkuKey. The MODE string is passed
     * through as given, and the reply is raw JSON.
     */
    @POST("CustomerFavouriteSave")
    @FormUrlEncoded
    Call<JsonElement> saveFavourite(@Field("FavKey") int FavKey,
                         @Field("CustomerKey") String CustomerKey,
                         @Field("SkuKey") int ProductKey,
                         @Field("MODE") String Mode);

    @POST("CustomerFavouriteGet")
    @FormUrlEncoded
    Call<FavouriteResponse> getFavourites(@Field("CustomerKey") String CustomerKey);


    /**
     * The double and boolean fields are turned into text, so true is sent as "true" and a latitude
     * of 12.5 as "12.5". The same path also takes the two-field form of setAddressMode.
     */
    @POST("POSAddressesEntrySAVE")
    @FormUrlEncoded
    Call<JsonElement> saveAddress(@Field("AreaDetails") String AreaDetails,
                       @Field("HouseNo") String HouseNo,
                       @Field("ApartmentName") String ApartmentName,
                       @Field("LandmarkName") String LandmarkName,
                       @Field("City") String City,
                       @Field("PinCode") String PinCode,
                       @Field("AddressType") String AddressType,
                       @Field("Alias") String Alias,
                       @Field("Latitude") double Latitude,
                       @Field("Longitude") double Longitude,
                       @Field("DefaultAddress") boolean DefaultAddress,
                       @Field("CustomerKey") String CustomerKey,
                       @Field("AddressKey") int AddressKey,
                       @Field("MODE") String Mode,
                       @Field("State") String State);

    /**
     * AddressKey is an int and always sent, so every request carries both keys.
     */
    @POST("POSAddressesEntryGet")
    @FormUrlEncoded
    Call<AddressResponse> getAddress(@Field("CustomerKey") String CustomerKey,
                                  @Field("AddressKey") int AddressKey);

    @POST("ProductCatAndSubCatGet")
    Call<CategoryResponse> getProductCategories();

    @POST("ShippingGet")
    Call<ShippingResponse> getShipping();

    @POST("ProductDisplayByCategory")
    @FormUrlEncoded
    Call<ProductByCategoryResponse> getProductsByCategory(@Field("CategoryKey") int CategoryKey);

    /**
     * Qty and SkuKey are ints and are always sent; CustomerKey and MODE are dropped when null.
     */
    @POST("CustomerCardSave")
    @FormUrlEncoded
    Call<JsonElement> saveCartQuantity(@Field("CustomerKey") String CustomerKey,
                            @Field("Qty") int Qty,
                            @Field("SkuKey") int SkuKey,
                            @Field("MODE") String Mode);

    @POST("CustomerCardGet")
    @FormUrlEncoded
    Call<CartItemsResponse> getCustomerCard(@Field("CustomerKey") String CustomerKey);

    /**
     * Uses the same SignUpResponse type as saveCustomerEntry and getCustomerEntry, so one model
     * parses all three replies.
     */
    @POST("PosAuthenticateUser")
    @FormUrlEncoded
    Call<SignUpResponse> authenticateUser(@Field("CustomerPhone") String CustomerPhone,
                                       @Field("CustomerPassword") String CustomerPassword);

    /**
     * sendOtp and forgotPassword send the same single MobileNo field and differ only in their
     * paths.
     */
    @POST("Pos_SentOTPToCustomer")
    @FormUrlEncoded
    Call<JsonElement> sendOtp(@Field("MobileNo") String MobileNo);

    @POST("Pos_ForgotPassword")
    @FormUrlEncoded
    Call<JsonElement> forgotPassword(@Field("MobileNo") String MobileNo);

    @POST("Pos_CustomerEntryGet")
    @FormUrlEncoded
    Call<SignUpResponse> getCustomerEntry(@Field("CustomerMasterKey") String CustomerMasterKey);

    /**
     * The path is sent exactly as written, letter case included.
     */
    @POST("POS_OrdeerLIstGet")
    @FormUrlEncoded
    Call<OrderSummaryResponse> getOrderList(@Field("CustomerKey") String CustomerKey);

    /**
     * getOrderDisplay and getInvoiceDisplay both parse into OrderDetailsResponse, keyed by an
     * order key or an invoice key.
     */
    @POST("POS_OrderDisplayGet")
    @FormUrlEncoded
    Call<OrderDetailsResponse> getOrderDisplay(@Field("OrderKey") int OrderKey);

    @POST("POS_InvoiceDisplayGet")
    @FormUrlEncoded
    Call<OrderDetailsResponse> getInvoiceDisplay(@Field("InvoiceKey") int InvoiceKey);

    /**
     * Criteria is sent as given; a null value drops the field from the form.
     */
    @POST("POS_ProductSearch")
    @FormUrlEncoded
    Call<SearchResponse> searchProducts(@Field("Criteria") String Criteria);

    /**
     * Every field here is a String, OrderKey included.
     */
    @POST("POS_OrderPaymentStatusUpdate")
    @FormUrlEncoded
    Call<JsonElement> updatePaymentStatus(@Field("OrderKey") String OrderKey,
                               @Field("PaymentStatus") String PaymentStatus,
                               @Field("PaymentID") String PaymentID);

    /**
     * Posts to the same path as saveAddress, but only AddressKey and MODE are sent, so none of the
     * address fields appear in this form.
     */
    @POST("POSAddressesEntrySAVE")
    @FormUrlEncoded
    Call<JsonElement> setAddressMode(@Field("AddressKey") int AddressKey,
                          @Field("MODE") String Mode);

    /**
     * The only GET and the only call with a value in the URL path. Retrofit URL-encodes pin before
     * inserting it, and the raw JSON reply is left for the caller to read.
     */
    @GET("pincode/{pin}")
    Call<JsonElement> getPincodeDetails(@Path("pin") String pin);
}
