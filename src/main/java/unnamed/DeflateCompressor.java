/*
 * Compresses text or bytes with zlib deflate and returns the whole compressed output, recording
 * its length in a shared static counter.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateCompressor {
    // total number of bytes produced by the last compress call
    public static int compressedSize = 0;

    public DeflateCompressor() {
    }

    public static byte[] compressString(String text, String charsetName) throws IOException {
        // Empty text gives null instead of compressed bytes, so callers must handle null.
        return TextHelper.isEmpty(text)?null:compress(text.getBytes(charsetName));
    }

    public static byte[] compress(byte[] input) throws IOException {
        byte[] result = null;
        // Null or zero-length input also returns null, and compressedSize keeps its previous
        // value.
        if(input != null && input.length > 0) {
            Deflater deflater = new Deflater();
            deflater.setInput(input);
            deflater.finish();
            byte[] buffer = new byte[8192];
            compressedSize = 0;
            ByteArrayOutputStream stream = null;

            try {
                stream = new ByteArrayOutputStream();

                // Each deflate call fills at most 8192 bytes, so the loop drains output until
                // finish() has flushed it all; for example, 20000 compressed bytes take three
                // passes (8192, 8192, 3616).
                while(!deflater.finished()) {
                    int count = deflater.deflate(buffer);
                    compressedSize += count;
                    stream.write(buffer, 0, count);
                }

                deflater.end();
            } finally {
                if(stream != null) {
                    stream.close();
                }

            }

            result = stream.toByteArray();
        }

        return result;
    }
}
