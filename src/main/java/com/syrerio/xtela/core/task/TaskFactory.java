package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

/**
 * Creates the task object of a task type. The bundle taskfactory names, for
 * each type, the class of the task as the server keeps it (key
 * "&lt;type&gt;.abstract") and the class that runs it (key "&lt;type&gt;.subtype").
 * The classes are loaded by name and built with their (String uuid)
 * constructor, so a program needs only the task classes it holds.
 */
public class TaskFactory {

	/**
	 * Creates the abstract task of the given type and reads it from the database.
	 */
	public static Task createAbstractTask(String UUID, String type)
	throws DBSyncException {
		Task task = createAbstractTaskNoSync(UUID, type);
		try {
			task.sync();
		} catch (DBNoSuchElementException e) {
			throw new DBSyncException(e.getMessage());
		}
		return task;
	}

	/**
	 * Creates the abstract task of the given type, holding only its UUID.
	 */
	public static Task createAbstractTaskNoSync(String UUID, String type)
	throws DBSyncException {
		return create(UUID, type, "abstract");
	}

	/**
	 * Creates the task of the given type that runs, holding only its UUID.
	 */
	public static Task createTaskNoSync(String UUID, String type)
	throws DBSyncException {
		return create(UUID, type, "subtype");
	}

	/**
	 * Creates the task of the given type that runs, holding only its UUID; the
	 * caller copies the rest of the task into it.
	 */
	public static Task createTaskSubType(String UUID, String type)
	throws DBSyncException {
		return createTaskNoSync(UUID, type);
	}

	private static Task create(String UUID, String type, String kind)
	throws DBSyncException {
		try {
			String className = ResourceBundle.getBundle("taskfactory").getString(type + "." + kind);
			return (Task) Class.forName(className).getConstructor(String.class).newInstance(UUID);
		} catch (InvocationTargetException e) {
			throw new DBSyncException("Can't create " + kind + " task of type " + type + ": " + e.getCause());
		} catch (Exception e) {
			throw new DBSyncException("Can't create " + kind + " task of type " + type + ": " + e);
		}
	}

	private TaskFactory() {
	}
}
