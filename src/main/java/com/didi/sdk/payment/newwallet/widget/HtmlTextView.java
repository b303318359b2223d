/*
 * Renders HTML text into this TextView and turns the style attribute of span tags into colour and
 * size spans. setHtmlText cuts the input at each opening tag, parses every piece with
 * Html.fromHtml and appends the results. tagHandler reads each opening tag's attributes through
 * reflection and, at the matching closing tag, styles all text parsed so far in that piece. Both
 * sides share tagName, which setHtmlText switches to the renamed tag on API 24 and later before
 * any parsing starts.
 */
package com.didi.sdk.payment.newwallet.widget;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * 重新解析Html文本，主要针对单独的span标签，颜色和字体大小做处理
 * @deprecated
 */
@Deprecated
public class HtmlTextView extends TextView {


    public static final String SPAN_TAG = "span";
    public static final String XSPAN_TAG = "xspan";
    /**
     * Read by tagHandler to choose which tag to style; once switched to XSPAN_TAG it stays that
     * way for later calls.
     */
    public String tagName = SPAN_TAG;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setHtmlText(String str) {
        // Null or empty input clears the text instead of being parsed.
        if (TextUtils.isEmpty(str)) {
            setText("");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 Html.fromHtml handles span itself, so the renamed tag reaches tagHandler
            // instead. Only the tags are renamed; "span" in the text stays.
            str = str.replace("<" + SPAN_TAG, "<" + XSPAN_TAG).replace("</" + SPAN_TAG, "</" + XSPAN_TAG);
            tagName = XSPAN_TAG;
        }
        List<Integer> indexList = new ArrayList<Integer>();
        int index = -1;
        // Start of any leading text, opening-tag positions plus str.length() as the end bound:
        // "<span a>x</span><span b>y</span>" before API 24 gives [0, 16, 32].
        while ((index = str.indexOf("<" + tagName, index + 1)) >= 0) {
            indexList.add(index);
        }
        if (!indexList.isEmpty() && indexList.get(0) > 0) {
            indexList.add(0, 0);
        }
        indexList.add(str.length());
        // Each piece is parsed on its own because handleTag spans from 0 to the end of its output,
        // so parsing the whole string at once would stretch each styled tag's span over all the
        // text before it. With no tag found the list is just [length], so the else branch parses
        // the string in one call.
        if (indexList.size() > 1) {
            setText("");
            for (int i = 0; i < indexList.size(); i++) {
                if (i < indexList.size() - 1) {
                    int startIndex = indexList.get(i);
                    int endIndex = indexList.get(i + 1);
                    append(Html.fromHtml(str.substring(startIndex, endIndex), null, tagHandler));
                }
            }
        } else {
            setText(Html.fromHtml(str, null, tagHandler));
        }
    }


    /**
     * attributes is cleared at each opening tag, so a tag without style gets no style.
     */
    public Html.TagHandler tagHandler = new Html.TagHandler() {
        // Filled by collectAttributes at each opening tag and read at the next closing tag.
        public final HashMap<String, String> attributes = new HashMap<String, String>();

        private void collectAttributes(final XMLReader xmlReader) {
            // Any reflection failure is swallowed; if it happens before style is read, the closing
            // tag finds no style and adds no span.
            try {
                // 通过反射查找theNewElement元素，这里面存有元素的相关信息
                Field elementField = xmlReader.getClass().getDeclaredField(
                        "theNewElement");
                elementField.setAccessible(true);
                Object element = elementField.get(xmlReader);
                Field attrsField = element.getClass().getDeclaredField(
                        "theAtts");
                attrsField.setAccessible(true);
                Object attrs = attrsField.get(element);
                Field dataField = attrs.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                String[] data = (String[]) dataField.get(attrs);// data就是元素的值
                Field lengthField = attrs.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                int len = (Integer) lengthField.get(attrs);// 元素的个数

                // 遍历属性，保存属性名和属性值
                for (int i = 0; i < len; i++) {
                    // Each attribute takes five slots of data; slot 1 is kept as the name and slot
                    // 4 as the value, so the second attribute reads data[6] and data[9].
                    attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {
            String fontSize = "";
            String color = "";
            try {
                if (tag.equalsIgnoreCase(tagName) && opening) {
                    attributes.clear();
                    collectAttributes(xmlReader);// 处于开始标签时，收集标签属性
                }
                if (tag.equalsIgnoreCase(tagName) && !opening
                        && attributes.get("style") != null) {// 处于结束标签时，做最后的处理
                    // 获得style的值，去掉所有空白，按分号分割
                    String[] styles = attributes.get("style").replaceAll("\\s*", "").split(";");
                    // Stripping whitespace turns "color: #36c; font-size: 28px" into
                    // "color:#36c;font-size:28px" before splitting; a later entry for the same
                    // property overrides an earlier one.
                    for (int i = 0; i < styles.length; i++) {
                        // An entry with no colon, such as a bare "color", throws on style[1], and
                        // the outer catch drops the styling for this tag.
                        String[] style = styles[i].split(":");
                        if ("font-size".equalsIgnoreCase(style[0])) {
                            fontSize = style[1];
                        }
                        if ("color".equalsIgnoreCase(style[0])) {
                            color = style[1];
                        }
                    }
                    if (!StringUtils.isEmpty(color) && color.length() > 2) {
                        // A six-digit "#3366cc" becomes 0xff3366cc, an opaque colour; the first
                        // character is always dropped. A three-digit "#36c" is expanded first.
                        String hex = color.substring(1);
                        if (hex.length() == 3) {
                            hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
                        }
                        String targetColor = "ff" + hex;
                        // parseLong is needed because "ff3366cc" exceeds the int range; the int
                        // cast keeps the low 32 bits, alpha included.
                        ForegroundColorSpan span = new ForegroundColorSpan((int) Long.parseLong(
                                targetColor, 16));
                        // Spanning from 0 covers all text this fromHtml call has produced, which
                        // for a piece cut at its opening tag is that tag's content.
                        output.setSpan(span, 0, output.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Colour is set first, so a bad size value throws here without undoing the
                    // colour span.
                    if (!TextUtils.isEmpty(fontSize) && fontSize.length() > 2) {
                        // Drops the last two characters as the unit and parses the rest: "28px"
                        // gives 28, halved to 14 dp; "27px" gives 13 by integer division.
                        int textSize = Integer.parseInt(fontSize.substring(0, fontSize.length() - 2));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize / 2, true);
                        output.setSpan(sizeSpan, 0, output.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
}
