// Stand-in for the outside IBM logging library class com.ibm.logging.Logger: only the members this project calls, over java.util.logging.
package com.ibm.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Makes log records and hands those its gate passes to its handlers. A logger without a
 * handler passes its records to the java.util.logging logger of the same name.
 * The object given as source names the class: a String is taken as the class name itself.
 */
public class Logger extends Gate implements ILogger, LoggerCfg
{
	private String name;
	private String description;
	private String messageFile;
	private String organization;
	private String product;
	private String component;
	private String client;
	private String server;
	private Vector<Handler> handlers = new Vector<Handler>();

	public Logger(String name, String description)
	{
		this.name = name;
		this.description = description;
	}

	// ---- setup

	public void addHandler(Handler handler)
	{
		if (handler != null && !handlers.contains(handler))
		{
			handlers.addElement(handler);
		}
	}

	public void removeHandler(Handler handler)
	{
		handlers.removeElement(handler);
	}

	/**
	 * Name of the resource bundle that message keys are read from.
	 */
	public void setMessageFile(String messageFile)
	{
		this.messageFile = messageFile;
	}

	public void setComponent(String component)
	{
		this.component = component;
	}

	public String getOrganization()
	{
		return organization;
	}

	public String getProduct()
	{
		return product;
	}

	public String getComponent()
	{
		return component;
	}

	public String getClient()
	{
		return client;
	}

	public String getServer()
	{
		return server;
	}

	// ---- text

	public void text(long type, Object obj, String method, String text)
	{
		record(type, obj, method, text, null, null);
	}

	public void text(long type, Object obj, String method, String text, Object param)
	{
		record(type, obj, method, text, new Object[] { param }, null);
	}

	public void text(long type, Object obj, String method, String text, Object param1, Object param2)
	{
		record(type, obj, method, text, new Object[] { param1, param2 }, null);
	}

	public void text(long type, Object obj, String method, String text, Object[] params)
	{
		record(type, obj, method, text, params, null);
	}

	// ---- entry and exit

	public void entry(long type, Object obj, String method)
	{
		record(type, obj, method, "Entry", null, null);
	}

	public void entry(long type, Object obj, String method, Object param)
	{
		record(type, obj, method, "Entry", new Object[] { param }, null);
	}

	public void entry(long type, Object obj, String method, Object[] params)
	{
		record(type, obj, method, "Entry", params, null);
	}

	public void exit(long type, Object obj, String method)
	{
		record(type, obj, method, "Exit", null, null);
	}

	public void exit(long type, Object obj, String method, Object returnValue)
	{
		record(type, obj, method, "Exit", new Object[] { returnValue }, null);
	}

	// ---- exceptions and stack traces

	public void exception(long type, Object obj, String method, Throwable thrown)
	{
		record(type, obj, method, String.valueOf(thrown), null, thrown);
	}

	/**
	 * Records where it is called from, with the call stack.
	 */
	public void stackTrace(long type, Object obj, String method)
	{
		stackTrace(type, obj, method, "Stack trace");
	}

	public void stackTrace(long type, Object obj, String method, String text)
	{
		Throwable where = new Throwable(text);
		StackTraceElement[] frames = where.getStackTrace();
		int first = 0;
		while (first < frames.length && frames[first].getClassName().equals(Logger.class.getName()))
		{
			first++;
		}
		where.setStackTrace(java.util.Arrays.copyOfRange(frames, first, frames.length));
		record(type, obj, method, text, null, where);
	}

	// ---- messages

	public void message(long type, Object obj, String method, String key)
	{
		message(type, obj, method, key, (Object[]) null);
	}

	public void message(long type, Object obj, String method, String key, Object param)
	{
		message(type, obj, method, key, new Object[] { param });
	}

	public void message(long type, Object obj, String method, String key, Object param1, Object param2)
	{
		message(type, obj, method, key, new Object[] { param1, param2 });
	}

	/**
	 * The text is the message file's pattern for the key, filled with the parameters. Without
	 * the file or the key, the text is the key and the parameters are kept beside it.
	 */
	public void message(long type, Object obj, String method, String key, Object[] params)
	{
		if (!isLogging)
		{
			return;
		}
		String pattern = null;
		try
		{
			if (messageFile != null)
			{
				pattern = ResourceBundle.getBundle(messageFile).getString(key);
			}
		}
		catch (MissingResourceException e)
		{
		}
		if (pattern == null)
		{
			record(type, obj, method, key, params, null);
			return;
		}
		String text = pattern;
		if (params != null)
		{
			try
			{
				text = MessageFormat.format(pattern, params);
			}
			catch (IllegalArgumentException e)
			{
			}
		}
		record(type, obj, method, text, null, null);
	}

	// ---- records

	private void record(long type, Object obj, String method, String text, Object[] params, Throwable thrown)
	{
		if (!isLogging)
		{
			return;
		}
		String loggingClass;
		if (obj == null)
		{
			loggingClass = "";
		}
		else if (obj instanceof String)
		{
			loggingClass = (String) obj;
		}
		else if (obj instanceof Class)
		{
			loggingClass = ((Class<?>) obj).getName();
		}
		else
		{
			loggingClass = obj.getClass().getName();
		}
		LogRecord aRecord = new LogRecord(type, loggingClass, method, organization, product,
				component, client, server, thrown);
		aRecord.setText(text);
		aRecord.setParameters(params);
		log(aRecord);
	}

	/**
	 * Hands the record to every handler, when the logger's gate passes it.
	 */
	public void log(LogRecord aRecord)
	{
		if (!passes(aRecord))
		{
			return;
		}
		Object[] list = handlers.toArray();
		if (list.length == 0)
		{
			String text = aRecord.getText();
			if (aRecord.getParameters() != null)
			{
				text = text + " " + java.util.Arrays.deepToString(aRecord.getParameters());
			}
			java.util.logging.Logger.getLogger(name).logp(getJdkLevel(), aRecord.getLoggingClass(),
					aRecord.getLoggingMethod(), text, aRecord.getThrown());
			return;
		}
		for (int i = 0; i < list.length; i++)
		{
			((Handler) list[i]).handle(aRecord);
		}
	}

	/**
	 * The java.util.logging level used when the logger has no handler.
	 */
	protected java.util.logging.Level getJdkLevel()
	{
		return java.util.logging.Level.INFO;
	}
}
