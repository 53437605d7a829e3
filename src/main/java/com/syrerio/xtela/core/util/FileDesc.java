package com.syrerio.xtela.core.util;

import java.io.Serializable;

/**
 * Describes a file that the server offers to an endpoint: its name, when it was
 * last modified and its size.
 */
public class FileDesc implements Serializable {

	private String m_fileName;
	private long m_lastModified;
	private long m_fileSize;

	public FileDesc(String fileName, long lastModified, long fileSize) {
		m_fileName = fileName;
		m_lastModified = lastModified;
		m_fileSize = fileSize;
	}

	public String getFileName() {
		return m_fileName;
	}

	public long getFileSize() {
		return m_fileSize;
	}
}
