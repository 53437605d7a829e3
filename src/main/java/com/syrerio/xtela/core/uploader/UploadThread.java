/*
 * Uploads one file on its own thread, making a new Uploader for each attempt. An IOException makes
 * it sleep for a retry interval and try again; the interval is read in minutes from the uploader
 * bundle. After a success, a RuntimeException or any other non-IO exception, the file is removed
 * through FileManager. If updateCount is set, the flush count of the BatchOutputStream registered
 * under the file's id is then lowered and its waiting threads are woken. Callers construct it and
 * then start it.
 */
package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UploadThread extends Thread {
	File sendFile;
	boolean updateCount;
	String parserService;
	boolean running = false;
	/**
	 * Retry delay in milliseconds, always set by the constructor.
	 */
	long sleepTime = 0;
	
	private static TraceService traceService = null;
    static {
	  traceService =
         UploaderTraceService.getTraceService("UploadThread");
    }
    //Default retry interval in milliSeconds is 2 minutes
    private static final long DEFAULT_UPLOAD_RETRY_INTERVAL = (long)(2*60*1000);

	public UploadThread(File sendFile, String parserService, boolean updCount) {
		this.sendFile = sendFile;
		this.parserService = parserService;
		this.updateCount = updCount;
		this.running = false;

		//Get the uploadretry.interval from the upload properties bundle
		// Note that it is an integer representing no of minutes
		try {
			ResourceBundle uploadRB = 
					ResourceBundle.getBundle(UploaderTraceService.TRACEBUNDLE);
			String retry = uploadRB.getString("uploadretry.interval");
			// A bundle value of "3" gives 3*60*1000 = 180000 ms.
			sleepTime = (new Long(retry)).longValue()*60*1000;
		} catch (MissingResourceException mre) {
			traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
				"Missing file uploader.properties - using default for sleepTime");
		    // Falls back to 120000 ms, which is two minutes.
		    sleepTime = DEFAULT_UPLOAD_RETRY_INTERVAL;
		}
	}
	public void run() {
		running = true;
		boolean successUpload = true;
		// Only the IOException branch keeps this loop going. Every other outcome sets running to
		// false, either directly or in the cleanup block below.
		while (running) {
			try {
			    traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, 
							    "Instantiating uploader from UploadController");
				Uploader uploader = new Uploader(sendFile);
			    uploader.transferFileContents(parserService);
			    // running is still true here, so the loop is ended by the cleanup block below.
			    successUpload = true;
		    }catch(Exception e) {
		        //Handle possible Exceptions from uploader.transfer
	                traceService.log(UploaderTraceService.THROWEXIT, UploaderTraceService.THROWEXIT,
		         " Exception in UploadThread:run() inside Uploader:transferFileContents(service)");
		        if(e instanceof FileNotFoundException) {
		            traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
		             "FileNotFoundException - Uploader couldn't find file to be uploaded");
			    //causes the uploader thread to stop trying to transfer.
			    successUpload = false;
  			    // successUpload is false, so the loop ends and the file is neither removed nor
  			    // counted.
  			    running = false;
		        }else if (e instanceof IOException) {
		            //Retry if the Exception is IOException.
			    traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
		             "IOException encountered while uploading data to the server");
			    try {
                                StringWriter sw = new StringWriter();
	                        e.printStackTrace(new PrintWriter(sw));
	                        traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, sw.toString());
		             	successUpload = false;
		             	running = true;  //Retry
		       	     	traceService.log(UploaderTraceService.INFO, UploaderTraceService.INFO,
					" UploadThread.run sleeping for retry interval");
	             		// When the sleep ends, successUpload is false, so cleanup is skipped and
	             		// the loop makes another attempt.
	             		Thread.sleep(sleepTime);	
	             	
	             	traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
					"Re-attempting upload of file named "+sendFile.getName());
	             	}catch(InterruptedException ie) {
		        	// The interrupt is only logged, and the upload is tried again at once.
		        	traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, "InterruptedException in UploadThread.sleep");
		        }	        
		     }else if(e instanceof RuntimeException) {
			 //Runtime exceptions are not retried.
		    	traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, 
					"RuntimeException encountered");
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, sw.toString());
		     	//causes the uploader thread to stop.
		     	successUpload = true;
		     	// successUpload stays true, so the file still goes through removal and the
		     	// flush-count update below.
		     	running = false;
			 
		     }else {
			traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, 
					"Generic Exception encountered while uploading");
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, sw.toString());
  			// This case is treated like a RuntimeException: the loop ends and cleanup still runs.
  			successUpload = true;
		     	running = false;
		    }   
		} //end catch
		if (successUpload) {
			BatchOutputStream bosRef = null;
			traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT, 
					"UploadThread invoking FileManager.getFileManager");
			FileManager fileMgr = FileManager.getFileManager();
			File uploadedFile = null;
			String sendFileName = "";
			String bosID = "";
			sendFileName = sendFile.getName();
			// The stream id is derived from the file name, so it must match the key used in
			// bosInstanceTable.
			bosID = fileMgr.getID(sendFileName); //Get BOS id from the file
			uploadedFile = fileMgr.getFile(sendFileName);
			// If FileManager has no such file, nothing is removed or counted, but the loop still
			// ends below.
			if(uploadedFile != null) {
	                    traceService.log(UploaderTraceService.DEBUG,UploaderTraceService.ENTRYEXIT,
			    "File uploaded is named: "+uploadedFile.getName());
			
			    traceService.log(UploaderTraceService.INFO,UploaderTraceService.INFO,
			    "Upload Successful, About to delete file "+uploadedFile.getName());
			    // successUpload now holds the result of the removal, and the flush count is
			    // updated only if the file was actually removed.
			    successUpload = fileMgr.rmFile(sendFileName);
			
			    //See if the BOS's flush count needs to be decremented 
			    if (updateCount && successUpload) { 
			    	//Returns the BOS having String ID "bosID"
			    	traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
		     			"Getting bosRef from bosInstanceTable to notify");
					bosRef = (BatchOutputStream)
		 			BatchOutputStream.bosInstanceTable.get(bosID);
					if(bosRef != null) {
				    	// notifyAll requires holding the monitor. Threads waiting on the stream
				    	// therefore see the decremented count when they wake.
				    	synchronized(bosRef) {
				    	    //Decrement flush count and wake up any threads waiting on the stream
				    		bosRef.decrementFlushCount();
				    		traceService.log(UploaderTraceService.DEBUG, UploaderTraceService.ENTRYEXIT,
		     					"UploadThread invoking notifyAll for BOS ID "+bosID);
				    		bosRef.notifyAll();  
				    	}
					}
			    }
		    }
		    // Ends the loop after cleanup, whether or not the removal succeeded.
		    running = false; //stop this thread
			
		}
		
					
		}
	} //end run()
}
