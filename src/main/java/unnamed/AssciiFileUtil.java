package unnamed;

import com.ibm.log.Level;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers for the installer's ascii files: reading them as lines, words and key=value
 * settings, appending a line and replacing a string in the whole file; plus the path helpers for
 * Windows command lines.
 */
public class AssciiFileUtil
{
	/**
	 * Doubles each backslash, so "C:\a" becomes "C:\\a"; forward slashes pass through unchanged.
	 */
	public static String insertDoubleSlashes(String whole)
	{
		int i;
		StringBuffer b = new StringBuffer();
		for (i = 0; i < whole.length(); i++)
		{
			if (whole.charAt(i) == '\\')
			{
				b.append("\\");
			}
			b.append(whole.charAt(i));
		}
		return b.toString();
	}

	/**
	 * Runs the getShortName.exe helper under installLocation and returns the first line it
	 * prints, the short form of location. Further lines are only traced, and no output gives null.
	 */
	public static String shorten_filename(String installLocation, String location)
	{
		String sep = System.getProperty("file.separator");
		String shortName = null;
		Process proc = null;

		// Helper program that prints the short form of the given path
		String cmd = installLocation + sep + "ManagementServer" + sep + "TIMS" + sep + "bin" + sep
				+ "w32-ix86" + sep + "getShortName.exe " + "\"" + location + "\"";
		trace("shorten_filename", "cmd, before doubling = " + cmd);
		// Every backslash in the whole command line, including the quoted path, is doubled before
		// exec.
		cmd = insertDoubleSlashes(cmd);
		trace("shorten_filename", "cmd = " + cmd);
		try
		{
			proc = Runtime.getRuntime().exec(cmd);
		}
		catch (Exception e)
		{
			System.out.println("Exception: " + e.getMessage());
			return null;
		}
		InputStream is = proc.getInputStream();
		if (is != null)
		{
			BufferedReader inputport = new BufferedReader(new InputStreamReader(is));
			try
			{
				String line;
				while ((line = inputport.readLine()) != null)
				{
					if (shortName == null)
					{
						shortName = line;
					}
					else
					{
						trace("shorten_filename", "More output than just the filename.");
					}
					trace("shorten_filename", "Output from command is: " + line);
				}
				inputport.close();
			}
			catch (Exception e)
			{
				trace("shorten_filename", "Exec command exception while reading process port");
			}
		}
		try
		{
			is = proc.getErrorStream();
			// stderr is traced only if bytes are already waiting.
			if ((is != null) && (is.available() > 0))
			{
				trace("shorten_filename", "Exec command  stderr (there may not be any)");
				BufferedReader inputport_err = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = inputport_err.readLine()) != null)
				{
					trace("shorten_filename", line);
				}
				inputport_err.close();
				trace("shorten_filename", "Exec end command stderr");
			}
			is.close();
			proc.getOutputStream().close();
			proc.waitFor();
		}
		catch (Exception e)
		{
			trace("shorten_filename", "Exec command  exception while reading process stderr");
		}
		return shortName;
	}

	/**
	 * Replaces every occurrence of oldString in the file's text; the rest of the file, line ends
	 * included, stays as it was. A file that cannot be read or written is only traced.
	 */
	public static void replaceStringInFile(String fileName, String oldString, String newString)
	{
		try
		{
			String text = new String(Files.readAllBytes(Paths.get(fileName)));
			Files.write(Paths.get(fileName), text.replace(oldString, newString).getBytes());
		}
		catch (IOException e)
		{
			trace("replaceStringInFile", "Unable to replace " + oldString + " in " + fileName + ": " + e.getMessage());
		}
	}

	/**
	 * Appends line and a line separator; the file is created if it is missing.
	 */
	public static void appendLineToFile(String fileName, String line) throws IOException
	{
		FileWriter out = new FileWriter(fileName, true);
		out.write(line + System.getProperty("line.separator"));
		out.close();
	}

	/**
	 * The lines of the file, without their line ends.
	 */
	public static Vector getFileAsStringVector(String fileName) throws IOException
	{
		Vector lines = new Vector();
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		String line;
		while ((line = in.readLine()) != null)
		{
			lines.add(line);
		}
		in.close();
		return lines;
	}

	/**
	 * The value of the first "key=value" line whose key (trimmed) matches ignoring case, trimmed;
	 * null when there is none.
	 */
	public static String getSettingFromStringVectorNC(Vector lines, String key)
	{
		for (int i = 0; i < lines.size(); i++)
		{
			String line = lines.elementAt(i).toString();
			int eq = line.indexOf('=');
			if (eq != -1 && line.substring(0, eq).trim().equalsIgnoreCase(key))
			{
				return line.substring(eq + 1).trim();
			}
		}
		return null;
	}

	/**
	 * As getSettingFromStringVectorNC, on the lines of the file.
	 */
	public static String getSettingFromFileNC(String fileName, String key) throws IOException
	{
		return getSettingFromStringVectorNC(getFileAsStringVector(fileName), key);
	}

	/**
	 * The first line of the file that holds pattern, or, with lineBeginsWith, that begins with
	 * it after leading blanks (so comment lines do not match); null when there is none.
	 */
	public static String searchFile(String fileName, String pattern, boolean lineBeginsWith) throws IOException
	{
		Vector lines = getFileAsStringVector(fileName);
		for (int i = 0; i < lines.size(); i++)
		{
			String line = lines.elementAt(i).toString();
			if (lineBeginsWith ? line.trim().startsWith(pattern) : line.indexOf(pattern) != -1)
			{
				return line;
			}
		}
		return null;
	}

	/**
	 * The words of the line, parted by blanks and tabs.
	 */
	public static Vector getLineAsWordVector(String line)
	{
		Vector words = new Vector();
		StringTokenizer st = new StringTokenizer(line);
		while (st.hasMoreTokens())
		{
			words.add(st.nextToken());
		}
		return words;
	}

	/**
	 * The elements parted by blanks, e.g. to trace a command line.
	 */
	public static String getArrayAsString(String[] array)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++)
		{
			sb.append(i == 0 ? "" : " ").append(array[i]);
		}
		return sb.toString();
	}

	private static void trace(String method, String text)
	{
		TMTPlog.writeTrace(Level.INFO, new AssciiFileUtil(), method, text);
	}
}
