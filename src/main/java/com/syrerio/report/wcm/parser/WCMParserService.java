package com.syrerio.report.wcm.parser;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.proxy.SingleXMLProxy;
import com.syrerio.report.proxy.SingleXMLStub;
import com.syrerio.report.wcm.aggregator.ProxyHeader;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.report.RealTimeReportingData;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Parser service that turns one proxy transfer (header plus XML document) into a persisted
 * RealTimeReportingData record.
 */
public class WCMParserService implements ParserService
{

	/**
	 * This method 'requires' the Proxy API 'SingleXMLStub' to 
	 * receive file transfer, a stream and the serialized header sent by 
	 * the proxy via the SingleXMLStub API.
	 */
	public void doService(InputStream fileInputStream)
									throws ExecutionFailedException {
		// Failures are printed to System.err and then rethrown, so a caller can tell a failed
		// parse from a stored one.
		try
		{
		 //Receive the file & parse the header
		 SingleXMLStub _stub = new SingleXMLStub();
		 _stub.recieveTransfer(fileInputStream);
		 // The header can be read only after recieveTransfer has consumed the stream.
		 ProxyHeader _proxyHeader =
		   new ProxyHeader(_stub.getHeader());
		   
		 //Populate the XTELA Object Model ...
		 RealTimeReportingData _rawData = new RealTimeReportingData();
		 // Every record gets sequence number 1.
		 _rawData.setSequenceNumber(1);
		 _rawData.setEndpointID(_proxyHeader.getEndpointID());
		 _rawData.setTaskID(_proxyHeader.getTaskID());
		 _rawData.setStatus(_proxyHeader.getStatus());
		 _rawData.setXMLDocument(_stub.getXMLDocument());
		 // The header timestamp is used as milliseconds since the epoch, as Date(long) expects.
		 _rawData.setReportDate(new Date(_proxyHeader.getTimestamp()));
			_rawData.persist();
		}
		catch(RuntimeException rx)
		{
			// Locking System.err keeps a message and its stack trace together when several threads
			// report at once, as long as other writers also lock System.err.
			synchronized (System.err) {
				System.err.println(
				 "Caught a Runtime Exception in " + WCMParserService.class +
				 ": " + rx.getMessage());
			}
			throw rx;
		}
		// Catch a DBPersistException.
		catch (DBPersistException ex)
		{
			synchronized (System.err) {
				System.err.println (
					"WCM IOException :" + ex.getMessage() );
				ex.printStackTrace();
			}
			throw new ExecutionFailedException(ex.getMessage());
		}
		// Catch a ReportException.
		catch (ReportException ex)
		{
			synchronized (System.err) {
				System.err.println (
					"WCM ReportException :" + ex.getMessage() );
				ex.printStackTrace();
			}
			throw new ExecutionFailedException(ex.getMessage());
		}
	}

	/**
	 * Manual round trip: writes a header and a document to a local file through the proxy, then
	 * parses that file back.
	 */
	public static void main(String[] args)
		throws ReportException, ExecutionFailedException	{
		
		//Build the header for sending with the transfer ...
		ProxyHeader _proxyHeader2 = new ProxyHeader();
		_proxyHeader2.setEndpointID("111111");
		_proxyHeader2.setTaskID("101");
		_proxyHeader2.setStatus("ALIVE");
		StringBuffer header2 = new StringBuffer(_proxyHeader2.createHeaderString());
		System.out.println("Header to be parsed: " + header2.toString());
		
		// Build the proxy, set the stream name, header and XML document
		// & transfer the file
		
		SingleXMLProxy _proxy =  new SingleXMLProxy(SingleXMLProxy.FILE_TRANSFER);
		_proxy.setStreamName("c:\\testuser.temp");
		_proxy.setHeader(_proxyHeader2.createHeaderString());
		_proxy.setXMLDocument("This is my XML Document");
		// Transfer and close finish before the same file is reopened for reading below.
		_proxy.transfer();
		_proxy.close();
		
		//Read the file in ...
		FileInputStream fileInputStream = null;
		try
		 {
		   fileInputStream = new FileInputStream("c:\\testuser.temp");
		 }
		catch (FileNotFoundException ex)
		 {
		   ex.printStackTrace();
		   return;
		 }

		// Now call the service to parse
		WCMParserService _parserService = new WCMParserService();
		try
		 {
		   _parserService.doService(fileInputStream);
		 }
		finally
		 {
		   try
		    {
		      fileInputStream.close();
		    }
		   catch (IOException ex)
		    {
		      ex.printStackTrace();
		    }
		 }
		
	}
}
