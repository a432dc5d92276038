/*
 * Gson reads one user record from the sign-up reply's data list into this class, filling each
 * field from the JSON key named in its annotation. Getters expose the uid, the customer text
 * fields, the master key and the offers flag. Company, row index, PIN, button, image and $id have
 * no getter and are only seen through toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("CustomerMasterKey")
    private int customerMasterKey;
    @SerializedName("CustomerFullName")
    private String customerFullName;
    @SerializedName("CompanyID")
    private int companyId;
    @SerializedName("RowIndex")
    private int rowIndex;
    @SerializedName("CustomerImagePath")
    private String customerImagePath;
    @SerializedName("CustomerPassword")
    private String customerPassword;
    @SerializedName("CustomerDOB")
    private String customerDob;
    @SerializedName("CustomerPhone")
    private String customerPhone;
    /**
     * PIN is an int, so an absent key leaves 0, and a non-numeric JSON value makes the Gson parse
     * fail.
     */
    @SerializedName("PIN")
    private int pin;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
     * number, a map or a list.
     */
    @SerializedName("Button")
    private Object button;
    @SerializedName("CustomerEmail")
    private String customerEmail;
    @SerializedName("Offers")
    private boolean offers;
    @SerializedName("CustomerImage")
    private String customerImage;
    @SerializedName("VatNo")
    private String vatNo;

    /**
     * The getter sits above its field, which matters neither to Java nor to Gson.
     */
    public String getUid() {
        return uid;
    }

    @SerializedName("UID")
    private String uid;
    @SerializedName("$id")
    private String id;


    public String getCustomerDob() {
        return customerDob;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerFullName() {
        return customerFullName;
    }

    public String getCustomerImagePath() {
        return customerImagePath;
    }

    public int getCustomerMasterKey() {
        return customerMasterKey;
    }

    public String getCustomerPassword() {
        return customerPassword;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getVatNo() {
        return vatNo;
    }

    public boolean isOffers() {
        return offers;
    }

    @Override
    public String toString() {
        // The text opens with a comma right after the brace, and it leaves out offers, vatNo and
        // uid.
        return
                "UserData{" +
                        ",customerMasterKey = '" + customerMasterKey + '\'' +
                        ",customerFullName = '" + customerFullName + '\'' +
                        ",companyID = '" + companyId + '\'' +
                        ",rowIndex = '" + rowIndex + '\'' +
                        ",customerImagePath = '" + customerImagePath + '\'' +
                        ",customerPassword = '" + customerPassword + '\'' +
                        ",customerDOB = '" + customerDob + '\'' +
                        ",customerPhone = '" + customerPhone + '\'' +
                        ",pIN = '" + pin + '\'' +
                        ",button = '" + button + '\'' +
                        ",customerEmail = '" + customerEmail + '\'' +
                        ",customerImage = '" + customerImage + '\'' +
                        ",$id = '" + id + '\'' +
                        "}";
    }
}
