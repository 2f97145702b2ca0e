/*
 * Reads and writes small named files through RandomAccessFile at offset zero, each holding either
 * one boolean byte or one length-prefixed UTF string. The cache directory is a static field that
 * every constructor overwrites, so all instances share the one from the latest context. The
 * fallback path therefore needs an instance to have been built first. Read and write errors are
 * printed and swallowed: writers just return, getBooleanFile returns false and getFileContent
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Files go in aldedor under external storage when it is mounted, else under the app cache, decided
 * on each call.
 */
public class FileCacheHelper {

	/**
	 * Read once when the class loads, unlike the mounted check, which runs on each call.
	 */
	private static String externalDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private static String cacheDirectory = null;
	
	public FileCacheHelper(Context context) {
		cacheDirectory = context.getCacheDir().getAbsolutePath();
	}

	private String getDirectory(){
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return externalDirectory;
		} else {
			return cacheDirectory;
		}
	}
	
	private String getFileDirectory() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return externalDirectory + "/aldedor";
		} else {
			return cacheDirectory + "/aldedor";
		}
	}

	public void deleteFile(String fileName) {
		String fileDirectory = getFileDirectory();
		File file = new File(fileDirectory, fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	public void writeStringFile(String content, String fileName) {
		String fileDirectory = getFileDirectory();
		File dir = new File(fileDirectory);

		if (!dir.exists()) {
			// mkdir makes only the aldedor level and its result is not checked; if it fails, the
			// open below throws and that exception is caught.
			dir.mkdir();
		}
		File file = new File(dir, fileName);
		try {
			// "rw" creates the file if it is missing and does not truncate it. writeUTF's length
			// prefix lets the reader ignore any longer leftover tail. Content over 65535 encoded
			// bytes makes writeUTF throw, and that is caught below.
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.seek(0);
			raf.writeUTF(content);
			raf.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void writeBooleanFile(boolean content, String fileName) {
		String fileDirectory = getFileDirectory();
		File dir = new File(fileDirectory);

		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(dir, fileName);
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.seek(0);
			raf.writeBoolean(content);
			raf.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public boolean getBooleanFile(String fileName) {
		String fileDirectory = getFileDirectory();
		File file = new File(fileDirectory, fileName);
		// "rw" creates an empty file when none exists, so a missing flag hits end of file and
		// reads as false.
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			raf.seek(0);
			return raf.readBoolean();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public String getFileContent(String fileName) {
		String fileDirectory = getFileDirectory();
		File file = new File(fileDirectory, fileName);

		String content = null;
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			raf.seek(0);
			// content stays null when the file is missing, empty or unreadable.
			content = raf.readUTF();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return content;
	}

	public boolean isFileExists(String fileName) {
		String fileDirectory = getFileDirectory();
		File file = new File(fileDirectory, fileName);
		return file.exists();
	}

}
