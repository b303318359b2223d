/*
 * Renders an HTML string as styled text, adding a foreground color and an absolute text size for
 * each span element whose inline style sets color or font-size. setText rewrites the span tags and
 * passes the markup to Html.fromHtml together with tagHandler. When a span opens, the handler
 * records the output length and reads the element's attributes. When it closes, it styles the text
 * produced in between. The tagName field is shared by setText and the handler and decides which
 * tag name the handler acts on.
 */
package com.didi.payment.wallet.china.wallet_old.widget;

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

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * android7.0及以上将span标签替换为xspan标签
     */
    public static final String SPAN_TAG = "span";
    public static final String XSPAN_TAG = "xspan";
    /**
     * Starts as span; setText switches it to xspan on Android 7.0 and later, and it then stays
     * xspan for every later call on this view.
     */
    public String tagName = SPAN_TAG;

    /**
     * Null or empty content returns early, so whatever text the view already shows is kept.
     */
    public void setText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // From Android 7.0, Html.fromHtml handles span itself and does not pass it to a
        // TagHandler, so renaming it to the unknown tag xspan sends it to tagHandler instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content = content.replace("<" + SPAN_TAG, "<" + XSPAN_TAG).replace("</" + SPAN_TAG, "</" + XSPAN_TAG);
            tagName = XSPAN_TAG;
        }
        CharSequence cs = Html.fromHtml(content, null, tagHandler);
        super.setText(cs);
    }

    public Html.TagHandler tagHandler = new Html.TagHandler() {
        // Entries are cleared at each opening tag, so only the current tag's attributes are kept.
        private final HashMap<String, String> tagAttributes = new HashMap<>();
        // Output length at the moment the current span opened; the closing tag uses it as the
        // start of the styled range.
        private int spanStart;

        /**
         * 通过反射读取当前解析元素的属性
         */
        private void readAttributes(XMLReader xmlReader) {
            try {
                Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
                elementField.setAccessible(true);
                Object element = elementField.get(xmlReader);
                Field attsField = element.getClass().getDeclaredField("theAtts");
                attsField.setAccessible(true);
                Object atts = attsField.get(element);
                Field dataField = atts.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                String[] data = (String[]) dataField.get(atts);
                Field lengthField = atts.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                int len = (Integer) lengthField.get(atts);

                // Each attribute takes five consecutive slots in data; slot 1 is read as the name
                // and slot 4 as the value, so two attributes are read from indices 1/4 and 6/9.
                for (int i = 0; i < len; ++i) {
                    tagAttributes.put(data[i * 5 + 1], data[i * 5 + 4]);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            try {
                if (tag.equalsIgnoreCase(tagName) && opening) {
                    tagAttributes.clear();
                    spanStart = output.length();
                    readAttributes(xmlReader);
                }
                if (tag.equalsIgnoreCase(tagName) && !opening) {
                    if (tagAttributes.get("style") != null) {
                        // All whitespace is removed before splitting, so "color: #f00; font-size:
                        // 14px" yields the declarations "color:#f00" and "font-size:14px".
                        String[] style = tagAttributes.get("style").replaceAll("\\s*", "").split(";");
                        String size = "";
                        String color = "";
                        for (int i = 0; i < style.length; i++) {
                            String[] spanStyle = style[i].split(":");
                            if ("font-size".equalsIgnoreCase(spanStyle[0])) {
                                size = spanStyle[1];
                            }
                            if ("color".equalsIgnoreCase(spanStyle[0])) {
                                color = spanStyle[1];
                            }
                        }

                        if (!StringUtils.isEmpty(color) && color.length() > 1) {
                            // The leading character, expected to be '#', is dropped, and a
                            // three-digit form is doubled: "#f00" gives "f00", then "ff0000".
                            String hex = color.substring(1);
                            if (hex.length() == 3) {
                                hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
                            }
                            // The ff prefix makes the color fully opaque; Long.parseLong is needed
                            // because 0xffff0000 does not fit in an int, and the cast wraps it to
                            // the negative int that ARGB colors use.
                            color = "ff" + hex;
                            // The span runs from the opening tag to the current end of the output,
                            // so it covers only the span's content.
                            output.setSpan(new ForegroundColorSpan((int) Long.parseLong(color, 16)), spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (!TextUtils.isEmpty(size) && size.length() > 2) {
                            // The last two characters, a unit such as "px", are cut off, so "14px"
                            // becomes 14; the true flag makes AbsoluteSizeSpan treat 14 as dp
                            // rather than pixels.
                            size = size.substring(0, size.length() - 2);
                            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size), true), spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };
}
