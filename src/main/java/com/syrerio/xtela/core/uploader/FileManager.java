package com.syrerio.xtela.core.uploader;

import java.io.File;

/**
 * Keeps the batch files waiting for upload in the directory "upload".  A
 * batch file is named "&lt;stream id&gt;.&lt;number&gt;", the stream id being the key
 * of its BatchOutputStream in BatchOutputStream.bosInstanceTable.
 */
public class FileManager {
	private static FileManager fileManager = null;
	private File dir = new File("upload");
	private int count = 0;

	public static synchronized FileManager getFileManager() {
		if (fileManager == null)
			fileManager = new FileManager();
		return fileManager;
	}

	/**
	 * Names a new batch file for the stream.
	 */
	public synchronized File newFile(String id) {
		dir.mkdirs();
		return new File(dir, id + "." + (count++));
	}

	/**
	 * Returns the id of the stream that wrote the named file.
	 */
	public String getID(String fileName) {
		return fileName.substring(0, fileName.indexOf('.'));
	}

	/**
	 * Returns the named file, or null if there is none.
	 */
	public File getFile(String fileName) {
		File file = new File(dir, fileName);
		return file.exists() ? file : null;
	}

	/**
	 * Deletes the named file.
	 *
	 * @return true if it was deleted
	 */
	public boolean rmFile(String fileName) {
		return new File(dir, fileName).delete();
	}
}
