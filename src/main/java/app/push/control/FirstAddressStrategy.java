/*
 * Picks the first address; an empty list throws IndexOutOfBoundsException.
 */
package app.push.control;

import java.util.List;

public class FirstAddressStrategy implements ListSerializer {

    @Override
    public String join(List<String> list) {
        return list.get(0);
    }
}
