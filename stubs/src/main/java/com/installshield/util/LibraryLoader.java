// Stand-in for the installer host's class com.installshield.util.LibraryLoader: only the members this project calls.
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unpacks a program or library that the install carries into a temporary directory, so that
 * it can be run or loaded from there.
 */
public class LibraryLoader
{
	/**
	 * @return the path of the unpacked file
	 */
	public static String loadLibrary(URL resource, String name) throws IOException
	{
		File dir = Files.createTempDirectory("lib").toFile();
		File file = new File(dir, name);
		InputStream in = resource.openStream();
		try
		{
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		finally
		{
			in.close();
		}
		file.deleteOnExit();
		dir.deleteOnExit();
		return file.getAbsolutePath();
	}
}
