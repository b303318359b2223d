package barcode.decoder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Scaling a preview size to a target keeps its aspect ratio and fits inside it or covers it. */
public class Size2Test {

    @Test
    public void fitStaysInsideTheTargetAndFillCoversIt() {
        Size2 size = new Size2(4, 3);
        Size2 target = new Size2(16, 9);
        assertEquals(new Size2(12, 9), size.scaleToFit(target));
        assertEquals(new Size2(16, 12), size.scaleToFill(target));
        assertEquals(new Size2(16, 12), size.scaleToFit(new Size2(16, 16)));
        assertEquals(new Size2(21, 16), size.scaleToFill(new Size2(16, 16)));
    }
}
