/*
 * Reads a whole stream into one string.
 */
package elvilia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
	public static String readString(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Loops until read returns -1, copying only the n bytes actually read each time; the
		// stream stays open.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Decodes once at the end, so a multi-byte character split across two buffers is still
		// decoded correctly.
		return out.toString(charset);
	}
}
