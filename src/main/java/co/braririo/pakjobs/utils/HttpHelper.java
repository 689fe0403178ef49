/*
 * Reads an entire InputStream into a String.
 */
package co.braririo.pakjobs.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpHelper {

    /**
     * Reads the stream to its end as UTF-8 text, and closes it.
     */
    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Runs in finally, so the stream is closed even when a read throws.
            stream.close();
        }
        // Decoding once at the end keeps a multibyte UTF-8 character intact even when it is split
        // across two 4096-byte reads.
        return out.toString("UTF-8");
    }
}
