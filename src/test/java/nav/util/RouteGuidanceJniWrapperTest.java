/*
 * Builds zero-terminated wide-char buffers through the JNI class's private values method, reached
 * by reflection. It then checks that the wrapper copies each buffer out as two little-endian bytes
 * per character, followed by a two-byte zero terminator.
 */
package nav.util;

import static org.junit.Assert.assertArrayEquals;

import com.didi.hawiinav.swig.SWIGTYPE_p_unsigned_short;
import com.didi.hawiinav.swig.swig_hawiinav_didiJNI;

import org.junit.Test;

import java.lang.reflect.Method;

/** Wide-char strings from the guidance engine are copied out as the engine holds them. */
public class RouteGuidanceJniWrapperTest {

    /** A zero-terminated wide-char string in the engine stand-in's memory. */
    private static SWIGTYPE_p_unsigned_short wchars(String text) throws Exception {
        // One slot per character plus one slot for the zero terminator.
        Object[] items = new Object[text.length() + 1];
        for (int i = 0; i < text.length(); i++) {
            items[i] = (int) text.charAt(i);
        }
        items[text.length()] = 0;
        Method values = swig_hawiinav_didiJNI.class.getDeclaredMethod("values", Object[].class);
        values.setAccessible(true);
        return new SWIGTYPE_p_unsigned_short((Long) values.invoke(null, (Object) items), false);
    }

    @Test
    public void wideCharsBecomeLittleEndianBytesWithEveryCharacterAndATerminator() throws Exception {
        assertArrayEquals(new byte[] {'O', 0, 'i', 0, 'l', 0, 0, 0},
                RouteGuidanceJniWrapper.wcharPointerToBytes(wchars("Oil"), 64));
        // One character gives four bytes: two for 'A' and two for the terminator, with the same 64
        // passed as in the first case.
        assertArrayEquals(new byte[] {'A', 0, 0, 0}, RouteGuidanceJniWrapper.wcharPointerToBytes(wchars("A"), 64));
    }
}
