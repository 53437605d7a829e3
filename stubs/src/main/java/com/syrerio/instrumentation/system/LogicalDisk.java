// Stand-in for the instrumentation engine's Windows logical disk MBean: the space of a disk, read from the JDK.
package com.syrerio.instrumentation.system;

import com.syrerio.instrumentation.Resource;

import java.io.File;

/**
 * A logical disk named by its drive (e.g. "C:"): the space in use in percent and in megabytes.
 * A disk the JDK cannot size (total space 0) has no values.
 */
public class LogicalDisk extends Resource
{
	public LogicalDisk(String disk)
	{
		super(new String[] { "LogicalDisk" },
			new String[] { "filesystem-nt-name", "filesystem-nt-percent", "filesystem-nt-mb" });
		setSetting("LogicalDisk", disk);
	}

	protected Object read(String measure)
	{
		String disk = getSetting("LogicalDisk");
		if (measure.equals("filesystem-nt-name"))
			return disk;
		File root = new File(disk.endsWith(":") ? disk + File.separator : disk);
		long total = root.getTotalSpace();
		if (total == 0)
			return null;
		long used = total - root.getFreeSpace();
		if (measure.equals("filesystem-nt-percent"))
			return new Double(used * 100.0 / total);
		return new Long(used / (1024 * 1024));
	}
}
