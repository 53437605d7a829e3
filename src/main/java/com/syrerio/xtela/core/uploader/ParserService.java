package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.io.InputStream;

/**
 * A server service that reads one uploaded batch and stores what it holds.
 * The upload service picks it by the class name the sending
 * BatchOutputStream was given.
 */
public interface ParserService {
	public void doService(InputStream in) throws ExecutionFailedException;
}
