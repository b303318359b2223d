package app.ui.util;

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

/**
 * Whole-content helpers. Methods given a stream or reader leave closing to the caller, while those
 * given a path or File close what they open.
 */
public class FileUtils2 {


    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link java.io.Closeable#close()}, except any exceptions will be ignored.
     * This is typically used in finally blocks.
     *
     * @param closeable the object to close, may be null or already closed
     */
    public static final void closeQuietly(Closeable closeable) {
        // Only IOException is ignored. A runtime exception thrown by close still propagates.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * <p>This method copies the contents of the specified input stream to the specified output stream.</p>
     *
     * <p>The streams are not closed; the output stream is flushed when the copy ends.</p>
     *
     * @param inputStream  the input stream
     * @param outputStream the output stream
     * @return the number of bytes transferred
     */
    public static long copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        // read may fill less than the buffer, so only bytesRead bytes are written each pass. A
        // 20000-byte stream reads 8192, 8192, 3616, then -1, and returns 20000.
        byte[] buffer = new byte[8192];
        long totalBytesCopied = 0;
        try {
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                } else {
                    // A long total keeps counts past 2147483647 bytes from wrapping.
                    totalBytesCopied += bytesRead;
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            return totalBytesCopied;
        } finally {
            // The flush runs even when a read or write throws. If the flush itself throws, that
            // exception replaces the original.
            outputStream.flush();
        }
    }

    /**
     * <p>This method copies the contents of the specified reader to the specified writer.</p>
     *
     * <p>The reader and writer are not closed. The caller is responsible for closing both of them.</p>
     *
     * @param reader the reader
     * @param writer the writer
     * @return the number of characters transferred
     */
    public static long copyReader(final Reader reader, final Writer writer) throws IOException {
        // Same loop as copyStream, but the writer is not flushed here. A caller using a buffered
        // writer must flush it.
        char[] buffer = new char[8192];
        long totalCharactersRead = 0;
        while (true) {
            // Returns -1 only at end of input. An empty reader yields 0 and writes nothing.
            int charactersRead = reader.read(buffer);
            if (charactersRead == -1) {
                break;
            } else {
                totalCharactersRead += charactersRead;
                writer.write(buffer, 0, charactersRead);
            }
        }
        return totalCharactersRead;
    }

    /**
     * <p>This method reads the entire content of the specified file and returns a byte array representing the contents.<p>
     *
     * <p>Warning: The whole content is held in memory so that a large file could fill up the memory.
     * So it should only be used when operating on small files.<p>
     *
     * <p>The file is closed after the operations are completed.
     *
     * @param file the file
     * @return the content of the file as byte array
     * @throws IOException if File operation fails
     */
    public static byte[] readBytes(File file) throws IOException {
        // If the file is missing, the constructor throws before the try, so there is nothing to
        // close on that path.
        FileInputStream inputStream = new FileInputStream(file);
        try {
            // An empty file yields an empty array, not null.
            return readStreamBytes(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * <p>This method reads the entire content of the specified InputStream stream and returns a byte array representing the contents.<p>
     *
     * <p>Warning: The whole content is held in memory so that a large stream could fill up the memory.
     * So it should only be used when operating on small streams.<p>
     *
     * <p>The input stream is not closed.
     *
     * @param inputStream the inputStream
     * @return the content of the stream as byte array
     * @throws IOException if File operation fails
     */
    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            copyStream(inputStream, outputStream);
            return outputStream.toByteArray();
        } finally {
            closeQuietly(outputStream);
        }
    }


    public static byte[] readBytes(String filePath) throws IOException {
        return readBytes(new File(filePath));
    }


    /**
     * <p>This method reads the entire content of the specified file and returns a string representing the contents.<p>
     *
     * <p>Warning: The whole content is held in memory so that a large file could fill up the memory.
     * So it should only be used when operating on small files.<p>
     *
     * <p>The file is closed after the operations are completed.
     *
     * @param file the file
     * @return the content of the file as string
     * @throws IOException if File operation fails
     */
    public static String readText(File file) throws IOException {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        FileReader reader = new FileReader(file);
        try {
            // An empty file yields an empty string.
            return readReaderText(reader);
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * <p>This method reads the entire content of the specified reader and returns a string representing the contents.<p>
     *
     * <p>Warning: The whole content is held in memory so that a large stream could fill up the memory.
     * So it should only be used when operating on small streams.<p>
     *
     * <p>The reader is not closed.
     *
     * @param reader the reader
     * @return the content of the reader as string
     * @throws IOException if File operation fails
     */
    public static String readReaderText(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            copyReader(reader, writer);
            return writer.toString();
        } finally {
            closeQuietly(writer);
        }
    }

    public static String readText(String filePath) throws IOException {
        return readText(new File(filePath));
    }


}
