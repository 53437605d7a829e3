// Stand-in for the instrumentation engine's UNIX file system MBean: the space of a mounted file system, read from the JDK.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.io.File;

/**
 * A file system named by its mount point (e.g. "/"): the space in use in percent and in
 * kilobytes. A file system the JDK cannot size (total space 0) has no values; the JDK does not
 * count inodes, so those are not available.
 */
public class UnixFS extends Resource
{
	public UnixFS(String fsName)
	{
		super(new String[] { "FSName" },
			new String[] { "filesystem-unix-name", "filesystem-unix-percent", "filesystem-unix-kb",
				"filesystem-unix-inodes-free", "filesystem-unix-inodes-percent-free" });
		setSetting("FSName", fsName);
	}

	protected Object read(String measure)
	{
		String fsName = getSetting("FSName");
		if (measure.equals("filesystem-unix-name"))
			return fsName;
		File root = new File(fsName);
		long total = root.getTotalSpace();
		if (total == 0)
			return null;
		long used = total - root.getFreeSpace();
		if (measure.equals("filesystem-unix-percent"))
			return new Double(used * 100.0 / total);
		if (measure.equals("filesystem-unix-kb"))
			return new Long(used / 1024);
		return null;
	}
}
