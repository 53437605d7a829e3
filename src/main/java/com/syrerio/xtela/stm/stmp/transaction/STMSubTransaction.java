package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.util.CLFTimestamper;
import com.syrerio.xtela.availability.util.Monitor;
import com.syrerio.xtela.availability.util.MonitorException;
import com.syrerio.xtela.availability.util.ThreadTimeoutException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.stm.stmp.controller.TaskExecuteException;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.handler.STMMonitor;
import com.syrerio.xtela.stm.stmp.handler.STMRecord;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.net.MalformedURLException;

/**
 * Represents a subtransaction of a transaction (STMAbstractTransaction).
 */
public class STMSubTransaction
{
   private final static String CLASS_NAME = "STMSubTransaction";

   /**
    * Request outcome states used only inside execute(). NOT_EXECUTED survives the retry loop only
    * when the configured maximum number of HTTP requests is below 1.
    */
   private final static int NOT_EXECUTED   = 1;
   private final static int SUCCESS        = 2;
   private final static int NON_FATAL_ERROR = 3;
   private final static int FATAL_ERROR     = 4;

   /** Tracing object. */
   private TraceLogger trcLogger;

   /** Corresponding transaction object. */
   private STMAbstractTransaction transaction;

   /** Request component. */
   private STMRequest      request;
   /** Response component. */
   private STMResponse     response;
   /** Constraint component. */
   private STMConstraint   constraint;
   /** Monitor component. */
   private STMMonitor      monitor;

   /** Session id associated with current execution of transaction. */
   private String sessionID;
   /** Record id associated with this transaction. */
   private String recordID;
   /** Timestamp of record at time of record creation. */
   private CLFTimestamper recordTimestamp;

   /** Specifies place within a transaction this object is located. */
   private int transactionIndex;

   /**
    * Constructor
    *
    * @param transaction STMAbstractTransaction object which encapsulates this object
    */
   public STMSubTransaction(STMAbstractTransaction transaction)
   {
      // transaction must be non-null. Its task id selects the trace logger, so the logger stays
      // fixed for the life of this object.
      trcLogger = STMLogger.getLogger(transaction.getTaskID());
      this.transaction = transaction;

      if (trcLogger.isLogging)
         trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");
   }

   /**
    * Initialize component with supplied arguments.
    *
    * @param request STMRequest component used to represent request state
    * @param constraints StmTransConstraints object used to initialise STMConstraint component
    * @param transactionIndex int used to specify place within a transaction this object is located
    *
    * @exception SubTransactionInitException Thrown if error occurred in initialization
    * @throws SubTransactionInitException
    */
   public void init(STMRequest request, StmTransConstraints constraints, int transactionIndex)
      throws SubTransactionInitException
   {
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "init");

      // Every init overload replaces all four components, so calling init again discards earlier
      // response, constraint and monitor state.
      this.request = request;
      this.transactionIndex = transactionIndex;
      response = new STMResponse(this);
      constraint = new STMConstraint(this);
      monitor = new STMMonitor(this);

      // Any failure in the three component inits becomes SubTransactionInitException. The original
      // exception appears only in the trace, and the fields assigned above keep the new, partly
      // initialized components.
      try
      {
         request.init(this);
         response.init();
         constraint.init(constraints);
      }
      catch(Exception e)
      {
         if (trcLogger.isLogging)
         {
            trcLogger.text(512L, CLASS_NAME, "init", "Failed to initialize subtransaction");
            trcLogger.exception(512L, CLASS_NAME, "init", e);
         }

         throw new SubTransactionInitException("Failed to initialize request.");
      }

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "init");
   }

   /**
    * Initialize component with supplied arguments.
    *
    * @param constraints StmTaskConstraints object used to initialise STMConstraint component
    * @param transactionIndex int used to specify place within a transaction this object is located
    */
   public void init(StmTaskConstraints constraints, int transactionIndex)
   {
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "init");

      // This form takes no request from the caller. It builds a new STMRequest and never throws.
      // STMTransaction uses it for the overall component, giving it the index after the last
      // request subtransaction.
      this.transactionIndex = transactionIndex;
      request = new STMRequest(this);
      response = new STMResponse(this);
      constraint = new STMConstraint(this);
      monitor = new STMMonitor(this);

      constraint.init(constraints);

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "init");
   }

   /**
    * Initialize component with supplied arguments.
    *
    * @param request STMRequest component used to represent request state
    * @param parts String array of images which represent input/output paramteters
    * @param transactionIndex int used to specify place within a transaction this object is located
    *
    * @exception SubTransactionInitException Thrown if error occurred in initialization
    * @throws SubTransactionInitException
    */
   public void init(STMRequest request, String [] parts, int transactionIndex)
      throws SubTransactionInitException
   {
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "init");

      this.request = request;
      this.transactionIndex = transactionIndex;
      response = new STMResponse(this);
      constraint = new STMConstraint(this);
      monitor = new STMMonitor(this);

      // As in the first request-based init, every failure here is reported only as
      // SubTransactionInitException.
      try
      {
         request.init(this);
         response.init();
         constraint.init(parts);
      }
      catch(Exception e)
      {
         if (trcLogger.isLogging)
         {
            trcLogger.text(512L, CLASS_NAME, "init", "Failed to initialize subtransaction");
            trcLogger.exception(512L, CLASS_NAME, "init", e);
         }

         throw new SubTransactionInitException("Failed to initialize request.");
      }

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "init");
   }

   /**
    * Initialize component with supplied arguments.
    *
    * @param parts String array of images which represent input/output paramteters
    * @param transactionIndex int used to specify place within a transaction this object is located
    *
    * @exception SubTransactionInitException Thrown if error occurred in initialization
    * @throws SubTransactionInitException
    */
   public void init(String [] parts, int transactionIndex)
      throws SubTransactionInitException
    {
       if (trcLogger.isLogging)
           trcLogger.entry(128L, CLASS_NAME, "init");

       request = new STMRequest(this);
       this.transactionIndex = transactionIndex;
       response = new STMResponse(this);
       constraint = new STMConstraint(this);
       monitor = new STMMonitor(this);

       // Only MalformedURLException from parsing the parts is wrapped. This method declares no
       // other checked exception, so anything else from request.init, or anything from
       // response.init and constraint.init below, is unchecked and propagates unchanged.
       try
       {
          request.init(parts);
       }
       catch(MalformedURLException e)
       {
          if (trcLogger.isLogging)
          {
             trcLogger.text(512L, CLASS_NAME, "init", "Failed to initialize request");
             trcLogger.exception(512L, CLASS_NAME, "init", e);
          }

          throw new SubTransactionInitException("Failed to initialize request.");
       }

       response.init();
       // The same parts array feeds both the request and the constraints.
       constraint.init(parts);

       if (trcLogger.isLogging)
           trcLogger.exit(256L, CLASS_NAME, "init");
    }

   /**
    * Execute request.
    *
    * @throws TaskExecuteException
    * @throws SubTransactionExecuteException
    */
   public void execute()
      throws TaskExecuteException, SubTransactionExecuteException
   {
      // Runs the request up to STMProperties.getMaxHttpRequests() times. TaskExecuteException
      // leaves at once and creates no record. A fatal or unrecovered failure ends in
      // SubTransactionExecuteException from completeExecuteOnError. A success creates no record in
      // this method.
      if (trcLogger.isLogging)
      {
         trcLogger.entry(128L, CLASS_NAME, "execute");
         trcLogger.text(1024L, CLASS_NAME, "execute", "*************** START EXECUTION OF SUBTRANSACTION #" + transactionIndex + " ***************");
      }

      /*
       * Reset all record properties
       * before executing
       */
      response.reset();

      /*
       * Create session id associated with current
       * execution of this transaction
       */
      createSubTransactionSessionID(transactionIndex);

      // With a value of 0 or less the loop body never runs, and the default branch below is taken.
      int maxHttpRequests = STMProperties.getMaxHttpRequests();
      int numRequests;
      int requestStatus = NOT_EXECUTED;

      // numRequests keeps its value after the loop. On a break it equals the attempt that ended
      // the loop. When every attempt fails it is one past the maximum, e.g. 4 after 3 attempts,
      // which is why the non-fatal branch logs --numRequests.
      for(numRequests = 1; numRequests <= maxHttpRequests; numRequests++)
      {
         try
         {
            request.execute();
            requestStatus = SUCCESS;
            break;
         }
         catch(TaskExecuteException e)
         {
            if (trcLogger.isLogging)
               trcLogger.text(16L, CLASS_NAME, "execute", "Caught TaskExecuteException; re-throwing");

            // No retry for this exception. It is rethrown immediately, ending execute before any
            // record is created.
            throw new TaskExecuteException("Fatal error in http request, Exception => " + e);
         }
         /*
          * A condition occured that we can't recover from.  Set
          * requestStatus to FATAL_ERROR to terminate the request
          * and complete the execution.
          */
         catch(SubTransactionExecuteException e)
         {
            if (trcLogger.isLogging)
               trcLogger.text(16L, CLASS_NAME, "execute", "Fatal error in HTTP request; abort this HTTP request");

            // No further attempts are made, and completeExecuteOnError(false) below will throw.
            requestStatus = FATAL_ERROR;
            break;
         }
         catch (HttpConnectionException e) {
		if(trcLogger.isLogging){
			trcLogger.text(16L, CLASS_NAME, "execute","Failed to execute request " + numRequests + " times");
		}

		requestStatus = NON_FATAL_ERROR;

	}
         catch(Exception e)
         {
            if (trcLogger.isLogging)
               trcLogger.text(16L, CLASS_NAME, "execute", "Failed to execute request " + numRequests + " times");

            // Any other exception also allows another attempt. This catch must stay last, because
            // Java rejects a catch placed after it for a subclass.
            requestStatus = NON_FATAL_ERROR;
         }
      }

      switch (requestStatus)
      {
         case SUCCESS:            // NOT_EXECUTED -> SUCCESS
            {
               if (trcLogger.isLogging)
               {
                  if (numRequests > 1)
                  {
                     trcLogger.text(16L, CLASS_NAME, "execute", "****** Subtransaction #" +
                                    transactionIndex + " successful after " + numRequests + " attempts ******");
                  }
                  else
                     trcLogger.text(1024L, CLASS_NAME, "execute", "****** Subtransaction #" +
                                    transactionIndex + " successful after " + numRequests +" attempts ******");
               }

               break;
            }

         case NON_FATAL_ERROR:    // NOT_EXECUTED --> NON_FATAL_ERROR
            {
               if (trcLogger.isLogging)
                  trcLogger.text(512L, CLASS_NAME, "execute", "****** Subtransaction #" +
                                 transactionIndex + " failed after " + (--numRequests) + " attempts ******");

               /*
                * If no response code was received, try to retrieve it
                * within the HTTP response timeout.
                */
               MonitoredResponseCodeRequest monitoredResponseCode = null;
               boolean monitorReturn = true;

               if (response.getResponseCode() == -1)
               {
                  monitoredResponseCode = new MonitoredResponseCodeRequest(this);

                  try
                  {
                     // Waits at most the HTTP response timeout. Any of the three monitor failures
                     // below counts as failure.
                     Monitor.monitor(monitoredResponseCode, STMProperties.getHttpResponseTimeout());
                  }
                  catch(IllegalArgumentException e)
                  {
                     if (trcLogger.isLogging)
                     {
                        trcLogger.text(16L, CLASS_NAME, "execute", "Illegal argument used to monitor http response attempting to retrieve response code");
                        trcLogger.exception(16L, CLASS_NAME, "execute", e);
                     }

                     monitorReturn = false;
                  }
                  catch(ThreadTimeoutException e)
                  {
                     if (trcLogger.isLogging)
                     {
                        trcLogger.text(16L, CLASS_NAME, "execute", "Timeout in monitored response attempting to retrieve response code");
                        trcLogger.exception(16L, CLASS_NAME, "execute", e);
                     }

                     monitorReturn = false;
                  }
                  catch(MonitorException e)
                  {
                     if (trcLogger.isLogging)
                     {
                        trcLogger.text(16L, CLASS_NAME, "execute", "General exception occurred in monitored response attempting to retrieve response code");
                        trcLogger.exception(16L, CLASS_NAME, "execute", e);
                     }

                     monitorReturn = false;
                  }
               }

               // Success needs both: the monitor returned normally, and either no retrieval was
               // needed or it reported success. So if a response code already exists, the record
               // is created and execute returns normally, even though every attempt failed.
               completeExecuteOnError(monitorReturn && (monitoredResponseCode == null || monitoredResponseCode.getStatus()));

               break;
            }

         case FATAL_ERROR:        // NOT_EXECUTED -> FATAL_ERROR
            {
               if (trcLogger.isLogging)
                  trcLogger.text(512L, CLASS_NAME, "execute", "****** Subtransaction #" +
                                 transactionIndex + " failed after " + numRequests + " attempts ******");

               // Always throws SubTransactionExecuteException, after the record has been created.
               completeExecuteOnError(false);

               break;
            }

         // Reached only when maxHttpRequests is below 1. numRequests is then 1, so the trace
         // reports 0 attempts. No record is created and no exception is thrown; a task event is
         // uploaded instead.
         default:                 // Shouldn't get here
            {
               if (trcLogger.isLogging)
               {
                  trcLogger.text(512L, CLASS_NAME, "execute", "****** Subtransaction #" +
                                 transactionIndex + " made " + (--numRequests) + " attempts to execute ******");
                  trcLogger.text(512L, CLASS_NAME, "execute", "ERROR: State of subtransaction is unknown!!!!");
               }

               EventForwarder.uploadTaskEvent(
                  60,
                  this.getEndPointID(),
                  transaction.getName(),
                  "Application Error: State of subtransaction execution undefined",
                  this.trcLogger,
                  transaction.getEventForwarder().getEventFile());
               break;
            }
      }

      if (trcLogger.isLogging)
         trcLogger.exit(128L, CLASS_NAME, "execute");
   }

   /**
    * Get STMAbstractTransaction parent object.
    *
    * @return STMAbstractTransaction parent object.
    */
   public STMAbstractTransaction getTransaction()
   {
      return transaction;
   }

   /**
    * Get index of this STMSubTransaction within the STMAbstractTransaction.
    *
    * @return int index of this STMSubTransaction within the STMAbstractTransaction.
    */
   public int getTransactionIndex()
   {
      return this.transactionIndex;
   }

   /**
    * Get child request component of this subtransaction.
    */
   public STMRequest getRequest()
   {
      return request;
   }

   /**
    * Get child response component of this subtransaction.
    */
   public STMResponse getResponse()
   {
      return response;
   }

   /**
    * Get child constraint component of this subtransaction.
    */
   public STMConstraint getConstraint()
   {
      return constraint;
   }

   /**
    * Get child monitor component of this subtransaction.
    */
   public STMMonitor getMonitor()
   {
      return monitor;
   }

   /**
    * Get task ID of corresponding StmTask object.
    *
    * @return Task id of corresponding StmTask object.
    */
   public String getTaskID()
   {
      return transaction.getTaskID();
   }

   /**
    * Get task parameters ID of corresponding StmTaskParameters object.
    *
    * @return Task parameters id of corresponding StmTaskParameters object.
    */
   public String getTaskParametersID()
   {
      return transaction.getTaskParametersID();
   }

   /**
    * Get task constraints ID of corresponding StmTaskConstraints object.
    *
    * @return Task constraints id of corresponding StmTaskConstraints object.
    */
   public String getTaskConstraintsID()
   {
      return transaction.getTaskConstraintsID();
   }

   /**
    * Get end point ID of corresponding StmEndPoint object.
    *
    * @return End point id of corresponding StmEndPoint object.
    */
   public String getEndPointID()
   {
      return transaction.getEndPointID();
   }

   /**
    * Get current session ID.
    *
    * @return Current session id.
    */
   public String getSessionID()
   {
      return sessionID;
   }

   /**
    * Get current record ID.
    *
    * @return Current record id.
    */
   public String getRecordID()
   {
      return recordID;
   }

   /**
    * Set current record ID.
    *
    * @param recordID String id used to associate this subtransaction with the corresponding
    *                 STMRecord object in the STMRecord table.
    */
   public void setRecordID(String recordID)
   {
      this.recordID = recordID;
   }

   /**
    * Get current record timestamp.
    *
    * @return Timestamp of current transaction record.
    */
   public CLFTimestamper getRecordTimestamp()
   {
      // Never returns null. A missing timestamp is replaced by a new one and kept, so later calls
      // return that same object.
      if (recordTimestamp == null)
      {
         if (trcLogger.isLogging)
            trcLogger.text(512L, CLASS_NAME, "getRecordTimestamp", "Application Error: No timestamp associated with transaction record; creating one");

         recordTimestamp = new CLFTimestamper();
      }

      return this.recordTimestamp;
   }

   /**
    * Set current record timestamp
    *
    * @param recordTimestamp Timestamp of current transaction record.
    */
   public void setRecordTimestamp(CLFTimestamper recordTimestamp)
   {
      this.recordTimestamp = recordTimestamp;
   }

   /**
    * Set session id to current execution.
    *
    * The session id is the parent transaction's sequence number without its
    * last three characters, followed by a colon and the index of this
    * subtransaction (two digits for indexes below 10).  An index below -1
    * clears the session id.
    */
   protected void createSubTransactionSessionID(int index)
   {
      // For an index of -1 or more, the sequence number must be non-null and at least three
      // characters long, or substring throws. Example: for sequence number "100042001", index 3
      // gives "100042:03" and index 12 gives "100042:12".
      String sequenceNumber = transaction.getSequenceNumber();

      if (index < -1)
      {
         if (trcLogger.isLogging)
            trcLogger.text(512L, CLASS_NAME, "setSubTransactionSessionID", "Invalid index specified for sessionID modification");

         sessionID = null;
      }
      else if (index == -1)
         sessionID = sequenceNumber.substring(0, sequenceNumber.length()-3).trim() + ":-1";
      else if (index < 10)
         sessionID = sequenceNumber.substring(0, sequenceNumber.length()-3).trim() + ":0" + index;
      else
         sessionID = sequenceNumber.substring(0, sequenceNumber.length()-3).trim() + ":" + index;
   }

   /**
    * Create a STMRecord for this subtransaction and evaluate the response
    * code against the constraints.  If success is false, flag the monitor
    * component and throw SubTransactionExecuteException.
    */
   private void completeExecuteOnError(boolean success)
      throws SubTransactionExecuteException
   {
      // The steps run in a fixed order: a fresh record id, then the record, then response-code
      // evaluation, then the failure flag. Every call makes a new record, and the record exists
      // even when this method throws.
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "completeExecuteOnError");

      /*
       * Set recordID
       */
      setRecordID(CommonUUID.newUUID());

      /*
       * Create Transaction Record (STMRecord)
       */
      STMRecord.create(this, true);

      /*
       * STMConstraint object evaluates response based on constraints
       */
      constraint.evaluateResponseCode(response.getResponseCode());

      /*
       * Check to see if monitoredResponseCode.getStatus() returned a failure
       * within the time period specified by httpResponseTimeout
       */
      if (!success)
      {
         /*
          * Set the URL property on the monitor component.
          */
         monitor.setUrlProperty(true);

         // Thrown only after the monitor URL property is set, so a caller catching it finds the
         // flag already raised.
         throw new SubTransactionExecuteException("Failed to execute subtransaction");
      }

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "completeExecuteOnError");
   }
}
