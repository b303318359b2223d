/*
 * Maps a RouteType to the ListSerializer that picks an address from a list; each of the three
 * known route types gets its own class.
 */
package app.push.control;

import com.didi.sdk.push.RouteType;

public class AddressStrategyFactory {

    public static ListSerializer createStrategy(RouteType type) {

        switch (type) {
            case FIRST_ADDRESS:
                return new FirstAddressStrategy();
            case MULTI_ADDRESS:
                return new MultiAddressStrategy();
            case RANDOM_ADDRESS:
                return new RandomHostSelector();
            default:
                // Any other RouteType yields null, so callers must check the result.
                return null;
        }
    }

}
