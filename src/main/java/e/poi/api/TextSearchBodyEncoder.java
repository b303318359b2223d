package e.poi.api;

import java.lang.reflect.Type;
import org.foundation.kit.codec.NetworkInterceptor;

/**
 * Encodes the text search body as JSON.
 */
public class TextSearchBodyEncoder extends NetworkInterceptor {

    public TextSearchBodyEncoder() {
    }

    public TextSearchBodyEncoder(Type type) {
        super(type);
    }
}
