/*
 * Helpers copy files out of the app's bundled assets into a directory and read an asset as UTF-8
 * text. copyAssetDir lists an asset path, builds each child path with stripLeadingSlash, and hands
 * it to copyAssetFile. Failures are logged or printed rather than thrown, and show up as null
 * results.
 */
package app.jallerix.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {
    // 复制asset文件到目标目录，返回目标文件（打开asset失败时返回null）
    public static File copyAssetFile(Context context, String file, String dir) {
        if (TextUtils.isEmpty(file)) return null;
        AssetManager am = context.getAssets();
        InputStream is = null;
        OutputStream os = null;
        File des = null;
        try {
            is = am.open(file);
            String filename = new File(file).getName();
            des = new File(dir, filename);
            os = new FileOutputStream(des);
            FileUtils4.copyStream(is, os);
            return des;
        } catch (IOException e) {
            Logger.error("FileUtils", "Failed to copy asset file: " + file, e);
        } finally {
            if (null != is)
                try { is.close(); } catch (IOException e) {}
            if (null != os)
                try { os.close(); } catch (IOException e) {}
        }
        return null;
    }

    // 复制asset目录的所有了文件，返回所有目标文件的List
    public static List<File> copyAssetDir(Context context, String path, String dir) {
        // A null path lists the asset root. stripLeadingSlash then turns /a.txt into a.txt so the
        // asset can be opened.
        if (path == null) path = "";
        AssetManager am = context.getAssets();
        String[] names = null;
        try {
            names = am.list(path);
        } catch (IOException e) { 
            Logger.error("FileUtils", "Failed to get asset file list.", e);
        }
        List<File> list = new ArrayList<File>();
        if (names != null)
            for (int i = 0, count = names.length; i < count; i++) {
                String file = stripLeadingSlash(path + "/" + names[i]);
                // Each listed name is copied as one file without descending into it. A failed copy
                // adds null to the list, so its size always equals the number of names.
                File f = copyAssetFile(context, file, dir);
                list.add(f);
            }
        return list;
    }

    public static String readAssetText(Context context, String filePath) {
        try {
            InputStream input = context.getAssets().open(filePath);
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(input, "UTF-8");
            } catch (UnsupportedEncodingException e) { 
                e.printStackTrace();
            }
            BufferedReader br = new BufferedReader(isr);
            StringBuffer strBuf = new StringBuffer();
            String str = "";
            try {
                // A newline is appended after every line, so non-empty text always ends with one.
                // If reading fails partway, the text read so far is returned; null comes back only
                // when the asset cannot be opened.
                while ((str = br.readLine()) != null) {
                    strBuf.append(str + "\n");
                }
            } catch (IOException e) { 
                e.printStackTrace();
            } finally {
                try { input.close(); } catch (IOException e) {}
            }
            return strBuf.toString();
        } catch (IOException e) { 
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes at most one leading slash, so //a becomes /a; null or an empty string becomes an
     * empty string.
     */
    public static String stripLeadingSlash(String s) {
        if (TextUtils.isEmpty(s)) s = "";
        else if (s.charAt(0) == '/') s = s.substring(1);
        return s;
    }
}
