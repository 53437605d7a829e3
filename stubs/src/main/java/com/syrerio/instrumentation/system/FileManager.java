// Stand-in for the instrumentation engine's file MBean: a file's existence, size and time of change, read from the JDK.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.io.File;
import java.util.Date;

/**
 * A file named by its path: whether it exists ("true" / "false"), its size in bytes and the time
 * it was last changed. A missing file has no size and no time.
 */
public class FileManager extends Resource
{
	public FileManager(String fileName)
	{
		super(new String[] { "FileName" },
			new String[] { "file-name", "file-exists", "file-size", "file-modified-date" });
		setSetting("FileName", fileName);
	}

	protected Object read(String measure)
	{
		File file = new File(getSetting("FileName"));
		if (measure.equals("file-name"))
			return file.getPath();
		if (measure.equals("file-exists"))
			return String.valueOf(file.exists());
		if (!file.exists())
			return null;
		if (measure.equals("file-size"))
			return new Long(file.length());
		return new Date(file.lastModified()).toString();
	}
}
