// Stand-in for the outside IBM logging library class com.ibm.logging.LogRecord: only the members this project calls.
package com.ibm.logging;

/**
 * A log record: type mask, where it comes from, text, optional parameters and throwable, and
 * the time and thread it was made on.
 */
public class LogRecord implements ILogRecord
{
	private long type;
	private String loggingClass;
	private String loggingMethod;
	private String organization;
	private String product;
	private String component;
	private String client;
	private String server;
	private Throwable thrown;
	private String text = "";
	private Object[] parameters;
	private long timeStamp = System.currentTimeMillis();
	private String threadName = Thread.currentThread().getName();

	public LogRecord(long type, String loggingClass, String loggingMethod,
			String organization, String product, String component,
			String client, String server, Throwable thrown)
	{
		this.type = type;
		this.loggingClass = loggingClass;
		this.loggingMethod = loggingMethod;
		this.organization = organization;
		this.product = product;
		this.component = component;
		this.client = client;
		this.server = server;
		this.thrown = thrown;
	}

	public long getType()
	{
		return type;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * A null text is kept as "".
	 */
	public void setText(String text)
	{
		this.text = (text == null) ? "" : text;
	}

	public String getLoggingClass()
	{
		return loggingClass;
	}

	public String getLoggingMethod()
	{
		return loggingMethod;
	}

	public String getProduct()
	{
		return product;
	}

	public String getComponent()
	{
		return component;
	}

	public Throwable getThrown()
	{
		return thrown;
	}

	public Object[] getParameters()
	{
		return parameters;
	}

	public void setParameters(Object[] parameters)
	{
		this.parameters = parameters;
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public String getThreadName()
	{
		return threadName;
	}
}
