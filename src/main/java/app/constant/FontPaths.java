/*
 * Asset paths for three weights of one font family (regular, medium and black), kept as shared
 * string constants.
 */
package app.constant;

public class FontPaths {
    public static final String FONT_REGULAR = "fonts/DIDIFD-Regular.otf";
    public static final String FONT_MEDIUM = "fonts/DIDIFD-Medium.otf";
    public static final String FONT_BLACK = "fonts/DIDIFD-Black.otf";
}
