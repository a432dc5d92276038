/*
 * Gson reads a sign-up reply into this class, matching JSON keys to fields through the
 * annotations. Getters expose the success flag, the message and the list of user records. toString
 * prints every field for debugging.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignUpResponse {
    @SerializedName("data")
    private ArrayList<UserData> data;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * The $id and status keys are read but have no getters, so they only show up through toString.
     */
    @SerializedName("$id")
    private String id;

    @SerializedName("status")
    private int status;

    public ArrayList<UserData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return
                "ModelSignUp{" +
                        "data = '" + data + '\'' +
                        ",success = '" + success + '\'' +
                        ",message = '" + message + '\'' +
                        ",$id = '" + id + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

}
