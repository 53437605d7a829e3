package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The server's upload service: each uploaded batch goes to a new instance of
 * the ParserService class its sender names.  A batch that cannot be parsed
 * and stored fails with an IOException, so the sender keeps it and tries
 * again later.
 */
public class UploadService implements Upload {

	public void upload(String parserServiceClass, byte[] batch) throws IOException {
		ParserService parser;
		try {
			parser = Class.forName(parserServiceClass, false, UploadService.class.getClassLoader()).asSubclass(ParserService.class).newInstance();
		} catch (Exception e) {
			throw new IOException("No parser service " + parserServiceClass + ": " + e);
		}
		try {
			parser.doService(new ByteArrayInputStream(batch));
		} catch (ExecutionFailedException e) {
			throw new IOException(parserServiceClass + " failed: " + e.getMessage());
		}
	}
}
