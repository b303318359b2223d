package com.didi.sdk.payment.wallet.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.util.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * Renders an HTML string and styles each span tag's text from its style attribute, read through a
 * custom tag handler.
 */
@Deprecated
public class HtmlTextView extends TextView {

    /**
     * 用来识别自定义HTML标签
     */
    public static final String XSPAN_TAG = "xspan";
    public static final String SPAN_TAG = "span";
    public String tagName = SPAN_TAG;

    public Html.TagHandler tagHandler = new Html.TagHandler() {

        // Shared by all tags in the handler's lifetime. It is cleared at each opening tag, so only
        // the current tag's attributes are kept.
        public final HashMap<String, String> attributes = new HashMap<>();
        private int spanStart;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            try {
                // Attributes are only readable while the opening tag is being parsed, so they are
                // captured here and used when the tag closes.
                if (tag.equalsIgnoreCase(tagName) && opening) {
                    attributes.clear();
                    spanStart = output.length();
                    readElementAttributes(xmlReader);
                }

                if (tag.equalsIgnoreCase(tagName) && !opening) {
                    if (attributes.get("style") != null) {
                        String style = attributes.get("style");
                        String fontSize = "";
                        String color = "";
                        // Removes all whitespace, so "font-size: 16px" matches the same as
                        // "font-size:16px".
                        style = style.replaceAll("\\s*", "");
                        // font-size:16px;color:#626262;
                        String[] msgSpans = style.split(";");
                        for (int i = 0; i < msgSpans.length; i++) {
                            // An entry without a colon throws on arrays[1]. The outer catch then
                            // skips all remaining styling for this tag.
                            String[] arrays = msgSpans[i].split(":");
                            if ("font-size".equalsIgnoreCase(arrays[0])) {
                                fontSize = arrays[1];
                            }
                            if ("color".equalsIgnoreCase(arrays[0])) {
                                color = arrays[1];
                            }
                        }

                        if (!StringUtils.isEmpty(color) && color.length() > 1) {
                            // "#626262" becomes "ff626262", an opaque ARGB value. It is parsed as
                            // a long because 0xff626262 is larger than Integer.MAX_VALUE, and the
                            // cast keeps the same bits. A three-digit "#666" is expanded first.
                            String hex = color.substring(1);
                            if (hex.length() == 3) {
                                hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
                            }
                            color = "ff" + hex;
                            // The span covers the tag's contents, from the opening tag to the
                            // current end of the output.
                            output.setSpan(new ForegroundColorSpan((int) Long.parseLong(color,
                                    16)), spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (!TextUtils.isEmpty(fontSize) && fontSize.length() > 2) {
                            // Drops the last two characters, which are expected to be a unit:
                            // "16px" gives 16, applied as dip because the flag is true.
                            fontSize = fontSize.substring(0, fontSize.length() - 2);
                            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(fontSize), true),
                                    spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }
            } catch (Exception e) {

            }
        }

        private void readElementAttributes(XMLReader rd) {
            // reads the attributes of the element being parsed through reflection
            try {
                final Field elementField = rd.getClass().getDeclaredField("theNewElement");
                elementField.setAccessible(true);
                final Object element = elementField.get(rd);
                final Field attsField = element.getClass().getDeclaredField("theAtts");
                attsField.setAccessible(true);
                final Object atts = attsField.get(element);
                final Field dataField = atts.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                final String[] data = (String[]) dataField.get(atts);
                final Field lengthField = atts.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                final int len = (Integer) lengthField.get(atts);

                for (int i = 0; i < len; i++) {
                    // Sax AttributesImpl stores five strings per attribute: URI, local name,
                    // qualified name, type and value. So index 1 is the name and index 4 is the
                    // value.
                    attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
                }
            } catch (Exception e) {
                // Failed to retrieve the attributes, but don't crash
            }

        }
    };

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String html) {
        // An empty or null string returns early and leaves the previous text in place.
        if (TextUtils.isEmpty(html)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, Html handles span itself and never passes it to the tag handler,
            // so the tag is renamed to one it does not know. Only the tags are renamed; "span" in
            // the text stays.
            html = html.replace("<" + SPAN_TAG, "<" + XSPAN_TAG).replace("</" + SPAN_TAG, "</" + XSPAN_TAG);
            // Stays xspan for later calls too, because the field is never reset.
            tagName = XSPAN_TAG;
        }
        CharSequence sequence = Html.fromHtml(html, null, tagHandler);
        super.setText(sequence);
    }
}
