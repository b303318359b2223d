/*
 * Reads a whole file into memory and returns its bytes as an Android Base64 string, or null when
 * the path is empty or reading fails.
 */
package app.image;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件转Base64字符串的工具类
 */
public class Base64FileEncoder {

    /**
     * 将指定路径的文件转换为Base64编码字符串
     *
     * @param filePath 文件路径
     * @return Base64编码字符串，转换失败返回null
     */
    public static String encodeToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // base64String stays null unless encoding finishes, so any exception in the try yields a
        // null return.
        FileInputStream fileInputStream = null;
        String base64String = null;

        // Base64.DEFAULT wraps the output into lines, so the returned string can contain line
        // breaks.
        try {
            // 1. 创建FileInputStream对象
            fileInputStream = new FileInputStream(filePath);

            // 2. 读取文件字节数组
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);

            // 3. 转换为Base64字符串
            base64String = Base64.encodeToString(buffer, Base64.DEFAULT);

        } catch (Exception e) {
            // 4. 处理异常
            e.printStackTrace();
        } finally {
            // 5. 关闭流
            if (fileInputStream != null) {
                // Errors on close are only printed and do not change the returned string.
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64String;
    }
}
