/*
 * A plain holder of five challenge strings with no validation, each null until set through its
 * field or setter. None of the fields is transient, so Java serialization writes all five.
 */
package org.garmeza.threeds.core;

import java.io.Serializable;

/**
 * Data object representing the Challenge parameters
 */
public class ChallengeParameters implements Serializable {
    public String acsSignedContent;
    public String acsRefNumber;
    public String threeDSRequestorAppURL;
    public String acsTransactionID;
    public String threeDSServerTransactionID;


    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    public String getAcsRefNumber() {
        return acsRefNumber;
    }

    public void setAcsRefNumber(String acsRefNumber) {
        this.acsRefNumber = acsRefNumber;
    }


    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }


    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    /**
     * The accessors use "3DS" in their names while the field is threeDSServerTransactionID.
     */
    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }
}
