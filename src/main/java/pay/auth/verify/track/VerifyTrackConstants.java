/*
 * Holds the analytics string constants: the source value for each project, the event names, and
 * the parameter key that carries the source.
 */
package pay.auth.verify.track;

public class VerifyTrackConstants {

    public static class ProjectSource {
        public static final String didiSource = "didi";
        public static final String sodaSource = "soda";
        public static final String blordSource = "blord";
        /**
         * Mixed case; the presenter's request source uses a separate all-lowercase value for this
         * project.
         */
        public static final String enterpriseSource = "diEnterprise";
    }

    public static class ToneEvent {
        public static final String openEvent = "tone_p_x_openpay_open_ck";

        public static final String successEvent = "tone_p_x_openpay_suc_ck";

        public static final String closeEvent = "tone_p_x_openpay_close_ck";

        public static final String fcallSwitchEvent = "tone_p_x_fcall_openpay_sw";
    }

    public static class SourceKey {
        public static final String sourceKey = "source";
    }

}
