package com.syrerio.cswa.controller;

import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.objectmodel.common.EventCollectionIF;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.LocalizedExecutionFailedException;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Vector;

/**
 * Asks the management server, through its event collection service, for the statistics files it
 * archived (QoSM, WSI, STI) and deletes them there once they are in the warehouse.
 */
public class LogFileController
{
private static TraceService traceService = CSWATraceService.getTraceService("LogFileController");

/**
 * The archived files of type, a Vector of FileDesc.
 * @exception ExecutionFailedException FILE_LIST_RETRIEVE_FAILED when the server cannot be asked
 */
public static Vector requestLogFiles(String type) throws ExecutionFailedException
{
	try
	{
		EventCollectionIF collector = ServerAccessMgr.getInstance().getEventCollector();
		return collector.getLogFiles(type);
	}
	catch (Exception e)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Could not get the " + type + " file list: " + e);
		Object[] obj = { type };
		throw new LocalizedExecutionFailedException("FILE_LIST_RETRIEVE_FAILED", "com.syrerio.cswa.CswaLogMessages", obj, e);
	}
}

/**
 * Deletes the files on the server; a file that is not deleted is traced.
 */
public static void deleteLogFiles(Vector files)
{
	for (int i = 0; i < files.size(); i++)
	{
		FileDesc fd = (FileDesc) files.elementAt(i);
		try
		{
			if (!ServerAccessMgr.getInstance().getEventCollector().deleteLogFile(fd))
				traceService.log(CSWATraceService.CSWA, 1, "The file " + fd.getFileName() + " could not be deleted on the server");
		}
		catch (Exception e)
		{
			traceService.log(CSWATraceService.CSWA, 1, "The file " + fd.getFileName() + " could not be deleted on the server: " + e);
		}
	}
}

}
