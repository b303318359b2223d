/*
 * Collects a character range for every occurrence of each word passed to highlight or select, with
 * a bold flag per range. Spans are only made in build, so the last colour set applies to all
 * ranges, including those picked before it.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with some of its words marked: select or highlight picks each occurrence of a word
 * (highlight with bold when asked), color sets the colour the picked words are shown in, into
 * puts the result on a TextView.
 */
public class RichTextBuilder {
    private final String text;
    /**
     * ranges and bold are parallel lists: bold entry i belongs to range i, so they must always
     * grow together.
     */
    private final List<int[]> ranges = new ArrayList<>();
    private final List<Boolean> bold = new ArrayList<>();
    /**
     * 0 means "add no colour span", so fully transparent black cannot be requested.
     */
    private int color;

    private RichTextBuilder(String text) {
        // A null text becomes empty so indexOf and SpannableString never see null.
        this.text = text == null ? "" : text;
    }

    public static RichTextBuilder create(Context context, String text) {
        return new RichTextBuilder(text);
    }

    public static RichTextBuilder from(Context context, String text) {
        return create(context, text);
    }

    public RichTextBuilder highlight(String word, boolean isBold) {
        if (word != null && !word.isEmpty()) {
            // The search resumes after each match's end, so occurrences don't overlap: "aa" in
            // "aaa" yields only [0,2]. Highlighting a word twice adds its ranges twice.
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                ranges.add(new int[]{i, i + word.length()});
                bold.add(isBold);
            }
        }
        return this;
    }

    public RichTextBuilder select(String word) {
        return highlight(word, false);
    }

    public RichTextBuilder color(int color) {
        this.color = color;
        return this;
    }

    public RichTextBuilder setColor(int color) {
        return color(color);
    }

    public SpannableString build() {
        SpannableString s = new SpannableString(text);
        for (int i = 0; i < ranges.size(); i++) {
            int[] r = ranges.get(i);
            if (color != 0) {
                s.setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Bold is decided per range, so one word can be bold while another picked word stays
            // plain.
            if (bold.get(i)) {
                s.setSpan(new StyleSpan(Typeface.BOLD), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    public void into(TextView view) {
        view.setText(build());
    }
}
