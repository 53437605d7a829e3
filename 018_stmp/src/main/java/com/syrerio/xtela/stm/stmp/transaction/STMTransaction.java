package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.syrerio.xtela.availability.util.CLFTimestamper;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.arm.ARMCollector;
import com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.security.ProxyCredentials;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.BatchOutputStream;
import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CharacterEncoder;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.stm.stmp.controller.STMTask;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMConstants;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.naming.Context;
import javax.naming.NamingException;

public class STMTransaction implements STMConstants {

	private boolean bERROR_PRECISION =
		STMProperties.getBooleanProperty("enableErrorPrecision");
	/*
	 * Constructor for STMTransaction.
	 * 
	 * @param task Note: This argument must be a STMTask.
	 */
	public STMTransaction(STMTask task, PDLogger log)
		throws Exception
	{
		String sMethod = "STMTransaction()";

		this.task = task;
		Thread.currentThread().setName(this.task.getTaskID());
	
		tlog = log;
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, task);
		
		m_EventDispatcher = ServerAccessMgr.getInstance().getEventDispatcher();
		m_jobName = task.getName();
		m_taskID = task.getUUID();
		m_endPointID = task.getEndPointID();

		m_taskParameters = (StmTaskParameters) ((StmAbstractTask) task).getParameters();
		m_armCollector = ARMCollector.getARMCollectorProvider();
        ProxyRealmIF proxyif = m_taskParameters.getProxyRealmReference ();
		Map proxy = null;
		
		TimeTable = new Hashtable();

		try {
			proxy = proxyif.getProxyRealms (m_endPointID);
        } 
        catch (Exception exception) {
		 								((CorporateLevelLogger) tlog).text
                        				(Level.ERROR, CLASS_NAME, sMethod, "Problems getting the proxy information");
                        				                        				                        				
                        				tlog.exception (Level.ERROR, CLASS_NAME, sMethod, exception);                        				
										RBMsg annotation = new RBMsg(JOB_ERROR_FAILED_INITTASK, JOB_MESSAGES, new Serializable[]{m_jobName});
										uploadAnnotation("0x40000", 30, annotation, null);				
                        				                       								 				                        				
                        				throw exception;
                        }
                        	
		m_transdoc = m_taskParameters.getXmlTransDefUrl();
		cleanCache = m_taskParameters.getCacheCleaning();
		cleanCookie = m_taskParameters.getCookieCleaning();
		m_taskConstraints = (StmTaskConstraints) ((StmAbstractTask) task).getTaskConstraints();
		m_ConstraintID = m_taskConstraints.getUUID();

		m_totaltime = m_taskConstraints.getRoundTripTimeConstraint();
		m_servicetime = m_taskConstraints.getServiceTimeConstraint();
		m_urlretries = m_taskConstraints.getNumberURLRetries();
		m_timeout = m_taskConstraints.getTimeBeforeTimeout();
		m_lagtime = m_taskConstraints.getLagTimeBetweenRetries();
		m_transactionConstraints = m_taskConstraints.getTransConstraints();

		/*
		 * Convert proxy to a string array 
		 */
		m_proxymap = fillInProxyArray(proxy);


		if(m_transdoc == null) 
		{
			m_transdoc = STMProperties.getTransactionFilename();
		}
        
        try {
			m_document = readInFile( m_transdoc );	
		} 
        catch (MalformedURLException ex) {
										throw ex;
        } 
        catch (IOException ex) {
         										throw ex;
		}  
		
		scheduleMonitor = new ScheduleMonitor(task);
		
		readPersistantObjects(); 

     					String params = 	new String(	
     		        		"Component ID's of Task object:" +
                		    " Task ID = " 				+ m_taskID + 
                    		" Task Constraint ID = " 	+ m_ConstraintID + 
                    		" Endpoint ID = " 			+ m_endPointID + 
                    		" Task Name = " 			+ m_jobName + 
                    		" Service Time Constraint = " + m_servicetime +
                    		" Number of URL Retries = "  + m_urlretries + 
                    		" Time Before Timeout = " + m_timeout + 
                    		" Lag Time Between Retries = " + m_lagtime +
                    		" Round Trip Constraint = " + m_totaltime +
                    		" Transaction Document = " + m_transdoc +
                    		"Transaction Constraints length = " + m_transactionConstraints.size() +
                    		" Transaction Constraints = " +	m_transactionConstraints.toString());

    							((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, params);    		
								((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);			 			    				
	}
	
	
	/**
	 * deletePersistantObject() method deletes the stored persistant objects
	 */
	public void deletePersistantObject() {
		String sMethod = "deletePersistantObjects()";
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
	
			String fileName = new StringBuffer("logs")
				.append(File.separator)
				.append(m_taskID)
				.append(".ser")
				.toString();
			File file = new File(fileName);
	
			try {
				if (file.exists()) {
					file.delete();
				}
			} 
			catch (SecurityException e) {
				tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
			}
		
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}
	
	/**
	 * Execute method for the task.
	 * @throws ExecutionFailedException
	 * @throws InterruptedException if the job thread is interrupted
	 */	
	public void execute() throws ExecutionFailedException , InterruptedException{
		String sMethod = "execute()";
		
		String	statisticsRecord=null;
		
		String response;

		
		boolean validtransactiontime = true;
		boolean validservicetime = true;
		boolean validresponsecode = true;
		boolean transaction_violations_existed = false;
		boolean transaction_affirmations_existed = false;
		boolean transaction_responsecodes_existed = false;
		boolean overall_violations_existed = false;

		long transactiontime;
		long serviceTime;
		long tt_constraint = -1;
		long st_constraint = -1;
		long requestcode = 1;

		
		int index=0;
		int responseLength;
		
		String Parent_Record_ID;
		
		String pageID;
		String overallrecord = null;
		String sequenceNumber;
		
		Integer index_object = new Integer(0);
		Vector response_vector;
		Vector violationList=null;
		Vector affirmationList=null;
		Vector violations = new Vector();
		Vector affirmations = new Vector();
		Vector responseConstraints=null;
		Vector pageIDs = new Vector();

		m_executionFlag = true;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		//Initialize all transaction variables to 0
		initializeTransactionVariables();

		
		try {
			inituploader();
		} catch (IOException e) {
			m_executionFlag = false;
			return;
		}



		sequenceNumber = incrementSequenceNumber();
		
		persistObjects();
		
		if(!scheduleMonitor.validate()) {
  			if(Locale.getDefault().getLanguage().equals("en") && STMProperties.getUploadOverrunMessages()) {
				RBMsg annotation = new RBMsg(JOB_SCHEDULE_OVERRUN, JOB_MESSAGES, new Serializable[]{m_jobName, scheduleMonitor.getStartInterval().toString(), scheduleMonitor.getEndInterval().toString()});
				uploadAnnotation("0x40000", 30, annotation, null);
			} else {
				String strAnnotation = new StringBuffer("Job Name: ")
					.append(m_jobName)
					.append("Schedule Overrun: Unable to execute job in scheduled interval between ")
					.append(scheduleMonitor.getStartInterval().toString())
					.append(" and ")
					.append(scheduleMonitor.getEndInterval().toString())
					.toString();
				((CorporateLevelLogger) tlog).text(Level.INFO, CLASS_NAME, sMethod, strAnnotation);
			}
		}
		
		try {
			transManager =  new TransactionManager(m_urlretries, m_timeout, m_lagtime, m_proxymap, m_document, tlog,
												   cleanCache, cleanCookie, m_taskID);
		}
		catch( ExecutionFailedException ex ) {
						     RBMsg annotation = new RBMsg(JOB_ERROR_FAILED_INITTASK, JOB_MESSAGES, new Serializable[]{m_jobName});
						     uploadAnnotation("0x40000", annotation, null);
						     CloseUploadStream();
						     m_executionFlag = false;
						     throw ex;
						
		}
		
		Parent_Record_ID = CommonUUID.newUUID();

		try {
			while((requestcode = transManager.determineNextRequest() ) == 0) { 
				URL_Unavailable_Reason = 0;
					
				affirmations.clear();
				violations.clear();
				
				responseLength=0;		

				pageID = m_taskID + ":" 
					+ createSessionID( sequenceNumber, index);
				
				pageIDs.addElement(pageID);
		
				StmTransConstraints constraint = null;
				long drvalue = 0;
				String header = null;
				String header_value = null;
						

				/*
				 * Resolve the ARM correlation header for this request when the
				 * constraint of the current step enables it.
				 */
				if( !m_transactionConstraints.isEmpty() ) {

					constraint = (StmTransConstraints) m_transactionConstraints.elementAt(index);

					if( constraint.isARMCorrelationEnabled() ) {
							header = m_armCollector.getARMHTTPHeaderName();
							header_value = m_armCollector.getARMCorrelatorForRequest();

           					String text = "Header = " 		+ 	header + 
								          " Header Value = " + 	header_value;
				
							((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
					}
				}

				drvalue = transManager.doRequest(pageID, header, header_value);
				
	
				/*
				 * Check for authorization retry failure
				 */
				if(drvalue == -3){
					String text = "Authorization retry failure.";
					((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
				}
	

				String request = transManager.getCurrentRequest();
				//validate the written current request
				if(!validateCurrentRequest(request)) 
				{
					
					requestcode = -1;
					break;
				}
				
				//pull out URL, method and protocol
				parseCurrentRequest(request);
				
				if(drvalue == -2) {
					requestcode = ProcessURLTimeout(Parent_Record_ID, sequenceNumber, index_object, violations, affirmations, header_value);
					if( STMProperties.getContinueOnDNSOrTimeoutFailure() )	{
						index ++;
						index_object = null;
						index_object = new Integer(index);
						continue;
					}
					/*
					 * Process the timeout event and continue to the next iteration 
					 * if continueOnDNSOrTimeoutFailure is "True" if it is set to false get out of
					 * the loop.
					 */
					break;
				}
				else
				{
					/*
					 * Non timeout case
					 */
					
					String pre_response = transManager.getResponse();

					response = verifyResponse(pre_response);
		
					responseLength=getResponseLength(response);
				
					m_responsecode = transManager.getResponseCode();
				
					transactiontime = transManager.getTransactionTime();
					
					serviceTime = getServiceTime( sequenceNumber, response );
					
					
					String text = 	"Transaction Time returned was : " + transactiontime + 
					"Parsed Service Time returned was : " + serviceTime;
                				
					((CorporateLevelLogger) tlog).text(Level.DEBUG_MIN, CLASS_NAME, sMethod, text);
					total_transactiontime = 
						total_transactiontime + transactiontime;
					total_servicetime = 
						total_servicetime + (serviceTime > -1 ? serviceTime : 0);


					if(constraint != null) {
						((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Constraints are present.  Checking...");
									
						tt_constraint = constraint.getRoundTripTimeConstraint();
						st_constraint = constraint.getServiceTimeConstraint();

								
						affirmationList = getAffirmationStringConstraints(constraint);
						affirmations = parseAffirmationList(affirmationList, response);

						violationList = getViolationStringConstraints(constraint);
						violations = parseViolationList(violationList, response);

						responseConstraints = getResponseCodeConstraints(constraint);
						validresponsecode = validateResponseCode(responseConstraints, m_responsecode);
					}
					validtransactiontime = validateTransactionTime(transactiontime, tt_constraint);						
					validservicetime = validateServiceTime(serviceTime, st_constraint);

					//if resp code is http ok OR a configurable error code
					if (m_responsecode == 200 || 
						(m_responsecode <= 10000 && isResponseCodeConfigurable(m_responsecode))) 
 					{
							statisticsRecord = createStatisticsRecord(CommonUUID.newUUID(), Parent_Record_ID, 
							responseLength, createSessionID( sequenceNumber, index), 
							transactiontime, serviceTime, violations, affirmations, URL_Unavailable_Reason,header_value);
						
						transaction_violations_existed = ProcessViolations(index_object, violationList, violations, 
							statisticsRecord);
						overall_violations_existed = overall_violations_existed || transaction_violations_existed;
						
						transaction_affirmations_existed = ProcessAffirmations(index_object, affirmationList, 
							affirmations, statisticsRecord);
						
						transaction_responsecodes_existed = ProcessResponseCodes(index_object, validresponsecode,
							responseConstraints, statisticsRecord);
						
						//Removing vector elements from this collection is
						//necessary as we evaluate the condition only if 
						//the index_object is not present in the vector
						if(!transaction_violations_existed && !transaction_affirmations_existed && 
								!transaction_responsecodes_existed)
						{
							
							if(URLViolationList.contains(index_object)) {									//URL content has now recovered
								RBMsg annotation = null;
								URLViolationList.removeElement(index_object);
								if(Locale.getDefault().getLanguage().startsWith("en"))
								{
									annotation = new RBMsg(EVENT_GENERAL, EVENTMESSAGES, new Serializable[]{m_jobName, " ", m_URL, index_object});
								}
								else
								{
									annotation = new RBMsg(EVENT_GENERAL, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index_object});
								}
									
								uploadAnnotation("0x4000c", annotation, null);
							uploadWebDetailerRecord = true;
							}
						}
						else if (STMProperties.getStopAtContentOrResponseCodeFailure())
						{
							break;
						}
						ProcessServiceTime(validservicetime, index_object, st_constraint, serviceTime, statisticsRecord);						
						ProcessTransactionTime(validtransactiontime, index_object, tt_constraint, transactiontime, statisticsRecord);
					}
					else {	//Response Code is not ok
						requestcode = ProcessURLUnavailable(Parent_Record_ID, 
												response, 
												sequenceNumber, 
												index_object, 
												violations, 
												affirmations,
												header_value);
										/*
										 * Continue to the next iteration if
										 * continueOnDNSOrTimeoutFailure is set.
										 */
						if( STMProperties.getContinueOnDNSOrTimeoutFailure() )	{
									index ++;
									index_object = null;
									index_object = new Integer(index);
							continue;
						}
					
						
						
						
						/*
						 * Since continueOnDNSOrTimeoutFailure is set to false get out of
						 * the loop.
						 */
						break;
					}
				}			 
				
				index ++;
				index_object = null;
				index_object = new Integer(index);
			}

			//Mark the total transaction time as -1 when the transaction could not run
			if( total_transactiontime == 0 && requestcode == -1) {
				String text = "Total Transaction Time has reset to -1 because we could not run the transaction.";
				((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
				total_transactiontime = -1;
			}

			overallrecord = GenerateOverallTransaction(Parent_Record_ID,
									sequenceNumber,
									requestcode,
									overall_violations_existed,
									transaction_affirmations_existed,
									transaction_responsecodes_existed,
									AVAILCOUNT,
									PERFCOUNT);

			ProcessOverallConstraints(OVERALL_INDEX, requestcode, overallrecord);
								
		}
		/*
		 * The job thread was interrupted; pass the interruption on.
		 */
		catch (InterruptedException e) {
               			  ((CorporateLevelLogger) tlog).text
                          				(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Job was interrupted.  Exiting Execute.");
                          				
                          	
               				throw(e);
		}
	
		finally {
			
			transManager.release(true);

			CompleteWebDetailerProcessing( this.isPAVEnabled(), pageIDs, sequenceNumber );
			
			CompleteTransactionProcessing(requestcode, overallrecord);
			
			transManager = null;
			
			CloseUploadStream();
			m_batchOutputStream = null;
			
			m_method = null;
			m_URL = null;
			m_protocol = null;
			
			if(!violations.isEmpty()) { 
				violations.clear();
			}
			violations = null;
			if(!affirmations.isEmpty()) {
				affirmations.clear();
			}
			affirmations = null;

			persistObjects();
			m_executionFlag = false;				
			
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
		}
	}


	public String getConstraintID() 
	{
		return m_ConstraintID;
	}

	public String getEndPointID() 
	{
		String sMethod = "getEndPointID()"; 
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, m_endPointID);
		return m_endPointID;
	}
		
	public boolean getExecuting() 
	{
		String sMethod = "getExecuting()"; 
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
         ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, m_executionFlag ? Boolean.TRUE : Boolean.FALSE);

		return m_executionFlag;
	}

	public boolean getIsRestart() 
	{
		return isThisRestart;
	}

	public String getName() 
	{
		String sMethod = "getName()"; 
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, m_jobName);
		return m_jobName;
	}
		
	
	public STMTask getTask() 
	{
		String sMethod = "getTask()"; 
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, task.toString());
		return task;
	}
		
	public String getTaskID() 
	{
		String sMethod = "getTaskID()"; 
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, m_taskID);
		return m_taskID;
	}


	/*
	 * Close upload stream 
	 */
	private void CloseUploadStream() 
	{
		String sMethod = "CloseUploadStream()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		                	
  						
  		try {
     			m_batchOutputStream.flush(false);
      			m_batchOutputStream.close();
         }
         catch (IOException e) {
                  							((CorporateLevelLogger) tlog).text
                         (Level.ERROR, CLASS_NAME, sMethod, "Unable to close batch output stream");

										tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
                		}
                				
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}


	private void CompleteTransactionProcessing(long requestcode, String overallrecord)
	{
		String sMethod = "CompleteTransactionProcessing()";

		if ( requestcode == 1 ) {
			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Transaction completed successfully.");
		} 
		else if ( requestcode == -1 ) 
		{
			String text = new StringBuffer("Code returned from the Playback engine is:")
                                     				.append((new Long(requestcode)).toString())
                                     				.toString();


			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);


			RBMsg annotation = new RBMsg(EVENT_APPERROR_GENERAL, EVENTMESSAGES, null);   
			uploadAnnotation("0x40000", annotation, overallrecord);	
		}
		else if (requestcode == -2 ) {
			String text = new StringBuffer("TIMEOUT:  Code returned from the Playback engine is:")
                                     				.append((new Long(requestcode)).toString())
                                     				.toString();
                                     				
			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);

		}
		else if (requestcode < -4) {
			String text = new StringBuffer("COM Code returned from the Playback engine is:")
                                     				.append(Long.toHexString(requestcode))
                                     				.toString();
                                     				
			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
		}
		else {
			String text = new StringBuffer("Unknown return code from native piece: ")
                                     				.append(Long.toString(requestcode))
                                     				.toString();

			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);

		}

	
	}


	private void CompleteWebDetailerProcessing(boolean isPAVEnabled, Vector pageIDs, String sequenceNumber)  
		throws InterruptedException
	{
		String sMethod = "CompleteWebDetailerProcessing()";

		try {
						
			/*
			 * Upload the Web Detailer record when PAV is enabled or
			 * an event was raised during this run.
			 */
			if (isPAVEnabled || uploadWebDetailerRecord) {

				try {								
					createWebDetailerRecord(pageIDs, sequenceNumber);
				}
				catch(IOException ioEx) {
                    						((CorporateLevelLogger) tlog).text
                         					(Level.ERROR, CLASS_NAME, sMethod, (new StringBuffer("Failed to create Web Detailer Record: ")).append(m_URL).toString());
				}
			}
		} catch (InterruptedException ex) {
			throw ex;
		} finally {								
			for (int z = 0; z < pageIDs.size(); z++) {
					transManager.deleteIndex(pageIDs.elementAt(z).toString());
			}

			deleteOldWebDetailerArchives();
		}
	}

	private String createSessionID(String sequenceNumber, int index) 
	{
		String sMethod = "createSequenceNumber()";
		String sessionID = null;
			
		if( index < -1 )
		{
			((CorporateLevelLogger) tlog).text
					(Level.ERROR, CLASS_NAME, sMethod, "Invalid index specified for sessionID modification");
			sessionID = null;
		}
		else if (index == -1)
			sessionID = sequenceNumber.substring(0,sequenceNumber.length()).trim() +
					":" + (-1);
		else
			if(index < 10)
				sessionID = sequenceNumber.substring(0,sequenceNumber.length()).trim() + 
					":0" + index;
			else
				sessionID = sequenceNumber.substring(0,sequenceNumber.length()).trim() +
					":" + index;
		
		return sessionID;
			
	}


	/*
	 * Creates a statistics record and writes it out to the Batch Upload stream.
	 */

	private String createStatisticsRecord(String Record_ID, 
												String Parent_Record_ID, 
                            					int contentlength, 
                            					String sessionID, 
                            					long roundtriptime, 
                            					long servicetime, 
                            					Vector violationStrings, 
                            					Vector affirmStrings, 
                            					int URL_Unavailable_Reason,
												String armCorrelator) 
	{
		CLFTimestamper clfTimestamper = new CLFTimestamper();
                		
		StringBuffer sb = new StringBuffer();
                
        sb.append((new StringBuffer(String.valueOf(Record_ID))).append(" ").toString());

        sb.append((new StringBuffer(String.valueOf(Parent_Record_ID))).append(" ").toString());

    	sb.append(( new StringBuffer(String.valueOf(m_taskID))).append(" ").toString());

		sb.append(( new StringBuffer(String.valueOf(FormatterHelper.getHostIP()))).append(" ").toString());

		//
		// Skip identd and authorization name fields    						
        //         						
		sb.append("- ");
        sb.append("- ");
                						
        sb.append("[");
        clfTimestamper.appendCurrentTimestamp(sb);
        sb.append("] ");
                						
        if(m_method == null) {
			m_method = "-";
		}
        sb.append((new StringBuffer("\"")).append(m_method).append(" ").toString());
                						
        if (m_URL != null) {
            sb.append((new StringBuffer(String.valueOf(m_URL)))
                				.append(" ")
                				.toString());

            sb.append((new StringBuffer(String.valueOf(m_protocol)))
                				.append("\" ")
                				.toString());
		} 
		else {
			sb.append("- ");
            sb.append("-\" ");
		}
                						
        sb.append(( new StringBuffer(String.valueOf(m_responsecode))).append(" ").toString());
                						
        sb.append((new StringBuffer(String.valueOf(contentlength))).append(" ").toString());

        sb.append((new StringBuffer(String.valueOf(sessionID))).append(" ").toString());

		sb.append((new StringBuffer()
                           // Set in main loop, before error code
                           .append((new Integer(this.URL_Unavailable_Reason)))
                           .append(" ")
                           .toString()));

		if(armCorrelator == null) {
	   		armCorrelator = "-";
		}

		sb.append((new StringBuffer(String.valueOf(armCorrelator))).append(" ").toString());

        sb.append((new StringBuffer("RTT=")).append(roundtriptime).toString());

		sb.append((new StringBuffer("&ST=")).append(servicetime).toString());
                					
		if(violationStrings == null) {
        		sb.append("&SSV=\"-\"");
        } 
		else {
			if( violationStrings.isEmpty() ) {
            	sb.append("&SSV=\"-\"");
        	} 
			else {
        		sb.append(( new StringBuffer("&SSV=\"")).append(FormatterHelper.createString(violationStrings)).append("\"").toString());
			}
        }
        
        if(affirmStrings == null) {
        	sb.append("&SSA=\"-\"");
        } 
		else {
			if( affirmStrings.isEmpty() ) {
            	sb.append("&SSA=\"-\"");
        	} 
			else {
        		sb.append(( new StringBuffer("&SSA=\"")).append(FormatterHelper.createString(affirmStrings)).append("\"").toString());
			}
		}
                					        
        String statistics = new String( sb );
		sb.append( '\u0000' );
        uploadRecord(sb.toString());
                					   
        return statistics;
	}


	private void createWebDetailerRecord(Vector pageIDs, String sequenceNumber) 
		throws IOException, InterruptedException 
	{
		String sMethod = "createWebDetailerRecord()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		
		String sessionID;
		BatchOutputStream bos;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte pageRecord[];
		byte masterRecord[];

		for (int x = 0; x < pageIDs.size(); x++) {

			String pageID = pageIDs.elementAt(x).toString();
			pageRecord = transManager.getPageRecord(pageID);

			if (pageRecord.length == 0) {
				((CorporateLevelLogger) tlog).text
				(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("Page record ")).append(pageID).append(" not retrieved").toString());
			}
			baos.write(pageRecord, 0, pageRecord.length);
		}

		masterRecord = baos.toByteArray();

		if (masterRecord.length > 0) {

			sessionID = m_taskID + "_" + m_endPointID + "_" + sequenceNumber;

			bos = new BatchOutputStream( "com.syrerio.xtela.core.appsupport.parser.STMWDParserService" );
			bos.write( ( new String ( ( new StringBuffer(String.valueOf(sessionID)) ).append(" ").toString()  ) ).getBytes() );
								
			baos = new ByteArrayOutputStream();
			ZipOutputStream zos = new ZipOutputStream(baos);
			ZipEntry masterRecordEntry = new ZipEntry("record.pra");
			masterRecordEntry.setSize(new Integer(masterRecord.length).longValue());
			zos.putNextEntry(masterRecordEntry);
			zos.write(masterRecord);
			zos.closeEntry();
			zos.finish();

			bos.write(baos.toByteArray());
			
			bos.flush();		
			bos.close();
		}
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}


	private void deleteOldWebDetailerArchives() {
		String sMethod = "deleteOldWebDetailerArchives()";
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		//Use the installation directory from the xs.user.dir
		//system property if set, otherwise use user.dir
        String epDirPath = System.getProperty("xs.user.dir");

	    if (epDirPath == null) {
			epDirPath = System.getProperty("user.dir");
		}

		String wdDirPath = new StringBuffer(String.valueOf(epDirPath))
                   .append(File.separator)
                   .append("bin")
                   .append(File.separator)
                   .append("w32-ix86").toString();

		if (wdDirPath != null) {

			File wdDir = new File(wdDirPath);

			if (wdDir.exists()) {

			
				String[] fileNames = wdDir.list();

				for(int x = 0; x < fileNames.length; x++) {

					if (fileNames[x].toLowerCase().endsWith(".pra") || 
						fileNames[x].toLowerCase().endsWith(".pri")) {
					
						File f = new File(new StringBuffer(String.valueOf(wdDir.getAbsolutePath()))
								.append(File.separator)
								.append(fileNames[x])
								.toString());

						long currentTime = (new Date()).getTime();	
	
						// delete archives older than one day
						if (f.exists() && 
							f.lastModified() < currentTime - (1000*60*60*24)) {
		
							f.delete();	
						}
					}	
				}
			}
			else {
				 ((CorporateLevelLogger) tlog).text
					(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("Directory ")).append(wdDir).append(" doesn't exist").toString());
			}
		}
		else {
			 ((CorporateLevelLogger) tlog).text
					(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Directory is null");
		}
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}



	private String[][] fillInProxyArray(Map proxy) 
	{
		Hashtable mappingHash = new Hashtable();
		int  	index = 0;

		Iterator it = proxy.keySet().iterator();		

		String sMethod = "fillInProxyArray()";
									
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
							
		// Skip entries with an empty user name
		while (it.hasNext ()) {
			Object realm = it.next();
								
			((CorporateLevelLogger) tlog).text
				(Level.ERROR, CLASS_NAME, sMethod, (new StringBuffer("realm=")).append(realm).toString());

			ProxyCredentials usrpwd =
				(ProxyCredentials) proxy.get (realm);
                                       
			((CorporateLevelLogger) tlog).text
				(Level.ERROR, CLASS_NAME, sMethod, (new StringBuffer("proxy user=")).append(usrpwd.getUsername()).toString());

			if (usrpwd.getUsername ().length () != 0) {						
				String userPass = new StringBuffer( 
                                   String.valueOf(usrpwd.getUsername())).append(":").append(usrpwd.getPlainTextPassword()).toString();
                                   
				((CorporateLevelLogger) tlog).text
					(Level.ERROR, CLASS_NAME, sMethod, "userPass not shown for security reasons.");
									
				mappingHash.put (realm, userPass);
			}
		}
	
		int numProxies = mappingHash.size();

   		((CorporateLevelLogger) tlog).text
				(Level.ERROR, CLASS_NAME, sMethod, (new StringBuffer("numProxies=")).append (numProxies).toString());

		String[][] mapping = new String[numProxies][2];


		it = mappingHash.keySet().iterator();		
		while(it.hasNext()) {
			Object realm = it.next ();
                            
			((CorporateLevelLogger) tlog).text
						(Level.ERROR, CLASS_NAME, sMethod, 
						(new StringBuffer ("proxy realm=")).append (realm).toString());                               
                    
			String 	userPass = (String) mappingHash.get (realm);
									
                  			
			((CorporateLevelLogger) tlog).text
						(Level.ERROR, CLASS_NAME, sMethod, "proxy user/passwd= not shown for security reasons.");
																	
			mapping[index][0] = (String)realm;  
			mapping[index][1] = userPass;
							 
			index ++;

		} 

		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);

		return mapping;
	}

	private String GenerateOverallTransaction(String Parent_Record_ID,
												String sequenceNumber,
									 			long requestcode, 
									 			boolean transaction_violations_existed, 
									 			boolean transaction_affirmations_existed,
									 			boolean transaction_responsecodes_existed, 
									 			int AVAILCOUNT, 
									 			int PERFCOUNT) 
	{
		String	sMethod = "GenerateOverallTransaction()";

		String sRecord=null;
		
		Vector affirmation = new Vector();
		Vector violation = new Vector();
		String parm =
                   (new Object[] {sequenceNumber,
                                  (new Long(requestcode)),
                                  (new Long(total_transactiontime)),
                                  (new Long(total_servicetime)),
                                  ((transaction_violations_existed) ? Boolean.TRUE : Boolean.FALSE),
                                  ((transaction_affirmations_existed) ? Boolean.TRUE : Boolean.FALSE),
                                  ((transaction_affirmations_existed) ? Boolean.TRUE : Boolean.FALSE)}).
                   toString();

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, parm);

		m_method = null;
		m_URL = null;

		if(requestcode == 1
			&& !transaction_violations_existed 
			&& !transaction_affirmations_existed 
			&& !transaction_responsecodes_existed)
				m_responsecode = 1;
			else
				m_responsecode = 0;

		/*
		 * add one to PERFCOUNT for each overall round trip time
		 * and service time violation
		 */


		if ( (total_transactiontime > m_totaltime) && 
				 m_totaltime != -1)
				PERFCOUNT++;
 			
		if ( (total_servicetime > m_servicetime) && 
				 m_servicetime != -1)
				PERFCOUNT++;

		violation.add(Integer.toString(PERFCOUNT));
		affirmation.add(Integer.toString(AVAILCOUNT));
 
		sRecord = createStatisticsRecord(  	Parent_Record_ID, 
											"----------------", 
                            				0, 
                            				createSessionID(sequenceNumber, -1), 
                            				total_transactiontime, 
                            				total_servicetime, 
                            				violation, 
                            				affirmation, 
                            				0,
											null );
		
		violation.clear();
		affirmation.clear();
		violation = null;
		affirmation = null;

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, sRecord);
                							
		return sRecord;
	}


	private Vector getAffirmationString() 
	{
		return affirmationStrings;
	}


	private Vector getAffirmationStringConstraints(StmTransConstraints constraint) 
	{
		String sMethod = "getAffirmationStringConstraints()";

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, constraint);

		String[] searchStringAffirmList = constraint.getSearchStringAffirmList();

		affirmationStrings.removeAllElements();
		for( int index = 0; index < searchStringAffirmList.length; index ++ )				
				affirmationStrings.addElement(searchStringAffirmList[index]);

		if(searchStringAffirmList.length == 0)
 				((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
 		else {
           				String text = new StringBuffer("affirmationStringConstraints: ")
                                     				.append(FormatterHelper
											.createString(searchStringAffirmList))
                                     				.toString();
                                     				
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, text);
		}

		return affirmationStrings;
	}


	private String getHttpAuthorizationString() 
	{
		String sMethod = "getHttpAuthorizationString()";
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

		if (m_httpAuthorizationString == null) {

			ServerAccessMgr sam = ServerAccessMgr.getInstance();

			Context context = sam.getContext();
	            	
			Hashtable ht = null;
			try {
	   					ht = (Hashtable) context.getEnvironment();
				
					String password = (String) ht.get("java.naming.security.credentials");
					
					String user = (String) ht.get("java.naming.security.principal");

					BASE64Encoder encoder = new BASE64Encoder();

                			            	String temp =
                            					((CharacterEncoder) encoder).encode(new String (new StringBuffer(String.valueOf(user)).
                                   					append(":").
                                   					append(password).toString()
                           						).getBytes());

					// remove trailing line feed  
					int whereLast = temp.length() - 1;
					if (temp.charAt(whereLast) == '\n') {
						temp = temp.substring(0, whereLast);
					}
	
					m_httpAuthorizationString = temp;
			} 
			catch (NamingException exception) {
	   									((CorporateLevelLogger) tlog).text
                         					(Level.ERROR, CLASS_NAME, sMethod, "Problems creating the authentication string");
                         					
	                            			tlog.exception(Level.ERROR, CLASS_NAME, sMethod, exception);
			}
		}       				
        
                ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, "Authorization string not shown for security reasons");

		return m_httpAuthorizationString;
	}


	private Vector getResponseCodeConstraints(StmTransConstraints constraint) 
	{
		String sMethod = "getResponseCodeConstraints()";
		
		Vector responsecodeViolationList = new Vector();

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, constraint);

		String[] responsecodeString = constraint.getResponseCodeList();

		responsecodeViolationList.removeAllElements();
	    		for( int index = 0; index < responsecodeString.length; index ++ )				
	        			responsecodeViolationList.addElement(responsecodeString[index]);

		if(responsecodeViolationList.isEmpty())
				((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, "No data in search string violation constraint");
 		else {
				String text = new StringBuffer("responsecodeConstraints: ")
                                     .append(FormatterHelper
											.createString(responsecodeString))
                                     				.toString();
				((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, text);
		}
    				
		return responsecodeViolationList;
	}


	private int getResponseLength(String response) 
	{
		int length = 0;
		int uri_start;
		int uri_end;
		int index = 0;
		int subtract = 0;

		String sMethod = "getResponseLength()";

		if ( response == null ) 
			return 0;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, (new Integer(response.length())));
		
		length = response.length();


       	while( (uri_start = response.indexOf("<uri>", index)) != -1 ) {

       		uri_end = response.indexOf("</uri>", uri_start);
			
			if( uri_end == -1 ) {
						 	
				 ((CorporateLevelLogger) tlog).text
						 (Level.DEBUG_MAX, CLASS_NAME, sMethod, "Something is wrong with the reponse.  an End URI was not present!!");
				break;
			}
			
			index = (uri_end + "</uri>".length());
			subtract = index - uri_start;

     		((CorporateLevelLogger) tlog).text
					(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer ("Subtracted ")).append(new Integer(subtract)).toString());
			((CorporateLevelLogger) tlog).text
					(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer ("Subtracted ")).append(response.substring(uri_start, index)).toString());

						
			length -= subtract;
		}
		
    	((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (new Integer(length)));
		
    	return length;
	}		


	private long getServiceTime(String sequenceNumber, String content) 
	{
		String sMethod = "getServiceTime()";
		long serviceTime = -1;
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, sequenceNumber);
    	
		if(content == null) {
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (new Long(serviceTime)));
			return serviceTime;
		}
    			
		int index = content.indexOf("qosmReport=\"");	
		int locationIndex = index;

		if(index > -1) {
			index = content.indexOf("?RTT=", index);
			
			if(index > -1) {

				 index = content.indexOf("&ST=", index);
				
				if (index > -1) {
					
					if(isCachedContent(sequenceNumber, content, locationIndex)) {
							((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, "This is cached content: service time=0");
						    serviceTime = 0;
					}
					else	
						serviceTime = parseForServiceTime(content, index);
				} 
				else {
					((CorporateLevelLogger) tlog).text
									 		(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Search string (&ST=) not found");
				}
			}
			else {
				((CorporateLevelLogger) tlog).text
										(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Search string (&RTT=) not found");
			}
		}
		else {
			 ((CorporateLevelLogger) tlog).text
					(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Not a QoS enabled web site");
		}

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (new Long(serviceTime)));
   	
		return serviceTime;
	}



	private InputStream getTransDefSource(HttpURLConnection webConnection, 
											String transDef)
	{
		String sMethod = "getTransDefSource()";
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, webConnection, transDef);
		
		InputStream transDefInputStream = null;

		try {    
			webConnection.setRequestMethod( "GET" );    
			webConnection.setRequestProperty( "Authorization", ( new StringBuffer ("Basic ").append (getHttpAuthorizationString ())).toString ());
		}
	    catch( Exception e ){
  			((CorporateLevelLogger) tlog).text
                      	(Level.ERROR, CLASS_NAME, sMethod, "Exception setting up connection");
                     	tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
       		}

		//make the connection
		try {                                 
  			webConnection.connect();      
		}
		catch( Exception e ) {
     				((CorporateLevelLogger) tlog).text
                      	(Level.ERROR, CLASS_NAME, sMethod, "Exception connecting to authorized source: " + transDef);
                     	tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
		}
    
		try {    			
	        transDefInputStream = webConnection.getInputStream();
		}
		catch( Exception e ) {
  				((CorporateLevelLogger) tlog).text
                      	(Level.ERROR, CLASS_NAME, sMethod, "Exception getting content from HTTP connection");
                     	tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);

        int responseCode = -1;
                  			
		try {
			responseCode = webConnection.getResponseCode();    
        	((CorporateLevelLogger) tlog).text
						(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Response code = " + responseCode);
		}                     				                  								 					  				
		catch (Exception ex) {
					((CorporateLevelLogger) tlog).text
							(Level.ERROR, CLASS_NAME, sMethod, "Exception getting response code");
				    tlog.exception(Level.ERROR, CLASS_NAME, sMethod, ex);
         }
                  			
         }
                  
        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, transDefInputStream);
		
        return transDefInputStream;
	}


	private String getURLUnavailableKey() 
	{
        String key;

		if (m_dnserror) {
        	key = EVENT_URL_ERROR;
            URL_Unavailable_Reason = 3;
		}
		else if(m_navcancl){
       		key = EVENT_URL_NAV_CANCEL;
        	URL_Unavailable_Reason = 4;
		}
		else {
        	key = EVENT_GENERAL;
			URL_Unavailable_Reason = 1;
		}

		return key;
	}


	private Vector getViolationString() 
	{
		return violationStrings;
	}


	private Vector getViolationStringConstraints(StmTransConstraints constraint)
	{
		String sMethod = "getViolationStringConstraints()";

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, constraint);
									
		String[] searchStringViolateList = constraint.getSearchStringViolateList();
								
		violationStrings.removeAllElements();

		for( int index = 0; index < searchStringViolateList.length; index ++ )						
			violationStrings.addElement(searchStringViolateList[index]);
								
		if(searchStringViolateList.length == 0)
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, "No data in search string violation constraint");
		else {
			String text = new StringBuffer("violationStringConstraints: ")
                                     .append(FormatterHelper
											.createString(searchStringViolateList))
                                     				.toString();

			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, text);
		}

		return violationStrings;
	}


	/*
	 * Increment the sequence number
	 *
	 * @return String - current sequence number
	 */ 
	private String incrementSequenceNumber() {
		int old_value = 0;
            
		if( m_SequenceNumber != null ) {	
			old_value = m_SequenceNumber.intValue();
		}

		m_SequenceNumber = null;

		m_SequenceNumber = new Integer( old_value + 1 );
		
		return m_SequenceNumber.toString();
	}


	//Initialize the variables necessary
	//for each execution of the execute method
	private void initializeTransactionVariables()
	{
		total_transactiontime = 0;
        total_servicetime = 0;
        AVAILCOUNT = 0;
        PERFCOUNT = 0;
	}
	
	
	/**
	 * Initializing the batch uploader
	 */		
	private void inituploader() throws IOException
	{
		String sMethod = "inituploader()";

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

		try {
				m_batchOutputStream = openUploadStream();
		} catch (IOException e) {
			((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, sMethod, "Failed opening output stream for statistics reporting.");
			tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
			RBMsg annotation = new RBMsg(EVENT_APPERROR_FAILEDOPEN, EVENTMESSAGES, null);
			uploadAnnotation("0x40000", annotation, null);
			throw e;
		} finally {
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
		}
	}

		
   private boolean isCachedContent(String sequenceNumber, String content, int locationIndex) 
   {  		
		String sMethod = "isCachedContent()";

	
  		long timeStamp = parseForTimeStamp(content, locationIndex);
		
  		if(timeStamp == -1) 
	 			//could not parse for time stamp
  				return true;

		Long t1 = (Long) TimeTable.get(sequenceNumber);

  		if ( t1 == null ) {

  			//time stamp is not in table		
 			TimeTable.put(sequenceNumber, new Long(timeStamp));
						
			String text = "Time stamp is not in table - returning false and parse for service time";				
 			((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
			return false;
  		}
	
  		if( timeStamp <= t1.longValue()) {
	
	 		//this is cached
  			//since time stamp is already in table
			((CorporateLevelLogger) tlog).text
 							(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Time stamp is <= table value - return true - cached");
 						
	 		return true;
  		}
  		
  		TimeTable.put(sequenceNumber, new Long(timeStamp));
		
		String text = "Table updated with new time stamp - return false and parse for service time";				
  		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
		
  		return false;
   }




   private boolean isPAVEnabled() 
   {
   		if(task != null) {
			String attributes = task.getAttributes ();
			if ( attributes.equals ( StmAbstractTask.PAV_ENABLED )) {
		    		return true;
			}
        	}
        	return false;
    }


	

	private boolean IsStringInContent(String searchContent, String searchString) 
	{

		String	sMethod = "IsStringInContent()";

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, searchString);
                							
		boolean searchStringFound = false;

		if(searchContent == null) 
			return searchStringFound;

		if( !STMProperties.getCaseSensitiveSearch() )
		{
			searchContent = searchContent.toLowerCase();
			searchString = searchString.toLowerCase();
		}
		if ( STMProperties.getIgnoreWhitespaceSearch() )
		{
			searchStringFound = searchIgnoringWhitespace(searchContent, searchString);
		}
		else if ( searchContent.indexOf(searchString) > -1 ) {
			searchStringFound = true;
		}
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (searchStringFound ? Boolean.TRUE : Boolean.FALSE));

		return searchStringFound;
	}



	/**
	 * uploadAnnotation method
	 * @param eventid
	 * @param annotation
	 * @param record
	 */
	private void uploadAnnotation(String eventid, RBMsg annotation, String record) {
		String sMethod = "uploadAnnotation()";
		
		String parm = (new Object[] {eventid, annotation, record}).toString();
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, parm);
		
		int priority;
		
		if (eventid == "0x40000") {
			priority = 50;
		}
		else {
			priority = 0;
		}
		
		dispatchEvent(eventid, priority, annotation, record);
		persistObjects();

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}


	/**
	 * uploadAnnotation method
	 * @param eventid
	 * @param priority
	 * @param annotation
	 * @param record
	 */
	private void uploadAnnotation(String eventid, int priority, RBMsg annotation, String record) {
		String sMethod = "uploadAnnotation()";
		
		String parm = (new Object[] {eventid, new Integer(priority), annotation, record}).toString();
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, parm);
		
		if (priority < 10 ||
			priority > 60) {

			priority = 50;
		}	
		
		dispatchEvent(eventid, priority, annotation, record);
		persistObjects();

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
	}


	/**
	 * dispatchEvent method
	 * @param eventid
	 * @param priority
	 * @param annotation
	 * @param record
	 */
	private void dispatchEvent(String eventid, int priority, RBMsg annotation, String record) {
		String sMethod = "dispatchEvent()";
		
		String parm = (new Object[] { eventid, annotation, record }).toString();

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, parm);
		
	 	try {
			int space = -1;
			
			if (record != null) {
				space = record.indexOf((int)' ');
			}
				
			m_EventDispatcher.notify(eventid,
									 priority,
							  		 getEndPointID(),
							  		 "com.syrerio.xtela.stm.stmp.controller.STMTask",
							  		 new Date(),
									 space == -1 ? (String)null : record.substring(0, space),
									 m_ConstraintID,
							  		 annotation,
									 getTaskID(),
							  		 record);
		}
	 	catch (Exception ex) {
	   			((CorporateLevelLogger) tlog).text
               		(Level.ERROR, CLASS_NAME, sMethod, "Problems sending out notify to TIMS Server.");

                tlog.exception(Level.ERROR, CLASS_NAME, sMethod, ex);                   		
	   	}

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);	
	}


	private BatchOutputStream openUploadStream() throws IOException {
		String sMethod = "openUploadStream()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

		BatchOutputStream batchOutputStream = null;
		
		try {
			batchOutputStream = new BatchOutputStream("com.syrerio.xtela.core.appsupport.parser.STMParserService", false);
			StringBuffer sb = new StringBuffer();
			sb.append(m_endPointID);
			sb.append('\u0000');
			batchOutputStream.write(sb.toString().getBytes("UTF-8"));
			
			((CorporateLevelLogger) tlog).text
			(Level.DEBUG_MAX, CLASS_NAME, sMethod, new StringBuffer("Opening batch output stream: ").append(batchOutputStream).toString());
		}
		catch (IOException e) {
			((CorporateLevelLogger) tlog).text
					(Level.ERROR, CLASS_NAME, sMethod, "Unable to create batch output stream");

            tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);                   		
			throw new IOException("Unable to create batch output stream");
		}	
		finally {
			((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
		}
			
		return batchOutputStream;
	}

	
	private long parseForServiceTime(String content, int index) 
	{
		String sMethod = "parseForServiceTime()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, (new Integer(index)));

		long serviceTime = -1;
                					
		int endIndex = content.indexOf("&REC=", index);
		
		
		if (endIndex > -1) {
			String sServiceTime = content.substring(index + 4, endIndex);

			try {
				serviceTime = Long.valueOf(sServiceTime).intValue();
			}
			catch (NumberFormatException e) {
				((CorporateLevelLogger) tlog).text
								(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Service time in http content is not numeric");
			}
			((CorporateLevelLogger) tlog).text
											(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer ("Service time retrieved from http content => ")).append(serviceTime).toString());
		}
		else {
			((CorporateLevelLogger) tlog).text
											(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Search string (&REC=) not found");
		}		
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (new Long(serviceTime)));
                					
		return serviceTime;
	}

	
	private long parseForTimeStamp(String content, int index) 
	{
  		String sMethod = "parseForTimeStamp()";
		
  		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, (new Integer(index)));
	   
		long timeStamp = -1;

  		int startIndex = content.indexOf ("RTT=", index);

		if( startIndex == -1 )
 				return timeStamp;
		else
				startIndex += 4;

  		int endIndex = content.indexOf ("&ST=", startIndex);

		if (endIndex > -1) {

    		String sTimeStamp = content.substring(startIndex, endIndex);
			timeStamp = Long.valueOf(sTimeStamp).intValue();
		
			((CorporateLevelLogger) tlog).text
							(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer ("time stamp retrieved from http content => ")).append (timeStamp).toString());
		}
		else {
			 ((CorporateLevelLogger) tlog).text
									(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Search string (&REC=) not found");
		}		
										
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (new Long(timeStamp)));
                					
		return timeStamp;
	}

	
	/*
	 * persistObjects() method serializes the violation lists and the sequence number
	 */
    private void persistObjects() 
	{	
		String sMethod = "persistObjects()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
		FileOutputStream f = null;
		try {
			String fileName = new StringBuffer("logs")
					.append(File.separator)
					.append(m_taskID)
					.append(".ser")
					.toString();
		
			File file = new File(fileName);
			try {
				if(file.exists()) 
					file.delete();
				}
			catch (SecurityException e) {
							 	((CorporateLevelLogger) tlog).text
  					          		(Level.ERROR, CLASS_NAME, sMethod, "Caught a security Exception");
  					        		tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
			}
			file = null;
		
			f= new FileOutputStream(fileName);		   			
    		ObjectOutput out = new ObjectOutputStream(f);
    		out.writeObject(URLViolationList);
       		out.writeObject(STViolationList);
            out.writeObject(TTViolationList);
            out.writeObject(TSTViolationList);
            out.writeObject(TTTViolationList);
            out.writeObject(VSViolationList);
            out.writeObject(ASViolationList);
            out.writeObject(RCViolationList);
            out.writeObject(m_SequenceNumber);
    		out.flush();
    		out.close();
    		out = null;
    		f = null;
		}
    	catch (IOException e) {
							 ((CorporateLevelLogger) tlog).text
						   		(Level.ERROR, CLASS_NAME, sMethod, "Caught a IOException");
							if (f != null) {
								try {
									f.close();
								}
								catch (IOException closeException) {
									tlog.exception(Level.ERROR, CLASS_NAME, sMethod, closeException);
								}
							}
						   		tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);

	  	}

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
    }


	private boolean ProcessAffirmations(Integer index, Vector affirmationList, 
										Vector affirmations, String statisticsRecord)
	{
		String sMethod = "ProcessAffirmations()";
		boolean transaction_affirmations_existed = false;
		
		if( !affirmations.isEmpty() ) { 
			AVAILCOUNT ++;

			if(!ASViolationList.contains(index)) {
                			RBMsg annotation = new RBMsg(EVENT_CONTENT, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, FormatterHelper.createString(affirmations)});
					ASViolationList.addElement(index);
               		uploadAnnotation("0x40009", annotation, statisticsRecord);
					uploadWebDetailerRecord = true;
				}
                
                transaction_affirmations_existed = true;
        } 
		else {
					//if affirmations don't exist, need to look if one existed earlier
					//and if we have recovered
       						if (ASViolationList.contains(index)) {
                						RBMsg annotation = new RBMsg(EVENT_CONTENT, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, FormatterHelper.createString(affirmationList)});
				            	ASViolationList.removeElement(index);

                				uploadAnnotation("0x4000a", annotation, statisticsRecord);
						uploadWebDetailerRecord = true;
                 			}
                		}


		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, transaction_affirmations_existed ? Boolean.TRUE : Boolean.FALSE);
		
		return transaction_affirmations_existed;
    		
	}


	/*
	 * ProcessOverallConstraints
	 */
	private void ProcessOverallConstraints(Integer index, long requestcode, String overallrecord) 
	{
		String sMethod = "ProcessOverallConstraints";

		/*
		 * Only do this if the transaction completed successfully
		 */
		if(requestcode == 1) {
					//VALIDATE OVERALL CONSTRAINTS AND PROCESS
						boolean valid = validateTotalTransactionTime();
						
						if(valid) {
				        			
								if(TTTViolationList.contains(index)) {

										((CorporateLevelLogger) tlog).text
                                        			(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Total Transaction Time has recovered");

                                        					
                        				RBMsg annotation = new RBMsg(EVENT_OVERALL_TRANSACTION, EVENTMESSAGES, new Serializable[]{m_jobName, new Float(m_totaltime/MILLS_PER_SECOND),
                           				new Float(total_transactiontime/MILLS_PER_SECOND)});
		                        		TTTViolationList.removeElement(index);
								        uploadAnnotation("0x4000e", annotation, overallrecord);
										uploadWebDetailerRecord = true;
                			        }
						}
		                else {

		                		
                				if(!TTTViolationList.contains(index)) {
              						((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, "Total Transaction Time has been violated");
									
									RBMsg annotation = new RBMsg(EVENT_OVERALL_TRANSACTION, EVENTMESSAGES, new Serializable[]{m_jobName, new Float(m_totaltime/MILLS_PER_SECOND),
                				    				new Float(total_transactiontime/MILLS_PER_SECOND)});
    				                TTTViolationList.addElement(index);
                			        uploadAnnotation("0x4000d", annotation, overallrecord);
									uploadWebDetailerRecord = true;
                		        }
               			}


						valid = validateTotalServiceTime();
 					       
               			if(valid) {
							if(TSTViolationList.contains(index)) {
                        				((CorporateLevelLogger) tlog).text
                                        (Level.DEBUG_MAX, CLASS_NAME, sMethod, "Total Service Time has recovered: " + m_URL);
        								RBMsg annotation = new RBMsg(EVENT_OVERALL_SERVICE, EVENTMESSAGES, new Serializable[]{m_jobName, new Float(m_servicetime/MILLS_PER_SECOND),
		                                		new Float(total_servicetime/MILLS_PER_SECOND)}); 
                                TSTViolationList.removeElement(index);
                                uploadAnnotation("0x40010", annotation, overallrecord);
								uploadWebDetailerRecord = true;
                   			}	             			
                		}
		                else {
		                		if(!TSTViolationList.contains(index)) {
		              						((CorporateLevelLogger) tlog).text
                                            (Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("Total Service Time has been violated: ")).append(m_URL).toString());
											RBMsg annotation = new RBMsg(EVENT_OVERALL_SERVICE, EVENTMESSAGES, new Serializable[]{m_jobName, new Float(m_servicetime/MILLS_PER_SECOND),
    			            						new Float(total_servicetime/MILLS_PER_SECOND)});
                			                TSTViolationList.addElement(index);
				                            uploadAnnotation("0x4000f", annotation, overallrecord);
											uploadWebDetailerRecord = true;
                		                }
	               		}
               	}

	}


	private boolean ProcessResponseCodes(Integer index, boolean validresponsecode,
										 Vector responseConstraints, String statisticsRecord)
	{
		String sMethod = "ProcessResponseCodes()";
		boolean transaction_responsecodes_existed = false;
			
		 if ( !validresponsecode ) {
				AVAILCOUNT ++;

       				if ( !RCViolationList.contains(index) ) {
								RBMsg annotation = new RBMsg(EVENT_RESPONSE_2, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Long(m_responsecode)});
								RCViolationList.addElement(index);
                                uploadAnnotation("0x40005", annotation, statisticsRecord);
								uploadWebDetailerRecord = true;
                 			}

					transaction_responsecodes_existed = true;
        	} 
			else {
					//if responsecodes don't exist, need to look if one existed earlier
                            				//and if we have recovered

       					if ( RCViolationList.contains(index) ) {
                					RBMsg annotation = new RBMsg(EVENT_RESPONSE_2, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Long(m_responsecode)});
				                    RCViolationList.removeElement(index);
                                    uploadAnnotation("0x40006", annotation, statisticsRecord);	
									uploadWebDetailerRecord = true;
		                }
			}
			
			return transaction_responsecodes_existed;
	}


	private void ProcessServiceTime(boolean validservicetime, Integer index, 
									long st_constraint, long serviceTime, String statisticsRecord) {
		String sMethod = "ProcessServiceTime()";
		
		if ( validservicetime ) { 

				if ( STViolationList.contains(index) && serviceTime != -1) {
               				((CorporateLevelLogger) tlog).text
									(Level.DEBUG_MIN, CLASS_NAME, sMethod,"Service Time has recovered");

                            				RBMsg annotation = new RBMsg(EVENT_SERVICE, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Float(st_constraint/MILLS_PER_SECOND),
             				new Float(serviceTime/MILLS_PER_SECOND)});
                			STViolationList.removeElement(index);

                			uploadAnnotation("0x40004", annotation, statisticsRecord);
							uploadWebDetailerRecord = true;
                   			}	             			
                 		}
                 		else {
						PERFCOUNT ++;
		         			((CorporateLevelLogger) tlog).text
								(Level.DEBUG_MIN, CLASS_NAME, sMethod, "Service Time has been violated");
							
                   			if( !STViolationList.contains(index) ) {

               							RBMsg annotation = new RBMsg(EVENT_SERVICE, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Float(st_constraint/MILLS_PER_SECOND),
	               				new Float(serviceTime/MILLS_PER_SECOND)});
				                	STViolationList.addElement(index);
                			        uploadAnnotation("0x40003", annotation, statisticsRecord);
									uploadWebDetailerRecord = true;
                               }
                        }
	}


	private void ProcessTransactionTime(boolean validtransactiontime, Integer index, 
										long tt_constraint, long transactiontime, 
										String statisticsRecord)
	{
		String sMethod = "ProcessTransactionTime()";
		
		if( validtransactiontime )  { 

				if ( TTViolationList.contains(index) ) {
						((CorporateLevelLogger) tlog).text
						(Level.DEBUG_MIN, CLASS_NAME, sMethod,"Transaction Time has recovered");

    					RBMsg annotation = new RBMsg(EVENT_TRANSACTION, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Float(tt_constraint/MILLS_PER_SECOND),
    					new Float(transactiontime/MILLS_PER_SECOND)});
                        TTViolationList.removeElement(index);
                        uploadAnnotation("0x40002", annotation, statisticsRecord);
						uploadWebDetailerRecord = true;
                	}
                    	             			
        	}
        else   {
					PERFCOUNT ++;
					((CorporateLevelLogger) tlog).text
						(Level.DEBUG_MIN, CLASS_NAME, sMethod, "Transaction Time has violated");

                    if( !TTViolationList.contains(index) ) {
                    			RBMsg annotation = new RBMsg(EVENT_TRANSACTION, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, new Float(tt_constraint/MILLS_PER_SECOND),
				                new Float(transactiontime/MILLS_PER_SECOND)});
                					TTViolationList.addElement(index);
                				    uploadAnnotation("0x40001", annotation, statisticsRecord);
									uploadWebDetailerRecord = true;
                    }
        }

	}

	
	/*
	 * ProcessURLTimeout method
	 */
	private long ProcessURLTimeout(String Parent_Record_ID, String sequenceNumber, Integer index,
										Vector violations, Vector affirmations, String armCorrelator)
	     	throws InterruptedException
	{

		String sMethod = "ProcessURLTimeout()";
		long transactiontime = m_timeout * 1000L;

		URL_Unavailable_Reason = 2;
		m_responsecode = 0;
		total_transactiontime = total_transactiontime + transactiontime;
		AVAILCOUNT ++;
					
		String statisticsRecord = createStatisticsRecord( 	CommonUUID.newUUID(), 
											Parent_Record_ID, 
                            				0, 
                            				createSessionID(sequenceNumber, index), 
                            				transactiontime, 
                            				total_servicetime, 
                            				violations, 
                            				affirmations, 
                            				URL_Unavailable_Reason,
                        					armCorrelator);  
        					
		if(!URLViolationList.contains(index)) {
                								RBMsg annotation = new RBMsg(EVENT_URL_TIMEOUT, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index});
								                URLViolationList.addElement(index);
							                	uploadAnnotation("0x4000b", annotation, statisticsRecord);			                                    		
												uploadWebDetailerRecord = true;
			}

        							             		
		
        return -2;						               			
	}
	
	
	private long ProcessURLUnavailable(String Parent_Record_ID, 
										String response,
										String sequenceNumber, 
										Integer index, 
										Vector violations, 
										Vector affirmations, 
										String armCorrelator)
		throws InterruptedException
	{
		String sMethod = "ProcessURLUnavailable()";

		String key = getURLUnavailableKey();

		((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, sMethod, "Something wrong with the URL.  Response is NULL");


		long transactiontime = transManager.getTransactionTime();
		long serviceTime = getServiceTime( sequenceNumber, response );

        if (bERROR_PRECISION) {
			URL_Unavailable_Reason =  (int) m_responsecode;

			if(Locale.getDefault().getLanguage().startsWith("en"))
				key = EVENT_GENERAL;
		}
        else {
			// Without error precision, report the failure as response code 500
			m_responsecode = 500;
        				URL_Unavailable_Reason = 3;
		}
                        								
		total_servicetime = total_servicetime + (serviceTime > -1 ? serviceTime : 0);
		total_transactiontime = total_transactiontime + transactiontime;
		AVAILCOUNT ++;
			
		String statisticsRecord = createStatisticsRecord(	CommonUUID.newUUID(),
											Parent_Record_ID,
											0,
											createSessionID(sequenceNumber, index),
											transactiontime,
											serviceTime,
											violations,
											affirmations,
											URL_Unavailable_Reason,
											armCorrelator);
 							
		if(!URLViolationList.contains(index)) {
			RBMsg annotation;	
										
			if(Locale.getDefault().getLanguage().startsWith("en") && 
					key == EVENT_GENERAL){
				annotation = new RBMsg(key, EVENTMESSAGES, new Serializable[]
										{m_jobName, (new StringBuffer("Error: ")).append(HttpInetErrors.getErrorString((int) m_responsecode)).toString(), m_URL, index});
			}
			else {
				annotation = new RBMsg(key, EVENTMESSAGES, new Serializable[]
										{m_jobName, m_URL, index});
			}
										
			URLViolationList.addElement(index);
			uploadAnnotation("0x4000b", annotation, statisticsRecord);
										
			uploadWebDetailerRecord = true;
		}

		return -4;
	}


	private boolean ProcessViolations(Integer index, Vector violationList, 
											Vector violations, String statisticsRecord) 
	{
			
		String	sMethod = "ProcessViolations()";
		boolean transaction_violations_existed = false;
				
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);


	    if (!violations.isEmpty()) {
			AVAILCOUNT ++;
			if(!VSViolationList.contains(index)) {
                   			RBMsg annotation = new RBMsg(EVENT_CONTENT, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, FormatterHelper.createString (violations)});
							VSViolationList.addElement(index);
							uploadAnnotation("0x40007", annotation, statisticsRecord);
							uploadWebDetailerRecord = true;
			}
				                
			transaction_violations_existed = true;
        }
    	else {
						//if violations don't exist, need to look if one existed earlier
								//and if we have recovered
						if(VSViolationList.contains(index)) {

               					RBMsg annotation = new RBMsg(EVENT_CONTENT, EVENTMESSAGES, new Serializable[]{m_jobName, m_URL, index, FormatterHelper.createString(violationList)});
								VSViolationList.removeElement(index);
							   	uploadAnnotation("0x40008", annotation, statisticsRecord);
								uploadWebDetailerRecord = true;
						}

    	}
				                                    
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, transaction_violations_existed ? Boolean.TRUE : Boolean.FALSE);
	
		return transaction_violations_existed;			
	}

	
	/*
	 * readPersistantObjects() method restores the serialized violation lists
	 * and sequence number from a previous run
	 */
    private synchronized void readPersistantObjects() 
	{
		String sMethod = "readPersistantObjects()";
		FileInputStream f = null;
					
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

		try {
					
		    String fileName = new StringBuffer("logs")
						.append(File.separator)
						.append(m_taskID)
						.append(".ser")
						.toString();
		
			File input = new File(fileName);


					if(!input.exists()) {
						isThisRestart = false;
						input = null;
						((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
						return;
					}
					
		               		f= new FileInputStream(fileName);
		               		ObjectInput in = new ObjectInputStream(f);
							
							URLViolationList = null;
							URLViolationList = (Vector) in.readObject();
							STViolationList = null;
							STViolationList = (Vector) in.readObject();
                            TTViolationList = null;
                            TTViolationList = (Vector) in.readObject();
                            TSTViolationList = null;
                            TSTViolationList = (Vector) in.readObject();
                            TTTViolationList = null;
                            TTTViolationList = (Vector) in.readObject();
                            VSViolationList = null;
                            VSViolationList = (Vector) in.readObject();
                            ASViolationList = null;
                            ASViolationList = (Vector) in.readObject();
                            RCViolationList = null;
                            RCViolationList = (Vector) in.readObject();
					
                            m_SequenceNumber = null;
                            m_SequenceNumber = (Integer) in.readObject();


							String text = new StringBuffer("URLViolationList size = ")
                				.append(URLViolationList.size())
                				.append("\n")
                    			.append("STViolationList size = ")
                            	.append(STViolationList.size())
                            	.append("\n")
                            	.append("TTViolationList size = ")
                            	.append(TTViolationList.size())
                            	.append("\n")
                            	.append("TSTViolationList size = ")
                            	.append(TSTViolationList.size())
                            	.append("\n")
                            	.append("TTTViolationList size = ")
                            	.append(TTTViolationList.size())
                            	.append("\n")
                            	.append("VSViolationList size = ")
                            	.append(VSViolationList.size())
                            	.append("\n")
                            	.append("ASViolationList size = ")
                            	.append(ASViolationList.size())
                            	.append("\n")
                            	.append("RCViolationList size = ")
                            	.append(RCViolationList.size())
                            	.append("\n")
                            	.append("m_SequenceNumber = ")
                				.append(m_SequenceNumber.toString())
                            	.toString();
 
 							((CorporateLevelLogger) tlog).text(
                        						Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
		
					//close the stream
					in.close(); 
					isThisRestart = true;

		} 
		catch (IOException e) {
                						tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
		} 
		catch (ClassNotFoundException e) {
                						tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
		}
		finally {
			if (f != null) {
				try {
					f.close();
				}
				catch (IOException e) {
					tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);
				}
			}
		}
		                			
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
    }


	//Search that ignores white space differences
	private boolean searchIgnoringWhitespace(String searchContent, String searchString)
	{
		String sMethod = "searchIgnoringWhiteSpace()";

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						searchString); 
		boolean searchStringFound = false;
		
		if(searchContent == null) 
			return searchStringFound;

		//tokenize the search string based on white space
		StringTokenizer searchTokenizer = new StringTokenizer(searchString);
		String[] searchTokens= new String[searchTokenizer.countTokens()];
		int index = 0;

		//jam each token into an array
		while(searchTokenizer.hasMoreTokens() )
		{
			searchTokens[index] = searchTokenizer.nextToken();
			index++;
		}

		String content = searchContent;

		//this function performs the first search for the first token
		//if it is not there, then the string is not there.  If the token
		//is there, tokenize the content from that point on and compare
		//it token by token
		int searchIndex = content.indexOf( searchTokens[0] );
	
		if ( searchIndex > -1 )
		{
			//this finds the relevant section
			content = content.substring( searchIndex ); 
					
			StringTokenizer contentTokens = new StringTokenizer( content );

			//perform a token to token parse, if found return true, else return false
			if ( tokenSearch( contentTokens, searchTokens ) ) 
				searchStringFound = true;
		}


		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, 
				searchStringFound ? Boolean.TRUE : Boolean.FALSE);
		
		return searchStringFound;
	}



	//return true or false if the string is present...this will be the
	//substring if necessary - will not start from the beginning of the
	//string perhaps
	private boolean tokenSearch(StringTokenizer content, String[] tokens )
	{
		String sMethod = "tokenSearch()";
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						tokens); 

		int startIndex = 0;
	
		boolean searchStringFound = false;
	
		//the content is tokenized by the caller
		while( content.hasMoreTokens() )
		{
			
			String token = content.nextToken();
			 
			//if we have a match at the first token
			if ( token.equals( tokens[startIndex] ) )
			{
				//a single search token is matched by this token alone
				if ( tokens.length == 1 )
					searchStringFound = true;

				//look through the remaining tokens
				for( int index = startIndex + 1; index < tokens.length; index ++ )
				{
					//if there still are tokens to look at
					if ( content.hasMoreTokens() )
					{
						//make the next token a string
						token = content.nextToken();
						
						//the last token only has to match the start of the
						//content token, so trailing characters attached to
						//the word are still accepted
						if ( ( index == (tokens.length - 1)) )
						{
							if ( token.startsWith( tokens[index] ) )
							{
								searchStringFound = true;
								break;
							}
							else
								index = 0;
						}
						
						//all other cases compare for equality...
						if ( !token.equals( tokens[index] ) )
						{
							if ( tokens[index].equals ( token ) ) 
							{
								startIndex = 1;
							}
							else 
								startIndex = 0; //not the right string - start the tokenizing over
							
							break;							
						}
					}	
				}	
					
				//if we found a match - trigger it to get out of other break
				if ( searchStringFound )
					break;
			}
		}
				
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, 
				searchStringFound ? Boolean.TRUE : Boolean.FALSE);
		
		return searchStringFound;
	}


	/*
	 * uploadRecord method writes record with BatchOutputStream
	 */
	private void uploadRecord(String record) {
		String sMethod = "uploadRecord()";
	
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
	
  		((CorporateLevelLogger) tlog).text
           	(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("Uploading Stringified record => ")).append(record).toString());
                						
  		try {
			m_batchOutputStream.write(record.getBytes("UTF-8"));
			m_batchOutputStream.markRecord();
		}
		catch (IOException e) {
  	                       	((CorporateLevelLogger) tlog).text
               	        		(Level.ERROR, CLASS_NAME, sMethod, "IOException uploading transaction record");

  	                       	tlog.exception(Level.ERROR, CLASS_NAME, sMethod, e);

  	                       	RBMsg annotation = new RBMsg(EVENT_APPERROR_FAILEDUPLOAD_STATS, EVENTMESSAGES, null);
  		
							uploadAnnotation("0x40000", annotation, record);
  		}

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);
  	}



	private boolean validateServiceTime(long servicetime, long constraint)
	{
		String	sMethod = "validateServiceTime()";
		boolean valid = true;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						new Long(servicetime), new Long(constraint)); 
		if(constraint != -1 && 
   					servicetime > constraint)
			valid = false;
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, valid ? Boolean.TRUE : Boolean.FALSE);

		return valid;
	}



	private boolean validateTotalServiceTime()
	{
		String sMethod = "validateTotalServiceTime()";
		boolean valid = true;
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						new Long(total_servicetime), new Long(m_servicetime)); 

		if( m_servicetime != -1 && 
				total_servicetime > m_servicetime )
			valid = false;

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, valid ? Boolean.TRUE : Boolean.FALSE);
	
		return valid;
	}




	private boolean validateTotalTransactionTime()
	{
		String sMethod = "validateTotalTransactionTime()";
		boolean valid = true;
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						new Long(total_transactiontime), new Long(m_totaltime)); 

		if( m_totaltime != -1 && 
				total_transactiontime > m_totaltime )
			valid = false;

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, valid ? Boolean.TRUE : Boolean.FALSE);

		return valid;
	}



	private boolean validateTransactionTime(long transactiontime, long constraint)
	{
		String	sMethod = "validateTransactionTime()";
		boolean valid = true;
		
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, 
						new Long(transactiontime), new Long(constraint)); 

		if(constraint != -1 && 
				transactiontime > constraint)
			valid = false;

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, valid ? Boolean.TRUE : Boolean.FALSE);
	
		return valid;
	}
	

	private Vector parseAffirmationList(Vector affirmationlist, String content)
	{
		Vector affirmationStrings = new Vector();

		int x;

		int doc_start;
		int doc_end;

		String	sMethod = "parseAffirmationList()";
		String document_section;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);
									
		if( !affirmationlist.isEmpty() ) {
				((CorporateLevelLogger) tlog).text
			            (Level.DEBUG_MAX, CLASS_NAME, sMethod, "Affirmations were present.  Checking...");

				for( int i = 0; i < affirmationlist.size(); i++ ) {
 
			            boolean foundInFrame = false; 
					
						x = 0;
						
		 				while (content.indexOf("<uri>", x) > -1) {

   									((CorporateLevelLogger) tlog).text
											(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Found a frame to search in the response.");

						       		doc_start = content.indexOf ("<HTML", x);
       								doc_end = content.indexOf ("</HTML>", doc_start);

								if (doc_start == -1 || doc_end == -1)
									break;

								x = doc_end + ("</HTML>").length();

   						       	document_section = content.substring(doc_start, x);

                    	  			((CorporateLevelLogger) tlog).text
												(Level.DEBUG_MAX, CLASS_NAME, sMethod, document_section);

                        					if(!IsStringInContent(document_section, (String) affirmationlist.elementAt(i)))  {
	                                      				//string wasn't found in this frame
        			                             		//so add it only if it was not found in 
                            					 		//some other frame and also is not already
                        				         		//in the list
        			                					if(!foundInFrame && !affirmationStrings.contains(affirmationlist.elementAt(i))) {
							                              	affirmationStrings.addElement (affirmationlist.elementAt(i));                    			                                    
													String text = new StringBuffer("Affirmation string not found => ")
														.append(affirmationlist.elementAt(i)).toString();
                              				            ((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
                            						}
						                    } 
 											else {
				                                foundInFrame = true;
		
 	                        					if(affirmationStrings.contains(affirmationlist.elementAt(i))) {
                    			                	String text = "String was in the list removing because it was found in a different frame in the document.";
			                                		((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
                                    				affirmationStrings.remove(affirmationlist.elementAt(i));
                        					 	}						                        				    
			                    			}
			    	                }
 				}
      	       }


       	if (!affirmationStrings.isEmpty()) {
			((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("the affirmations were :")).append(affirmationStrings).toString());
        }
                                            			
	    																					
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);

        return affirmationStrings;
	}


	private void parseCurrentRequest(String request) 
	{
 		String startofrequestline;
		String endofrequest;
        
		String	sMethod = "parseCurrentRequest()";
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

		/*
 		*  Extract method, URL and protocol from the request line, e.g.
 		*  <request-line><![CDATA[GET url HTTP/1.1]]></request-line>
 		*/
		startofrequestline = new String("<request-line><![CDATA[");
		endofrequest = new String("]]></request-line>");

		int index = request.indexOf(startofrequestline);
                                					
		if( index > -1 ) {
				int start = index + startofrequestline.length();
				int end = request.indexOf(endofrequest, start);

				if( end > -1 ) {
						StringTokenizer tokens = 
							new StringTokenizer(request.substring(start, end));
		
						if (tokens.countTokens() == 3) {
								m_method = tokens.nextToken(); //m_method is member variable
								m_URL = tokens.nextToken();
								m_protocol = tokens.nextToken();
                		}
				}
        }

        String text = (new Object[] {m_method, m_URL, m_protocol}).toString(); 
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, text);
	}


	private Vector parseViolationList(Vector violationlist, String content) 
	{
        String 	sMethod = "parseViolationList()";
    								
		int x;
        int doc_start;
        int doc_end;
                            					
		String 	document_section;
		Vector 	violationStrings = new Vector();
										
		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);

       	if (!violationlist.isEmpty()) {
				((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, "Violations were present.  Checking...");
									
				for( int i = 0; i < violationlist.size(); i++ ) {
 
					x = 0;
	                         							
	 				while (content.indexOf("<uri>", x) > -1) {

							                		((CorporateLevelLogger) tlog).text
   														 (Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer("Found a frame to search in the response.")).toString());

	       							doc_start = content.indexOf ("<HTML", x);
		        					doc_end = content.indexOf ("</HTML>", doc_start);

								if (doc_start == -1 || doc_end == -1)
									break;

								x = doc_end + ("</HTML>").length();

					          	document_section = content.substring(doc_start, x);
							
			                	((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, document_section);
									
                    			            	if(IsStringInContent(document_section, (String) violationlist.elementAt(i)) ) {

	                                				if(!violationStrings.contains(violationlist.elementAt(i))) 
               				                       		violationStrings.addElement(violationlist.elementAt(i));

							                        String text  = (new StringBuffer("Violation string found => "))
													 .append(violationlist.elementAt(i)).toString();
	                        						
				                        			((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
                    						}
			                    		}
			                	}
                	}
                                         			
       	if ( !violationStrings.isEmpty() )
				((CorporateLevelLogger) tlog).text (Level.DEBUG_MAX, CLASS_NAME, sMethod, 
					(new StringBuffer("the violations were :")).append(violationStrings).toString());
                			
	    ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);

		return violationStrings;
	}


	private String readInFile( String transdoc ) throws IOException{
	
		String sMethod = "readInFile()";
		StringBuffer buffer = new StringBuffer();

        int amount;
        
		char[] buffer2 = new char[4096];
	
		HttpURLConnection webConnection = null;
		Reader r = null;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, transdoc);

 		try {
     		URL transDefURL = new URL(transdoc);
        	webConnection = (HttpURLConnection)transDefURL.openConnection();

			InputStream transDefStream = getTransDefSource(webConnection, transdoc);
			if( transDefStream == null )
				throw new IOException("Unable to open transaction definition source: " + transdoc);
			r = new InputStreamReader( transDefStream, "UTF-8");

			while( true ) {

				amount = r.read( buffer2 );

				if( amount == -1 )
				{
					r.close();
					webConnection.disconnect();
				    break;
				}
					
    			((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Writing bytes read to string buffer.");

  				buffer.append(buffer2, 0, amount);      
			}
			
			((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Finished Reading in the file.");
           	((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, (new StringBuffer ("FILE = ")).append(buffer.toString()).toString());

		} 
		catch ( MalformedURLException exception ) {

				((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, sMethod, "Received a MalformedURLException.");
                tlog.exception(Level.ERROR, CLASS_NAME, sMethod, exception);
                                    	
				RBMsg annotation = new RBMsg(JOB_ABORT_FAILURE_TO_READ_TRANSACTION_FILE, JOB_MESSAGES, new Serializable[]{m_jobName, m_transdoc});
				uploadAnnotation("0x40000", annotation, null);
										
				throw exception;
		}
		catch ( IOException exception ) {
						if( r != null ) {
							try {
								r.close();
							}
							catch ( IOException closeException ) {
								tlog.exception(Level.ERROR, CLASS_NAME, sMethod, closeException);
							}
						}
						if( webConnection != null )
							webConnection.disconnect();
						((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, sMethod, "Received an IOException.");
                                   		
						tlog.exception(Level.ERROR, CLASS_NAME, sMethod, exception);
										
						RBMsg annotation = new RBMsg(JOB_ABORT_FAILURE_DURING_READ_OF_TRANSACTION_FILE, JOB_MESSAGES, new Serializable[]{m_jobName, m_transdoc});
						uploadAnnotation("0x40000", annotation, null);
										
						throw exception;
								
		}   					
		
		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);

		return buffer.toString();

	}


	private boolean validateCurrentRequest(String request)
	{
		String	sMethod = "validateCurrentRequest()";
		boolean retval = true;                                                    

		if(request == null) {
				m_responsecode = 500;
                                       			
				((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, sMethod,
                      	 "Aborting job iteration because CurrentRequest was null.");
				retval = false;
		}
		
		return retval;
	}


	private boolean validateResponseCode(Vector responseConstraints, long responsecode) 
	{
		String sMethod = "validateResponseCode()";
    		String rcode = Long.toString(responsecode);
    		
				
		boolean returnvalue = true;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod, responseConstraints,
                            					new Long(rcode)); 
		
		if( !responseConstraints.isEmpty() ) {
				((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "ResponseCodes were present.  Checking...");

			for ( int i = 0; i < responseConstraints.size(); i++ ) {
				String element = (String)(responseConstraints.elementAt(i));
				if ( element.equals(rcode) ) {
					String text =
						(new StringBuffer ("Response code violations found.  Response code"))
							.append (rcode)
							.append (" matches constraint ")
							.append (element)
							.append (".").toString ();
                						
					((CorporateLevelLogger) tlog).text
						(Level.DEBUG_MAX, CLASS_NAME, sMethod, text);
					returnvalue = false;
					break;
				}
			}
		}

		((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod, (returnvalue ? Boolean.TRUE : Boolean.FALSE));
		
		return returnvalue; 
	}
	
	
    private String verifyResponse(String pre_response) 
	{
		String 	sMethod = "verifyResponse()";
        int		index;
        int		resindex;
		String  response = pre_response;
		String	uristring;
		String	resstring;

		m_dnserror = false;
		m_navcancl = false;

		((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, sMethod);		
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, pre_response);

		if ( response == null ) 
        	return response;

		
		index = response.indexOf("</uri>");

		if (index != -1) {
        	uristring = response.substring (0, index);

            resindex = uristring.indexOf("#");

			if (resindex != -1) {
            	resstring = uristring.substring(0, resindex+1);

				if ( resstring.indexOf ("dnserror.htm") > -1) {

					((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Resetting response to null because of dns error.");
			    	m_dnserror = true;
                	response = null;
                }
                else if( resstring.indexOf ("navcancl.htm") > -1) {
   						((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, "Resetting response to null because of navcancl.");

            			m_navcancl = true;
                		response = null;
                }							

				resstring = null;
            }

        	uristring = null;
        }    
					        
		((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, sMethod, response);
        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, sMethod);

        return response;

	}


	public static long [] CONFIGURABLE_RESPONSECODES =
        {
              400, 
	      401, 
	      402, 
	      403, 
	      404, 
	      405, 
	      406, 
	      407, 
	      408, 
	      409,

              410, 
	      411, 
	      412, 
	      413, 
	      414, 
	      415, 
	      416, 
	      417,

              500, 
	      501, 
	      502, 
	      503, 
	      504, 
	      505
	};
	


	//Private static final variables
	private static final String 	CLASS_NAME = "STMTransaction";
								
	//Private member variables
	private STMTask			task;

	private PDLogger		tlog;
									
	//Playback Engine Transaction Manager
	private TransactionManager transManager;
        									
	private String			m_jobName;
	private String			m_taskID;
	private String			m_ConstraintID;
	private String			m_endPointID;
	private String 			m_transdoc;
	private String 			m_protocol; 
	private String 			m_URL;
	private String 			m_method;

	private Hashtable TimeTable;

	/*
	 * Method to determine if response code configurable from constraint list
	 */
	private boolean isResponseCodeConfigurable(long responseCode) {
		if(Arrays.binarySearch(CONFIGURABLE_RESPONSECODES, responseCode) >= 0) {
			return true;
		}

		return false;
	}

	private int	AVAILCOUNT = 0;
	private int	PERFCOUNT = 0; 
		
	private long m_responsecode;
	private long m_servicetime; 
	private long m_totaltime; 
	private long m_urlretries; 
	private long m_timeout; 
	private long m_lagtime; 
	
	private long total_transactiontime = 0;
    private long total_servicetime = 0;
    
    private String[][] m_proxymap = null;
	private String	m_document = null;
	private EventDispatcher m_EventDispatcher;
	private StmTaskConstraints m_taskConstraints;
	private StmTaskParameters m_taskParameters; 
	private ARMCollector m_armCollector;
	
	private boolean	m_executionFlag = false;
									
	private boolean m_dnserror = false;
	private boolean m_navcancl = false;
	private boolean isThisRestart = false;
	private boolean uploadWebDetailerRecord = false;

	private Vector 	m_transactionConstraints;
	private Vector 	violationStrings = new Vector();
	private Vector	URLViolationList = new Vector();
	private Vector	STViolationList = new Vector();
    private Vector  TTViolationList = new Vector();
    private Vector  TSTViolationList = new Vector();
    private Vector  TTTViolationList = new Vector();
    private Vector  VSViolationList = new Vector();
    private Vector  ASViolationList = new Vector();
    private Vector  RCViolationList = new Vector();

	private Vector 	affirmationStrings = new Vector();
	
	private BatchOutputStream 	m_batchOutputStream;

	private String 	m_httpAuthorizationString = null;
	private Integer m_SequenceNumber = new Integer(0);
	private int 	URL_Unavailable_Reason = 0;
	private int 	cleanCache = 1;
	private int 	cleanCookie = 1;

	private Integer OVERALL_INDEX = new Integer(-1);
	private double MILLS_PER_SECOND = 1000.0;
	
	private ScheduleMonitor scheduleMonitor;
	
	//Resource bundles
	public static final String JOB_MESSAGES =
		"com.syrerio.xtela.stm.stmp.controller.JobMessages";

	public static final String JOB_ERROR_FAILED_INITTASK = "001";
	public static final String JOB_STARTED_NEWTASK = "002";
	public static final String JOB_COMPLETED_STATERELEASED = "003";
	public static final String JOB_STOPPING_STOPTASK = "004";
	public static final String JOB_ABORT_FAILURE_TO_READ_TRANSACTION_FILE = "005";
    public static final String JOB_ABORT_FAILURE_DURING_READ_OF_TRANSACTION_FILE = "006";
	public static final String JOB_SCHEDULE_OVERRUN = "007";
	public static final String JOB_RESERVED = "999";


	

	//Resource bundles
	public static final String EVENTMESSAGES =
		"com.syrerio.xtela.stm.stmp.handler.EventMessages";

	public static final String EVENT_GENERAL = "001";
	public static final String EVENT_SERVICE = "002";
	public static final String EVENT_OVERALL_SERVICE = "003";
	public static final String EVENT_TRANSACTION = "004";
	public static final String EVENT_OVERALL_TRANSACTION = "005";
	public static final String EVENT_CONTENT = "006";
	public static final String EVENT_RESPONSE = "007";
	public static final String EVENT_APPERROR_FAILEDOPEN = "008";
	public static final String EVENT_APPERROR_FAILEDUPLOAD_STATS = "009";
	public static final String EVENT_URL_ERROR = "010";
	public static final String EVENT_URL_NAV_CANCEL = "011";
	public static final String EVENT_URL_TIMEOUT = "012";
	public static final String EVENT_APPERROR_GENERAL = "013";
	public static final String EVENT_RESPONSE_2 = "014";
	public static final String EVENT_RESERVED	= "999";

}
