/*
 * Checks that adding a query parameter starts a query with a question mark when the URL has none,
 * and joins it with an ampersand when a query already exists.
 */
package http.params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** UrlUtils2.appendParam adds one name=value pair to a URL's query. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtils2Test {

    @Test
    public void appendParamAddsTheNameAndValueAsAQueryParameter() {
        assertEquals("https://m.example/coupon?amChannel=50001",
                UrlUtils2.appendParam("https://m.example/coupon", "amChannel", "50001"));
        // The existing pair stays first and the new pair goes after it.
        assertEquals("https://m.example/coupon?id=7&amChannel=50001",
                UrlUtils2.appendParam("https://m.example/coupon?id=7", "amChannel", "50001"));
    }
}
