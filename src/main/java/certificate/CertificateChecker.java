package certificate;

import android.content.Context;

import java.io.File;

/**
 * The payment certificate gate. The certificate is the file HttpClient.downloadCertificate writes;
 * this class names its one path, so the download and the check agree.
 */
public class CertificateChecker {

    /**
     * Where the downloaded payment certificate is kept: the app's files dir.
     */
    public static File getCertificateFile(Context context) {
        // The download and the check share this one name and directory; renaming it hides files
        // already downloaded.
        return new File(context.getFilesDir(), "pay_certificate");
    }

    /**
     * Whether the certificate has been downloaded to this device.
     */
    public static boolean hasCertificate(Context context) {
        // This checks only that the file exists, not what it contains.
        return getCertificateFile(context).exists();
    }
}
