package com.syrerio.util.ex;

import java.io.Serializable;

/**
 * A text that is shown in the reader's language: it is kept as a message
 * reference plus the parameters that fill the message's placeholders.
 */
public abstract class LocalizedText
{
	/**
	 * Sets the values that fill the message's placeholders, {0} upward.
	 *
	 * @param parameters the placeholder values, or null for none
	 */
	public abstract void setParameters(Serializable[] parameters);
}
