// Stand-in for the outside IBM logging library class com.ibm.log.Level: only the members this project calls.
package com.ibm.log;

/**
 * Record levels, from the most detailed trace (DEBUG_MAX) to FATAL. A logger set to a level
 * writes records of that level and the ones above it.
 */
public class Level
{
	public static final Level DEBUG_MAX = new Level("DEBUG_MAX", 1, java.util.logging.Level.FINEST);
	public static final Level DEBUG_MID = new Level("DEBUG_MID", 2, java.util.logging.Level.FINER);
	public static final Level DEBUG_MIN = new Level("DEBUG_MIN", 3, java.util.logging.Level.FINE);
	public static final Level INFO = new Level("INFO", 4, java.util.logging.Level.INFO);
	public static final Level ERROR = new Level("ERROR", 6, java.util.logging.Level.SEVERE);
	public static final Level FATAL = new Level("FATAL", 7, java.util.logging.Level.SEVERE);

	private static final Level[] LEVELS = { DEBUG_MAX, DEBUG_MID, DEBUG_MIN, INFO, ERROR, FATAL };

	private String name;
	final int value;
	final java.util.logging.Level jdkLevel;

	private Level(String name, int value, java.util.logging.Level jdkLevel)
	{
		this.name = name;
		this.value = value;
		this.jdkLevel = jdkLevel;
	}

	/**
	 * The level of that name (case ignored), or null for an unknown name.
	 */
	public static Level getLevel(String name)
	{
		if (name == null)
		{
			return null;
		}
		for (int i = 0; i < LEVELS.length; i++)
		{
			if (LEVELS[i].name.equalsIgnoreCase(name.trim()))
			{
				return LEVELS[i];
			}
		}
		return null;
	}

	public String toString()
	{
		return name;
	}
}
