/*
 * Groups analytics string keys. CreditCardEventKeys holds event names for the credit-card flow,
 * and ErrorParamKeys holds the parameter names inside the error event.
 */
package e.g.w0.c0.f.payment;

@Deprecated
public class TrackKeys {
    public static class CreditCardEventKeys {
        public static final String PAS_CREDITCARD_OPEN_CK            = "pas_creditcard_open_ck";
        public static final String PAS_CREDITCARD_SUC_CK             = "pas_creditcard_suc_ck";
        public static final String PAS_CREDITCARD_UNBINDCONFIRM_CK   = "pas_creditcard_unbindconfirm_ck";
        public static final String PAS_CREDITCARD_CARDNUMBER_CK      = "pas_creditcard_cardnumber_ck";
        public static final String PAS_CREDITCARD_FIRSTNAME_CK       = "pas_creditcard_firstname_ck";
        public static final String PAS_CREDITCARD_LASTNAME_CK        = "pas_creditcard_lastname_ck";
        public static final String PAS_CREDITCARD_VALIDITY_CK        = "pas_creditcard_validity_ck";
        public static final String PAS_CREDITCARD_VCODE_CK           = "pas_creditcard_vcode_ck";
        public static final String PAS_CREDITCARD_NEXT_CK            = "pas_creditcard_next_ck";
        public static final String PAS_CREDITCARD_RETURN_CK          = "pas_creditcard_return_ck";
        /**
         * Of these event names, shown code sends only this one, through
         * CardErrorTracker.reportError.
         */
        public static final String PAS_CREDITCARD_ERR                = "pas_creditcard_err";
    }

    public static class ErrorParamKeys {
        /**
         * OmegaTracker writes the same two literals directly, so renaming these constants does not
         * change what that tracker sends.
         */
        public static final String PASSENGER_ID   = "passenger_id";
        public static final String CITY_ID        = "city_id";
        /**
         * Carries the flag passed to reportError, which is 1 or 2 when it comes from the two typed
         * report methods.
         */
        public static final String DESTROY_METHOD = "destroy_method";

        /**
         * Each of these carries the running total of one CardErrorTracker counter at the moment of
         * the report.
         */
        public static final String INVALID_CARD_NO          = "invalid_card_no";
        public static final String INVALID_CARD_NO_LENGTH   = "invalid_card_no_length";
        public static final String INVALID_VALIDATION_DATE  = "invalid_validation_date";
        public static final String INVALID_CVV              = "invalid_cvv";
    }
}
