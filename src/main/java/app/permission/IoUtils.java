/*
 * Helpers for reading streams and files. The path and file readers open a source and pass it to
 * the stream or reader readers. Those copy through an 8 KB buffer into an in-memory sink, and the
 * source is then closed quietly. Errors from closing are swallowed, but read and write errors
 * reach the caller.
 */
package app.permission;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IoUtils {

    /** 关闭资源并忽略 IOException，可传入 null */
    public static final void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException ignored) {
            /* 忽略异常 */
        }
    }

    /**
     * Copies until end of stream and returns the number of bytes. The output is flushed even when
     * a read or write throws, but neither stream is closed; that stays the caller's job.
     */
    public static long copyStream(InputStream stream, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long cost = 0;
        int found = -1;
        try {
            while ((found = stream.read(buffer)) != -1) {
                // The running total is a long, so inputs larger than 2 GB do not overflow it.
                cost += found;
                output.write(buffer, 0, found);
            }
        } finally {
            output.flush();
        }
        return cost;
    }

    /**
     * Same loop for characters, with no flush and no close.
     */
    public static long copyReader(Reader reader, Writer output) throws IOException {
        char[] buffer = new char[8192];
        long cost = 0;
        int found = -1;
        while ((found = reader.read(buffer)) != -1) {
            cost += found;
            output.write(buffer, 0, found);
        }
        return cost;
    }

    /**
     * 读取二进制文件内容
     *
     * @param file 要读取的文件
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // If the file cannot be opened, the constructor throws before the try, so there is nothing
        // to close.
        InputStream stream = new FileInputStream(file);
        try {
            return readStreamBytes(stream);
        } finally {
            closeQuietly(stream); // 自动关闭文件输入流
        }
    }

    /**
     * The whole stream is held in memory, so the heap bounds how large an input can be.
     */
    public static byte[] readStreamBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            copyStream(stream, output);
            return output.toByteArray();
        } finally {
            closeQuietly(output); // 自动关闭字节流
        }
    }

    public static byte[] readPathBytes(String path) throws IOException {
        File file = new File(path);
        return readFileBytes(file);
    }

    /**
     * 读取文本文件内容
     *
     * @param file 要读取的文件
     */
    public static String readFileText(File file) throws IOException {
        // FileReader decodes the file with the platform default charset.
        Reader reader = new FileReader(file);
        try {
            return readReaderText(reader);
        } finally {
            closeQuietly(reader); // 自动关闭文件输入流
        }
    }

    public static String readReaderText(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            copyReader(reader, writer);
            return writer.toString();
        } finally {
            closeQuietly(writer); // 自动关闭字符流
        }
    }

    public static String readPathText(String path) throws IOException {
        File file = new File(path);
        return readFileText(file);
    }
}
