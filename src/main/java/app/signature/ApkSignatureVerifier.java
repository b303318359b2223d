package app.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import device.info2.PackageUtils;

import app.report.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks an archive against this app's signing certificate. The manifest must list exactly the
 * archive's files outside META-INF, each of those files must be signed by the certificate kept in
 * META-INF, and the app certificate must verify against that certificate's key.
 */
public class ApkSignatureVerifier {
    /**
     * Finds the signature block file (.RSA or .DSA) in META-INF of a zip file.
     * @param appApkPath the zip file path.
     * @return cert file path in zip file, or null if the files in the zip and the
     *         digest entries in the manifest don't match.
     * @throws IOException if the zip file or its manifest cannot be read.
     */
    public static String findCertPath(String appApkPath) throws IOException {
        String certPath = null;
        ZipFile zipFile = new ZipFile(new File(appApkPath));
        InputStream inputStream;
        Manifest manifest;
        try {
            inputStream = zipFile.getInputStream(zipFile.getEntry("META-INF/MANIFEST.MF"));
            manifest = new Manifest(inputStream);
        } catch (IOException | RuntimeException e) {
            zipFile.close();
            throw e;
        }
        inputStream.close();
        Set<Object> filesFromManifest = new HashSet<>();

        //parse manifest data.
        for (Map.Entry<String, Attributes> entry : manifest.getEntries().entrySet()) {
            Attributes attrs = entry.getValue();
            for (Object o : attrs.keySet()) {
                // Any attribute name containing "-Digest" counts, so an entry is added once no
                // matter how many digest algorithms it lists.
                if (o instanceof Attributes.Name && o.toString().contains("-Digest")) {
                    filesFromManifest.add(entry.getKey());
                }
            }
        }
        Set<String> filesFromZip = new HashSet<>();
        // parse zip file data.
        Enumeration entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (!entry.isDirectory()) {
                String filePath = entry.getName();
                // Names containing "/../" or "/./" are left out of both the comparison and the
                // certificate search.
                if (!filePath.contains("/../") && !filePath.contains("/./"))
                    if (filePath.startsWith("META-INF/")) {
                        if (filePath.endsWith(".RSA") || filePath.endsWith(".DSA")) {
                            // the last matching file wins
                            certPath = filePath;
                        }
                    } else {
                        filesFromZip.add(filePath);
                    }
            }
        }

        // Both differences must be empty, so any file without a digest, or digest without a file,
        // gives null. Null is also returned when the sets match but no .RSA or .DSA file was
        // found.
        Set<String> fileNoDigest = new HashSet<>(filesFromZip);
        fileNoDigest.removeAll(filesFromManifest);
        Set<Object> digestNoFile = new HashSet<>(filesFromManifest);
        digestNoFile.removeAll(filesFromZip);
        zipFile.close();
        if (fileNoDigest.isEmpty() && digestNoFile.isEmpty())
            return certPath;

        return null;
    }

    /**
     * load certificate from zip file.
     */
    public static Certificate loadCertificate(String zipPath, String filePath) throws Exception {
        InputStream caInput = null;
        ZipFile file = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            file = new ZipFile(new File(zipPath));
            caInput = file.getInputStream(file.getEntry(filePath));
            return cf.generateCertificate(caInput);
        } finally {
            if (caInput != null) caInput.close();
            if (file != null) file.close();
        }
    }

    /**
     * Checks this app's signing certificate against the certificate found in a zip file.
     * @param context the context.
     * @param zipPath the zip file.
     * @return true if the verification succeeds. Otherwise false.
     */
    public static boolean verifySignature(Context context, String zipPath) {
        ByteArrayInputStream certificateInputStream = null;
        try {
            PackageManager pm = context.getPackageManager();
            Signature sig;

            // From API 28, SigningInfo replaces GET_SIGNATURES. With several signers the first
            // current signer is used. Otherwise index 0 of the rotation history, the original
            // certificate, is used.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = pm.getPackageInfo(PackageUtils.getPackageName(context), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                sig = signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()[0]
                        : signingInfo.getSigningCertificateHistory()[0];
            } else {
                sig = pm.getPackageInfo(PackageUtils.getPackageName(context), PackageManager.GET_SIGNATURES).signatures[0];
            }

            // The signature bytes are the DER-encoded signing certificate, so they parse back into
            // an X.509 certificate.
            byte[] signatureBytes = sig.toByteArray();
            certificateInputStream = new ByteArrayInputStream(signatureBytes);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate appCertificate = certificateFactory.generateCertificate(certificateInputStream);

            return verifyCertificate(appCertificate, zipPath);
        } catch (PackageManager.NameNotFoundException | CertificateException ex) {
            ErrorReporter.report(ex);
            return false;
        } finally {
            if (certificateInputStream != null) {
                try {
                    certificateInputStream.close();
                } catch (IOException e) {
                    // Do nothing as it's just closing a stream.
                }
            }
        }
    }

    /**
     * Verifies that the certificate was signed with the key of the certificate in the zip file.
     * @param cert the certificate.
     * @param zipPath the zip file path.
     * @return true if verify successfully, otherwise false.
     */
    public static boolean verifyCertificate(Certificate cert, String zipPath) {
        try {
            // Every failed step throws, so all failures reach the single report-and-return-false
            // path.
            String path = findCertPath(zipPath);
            if (path == null) throw new Exception("can't find cert path from zip file.");
            Certificate installerCertificate = loadCertificate(zipPath, path);
            if (!isSignedBy(zipPath, installerCertificate))
                throw new Exception("zip entries are not signed by the cert from zip file.");

            // Throws unless the app certificate was signed by the key of the archive's
            // certificate.
            cert.verify(installerCertificate.getPublicKey());
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * True only if every non-directory entry outside META-INF lists signer among its certificates.
     * An archive with no such entries passes.
     */
    private static boolean isSignedBy(String zipPath, Certificate signer) throws IOException {
        // With verify set to true, reading an entry checks its digest. A mismatch throws
        // SecurityException, which verifyCertificate turns into false.
        JarFile jarFile = new JarFile(new File(zipPath), true);
        try {
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                InputStream in = jarFile.getInputStream(entry);
                try {
                    while (in.read(buffer) != -1) {
                        // read fully so the entry's digest is checked
                    }
                } finally {
                    in.close();
                }
                // getCertificates returns null until the stream has been read to its end, hence
                // the loop above. An unsigned entry also gives null.
                Certificate[] certs = entry.getCertificates();
                if (certs == null || !Arrays.asList(certs).contains(signer)) return false;
            }
            return true;
        } finally {
            jarFile.close();
        }
    }
}
