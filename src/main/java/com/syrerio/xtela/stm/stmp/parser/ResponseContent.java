package com.syrerio.xtela.stm.stmp.parser;

/**
 * What the response parser found in a response for the next request: the URL its "Refresh"
 * header points to.
 */
public class ResponseContent {

	private String refreshURL;

	public ResponseContent(String refreshURL) {
		this.refreshURL = refreshURL;
	}

	/**
	 * @return the absolute URL of the "Refresh" header, or null when the response had none
	 */
	public String getRefreshURL() {
		return refreshURL;
	}
}
