/*
 * Classifies the host OS from the os.name system property: Windows by name prefix, Unix as
 * anything that is not Windows, and XP and AIX by exact name.
 */
package unnamed;

public class platformUtilities
{
	public static boolean IS_WINDOWS_OS()
	{
		String os = System.getProperty("os.name");
		// Any os.name starting with "Windows" counts as Windows. Any other name is treated as Unix by
		// IS_UNIX_OS.
		if (os.startsWith("Windows")
				|| os.startsWith("Windows 2000")
				|| os.equals("Windows XP"))
		{
			return true;
		}
		return false;
	}

	public static boolean IS_XP_OS()
	{
		String os = System.getProperty("os.name");
		if (os.equals("Windows XP"))
		{
			return true;
		}
		return false;
	}

	public static boolean IS_UNIX_OS()
	{
		return !IS_WINDOWS_OS();
	}

	public static boolean IS_SOL_OS()
	{
		String os = System.getProperty("os.name");
		// Case-insensitive, so an os.name of SunOS or SOLARIS also counts.
		if (os.equalsIgnoreCase("Solaris") || os.equalsIgnoreCase("sunos"))
		{
			return true;
		}
		return false;
	}

	public static boolean IS_AIX_OS()
	{
		String os = System.getProperty("os.name");
		if (os.equals("AIX"))
		{
			return true;
		}
		return false;
	}
}
