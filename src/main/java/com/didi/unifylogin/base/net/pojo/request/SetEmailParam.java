/*
 * Request that sets a new email along with a first name, a last name, a promo code and a ticket.
 * The fields are filled through chained setters, and only promoCode has a getter.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SetEmailParam extends BaseParam {

    /**
     * The annotated fields are sent under snake_case keys such as first_name and new_email, while
     * ticket keeps its Java field name.
     */
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("new_email")
    public String newEmail;

    @SerializedName("promo_code")
    public String promoCode;

    public String ticket;

    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public String getPromoCode() {
        return promoCode;
    }

    public SetEmailParam setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SetEmailParam setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SetEmailParam setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public SetEmailParam setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        return this;
    }

    public SetEmailParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
