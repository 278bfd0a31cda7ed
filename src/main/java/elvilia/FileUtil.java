/*
 * Reads and writes whole files as UTF-8 text.
 */
package elvilia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
	/** The file's UTF-8 text, or null when it can't be read. */
	public static String readFile(String path) {
		File file = new File(path);
		// A missing path or a directory gives null instead of an exception.
		if (!file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			return StreamUtil.readString(in, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static void writeFile(String path, String content) throws IOException {
		// getAbsoluteFile gives a parent even for a bare name like "a.txt"; if mkdirs fails,
		// opening the stream below throws.
		File parent = new File(path).getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		// Truncates and overwrites any existing content.
		try (OutputStream out = new FileOutputStream(path)) {
			out.write(content.getBytes("UTF-8"));
		}
	}
}
