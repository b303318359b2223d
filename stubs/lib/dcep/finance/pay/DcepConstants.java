// Stand-in for the digital-currency (DCEP) pay SDK's constants.
package lib.dcep.finance.pay;

public class DcepConstants {
    public static final int MAX_QUERY_COUNT = 3;
}
