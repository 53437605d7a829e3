package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.CommonUUID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * An output stream of records for a server parser service.  The writer ends
 * each record with markRecord() (the record bytes themselves carry their
 * '\0' delimiters).  A flush takes the complete records written so far as
 * one batch: it writes them to a batch file (FileManager) and starts an
 * UploadThread that sends the file to the server's upload service, naming the
 * parser service class, and retries while the server cannot be reached.  A
 * record not yet marked waits for the next flush; close() marks it and
 * flushes it too.
 */
public class BatchOutputStream extends OutputStream {
	/** stream id -> BatchOutputStream, so an UploadThread can report a finished batch */
	public static Hashtable bosInstanceTable = new Hashtable();

	private String id;
	private String parserServiceClass;
	private boolean wait;
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	/** length of the complete records in buffer */
	private int recordEnd = 0;
	/** batches handed to an UploadThread and not yet uploaded */
	private int flushCount = 0;

	/**
	 * A stream whose flush() and close() wait for the upload.
	 *
	 * @param parserServiceClass class name of the server's ParserService for the records
	 */
	public BatchOutputStream(String parserServiceClass) throws IOException {
		this(parserServiceClass, true);
	}

	/**
	 * @param parserServiceClass class name of the server's ParserService for the records
	 * @param wait whether flush() and close() wait until every batch of this
	 *             stream has been uploaded
	 */
	public BatchOutputStream(String parserServiceClass, boolean wait) throws IOException {
		this.parserServiceClass = parserServiceClass;
		this.wait = wait;
		id = CommonUUID.newUUID();
		bosInstanceTable.put(id, this);
	}

	public synchronized void write(int b) {
		buffer.write(b);
	}

	public synchronized void write(byte[] b, int off, int len) {
		buffer.write(b, off, len);
	}

	/**
	 * Ends a record: the bytes written so far go with the next batch.
	 */
	public synchronized void markRecord() {
		recordEnd = buffer.size();
	}

	public void flush() throws IOException {
		flush(wait);
	}

	/**
	 * Sends the complete records written since the last flush as one batch.
	 *
	 * @param wait whether to wait until every batch of this stream has been uploaded
	 */
	public synchronized void flush(boolean wait) throws IOException {
		if (recordEnd > 0) {
			byte[] bytes = buffer.toByteArray();
			File file = FileManager.getFileManager().newFile(id);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes, 0, recordEnd);
			} finally {
				out.close();
			}
			buffer.reset();
			buffer.write(bytes, recordEnd, bytes.length - recordEnd);
			recordEnd = 0;
			flushCount++;
			new UploadThread(file, parserServiceClass, true).start();
		}
		if (wait) {
			try {
				while (flushCount > 0)
					wait();
			} catch (InterruptedException e) {
				throw new InterruptedIOException("Interrupted waiting for the upload");
			}
		}
	}

	/**
	 * Sends what is left, the last record included, and ends the stream.
	 */
	public synchronized void close() throws IOException {
		markRecord();
		flush(wait);
		bosInstanceTable.remove(id);
	}

	/**
	 * Counts one batch as uploaded.  Called by UploadThread, which holds
	 * this stream's lock and then wakes the waiting writers.
	 */
	public void decrementFlushCount() {
		flushCount--;
	}
}
