// Stand-in for the outside IBM logging library class com.ibm.logging.MultiFileHandler: only the members this project calls.
package com.ibm.logging;

import java.io.File;

/**
 * A FileHandler that keeps each file under the maximum size (in kilobytes). When the next
 * record would pass it, the file is renamed with 1 put before its extension
 * (logs/trace_.log becomes logs/trace_1.log, an older trace_1.log becomes trace_2.log, ...)
 * and a new file is begun; at most the maximum number of files, the current one included,
 * are kept.
 */
public class MultiFileHandler extends FileHandler
{
	private int maxFiles = 2;
	private int maxFileSize = 1024;

	public MultiFileHandler()
	{
		super("MultiFileHandler", "Multiple file handler", "MultiFileHandler.log");
	}

	/**
	 * Values below 1 count as 1: the file is then emptied when full.
	 */
	public synchronized void setMaxFiles(int maxFiles)
	{
		this.maxFiles = Math.max(1, maxFiles);
	}

	/**
	 * Kilobytes; 0 or less means no limit.
	 */
	public synchronized void setMaxFileSize(int maxFileSize)
	{
		this.maxFileSize = maxFileSize;
	}

	protected synchronized void write(String text)
	{
		File current = new File(fileName);
		if (!current.exists())
		{
			// Another handler rotated or removed it: begin the file again.
			stop();
		}
		else if (maxFileSize > 0
				&& current.length() + text.length() + 1 > maxFileSize * 1024L)
		{
			rotate();
		}
		super.write(text);
	}

	private void rotate()
	{
		stop();
		if (maxFiles == 1)
		{
			new File(fileName).delete();
			return;
		}
		new File(numberedName(maxFiles - 1)).delete();
		for (int i = maxFiles - 2; i >= 1; i--)
		{
			new File(numberedName(i)).renameTo(new File(numberedName(i + 1)));
		}
		new File(fileName).renameTo(new File(numberedName(1)));
	}

	private String numberedName(int number)
	{
		int dot = fileName.lastIndexOf('.');
		int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar));
		if (dot <= sep)
		{
			return fileName + number;
		}
		return fileName.substring(0, dot) + number + fileName.substring(dot);
	}
}
