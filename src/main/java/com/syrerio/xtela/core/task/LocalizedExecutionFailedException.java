package com.syrerio.xtela.core.task;

import java.io.Serializable;

/**
 * An ExecutionFailedException that carries a message key, the bundle holding the
 * message and its parameters, so the catcher can build a localized message
 * (RBMsg) from them. getMessage() returns the key.
 */
public class LocalizedExecutionFailedException extends ExecutionFailedException {
	private String m_messageKey;
	private String m_messageFile;
	/**
	 * Kept as a Serializable[] so that callers can cast getParameters() to one.
	 */
	private Serializable[] m_parameters;

	public LocalizedExecutionFailedException(String key, String bundle, Object[] params) {
		this(key, bundle, params, null);
	}

	public LocalizedExecutionFailedException(String key, String bundle, Object[] params,
											 Throwable cause) {
		super(key);
		m_messageKey = key;
		m_messageFile = bundle;
		if (null != params) {
			m_parameters = new Serializable[params.length];
			System.arraycopy(params, 0, m_parameters, 0, params.length);
		}
		if (null != cause) {
			initCause(cause);
		}
	}

	public String getMessageKey() {
		return m_messageKey;
	}

	public String getMessageFile() {
		return m_messageFile;
	}

	public Object[] getParameters() {
		return m_parameters;
	}
}
