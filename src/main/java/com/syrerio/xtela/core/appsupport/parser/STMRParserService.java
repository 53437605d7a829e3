package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Receives the ready record of an STM recorder task, "&lt;task id&gt; trans.xml &lt;status
 * text&gt;" ended by a zero byte, and puts the empty transaction document of the task in its
 * place on the server, &lt;STI app dir&gt;/trans/&lt;task id&gt;/trans.xml, where the recording
 * will be stored.
 */
public class STMRParserService implements ParserService
{
	private static TraceService traceService = ParserTraceService.getTraceService("STMRParserService");

	public void doService(InputStream in) throws ExecutionFailedException
	{
		try {
			StringTokenizer records = new StringTokenizer(EAAParserService.readBatch(in), "\0");
			while (records.hasMoreTokens()) {
				String record = records.nextToken();
				StringTokenizer fields = new StringTokenizer(record, " ");
				String taskID = fields.nextToken();
				String fileName = fields.nextToken();
				if (!"trans.xml".equals(fileName) || taskID.indexOf('/') >= 0 || taskID.indexOf('\\') >= 0
						|| taskID.equals(".") || taskID.equals("..")) {
					traceService.log(ParserTraceService.PARSER, 1, "Ignored ready record: " + record);
					continue;
				}
				File dir = new File(LocalDomain.instance().getAppDirString(LocalDomain.TIMS_APP_STI), "trans" + File.separator + taskID);
				dir.mkdirs();
				new FileOutputStream(new File(dir, fileName)).close();
				traceService.log(ParserTraceService.PARSER, 1, "Task " + taskID + ": " + record.substring(record.indexOf(fileName) + fileName.length()).trim());
			}
		} catch (IOException e) {
			throw new ExecutionFailedException("Cannot store the transaction document: " + e.getMessage());
		}
	}
}
