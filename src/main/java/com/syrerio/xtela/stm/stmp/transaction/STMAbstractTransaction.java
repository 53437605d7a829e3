package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.util.Monitor;
import com.syrerio.xtela.availability.util.MonitorException;
import com.syrerio.xtela.availability.util.ThreadTimeoutException;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.stm.stmp.controller.TaskExecuteException;
import com.syrerio.xtela.stm.stmp.cookie.CookieJar;
import com.syrerio.xtela.stm.stmp.dynamic.DynamicModule;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.handler.RecordForwarder;
import com.syrerio.xtela.stm.stmp.handler.Report;
import com.syrerio.xtela.stm.stmp.handler.STMRecord;
import com.syrerio.xtela.stm.stmp.parser.GenericXMLCommandHandler;
import com.syrerio.xtela.stm.stmp.parser.RequestXMLCommands;
import com.syrerio.xtela.stm.stmp.parser.ResponseParser;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 This class is an abstract representation of a transaction. It is not tied to
 any connection type (HTTP, SMTP, etc.) but rather is general. A transaction
 is most simply thought of as a series of requests along with corresponding
 constraints. More specifically, a transaction is a series of STMSubTransactions;
 each STMSubTransaction contains request-constraint pairs that can be executed
 to carry out the actual transaction.

 <P> The last element of the transaction is not executed as a subtransaction;
 it is used to record the overall (or aborted) transaction result.
 */

abstract public class STMAbstractTransaction
{
    private static final String CLASS_NAME = "STMAbstractTransaction";
    /**
     * The SAX1 ParserFactory loads this class by name, so it must be on the classpath or
     * getTaskRequests fails.
     */
    private static final String parserClass = "org.apache.xerces.parsers.SAXParser";
	/**
	 * This value is passed instead of a subtransaction position when the session ID is built for
	 * the overall or aborted record.
	 */
	private static final int TRANSACTION_INDEX = -1;

    protected Vector transaction;
    protected TraceLogger trcLogger;
    protected RecordForwarder recordForwarder;
    protected EventForwarder eventForwarder;
    protected DynamicModule dynamicModule;
    protected ResponseParser responseParser;
    protected Report availAndPerfReport;
    private CookieJar cookieJar;
    private boolean followRedirects = true;
    private boolean QOSMode = true;
    /**
     * The value is a decimal string, so the first execution from a fresh instance produces "1000".
     */
    private String sequenceNumber = "0";
    private long totalRoundTripTime;
    private long totalServiceTime;
    /**
     * The setting is read once, when the instance is created. Changing the property later does not
     * affect this transaction.
     */
    private boolean runToEndOfTransaction = STMProperties.getRunToEndOfTransaction();
    protected String jobName, taskID, taskParametersID, taskConstraintsID, endPointID;

    /**
     Initializes the transaction.

     @exception TransactionInitException
     */

    abstract public void init() throws TransactionInitException;

    //-----------------------------------------
    // Transaction Mechanics
    //-----------------------------------------

    /**
     This is one of the main methods of the transaction class. The method runs
     through the subtransactions, executing each one and accumulating the
     round trip time and (in QOS mode) the service time.
     <P> If a subtransaction fails and the transaction is not configured to run
     to its end, the aborted transaction is recorded and a
     TransactionExecuteException is thrown. A TaskExecuteException from a
     subtransaction is always re-thrown.
     <P> Once all subtransactions have run, the overall transaction is
     recorded and its constraints are evaluated.

     @throws TaskExecuteException
     @throws TransactionExecuteException
     */

    public void execute() throws TaskExecuteException, TransactionExecuteException {
        final String METHOD_NAME = "execute";

        // The isLogging guards keep trace strings from being built when tracing is off.
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, METHOD_NAME);
        }

        // Initialize necessary items

        availAndPerfReport.init();

        STMSubTransaction subTransaction;
        int transIndex;
        // The last element holds the overall transaction and is not executed
        int transSize = transaction.size() - 1;
        // The totals are reset per execution, so the getters report the latest run, or its partial
        // totals if it aborted.
        totalRoundTripTime = 0;
        totalServiceTime = 0;

        // The sequence number advances at the start of every execution, including executions that
        // later abort.
        createSequenceNumber();
        // A new cookie jar per execution keeps cookies from one run out of the next.
        cookieJar = new CookieJar(trcLogger);

        // Execute each subtransaction. The task execution stops if a
        // subtransaction throws a TaskExecuteException, or if any other
        // exception occurs while the transaction is not run to its end.

        for (transIndex = 0; transIndex < transSize; transIndex++) {
            subTransaction = ((STMSubTransaction) transaction.elementAt(transIndex));

            try {
                subTransaction.execute();
                if (trcLogger.isLogging) {
                    trcLogger.text(1024L, CLASS_NAME, METHOD_NAME, "Subtransaction completed successfully; Request => \n" + (subTransaction.getRequest()).toString());
                }
                totalRoundTripTime += subTransaction.getResponse().getRoundTripTime();
                if (QOSMode) {
                    long qosValue = subTransaction.getResponse().getServiceTime();
                    // Only positive service times are summed. A subtransaction that reports zero
                    // or a negative value adds nothing to the total.
                    if (qosValue > 0) {
                        totalServiceTime += qosValue;
                    }
                }
            } catch (TaskExecuteException e) {
                if (trcLogger.isLogging) {
                    trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Caught TaskExecuteException; re-throwing");
                }
                // No aborted record is written on this path, unlike the other two handlers. The
                // new exception carries only the string form of the original, not its stack.
                throw new TaskExecuteException("Fatal error in http request, Exception => " + e);
            } catch(SubTransactionExecuteException e) {
                if (trcLogger.isLogging) {
                    trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Failed to execute subtransaction.");
                    trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                }

                // When runToEndOfTransaction is true, the failure is only logged and the loop
                // moves on. The failed subtransaction adds nothing to either total, because the
                // exception skips the accumulation lines.
                if (!runToEndOfTransaction) {
                    if (trcLogger.isLogging) {
                        trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Subtransaction failed... aborting transaction");
                    }
                    // The aborted record goes into the last element, which is reserved for the
                    // overall result. Its times cover only the subtransactions that completed
                    // before this failure.
                    processAbortedTransaction(transSize, totalRoundTripTime, totalServiceTime);
                    throw new TransactionExecuteException("Failed to execute subtransaction.");
                }
            } catch(Exception e) {
                if (trcLogger.isLogging) {
                    trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Failed to execute subtransaction.");
                    trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                }

                if (!runToEndOfTransaction) {
                    if (trcLogger.isLogging) {
                        trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Subtransaction failed... aborting transaction");
                    }

                    processAbortedTransaction(transSize, totalRoundTripTime, totalServiceTime);
                    throw new TransactionExecuteException("Failed to execute subtransaction.");
                }
            }
        }

        if (trcLogger.isLogging) {
             trcLogger.text(65536L, CLASS_NAME, METHOD_NAME, "Subtransaction execution complete... process overall transaction");
        }

        // All subtransactions have run; create an overall report,
        // evaluate constraints, etc.

        processOverallTransaction(transIndex, totalRoundTripTime, totalServiceTime);

        if (trcLogger.isLogging) {
            trcLogger.exit(256L, CLASS_NAME, METHOD_NAME);
        }
    }

    //-----------------------------------------
    // State Persistence Methods
    //-----------------------------------------

    /**
     This method is used when a task is suspended. It deactivates the monitors
     of all subtransactions and writes the sequence number and the historical
     report to a state file named after the task ID.
     */

    public void saveTransactionState() {
        final String METHOD_NAME = "saveTransactionState";
        if (trcLogger.isLogging) {
            trcLogger.text(1024L, CLASS_NAME, METHOD_NAME, "Saving state of transaction");
        }

        FileWriter f = null;

        // The last element's monitor is deactivated too, since the enumeration covers the whole
        // vector.
        for (Enumeration e = transaction.elements(); e.hasMoreElements(); ) {
            ((STMSubTransaction)e.nextElement()).getMonitor().deactivate();
        }

        // The file name is built the same way in resumeTransactionState, and the two must stay
        // identical.
        String fileName = STMProperties.getStateDirectory() + File.separator + taskID + ".ser";

        try {
            f = new FileWriter(fileName);
            // The header starts with '#', so Properties.load in resumeTransactionState treats it
            // as a comment. The sequenceNumber line must keep the key = value form to be read
            // back.
            f.write("#State file for task ID: " + taskID);

            // Add session-related things
            f.write("\nsequenceNumber = " + sequenceNumber);
            // The historical report follows the sequence number in the same file.
            f.write("\n\n" + availAndPerfReport.createHistoricalReport());
            f.flush();
            f.close();
        } catch (IOException e) {
            if (trcLogger.isLogging) {
                trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Unable to save transaction state");
                trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
            }

        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    if (trcLogger.isLogging) {
                        trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Unable to close stream");
                        trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                    }
                }
            }
        }
    }

    /**
     This method restores the sequence number from the state file saved for
     this task ID and then deletes the state file.
     */

    public void resumeTransactionState() {
        final String METHOD_NAME = "resumeTransactionState";
        if (trcLogger.isLogging) {
            trcLogger.text(1024L, CLASS_NAME, METHOD_NAME, "Reclaiming state of transaction");
        }

        FileInputStream fileInput;
        BufferedInputStream bufferedInput;
        String fileName = STMProperties.getStateDirectory() + File.separator + taskID + ".ser";

        try {
            fileInput = new FileInputStream(fileName);
            bufferedInput = new BufferedInputStream(fileInput);
        } catch (Exception e) {
            if (trcLogger.isLogging) {
                trcLogger.text(1024L, CLASS_NAME, METHOD_NAME, "Unable to process file");
            }
            // A missing or unopenable state file leaves the current sequence number unchanged and
            // raises no event.
            return;
        }

        Properties p = new Properties();
        try {
            p.load(bufferedInput);
            // If the key is absent, the sequence number falls back to "0".
            sequenceNumber = p.getProperty("sequenceNumber", "0");
        } catch (Exception e) {
            if (trcLogger.isLogging) {
                trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Unable to retrieve transaction state");
                trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
            }
            // After this event, the sequence number keeps its earlier value and the file is still
            // deleted below.
            EventForwarder.uploadTaskEvent(50, getEndPointID(), 
                                           getName(), "Application Error: Failed to resume task; treating as new task", 
										   trcLogger, getEventForwarder().getEventFile());
        }
        try {
            // The stream is closed before the delete below so the file is not deleted while still
            // open.
            bufferedInput.close();
        } catch (Exception e) {
            if (trcLogger.isLogging) {
                trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Unable to close stream");
                trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
            }
        }
        
        File input = new File(fileName);
        try {
            // Only a SecurityException reaches the handler. A false return from delete is not
            // checked.
            input.delete();
        } catch (SecurityException e) {
            if (trcLogger.isLogging) {
                trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Unable to delete activation file");
                trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
            }
            EventForwarder.uploadTaskEvent(50, getEndPointID(),
                                           getName(), "Application Error: Failed to delete file used to resume task",
										   trcLogger, getEventForwarder().getEventFile());

        }

    }

    //-----------------------------------------
    // Utility Methods
    //-----------------------------------------

    /**
     This method terminates the monitors of all subtransactions, terminates the
     event and record forwarders and the dynamic module, and stops the task
     logger.

     @param loggerName Name of the logger to stop
     */

    public void terminate(String loggerName) {
        // Monitors are terminated first, then the forwarders and the dynamic module. The named
        // logger is stopped last.
        for (Enumeration e = transaction.elements(); e.hasMoreElements(); ) {
            ((STMSubTransaction)e.nextElement()).getMonitor().terminate();
        }
        eventForwarder.terminate();
        recordForwarder.terminate();
        dynamicModule.terminate();
        STMLogger.stopLogger(loggerName);
    }

    /**
     Prints the transaction to standard output
     */

    public void display() {
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, "display");
        }
        System.out.println(this.toString());
    }

    /**
     Logs the transaction fields to the trace logger
     */

    public void log() {
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, "log");
            trcLogger.text(1024L, CLASS_NAME, "log", toString());
        }
    }

    /**
     Returns a string representation of the transaction.
     @return String
     */

    public String toString() {
        STMSubTransaction subTransaction;
        StringBuffer buffer = new StringBuffer();

        buffer.append("Overall Transaction: ");
        buffer.append("\n    Follow Redirects = " + this.followRedirects);
        buffer.append("\n    QOS Mode = " + this.QOSMode);
        buffer.append("\n    TaskID = " + taskID);
        buffer.append("\n    TaskParametersID = " + taskParametersID);
        buffer.append("\n    TaskConstraintsID = " + taskConstraintsID);
        buffer.append("\n    EndPoint ID = " + endPointID);
        if (STMProperties.getXmlParsing()) {
            buffer.append("\n    HTTP Request source = " + STMProperties.getTransactionFilename());
        }

        int tranIndex = 0;

        // The enumeration includes the last element, so the overall transaction is also listed
        // with the highest subtransaction number.
        for (Enumeration e = transaction.elements(); e.hasMoreElements(); ) {
            subTransaction = (STMSubTransaction)e.nextElement();
            buffer.append("\n\n******* Subtransaction #" + tranIndex + " *********");

            buffer.append("\nRequest:");
            buffer.append("\n" + subTransaction.getRequest().toString());

            buffer.append("\nConstraints: ");
            buffer.append("\n" + subTransaction.getConstraint().toString());
            tranIndex++;
        }
        return buffer.toString();
    }

    public EventForwarder getEventForwarder() {
        return eventForwarder;
    }

    public RecordForwarder getRecordForwarder() {
        return recordForwarder;
    }

    public DynamicModule getDynamicModule() {
        return dynamicModule;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public boolean getQOSMode() {
        return this.QOSMode;
    }

    /**
     * The new mode applies to service times collected and recorded from then on.
     */
    public void setQOSMode(boolean QOSMode) {
        this.QOSMode = QOSMode;
        if (trcLogger.isLogging) {
            trcLogger.text(65536L, CLASS_NAME, "setQOSMode", "QOS Mode set to " + QOSMode);
        }
    }

    public boolean getFollowRedirects() {
        return this.followRedirects;
    }

    /**
     Determines whether redirects are followed.

     @param followRedirects Instructs the transation as to whether the redirect
       URL should be followed; true by default
     */

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        if (trcLogger.isLogging) {
            trcLogger.text(65536L, CLASS_NAME, "setFollowRedirects", "Redirection set to " + followRedirects);
        }
    }

    public long getTotalRoundTripTime() {
        return totalRoundTripTime;
    }

    public long getTotalServiceTime() {
        return totalServiceTime;
    }

	/**
	 Returns the job name of the transaction.
	 
	 @return The job name
	 */

    public String getName() {
        return jobName;
    }

	/**
	 Returns the task ID of the transaction.
	 
	 @return The task ID
	 */

    public String getTaskID() {
        return taskID;
    }

	/**
	 Returns the task parameters ID.
	 
	 @return The task parameters ID
	 */

    public String getTaskParametersID() {
        return taskParametersID;
    }

	/**
	 Returns the task constraints ID.
	 
	 @return The task constraints ID
	 */

    public String getTaskConstraintsID() {
        return taskConstraintsID;
    }

	/**
	 Returns the end point ID.
	 
	 @return The end point ID
	 */

    public String getEndPointID() {
        return endPointID;
    }

    //-----------------------------------------
    // Transaction Specification and Sequence Methods
    //-----------------------------------------

	/**
	 Returns the sequence number used to identify executions of the transaction.

	 @return The current sequence number
	 */

    public String getSequenceNumber() {
        return sequenceNumber;
    }

	/**
	 Sets the sequence number used to identify executions of the transaction.

	 @param sequenceNumber The new sequence number
	 */

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

	/**
	 Returns the response of the subtransaction immediately before the one
	 the given request belongs to.

	 @param request Request associated with the current point in the workflow

	 @return The previous response prior to this one

	 @throws Exception if the request belongs to the first subtransaction
	 */

    public STMResponse getPreviousResponse(STMRequest request) throws Exception {
        // This relies on getTransactionIndex matching the subtransaction's position in the vector.
        // A request in subtransaction 2 gets the response stored in element 1.
        int index = request.getSubTransaction().getTransactionIndex();

        // The first subtransaction, and any negative index, has no previous response and throws.
        if (index > 0) {
            return ((STMSubTransaction)transaction.elementAt(index - 1)).getResponse();
        }

        throw new Exception("Invalid transaction index => " + index);
    }

	/**
	 Returns the response parser used by the transaction. 

	 @return The response parser used by the transaction
	 */

    public ResponseParser getResponseParser() {
        return responseParser;
    }

	/**
	 Returns the availability report for this transaction. 

	 @return Availability report for this transaction
	 */

    public Report getReport() {
        return availAndPerfReport;
    }

    //-----------------------------------------
    // Static Methods
    //-----------------------------------------

    /**
     Parses the transaction definition and returns its requests. Outside of
     stand-alone mode the document is accessed under a monitor with the TCD
     access timeout.

     @param str The transaction definition to parse

     @return Enumeration of requests

     @exception TransactionInitException
     */

    static protected synchronized Enumeration getTaskRequests(String str, TraceLogger trcLogger) throws TransactionInitException {
        // The method is static synchronized, so parsing is serialized across all instances on the
        // class lock.
        final String METHOD_NAME = "getTaskRequests";
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, METHOD_NAME);
        }
        org.xml.sax.Parser parser = null;
        RequestXMLCommands commands = new RequestXMLCommands(trcLogger);

        try {
            parser = org.xml.sax.helpers.ParserFactory.makeParser(parserClass);
        } catch (Exception e) {
            if (trcLogger.isLogging) {
                trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Failed to create XML parser");
                trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
            }
            throw new TransactionInitException("Failed to initialize transaction.");
        }

        try {
            GenericXMLCommandHandler documentHandler = new GenericXMLCommandHandler(commands, trcLogger);

            if (trcLogger.isLogging) {
                trcLogger.text(65536L, CLASS_NAME, METHOD_NAME, "Parsing transaction definition");
            }
            // If parser were null, nothing would be parsed and whatever commands holds would be
            // returned.
            if (parser != null) {
                parser.setDocumentHandler(documentHandler);
                if (STMProperties.getStandAloneMode()) {
                    // In stand-alone mode the document is parsed directly with no timeout.
                    parser.parse(str);
                } else {
                    // Otherwise parsing runs under Monitor.monitor. The timeout is in
                    // milliseconds, and the trace messages divide it by 1000 to show seconds.
                    MonitoredTransactionAccess monitor = new MonitoredTransactionAccess(parser, str, trcLogger);
                    long start = System.currentTimeMillis();
                    try {
                        if (trcLogger.isLogging) {
                            trcLogger.text(1024L, CLASS_NAME, METHOD_NAME, "Getting TCD with timeout set to " +  (STMProperties.getTcdAccessTimeout() / 1000) + " seconds");
                        }
                        Monitor.monitor(monitor, STMProperties.getTcdAccessTimeout());
                        if (trcLogger.isLogging) {
                            trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Actual time spent accessing TCD => " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
                        }
                    } catch (IllegalArgumentException e) {
                        if (trcLogger.isLogging) {
                            trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Illegal argument used to monitor http response");
                            trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                        }
                        throw new TransactionInitException("Failed to process transaction document.");
                    } catch (ThreadTimeoutException e) {
                        if (trcLogger.isLogging) {
                            trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Timeout in monitored response");
                            trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "Time spent accessing TCD => " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
                            trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                        }
                        throw new TransactionInitException("Timed out processing transaction document.");
                    } catch (MonitorException e) {
                        if (trcLogger.isLogging) {
                            trcLogger.text(16L, CLASS_NAME, METHOD_NAME, "General exception occurred in monitored response");
                            trcLogger.exception(16L, CLASS_NAME, METHOD_NAME, e);
                        }
                        throw new TransactionInitException("Failed to access transaction document.");
                    }
                    // A false status counts as failure even when the monitored access raised no
                    // exception.
                    if (monitor.getStatus() == false) {
                        throw new TransactionInitException("Failed to process transaction document.");
                    }
                }
            }
        } catch (Exception e) {
            if (trcLogger.isLogging) {
                trcLogger.text(512L, CLASS_NAME, METHOD_NAME, "Failed to interpret transaction specification.");
                trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
            }
            throw new TransactionInitException("Failed to interpret transaction specification.");
        }

        if (trcLogger.isLogging) {
            trcLogger.text(256L, CLASS_NAME, METHOD_NAME, "Parsing complete... returning requests");
        }

        if (trcLogger.isLogging) {
            trcLogger.exit(256L, CLASS_NAME, METHOD_NAME);
        }
        return commands.requests();
    }

    //-----------------------------------------
    // Private Methods
    //-----------------------------------------

	/**
     Advances the sequence number by 1000 for a new execution of the transaction.
	 */

    private void createSequenceNumber() {
        // The sequence number is kept as a decimal string and must parse as a long. For example,
        // "0" becomes "1000" and "4000" becomes "5000". A non-numeric value, for example one
        // restored from a state file, makes Long.valueOf throw NumberFormatException out of
        // execute.
        sequenceNumber = String.valueOf(Long.valueOf(sequenceNumber).longValue() + 1000);
    }

	/**
     Collects overall transaction data into a report and records it in a
     forwarder. Note that all of the subtransactions are now complete by
     the time this method is called. In this method, the availability is
     assessed, and the constraints are evaluated.
	 
	 @param index Index of the sub transaction to process
	 @param roundTripTime Amount of time consumed by the round trip
	 @param serviceTime Amount of time consumed by actually providing the service
	 */

    private void processOverallTransaction(int index, long roundTripTime, long serviceTime) {
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, "processOverallTransaction");
        }
        // This local variable hides the field of the same name. this.transaction is the Vector,
        // while transaction here is the single element at index.
        STMSubTransaction transaction = (STMSubTransaction) this.transaction.elementAt(index);

        transaction.createSubTransactionSessionID(TRANSACTION_INDEX);
        transaction.getResponse().setRoundTripTime(roundTripTime);
        // A service time of -1 is recorded when QOS mode is off or no positive time was collected.
        // For example, QOS on with every subtransaction reporting 0 gives -1.
        if (QOSMode && serviceTime > 0) {
            transaction.getResponse().setServiceTime(serviceTime);
        } else {
            transaction.getResponse().setServiceTime(-1);
        }
        // Availability is assessed before the report and record are created, so both reflect the
        // assessment.
        availAndPerfReport.assessOverallTransaction(transaction);
        // A new UUID is generated on each call, so each execution produces a distinct record ID.
        transaction.setRecordID(CommonUUID.newUUID());
        availAndPerfReport.create(transaction);
        STMRecord.create(transaction, false);

        availAndPerfReport.logReport();
        STMRecord.logTransaction(transaction, availAndPerfReport);

        recordForwarder.flushUploadStream();

        // Constraints are evaluated only after the record has been created, logged and flushed.
        transaction.getConstraint().evaluate();

        if (trcLogger.isLogging) {
            trcLogger.exit(256L, CLASS_NAME, "processOverallTransaction");
        }
    }

	/**
     Collects aborted transaction data into a report and records it in a
     forwarder. Unlike the overall transaction, the availability is not
     assessed and no constraints are evaluated.

	 @param index Index of the sub transaction to process
	 @param roundTripTime Amount of time consumed by the round trip
	 @param serviceTime Amount of time consumed by actually providing the service
     */

    private void processAbortedTransaction(int index, long roundTripTime, long serviceTime) {
        if (trcLogger.isLogging) {
            trcLogger.entry(128L, CLASS_NAME, "processAbortedTransaction");
        }
        // This follows the same steps as processOverallTransaction but skips
        // assessOverallTransaction and constraint evaluation.
        STMSubTransaction transaction = (STMSubTransaction) this.transaction.elementAt(index);

        transaction.createSubTransactionSessionID(TRANSACTION_INDEX);
        transaction.getResponse().setRoundTripTime(roundTripTime);
        if (QOSMode && serviceTime > 0) {
            transaction.getResponse().setServiceTime(serviceTime);
        } else {
            transaction.getResponse().setServiceTime(-1);
        }

		transaction.setRecordID(CommonUUID.newUUID());
        availAndPerfReport.create(transaction);
        STMRecord.create(transaction, false);

        availAndPerfReport.logReport();
        STMRecord.logTransaction(transaction, availAndPerfReport);

        recordForwarder.flushUploadStream();

        if (trcLogger.isLogging) {
            trcLogger.exit(256L, CLASS_NAME, "processAbortedTransaction");
        }
    }

	/**
	 Prints the parsed requests to standard output.
	 
	 @param fileName Source of the requests
	 @param commands Parsed request commands
	 */

    private void showRequests(String fileName, RequestXMLCommands commands) {
        Enumeration en = commands.requests();

        System.out.println("Now setting up connection from: " + fileName + "\n");
        while (en.hasMoreElements()) {
            System.out.print("Request -> ");
            System.out.println(((STMRequest)en.nextElement()).toString());
        }
        System.out.println("\n");
    }
}
