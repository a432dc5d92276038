/*
 * Gson model of one return. It links an invoice number and a return number to a date, a status and
 * a grand total, and its product lines are parsed from the LstDetail array into ReturnItem
 * objects.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReturnRecord {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("ReturnKey")
    private int returnKey;

    @SerializedName("InvoiceNo")
    private String invoiceNo;

    @SerializedName("ReturnNo")
    private String returnNo;

    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("ReturnDate")
    private String returnDate;

    @SerializedName("GrandTotal")
    private double grandTotal;

    @SerializedName("ReturnStatus")
    private String returnStatus;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("LstDetail")
    private ArrayList<ReturnItem> details;

    public double getGrandTotal() {
        return grandTotal;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Null if the JSON has no LstDetail key, because Gson leaves absent fields unset.
     */
    public ArrayList<ReturnItem> getDetails() {
        return details;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnStatus() {
        return returnStatus;
    }
}
