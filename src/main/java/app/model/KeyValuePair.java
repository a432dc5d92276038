package app.model;

import java.io.Serializable;

/**
 * Mutable public string pair; Serializable, so any field type added here must be serializable too.
 */
public class KeyValuePair implements Serializable {
     public String key;
    public String  value;
    public KeyValuePair(String key, String value) {
        this.key=key;
        this.value=value;
    }

    /** The OTP screen reads the mobile number, which travels as the key. */
    public String getMobile() {
        return key;
    }

}
