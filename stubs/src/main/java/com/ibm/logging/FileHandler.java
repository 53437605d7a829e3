// Stand-in for the outside IBM logging library class com.ibm.logging.FileHandler: only the members this project calls.
package com.ibm.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends records, one per line, to a file (name + ".log" in the current directory unless a
 * name is given). The file and its directory are made on the first record; stop closes the
 * file, and a later record opens it again.
 */
public class FileHandler extends Handler
{
	protected String fileName;
	private Writer out;

	public FileHandler(String name, String description)
	{
		this(name, description, name + ".log");
	}

	public FileHandler(String name, String description, String fileName)
	{
		super(name, description);
		this.fileName = fileName;
	}

	/**
	 * Later records go to the new file.
	 */
	public synchronized void setFileName(String fileName)
	{
		stop();
		this.fileName = fileName;
	}

	protected synchronized void write(String text)
	{
		try
		{
			if (out == null)
			{
				File file = new File(fileName).getAbsoluteFile();
				file.getParentFile().mkdirs();
				out = new BufferedWriter(new FileWriter(file, true));
			}
			out.write(text);
			out.write(System.getProperty("line.separator"));
			out.flush();
		}
		catch (IOException e)
		{
			System.err.println("FileHandler: cannot write " + fileName + ": " + e);
		}
	}

	public synchronized void stop()
	{
		if (out != null)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
			}
			out = null;
		}
	}
}
