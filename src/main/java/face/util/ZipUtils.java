/*
 * Writes zip archives from in-memory bytes or existing files. packZip builds one archive at a
 * fixed temp path, holding an optional picture and up to two videos, then hands its path to the
 * callback. zipFile and zipBytes each write a one-entry archive to a given file, and addFileToZip
 * appends one file to an already open stream. Errors are printed rather than thrown, so callers
 * learn of a failure only by a missing callback or an incomplete file.
 */
package face.util;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.dfbasesdk.utils.FileUtils;
import face.guide.GuideFlow;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * zip utility
 */
public class ZipUtils {
    /**
     * 1 MiB, or 1048576 bytes per read chunk; zipBytes uses its own 512-byte buffer instead.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;
    public static final String TEMP_DIR = "AccessSecurityTempDir/access_security_jalnovel";
    public static final String ZIP_FILE_NAME = "rt_data.zip";

    /**
     * 将图片和两段视频打包，并回调压缩包路径
     */
    public static void packZip(final Context appContext,
                               final byte[] picBytes, String pathA, String pathB, GuideFlow.FaceCallback callback) {
        File tmpDir = FileUtils.getTempDir(appContext, TEMP_DIR);
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        // The archive always has the same name, so each call truncates the previous rt_data.zip.
        File zipFile = new File(tmpDir, ZIP_FILE_NAME);
        //动作视频
        try (final FileOutputStream fos = new FileOutputStream(zipFile);
             final ZipOutputStream zipOutputStream = new ZipOutputStream(fos)) {
            // The picture entry is optional; a null array simply leaves out originalPic.png.
            if (picBytes != null) {
                zipOutputStream.putNextEntry(new ZipEntry("originalPic.png"));
                try (final ByteArrayInputStream originalImage = new ByteArrayInputStream(picBytes)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;
                    while ((bytesRead = originalImage.read(buffer)) > 0) {
                        //写入
                        zipOutputStream.write(buffer, 0, bytesRead);
                    }
                    zipOutputStream.closeEntry();
                }
            }

            // A video with an empty path or a missing file is silently left out, so the archive
            // may hold anywhere from zero to three entries.
            addFileToZip(zipOutputStream, pathA, "syncVideo1.mp4");
            addFileToZip(zipOutputStream, pathB, "syncVideo2.mp4");
            //任务完成
            zipOutputStream.finish();
            // The callback fires only after finish() has written the archive's central directory.
            // Anything thrown into the catch below means no callback at all.
            callback.onVideoReady(zipFile.getPath());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 压缩文件
     */
    public static void zipFile(String path, File zipFile, String entryName) {
        // An empty path or a missing source returns without creating zipFile.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(zipFile)) {
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(fos)) {
                // A read failure is printed here while the outer streams still close, leaving
                // whatever part of the entry was already written.
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    zipOutputStream.putNextEntry(new ZipEntry(entryName));
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;
                    while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                        //写入
                        zipOutputStream.write(buffer, 0, bytesRead);
                    }
                    zipOutputStream.closeEntry();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 压缩
     */
    public static void zipBytes(byte[] bytes, File zipFile, String fileName) {
        // A null bytes array throws only after the file and entry already exist, and the error is
        // just printed.
        try (FileOutputStream fos = new FileOutputStream(zipFile)) {
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(fos)) {
                zipOutputStream.putNextEntry(new ZipEntry(fileName));
                try (ByteArrayInputStream originalImage = new ByteArrayInputStream(bytes)) {
                    byte[] buffer = new byte[512];
                    int bytesRead;
                    while ((bytesRead = originalImage.read(buffer)) > 0) {
                        //写入
                        zipOutputStream.write(buffer, 0, bytesRead);
                    }
                }
                zipOutputStream.closeEntry();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    //添加文件到压缩包
    public static void addFileToZip(ZipOutputStream zipOutputStream,
                                    String filePath, String entryName) {
        // Skips empty paths and missing files without touching the stream, so callers can pass
        // optional paths.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Read errors are printed rather than rethrown, so packZip moves on to the next entry and
        // still calls back.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                //写入
                zipOutputStream.write(buffer, 0, bytesRead);
            }
            zipOutputStream.closeEntry();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
