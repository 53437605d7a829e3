package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.endpoint.ServerAccessMgr;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends the contents of one batch file to the server's upload service.
 */
public class Uploader {
	private File file;

	public Uploader(File file) {
		this.file = file;
	}

	/**
	 * @param service the class name of the server's ParserService for the batch
	 * @throws java.io.FileNotFoundException if the file is gone
	 * @throws IOException if it cannot be read or sent
	 */
	public void transferFileContents(String service) throws IOException {
		byte[] batch = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(batch);
		} finally {
			in.close();
		}
		ServerAccessMgr.getInstance().getUpload().upload(service, batch);
	}
}
