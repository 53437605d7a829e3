// Stand-in for the outside IBM logging library class com.ibm.logging.Handler: only the members this project calls.
package com.ibm.logging;

/**
 * Takes records from loggers, lets through those its gate passes and writes them as text made
 * by its formatter (a plain Formatter until addFormatter sets another).
 */
public abstract class Handler extends Gate
{
	private String name;
	private String description;
	private IFormatter formatter = new Formatter();

	public Handler(String name, String description)
	{
		this.name = name;
		this.description = description;
	}

	/**
	 * A handler has one formatter: the last one added. A null formatter is ignored.
	 */
	public void addFormatter(IFormatter formatter)
	{
		if (formatter != null)
		{
			this.formatter = formatter;
		}
	}

	void handle(ILogRecord aRecord)
	{
		if (passes(aRecord))
		{
			write(formatter.format(aRecord));
		}
	}

	/**
	 * Writes one formatted record.
	 */
	protected abstract void write(String text);

	/**
	 * Releases what the handler holds open.
	 */
	public abstract void stop();
}
