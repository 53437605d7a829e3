package com.syrerio.cswa.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up a message of a bundle and fills in its arguments, for the lines written to the error
 * log of a run.
 */
public class WSAMessages
{

/**
 * Returns the message of key in bundle, formatted with args (null for none).
 */
public static String getWSAMessage(String bundle, String key, Object[] args)
{
	String text = ResourceBundle.getBundle(bundle).getString(key);
	if (args == null)
		return text;
	return MessageFormat.format(text, args);
}

}
