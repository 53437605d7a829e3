package com.syrerio.xtela.core.i18n;

import com.syrerio.util.ex.LocalizedText;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A message kept as a resource bundle name, a key into that bundle and the
 * parameters for the message's placeholders.  The text is only looked up and
 * formatted when it is displayed, so a message can travel (e.g. inside an
 * event) and be shown in the reader's locale.  A parameter that is itself an
 * RBMsg is displayed in the same locale before it is put in its placeholder.
 */
public class RBMsg extends LocalizedText implements Serializable
{
	private String key;
	private String file;
	private Serializable[] parameters;

	/**
	 * @param key the message key
	 * @param file the fully qualified name of the resource bundle
	 */
	public RBMsg(String key, String file)
	{
		this(key, file, (Serializable[]) null);
	}

	/**
	 * @param key the message key
	 * @param file the fully qualified name of the resource bundle
	 * @param parameters the placeholder values, or null for none
	 */
	public RBMsg(String key, String file, Serializable[] parameters)
	{
		this.key = key;
		this.file = file;
		this.parameters = parameters;
	}

	/**
	 * A message with a single placeholder value.  A null argument picks the
	 * array form (no parameters), since Serializable[] is the more specific type.
	 *
	 * @param key the message key
	 * @param file the fully qualified name of the resource bundle
	 * @param parameter the value for {0}
	 */
	public RBMsg(String key, String file, Serializable parameter)
	{
		this(key, file, new Serializable[] { parameter });
	}

	/**
	 * Looks the message up in the bundle for the given locale and fills in
	 * the parameters.
	 *
	 * @param locale the locale to display in
	 * @return the formatted message
	 * @throws java.util.MissingResourceException if the bundle or the key is missing
	 */
	public String getDisplayString(Locale locale)
	{
		String pattern = ResourceBundle.getBundle(file, locale).getString(key);
		Object[] args = null;
		if (parameters != null)
		{
			args = new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++)
			{
				if (parameters[i] instanceof RBMsg)
					args[i] = ((RBMsg) parameters[i]).getDisplayString(locale);
				else
					args[i] = parameters[i];
			}
		}
		return new MessageFormat(pattern, locale).format(args);
	}

	public String getFile()
	{
		return file;
	}

	public String getKey()
	{
		return key;
	}

	public Serializable[] getParmeters()
	{
		return parameters;
	}

	public void setParameters(Serializable[] parameters)
	{
		this.parameters = parameters;
	}
}
