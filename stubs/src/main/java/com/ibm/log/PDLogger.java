// Stand-in for the outside IBM logging library class com.ibm.log.PDLogger: only the members this project calls, writing to files or java.util.logging.
package com.ibm.log;

import com.ibm.log.mgr.PropertyDataStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A logger configured by a property data store, read at every record so that later
 * updateConfig calls take effect. For a logger named N (a missing key is looked up in the
 * parent name: N = "a.b" falls back to "a"):
 * - N.level: the lowest Level written (default INFO);
 * - N.listenerNames: listener names parted by spaces. "console" writes to standard output; a
 *   listener L with L.fileName and/or L.fileDir appends to that file (default name L.log);
 *   any other listener (e.g. one kept in memory) drops the record.
 * Without listeners the records go to the java.util.logging logger named N.
 */
public class PDLogger
{
	private static Hashtable<String, PrintWriter> files = new Hashtable<String, PrintWriter>();

	private String name;
	private PropertyDataStore dataStore;

	public PDLogger(String name, PropertyDataStore dataStore)
	{
		this.name = name;
		this.dataStore = dataStore;
	}

	public void text(Level level, Object obj, String method, String text)
	{
		log(level, obj, method, text, null);
	}

	public void entry(Level level, Object obj, String method)
	{
		log(level, obj, method, "Entry", null);
	}

	public void entry(Level level, Object obj, String method, Object param)
	{
		log(level, obj, method, "Entry " + param, null);
	}

	public void entry(Level level, Object obj, String method, Object param1, Object param2)
	{
		log(level, obj, method, "Entry " + param1 + ", " + param2, null);
	}

	public void entry(Level level, Object obj, String method, Object[] params)
	{
		log(level, obj, method, "Entry " + Arrays.deepToString(params), null);
	}

	public void exit(Level level, Object obj, String method)
	{
		log(level, obj, method, "Exit", null);
	}

	public void exit(Level level, Object obj, String method, Object returnValue)
	{
		log(level, obj, method, "Exit " + returnValue, null);
	}

	public void exit(Level level, Object obj, String method, Object[] values)
	{
		log(level, obj, method, "Exit " + Arrays.deepToString(values), null);
	}

	public void exception(Level level, Object obj, String method, Throwable thrown)
	{
		log(level, obj, method, String.valueOf(thrown), thrown);
	}

	private void log(Level level, Object obj, String method, String text, Throwable thrown)
	{
		Level lowest = Level.getLevel(property(name, "level"));
		if (lowest == null)
		{
			lowest = Level.INFO;
		}
		if (level == null || level.value < lowest.value)
		{
			return;
		}
		String source = (obj == null) ? "" : (obj instanceof String) ? (String) obj : obj.getClass().getName();
		String listeners = property(name, "listenerNames");
		if (listeners == null || listeners.trim().length() == 0)
		{
			java.util.logging.Logger.getLogger(name).logp(level.jdkLevel, source, method, text, thrown);
			return;
		}
		String line = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS").format(new Date())
				+ " " + level + " " + source + " " + method
				+ " [" + Thread.currentThread().getName() + "] " + text;
		if (thrown != null)
		{
			StringWriter trace = new StringWriter();
			thrown.printStackTrace(new PrintWriter(trace));
			line = line + System.getProperty("line.separator") + trace.toString().trim();
		}
		StringTokenizer st = new StringTokenizer(listeners);
		while (st.hasMoreTokens())
		{
			write(st.nextToken(), line);
		}
	}

	private void write(String listener, String line)
	{
		if (listener.equals("console"))
		{
			System.out.println(line);
			return;
		}
		String fileName = property(listener, "fileName");
		String fileDir = property(listener, "fileDir");
		if (fileName == null && fileDir == null)
		{
			return;
		}
		if (fileName == null)
		{
			fileName = listener + ".log";
		}
		File file = (fileDir == null) ? new File(fileName) : new File(fileDir, fileName);
		String path = file.getAbsolutePath();
		synchronized (files)
		{
			PrintWriter out = files.get(path);
			try
			{
				if (out == null)
				{
					file.getAbsoluteFile().getParentFile().mkdirs();
					out = new PrintWriter(new FileWriter(path, true));
					files.put(path, out);
				}
				out.println(line);
				out.flush();
			}
			catch (IOException e)
			{
				System.err.println("PDLogger: cannot write " + path + ": " + e);
			}
		}
	}

	private String property(String configName, String key)
	{
		if (dataStore == null)
		{
			return null;
		}
		String value = dataStore.getProperty(configName, key);
		if (value == null && configName.lastIndexOf('.') > 0)
		{
			return property(configName.substring(0, configName.lastIndexOf('.')), key);
		}
		return value;
	}
}
