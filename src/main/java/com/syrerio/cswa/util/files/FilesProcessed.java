package com.syrerio.cswa.util.files;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The files the warehouse load has taken, in FILESPROCESSED by name and size, so a file is loaded
 * once. A file whose load fails is taken off the list again and loaded on a later run.
 */
public class FilesProcessed
{
private static TraceService traceService = CSWATraceService.getTraceService("FilesProcessed");

private PreparedStatement selectFile;
private PreparedStatement insertFile;
private PreparedStatement deleteFile;

public FilesProcessed(DBConnectionProxy conn) throws SQLException
{
	selectFile = conn.prepareStatement("SELECT COUNT(*) FROM FILESPROCESSED WHERE FILENAME = ? AND FILESIZE = ?");
	insertFile = conn.prepareStatement("INSERT INTO FILESPROCESSED VALUES (?, ?, ?)");
	deleteFile = conn.prepareStatement("DELETE FROM FILESPROCESSED WHERE FILENAME = ? AND FILESIZE = ?");
}

/**
 * The files of fds not taken before, in their order; they are now on the list.
 */
public Vector process(Vector fds) throws SQLException
{
	Vector toProcess = new Vector();
	for (int i = 0; i < fds.size(); i++)
	{
		FileDesc fd = (FileDesc) fds.elementAt(i);
		selectFile.setString(1, fd.getFileName());
		selectFile.setLong(2, fd.getFileSize());
		ResultSet rs = selectFile.executeQuery();
		rs.next();
		boolean done = rs.getInt(1) > 0;
		rs.close();
		if (done)
		{
			traceService.log(CSWATraceService.CSWA, 1, "The file " + fd.getFileName() + " was already processed");
			continue;
		}
		insertFile.setString(1, fd.getFileName());
		insertFile.setLong(2, fd.getFileSize());
		insertFile.setDate(3, new Date(System.currentTimeMillis()));
		insertFile.executeUpdate();
		toProcess.addElement(fd);
	}
	return toProcess;
}

/**
 * Takes fd off the list; errors are traced.
 */
public void deleteFile(FileDesc fd)
{
	try
	{
		deleteFile.setString(1, fd.getFileName());
		deleteFile.setLong(2, fd.getFileSize());
		deleteFile.executeUpdate();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "deleteFile " + fd.getFileName() + ": " + sqle.getMessage());
	}
}

public void close()
{
	try
	{
		selectFile.close();
		insertFile.close();
		deleteFile.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "close: " + sqle.getMessage());
	}
}

}
