/*
 * Downloads a zip over HTTP, writes it into a zipPkg folder under the base path and unzips it into
 * an output folder, reporting progress through ZipCallback. Per-URL and per-path flags, guarded by
 * a lock on the class object, stop a second download of the same URL or a second unzip of the same
 * path from starting while one is running. Unzipping runs synchronously inside the download's
 * success callback.
 */
package navigation.view;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.ZipUtil;
import map.io.ByteFileWriter;
import map.io.FileUtils2;
import map.io.PathUtils2;

import java.io.File;
import java.util.HashMap;

public class ZipPackageDownloader {
    private final String logTag = "ZipDownLoader";
    /**
     * Keyed by zip path and by URL; an entry exists only while that job runs.
     */
    private HashMap<String, Boolean> decompressingMap = new HashMap<>();
    private HashMap<String, Boolean> downloadingMap = new HashMap<>();

    private File writeBytesToFile(String url, String basePath, byte[] result) {
        File zipFileDir = new File(basePath);
        // The target folder is wiped before any check, so even a null download clears the previous
        // zip.
        FileUtils2.clearFile(zipFileDir);
        String zipFileName = PathUtils2.getFileName(url);
        File zipFile = new File(FileUtils2.joinPath(basePath, zipFileName));
        try {
            if (result == null) {
                throw new Exception("download result is null");
            }
            if (!zipFileDir.exists() && !zipFileDir.mkdirs()) {
                throw new Exception("create zipFileDir failed");
            }
            int i = ByteFileWriter.writeBytes(result, zipFile, false);
            // A write of zero or fewer bytes counts as failure; every failure is logged and
            // returns null.
            if (i <= 0) {
                throw new Exception("zip file's length = " + i);
            }
            HWLog.j("ZipDownLoader", "download " + zipFile.getAbsolutePath() + ", length = " + i);
            return zipFile;
        } catch (Exception e) {
            HWLog.j("ZipDownLoader", "bytes2File(byte[] result) error = " + e.getMessage());
            return null;
        }
    }

    public void downloadZip(final String url, final String basePath, final String unzipOutPutFolder, final ZipCallback callback) {
        synchronized (ZipPackageDownloader.class) {
            // A duplicate request returns silently, with no callback for the second caller.
            if (this.downloadingMap.get(url) != null && this.downloadingMap.get(url).booleanValue()) {
                HWLog.j("ZipDownLoader", "file is downloading");
                return;
            }
            this.downloadingMap.put(url, true);
        }
        AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] result) {
                try {
                    callback.onStarted();
                    File zipFile = ZipPackageDownloader.this.writeBytesToFile(url, basePath + File.separator + "zipPkg", result);
                    if (zipFile == null) {
                        // A write failure reuses the download-failure path, so the caller gets
                        // onDownloadFailed after onStarted.
                        onFailed(0, new Exception("zip file is null !"));
                    } else {
                        // Passing true deletes the zip after unzipping.
                        ZipPackageDownloader.this.unzipPackage(zipFile.getAbsolutePath(), unzipOutPutFolder, true, callback);
                    }
                } finally {
                    synchronized (ZipPackageDownloader.class) {
                        // The entry is cleared only after writing and unzipping have finished.
                        ZipPackageDownloader.this.downloadingMap.remove(url);
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, Exception exception) {
                synchronized (ZipPackageDownloader.class) {
                    ZipPackageDownloader.this.downloadingMap.remove(url);
                }
                HWLog.j("ZipDownLoader", "download onFailed" + url + exception);
                callback.onDownloadFailed();
            }
        });
    }

    public boolean unzipPackage(String zipFilePath, String outPutFolder, boolean deleteZipFile, ZipCallback callback) {
        synchronized (ZipPackageDownloader.class) {
            // A concurrent unzip of the same path is rejected with onException and returns false.
            if (this.decompressingMap.get(zipFilePath) != null && this.decompressingMap.get(zipFilePath).booleanValue()) {
                callback.onException(new Exception("decompressing"));
                HWLog.j("ZipDownLoader", "decompress is doing");
                return false;
            }
            this.decompressingMap.put(zipFilePath, true);
        }
        // The output folder is cleared before the zip is checked, so a missing zip still leaves it
        // empty.
        FileUtils2.clearFile(new File(outPutFolder));
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            callback.onException(new Exception("zip file doesn't exist !"));
            synchronized (ZipPackageDownloader.class) {
                this.decompressingMap.remove(zipFilePath);
                return false;
            }
        }
        boolean pkgOk = ZipUtil.unzipFile(zipFilePath, outPutFolder + File.separator);
        if (pkgOk) {
            callback.onUnzipSuccess(outPutFolder);
        } else {
            // On a failed unzip the zip is cleared, and with deleteZipFile it is also deleted
            // afterwards.
            FileUtils2.clearFile(new File(zipFilePath));
            callback.onException(new Exception("decompress zip file failed !"));
        }
        if (deleteZipFile) {
            zipFile.delete();
        }
        // The path is released for another unzip only after the callbacks and the deletion.
        synchronized (ZipPackageDownloader.class) {
            this.decompressingMap.remove(zipFilePath);
            return pkgOk;
        }
    }

    public interface ZipCallback {
        void onException(Exception exc);

        void onDownloadFailed();

        void onStarted();

        void onUnzipSuccess(String str);
    }
}
