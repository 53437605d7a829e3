package com.syrerio.xtela.core.uploader;

import java.io.IOException;

/**
 * The server's upload service, looked up by endpoints under the JNDI name
 * "upload".  It hands an uploaded batch to the named ParserService.
 */
public interface Upload {
	/**
	 * @param parserServiceClass the class name of the server's ParserService for the batch
	 * @param batch the batch of records, as BatchOutputStream wrote them
	 */
	public void upload(String parserServiceClass, byte[] batch) throws IOException;
}
