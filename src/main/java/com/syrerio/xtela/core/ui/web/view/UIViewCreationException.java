package com.syrerio.xtela.core.ui.web.view;

import com.syrerio.xtela.logging.ui.LogService;

/**
 * Thrown if there is an issue instantiating a view from the view
 * manager
 *
 */
public class UIViewCreationException extends Exception {
	/**
	 * Constructor for UIViewCreationException.
	 */
	public UIViewCreationException() {
		super();
	}
	
	/**
	 * The message is not passed to super, so getMessage() is null. The text only reaches the log,
	 * and only when logging is on.
	 */
	public UIViewCreationException(String message) {
		if (LogService.isLogging) {
			LogService.exception(this, "", this, "BWAUG5004E  " + message);
		}
	}
}
