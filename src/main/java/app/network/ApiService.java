package app.network;

import f.e.c.i_2;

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

import l.a0;
import l.i0;

import o.b;
import o.i0.c;
import o.i0.e_2;
import o.i0.l_2;
import o.i0.o_2;
import o.i0.q;

/**
 * Strings in the annotations are what the server sees. Java names differ from them in places
 * (ProductKey goes out as "SkuKey", OffersJson as "Offers", AppUId as "UID"), so renaming Java
 * identifiers is free but changing a string needs a matching server change.
 */
public interface ApiService {

    /**
     * Every value here is a String, including amounts, coordinates and the order key. Callers must
     * format numbers themselves before passing them.
     */
    @o_2("CustomerOrderSave")
    @e_2
    b<i_2> saveCustomerOrder(@c("CustomerKey") String CustomerKey,
                             @c("OrderKey") String OrderKey,
                             @c("CustomerName") String CustomerName,
                             @c("DeliveryAddress") String DeliveryAddress,
                             @c("Latitude") String Latitude,
                             @c("Longitude") String Longitude,
                             @c("ShippingKey") String ShippingKey,
                             @c("OrderValue") String OrderValue,
                             @c("DeilveryCharges") String DeliveryCharges,
                             @c("DiscountAmount") String DiscountAmount,
                             @c("NetAmount") String NetAmount,
                             @c("Remarks") String Remarks,
                             @c("Mode") String Mode,
                             @c("PaymentType") String PaymentType,
                             @c("XML") String XML,
                             @c("DeliveryDate") String DeliveryDate);

    /**
     * InvoiceKey is an int here, while saveCustomerOrder takes its keys as Strings. The XML
     * argument is passed through as given.
     */
    @o_2("CustomerReturnOrderSave")
    @e_2
    b<i_2> saveCustomerReturnOrder(@c("Remarks") String Remarks,
                                   @c("InvoiceKey") int InvoiceKey,
                                   @c("XML") String XML);

    @o_2("PosDashBoardGet")
    b<DashboardResponse> getDashboard();

    /**
     * OrderKey is an int in cancelOrder and getOrderDisplay but a String in saveCustomerOrder and
     * updatePaymentStatus. Convert at the call site.
     */
    @o_2("POS_OrderStatusCancel")
    @e_2
    b<i_2> cancelOrder(@c("OrderKey") int OrderKey);

    @o_2("POS_ReturnDisplayGet")
    @e_2
    b<ApiResponse> getReturnDisplay(@c("ReturnKey") int ReturnKey);

    @o_2("ProductSKuDataGet")
    @e_2
    b<ProductResponse> getProductSku(@c("SkuKey") int SkuKey);

    /**
     * Every part except the image is an i0 named in its annotation. CustomerImage is an a0.c with
     * no name string of its own.
     */
    @l_2
    @o_2("Pos_CustomerEntrySAVE")
    b<SignUpResponse> saveCustomerEntry(@q("CustomerMasterKey") i0 CustomerMasterKey,
                                        @q("CompanyID") i0 CompanyID,
                                        @q("CustomerFullName") i0 CustomerFullName,
                                        @q("CustomerPhone") i0 CustomerPhone,
                                        @q("CustomerEmail") i0 CustomerEmail,
                                        @q("CustomerPassword") i0 CustomerPassword,
                                        @q("CustomerDOB") i0 CustomerDOB,
                                        @q a0.c CustomerImage,
                                        @q("VatNo") i0 VatNo,
                                        @q("Offers") i0 OffersJson,
                                        @q("UID") i0 AppUId);

    /**
     * FavKey and MODE select what the server does with the favourite. The product is sent under
     * the key "SkuKey".
     */
    @o_2("CustomerFavouriteSave")
    @e_2
    b<i_2> saveFavourite(@c("FavKey") int FavKey,
                         @c("CustomerKey") String CustomerKey,
                         @c("SkuKey") int ProductKey,
                         @c("MODE") String Mode);

    @o_2("CustomerFavouriteGet")
    @e_2
    b<FavouriteResponse> getFavourites(@c("CustomerKey") String CustomerKey);


    /**
     * This shares its endpoint with setAddressMode. Here every address field is sent; there only
     * AddressKey and MODE are sent.
     */
    @o_2("POSAddressesEntrySAVE")
    @e_2
    b<i_2> saveAddress(@c("AreaDetails") String AreaDetails,
                       @c("HouseNo") String HouseNo,
                       @c("ApartmentName") String ApartmentName,
                       @c("LandmarkName") String LandmarkName,
                       @c("City") String City,
                       @c("PinCode") String PinCode,
                       @c("AddressType") String AddressType,
                       @c("Alias") String Alias,
                       @c("Latitude") double Latitude,
                       @c("Longitude") double Longitude,
                       @c("DefaultAddress") boolean DefaultAddress,
                       @c("CustomerKey") String CustomerKey,
                       @c("AddressKey") int AddressKey,
                       @c("MODE") String Mode,
                       @c("State") String State);

    @o_2("POSAddressesEntryGet")
    @e_2
    b<AddressResponse> getAddress(@c("CustomerKey") String CustomerKey,
                                  @c("AddressKey") int AddressKey);

    @o_2("ProductCatAndSubCatGet")
    b<CategoryResponse> getProductCategories();

    @o_2("ShippingGet")
    b<ShippingResponse> getShipping();

    @o_2("ProductDisplayByCategory")
    @e_2
    b<ProductByCategoryResponse> getProductsByCategory(@c("CategoryKey") int CategoryKey);

    /**
     * The quantity is keyed by customer and SkuKey. MODE travels with it as in the other save
     * calls.
     */
    @o_2("CustomerCardSave")
    @e_2
    b<i_2> saveCartQuantity(@c("CustomerKey") String CustomerKey,
                            @c("Qty") int Qty,
                            @c("SkuKey") int SkuKey,
                            @c("MODE") String Mode);

    @o_2("CustomerCardGet")
    @e_2
    b<CartItemsResponse> getCustomerCard(@c("CustomerKey") String CustomerKey);

    /**
     * Returns the same response type as saveCustomerEntry and getCustomerEntry.
     */
    @o_2("PosAuthenticateUser")
    @e_2
    b<SignUpResponse> authenticateUser(@c("CustomerPhone") String CustomerPhone,
                                       @c("CustomerPassword") String CustomerPassword);

    @o_2("Pos_SentOTPToCustomer")
    @e_2
    b<i_2> sendOtp(@c("MobileNo") String MobileNo);

    @o_2("Pos_ForgotPassword")
    @e_2
    b<i_2> forgotPassword(@c("MobileNo") String MobileNo);

    @o_2("Pos_CustomerEntryGet")
    @e_2
    b<SignUpResponse> getCustomerEntry(@c("CustomerMasterKey") String CustomerMasterKey);

    @o_2("POS_OrdeerLIstGet")
    @e_2
    b<OrderSummaryResponse> getOrderList(@c("CustomerKey") String CustomerKey);

    @o_2("POS_OrderDisplayGet")
    @e_2
    b<OrderDetailsResponse> getOrderDisplay(@c("OrderKey") int OrderKey);

    @o_2("POS_InvoiceDisplayGet")
    @e_2
    b<OrderDetailsResponse> getInvoiceDisplay(@c("InvoiceKey") int InvoiceKey);

    @o_2("POS_ProductSearch")
    @e_2
    b<SearchResponse> searchProducts(@c("Criteria") String Criteria);

    /**
     * All three values are Strings, including OrderKey.
     */
    @o_2("POS_OrderPaymentStatusUpdate")
    @e_2
    b<i_2> updatePaymentStatus(@c("OrderKey") String OrderKey,
                               @c("PaymentStatus") String PaymentStatus,
                               @c("PaymentID") String PaymentID);

    /**
     * Same endpoint string as saveAddress, with only two fields sent.
     */
    @o_2("POSAddressesEntrySAVE")
    @e_2
    b<i_2> setAddressMode(@c("AddressKey") int AddressKey,
                          @c("MODE") String Mode);
}
