// Stand-in for the installer host's class com.installshield.util.FileUtils: only the members this project calls.
package com.installshield.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the install.
 */
public class FileUtils
{
	public static void createDirs(File dir) throws IOException
	{
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new IOException("cannot create directory " + dir);
		}
	}

	/**
	 * The file is removed when the install ends.
	 */
	public static void addTempFile(String path)
	{
		new File(path).deleteOnExit();
	}
}
