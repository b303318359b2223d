/*
 * Turns captured camera frames into an error report zip. zipErrorReport creates a keyed temp
 * folder through getTempDir. It writes one JPEG per frame with saveYuvAsJpeg and an index text
 * file in that folder. It then zips every file in the folder with addDirToZip and addFileToZip
 * into a timestamp-named archive. deleteDir removes a flat folder's files and then the folder.
 */
package app.nortanix.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.didichuxing.dfbasesdk.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OcrFileUtils {

    /**
     * 保存YuvByte数据为jpg图片
     */
    public static void saveYuvAsJpeg(byte[] yuvByte, File outFile, int imageWidth, int imageHeight, int quality) {
        // The bytes are read as NV21 with no stride array, so their length must match that layout
        // for the given width and height.
        YuvImage yuv_image = new YuvImage(
            yuvByte,
            ImageFormat.NV21,
            imageWidth,
            imageHeight,
            null
        );
        try (
            OutputStream os = new FileOutputStream(outFile);
        ) {
            // The whole frame is compressed because the rectangle spans from 0,0 to the full width
            // and height. Any failure is printed and swallowed, so outFile may be missing or
            // partial afterwards.
            yuv_image.compressToJpeg(
                new Rect(
                    0,
                    0,
                    imageWidth,
                    imageHeight),
                quality,
                os
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除DIR文件夹
     */
    public static void deleteDir(File dir) {
        File[] list = dir.listFiles();
        // Only direct children are deleted; dir.delete() succeeds only if the folder is then
        // empty.
        for (File file : list) {
            file.delete();
        }
        dir.delete();
    }

    /**
     * 将文件夹下的所有文件追加到zip中
     */
    public static void addDirToZip(File src, ZipOutputStream zos) throws IOException {
        for (File file : src.listFiles()) {
            addFileToZip(file, zos);
        }
    }

    /**
     * 将单一文件追加到zip中
     */
    public static void addFileToZip(File file, ZipOutputStream zos) throws IOException {
        try (
            FileInputStream fis = new FileInputStream(file);
        ) {
            // Each entry is named by the file name alone, so the archive is flat with no folder
            // paths.
            zos.putNextEntry(new ZipEntry(file.getName()));
            int buffer = 0;
            byte[] buf = new byte[1024];
            // read returns -1 only at end of stream, so every chunk read, even a zero-length one,
            // is copied before the entry is closed.
            while ((buffer = fis.read(buf)) >= 0) {
                zos.write(buf, 0, buffer);
            }
            zos.closeEntry();
        }
    }

    /**
     * 根据Key获取临时文件夹
     */
    public static File getTempDir(String key, Context context) {
        File tempDir = FileUtils.getTempDir(
            context,
            key
        );

        // The folder is created when missing, so callers can write into it at once.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        return tempDir;
    }

    /**
     * 写入版本号及各帧图片、概率信息，打包并返回zip File
     */
    public static File zipErrorReport(List<NortaNixCapture.CaptureFrame> data, int previewWidth, int previewHeight, Context context, String tempDirKey, int version) {
        File tempDir = getTempDir(tempDirKey, context);

        File errorInfo = new File(
            tempDir,
            "ErrorImageInfo.txt"
        );

        try (
            BufferedWriter bf = new BufferedWriter(new FileWriter(errorInfo));
        ) {
            // The index's first line is the version, followed by one line per frame: file name,
            // reflective, quality and blur probabilities, then frame type. For example,
            // image_123.jpg,0.1,0.9,0.2,1.
            bf.write(String.valueOf(version) + "\n");
            for (NortaNixCapture.CaptureFrame frame : data) {
                File newFile = new File(
                    tempDir,
                    "image_" + frame.hashCode() + ".jpg"
                );
                // The quality argument is 75 on the 0 to 100 JPEG scale.
                saveYuvAsJpeg(frame.frameBytes, newFile, previewWidth, previewHeight, 75);
                String writeString = newFile.getName() +
                    "," +
                    frame.reflectiveProb +
                    "," +
                    frame.qualityProb +
                    "," +
                    frame.blurProb +
                    "," +
                    frame.frameType +
                    "\n";
                bf.write(writeString);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The archive goes to its own temp folder, which keeps it out of the folder being zipped.
        File zipFileDir = FileUtils.getTempDir(
            context,
            "AccessSecurityTempDir/access_security_jalnovel"
        );
        File zipFile = new File(
            zipFileDir,
            String.valueOf(System.currentTimeMillis())
                + ".zip"
        );
        // The zip is built only after the index writer's try block has closed it, so the full text
        // is in the archive. The zip file is returned even if zipping failed.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));) {
            addDirToZip(tempDir, zos);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return zipFile;
    }

}
