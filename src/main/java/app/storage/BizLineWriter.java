/*
 * Writes the business line into the "biz_line_store" preferences file under KEY, the same file and
 * key that BizLineReader reads through store. call returns the value it stored.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

import app.core2.AppContextHolder;

/**
 * Stores the business line that the tabs show and hands it back.
 */
public class BizLineWriter implements Callable<String> {

    static final String KEY = "biz_line";
    private final String bizLine;

    public BizLineWriter(String bizLine) {
        this.bizLine = bizLine;
    }

    static SharedPreferences store() {
        return AppContextHolder.getContext().getSharedPreferences("biz_line_store", Context.MODE_PRIVATE);
    }

    @Override
    public String call() {
        // commit blocks until the file is written. null is stored and returned as "", the same
        // value the reader gives when nothing is stored.
        store().edit().putString(KEY, bizLine == null ? "" : bizLine).commit();
        return bizLine == null ? "" : bizLine;
    }
}
