package com.syrerio.xtela.core.ui.web.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** The UITaskFactory is a general mechanism 
 * for creating UITasks by name. */
public class UITaskFactory
{
	/* A name for this package */
	private static final String thisPackage = "com.syrerio.xtela.core.ui.web.task";

	/* A list of packages that are searched when looking for tasks */
	private static Vector taskPackages = new Vector();

	/* A table from task name to class to avoid repeated searching */
	private static Hashtable classCache;

	/**
	 * Creates a UITask with the specified name.
	 * <P>
	 * Returns the newly-constructed UITask; its parameters and context
	 * still have to be set before it is executed.
	 * @param name the name of the task to create.
	 * @return the newly created task.
	 * @exception UITaskCreationException if the task creation indicates an error.
	 */	
	public static UITask create(String name) 
		throws UITaskCreationException
	{
		UITask result = null;

		if (name == null)
			throw new UITaskCreationException("unspecified UITask");

		// see if the task name is in the cache

		Class taskClass = (Class) classCache.get(name);

		// otherwise check all known packages

		if (taskClass == null)
		{     

			Enumeration e = taskPackages.elements();

			while (e.hasMoreElements())	
			{
				StringBuffer className = new StringBuffer((String) e.nextElement());
				className.append(".");
				className.append(name);

				taskClass = loadTaskClass(className.toString());
				if (taskClass != null)
				{
					classCache.put(name, taskClass);
					break;
				}
			}
		}

		/* The name may also be a fully qualified class name, which allows
		 * tasks from packages that are not in the known list.
		 */

		if (taskClass == null)
		{
			taskClass = loadTaskClass(name);
			if (taskClass != null)
				classCache.put(name, taskClass);
		}

		if (taskClass == null)
			throw new UITaskCreationException("cannot find UITask " + name);

		try
		{
			result = (UITask) taskClass.newInstance();

			if (result == null)
				throw new UITaskCreationException("unknown error creating task " + name);
		}
		catch (IllegalAccessException e)
		{
			throw new UITaskCreationException("UITask not accessible: " + e.getMessage());
		}
		catch (InstantiationException e)
		{
			throw new UITaskCreationException("UITask instantiation error: " + e.getMessage());
		}

		return result;
	}

	/**
	 * Loads the named class without initializing it and returns it only
	 * if it is a UITask.
	 * @param className the fully qualified name of the class.
	 * @return the task class, or null if there is no such UITask class.
	 */
	private static Class loadTaskClass(String className)
	{
		try
		{
			Class c = Class.forName(className, false, UITaskFactory.class.getClassLoader());
			if (UITask.class.isAssignableFrom(c))
				return c;
		}
		catch (ClassNotFoundException ignore) {}
		return null;
	}

	/** 
	 * Prevents instantiation.
	 */
	private UITaskFactory()
	{}

	/**
	 * Returns a list of packages that contain UITasks.
	 * <P>
	 * @return an array of package names to look for tasks in.
	 */
	public static String[] getKnownUITaskLocations()
	{
		String[] locations = new String[taskPackages.size()];
		taskPackages.copyInto(locations);
		return locations;
	}
	
	/**
	 * Adds a new package to the list of those that contain UITasks.
	 * <P>
	 * @param pkgname the package name that this factory is to look in for tasks.
	 */
	public static void addKnownUITaskLocation(String pkgname)
	{
		taskPackages.addElement(pkgname);
	}
	
	/**
	 * Clears the cache of task classes.
	 */
	public static void clearCache()
	{
		classCache.clear();
	}
	
	static
	{
		// initialize the known task locations with the core tasks
		
		taskPackages.addElement("com.syrerio.xtela.core.ui.web.task.global");
		
		// add the known products by name
		
		taskPackages.addElement("com.syrerio.xtela.crawler.ui.web.task");
		taskPackages.addElement("com.syrerio.xtela.eaa.ui.web.task");
		taskPackages.addElement("com.syrerio.xtela.stm.ui.web.task");
		taskPackages.addElement("com.syrerio.xtela.cswa.ui.web.task");
		taskPackages.addElement("com.syrerio.xtela.wcm.ui.web.task");
		taskPackages.addElement("com.syrerio.xtela.report.ui.web.task");
		
		// create the classCache
		
		classCache = new Hashtable();
	}

}
