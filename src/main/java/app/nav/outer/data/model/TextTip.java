package app.nav.outer.data.model;

/**
 * A text tip of the guidance panel, shown or hidden.
 */
public class TextTip {
    public final String text;
    public final boolean show;

    public TextTip(String text, boolean show) {
        this.text = text;
        this.show = show;
    }
}
