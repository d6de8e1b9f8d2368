/*
 * Keeps a per-install identifier: on the first request a random UUID is written to the
 * INSTALLATION file in the app's files directory, then read back and cached in a static field for
 * later calls.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class SingleDeviceIdHelper {
    private static String cachedDeviceId = null;

    /**
     * Synchronized so concurrent first calls cannot both write the file; if any step throws, null
     * is returned and the next call tries again because the cache is still null.
     */
    public synchronized static String getDeviceId(Context context) {
        if (null == cachedDeviceId) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeIdFile(installation);
                cachedDeviceId = readIdFile(installation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedDeviceId;
    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes with the platform default charset, matching getBytes in writeIdFile.
        return new String(bytes);
    }

    private static void writeIdFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
        } catch (IOException e) {
            // No partial file stays behind to be read as the id.
            installation.delete();
            throw e;
        } finally {
            out.close();
        }
    }
}
