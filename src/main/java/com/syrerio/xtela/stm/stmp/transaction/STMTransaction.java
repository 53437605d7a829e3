/*
 * Builds and holds the ordered list of subtransactions that make up one monitored transaction for
 * an STMTask. The constructor caches the task's name and identifiers in inherited fields. init
 * then reads redirect and QOS settings, creates the parser, report, forwarder and dynamic helpers,
 * and fetches the task's parameters and constraints. It turns each request from the definition at
 * xmlTransDefUrl into a subtransaction paired with constraints read by index, and appends one
 * final overall subtransaction built from the task-level constraints. Any failure while building
 * the list ends in a TransactionInitException with a generic message.
 */
package com.syrerio.xtela.stm.stmp.transaction;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.stm.stmp.controller.STMTask;
import com.syrerio.xtela.stm.stmp.dynamic.DynamicModule;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.handler.RecordForwarder;
import com.syrerio.xtela.stm.stmp.handler.Report;
import com.syrerio.xtela.stm.stmp.parser.ResponseParser;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Container for subtransaction (STMSubTransaction) objects.
 */
public class STMTransaction extends STMAbstractTransaction
{
   private final static String CLASS_NAME = "STMTransaction";

   /** Holds reference to corresponding STMTask object. */
   private STMTask task;

   /* Placeholder for StmTaskParameters object */
   private StmTaskParameters taskParameters;
   
   /* Placeholder for StmTaskConstraints object */
   private StmTaskConstraints taskConstraints;
   /**
    * Contructor
    *
    * @param task STMTask object.
    */
   public STMTransaction(STMTask task)
   {
      // The task is stored before the logger lookup and the identifier copies, because all of them
      // read from it; note that taskID comes from getUUID, not from a getTaskID accessor.
      this.task = task;
      trcLogger = STMLogger.getLogger(task.getTaskID());

      jobName = task.getName();
      taskID = task.getUUID();
      taskParametersID = task.getTaskParametersID();
      taskConstraintsID = task.getTaskConstraintsID();
      endPointID = task.getEndPointID();

      resumeTransactionState();

      if (trcLogger.isLogging)
      {
         trcLogger.text(2048L, CLASS_NAME, "constructor", 
            "Component ID's of Task object:\n" + 
            "Task ID = " + taskID + "\n" + 
            "Task Parameters ID = " + taskParametersID + "\n" + 
            "Task Constraints ID = " + taskConstraintsID + "\n" + 
            "Endpoint ID = " + endPointID);
         trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");
      }
   }

   /**
    * Method that initializes transaction components.
    *
    * @exception TransactionInitException Thrown if error occurs during initialization
    * @throws TransactionInitException
    */
   public void init() throws TransactionInitException
   {
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "init");

      // Both settings are read from STMProperties on every init call, so a changed property
      // applies the next time the transaction is initialised.
      setFollowRedirects(STMProperties.getFollowRedirects());
      setQOSMode(STMProperties.getQOSMode());

      // A fresh Vector replaces any earlier list, so calling init again rebuilds every
      // subtransaction rather than appending to the old ones.
      transaction = new Vector();
      responseParser = new ResponseParser(this);
      availAndPerfReport = new Report(this);
      recordForwarder = new RecordForwarder(this);
      eventForwarder = new EventForwarder(this);      
      dynamicModule = new DynamicModule(this);

      // The casts run outside the try block, so an object of another type surfaces as an unchecked
      // ClassCastException rather than a TransactionInitException.
      taskParameters = (StmTaskParameters)task.getParameters();
      if (trcLogger.isLogging)
      	  trcLogger.text(65536L, CLASS_NAME, "init", "Transaction Parameters retrieved: " + 
          "\n UUID: " + taskParameters.getUUID() +          
          "\n XmlTransDefUrl: " + taskParameters.getXmlTransDefUrl());
          
      taskConstraints = (StmTaskConstraints)task.getTaskConstraints();
      if (trcLogger.isLogging)
         trcLogger.text(65536L, CLASS_NAME, "init", "Transaction constraints retrieved: " + 
            "\n UUID: " + taskConstraints.getUUID() +
            "\n serviceTimeConstraint: " + taskConstraints.getServiceTimeConstraint() +
            "\n roundTripTimeConstraint: " + taskConstraints.getRoundTripTimeConstraint());

      STMSubTransaction subTransaction = null;

      try
      {
         // count is the number of request subtransactions; the overall component takes the next
         // index, so three requests get indexes 0, 1 and 2 and the overall one gets 3.
         int count = createSubTransactions();

         if (trcLogger.isLogging)
            trcLogger.text(1024L, CLASS_NAME, "init", count + " subtransaction components created (not including overall component)");

         subTransaction = new STMSubTransaction(this);
         subTransaction.init(taskConstraints, count);
      }
      catch(Exception e)
      {
         // Every failure, including a TransactionInitException from createSubTransactions, is
         // logged and replaced by a new TransactionInitException; the original exception is not
         // attached as its cause.
         processException("init", "Failed initializing transaction.", e);
         throw new TransactionInitException("Failed to initialize transaction.");
      }

      // Added after the loop, so the overall subtransaction is always last in the vector, matching
      // its index of count.
      transaction.addElement(subTransaction);

      log();

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "init");
   }

   /**
    * Create subtransaction objects
    * 
    * Creates subtransactions dynamically from value of 
    * task parameter object parameters.xmlTransDefUrl
    * 
    */
   private int createSubTransactions() throws TransactionInitException {
	   STMSubTransaction subTransaction;
	   StmTransConstraints subTransConstraints;
	   int count = 0;
	   // Requests are consumed in definition order, and that order fixes each subtransaction's
	   // index and the constraints it receives.
	   Enumeration taskRequests = getTaskRequests(taskParameters.getXmlTransDefUrl(), trcLogger);
	   
	   if(trcLogger.isLogging)
		   trcLogger.text(65536L, CLASS_NAME, "createSubTransactions", "Getting task constraints");
	
	   while (taskRequests.hasMoreElements())
	   {
		   subTransaction = new STMSubTransaction(this);
		   STMRequest request = (STMRequest)taskRequests.nextElement();
	
		   try{
				// Constraints are looked up by the task constraints UUID plus the zero-based
				// position, so the nth request is bound to the constraint stored with index n.
				subTransConstraints = StmTransConstraints.readByIndex(taskConstraints.getUUID(), count);
				
				if(subTransConstraints == null){
					if(trcLogger.isLogging)
						trcLogger.text(16L, CLASS_NAME, "init", "No constraint object supplied");
					
					// In standalone mode a missing constraint stops the loop and the remaining
					// requests are dropped. For example, with four requests but constraints only
					// for indexes 0 and 1, the method returns 2. Otherwise the whole transaction
					// is rejected.
					if(STMProperties.getStandAloneMode()){
						break;
					}
					else{
						throw new TransactionInitException("Invalid transaction");
					}
				}
				
				if(trcLogger.isLogging)
					trcLogger.text(65536L, CLASS_NAME, "createSubTransactions", "Subtransaction constraints retrieved: " +
				  	  "\n Subtransaction index: " + count +
				      "\n UUID: " + subTransConstraints.getUUID() +
				      "\n StmTaskConstrId: " + subTransConstraints.getStmTaskConstrId() +
				      "\n searchStringAffirmList: " + FormatterHelper.createString(subTransConstraints.getSearchStringAffirmList()) +
				      "\n searchStringViolateList: " + FormatterHelper.createString(subTransConstraints.getSearchStringViolateList()) +
				      "\n responseCodeList: " + FormatterHelper.createString(subTransConstraints.getResponseCodeList()) +
				      "\n serviceTimeConstraint: " + subTransConstraints.getServiceTimeConstraint() +
				      "\n roundTripTimeConstraint: " + subTransConstraints.getRoundTripTimeConstraint() +
					  "\n transIndex: " + subTransConstraints.getTransIndex());
		   }
		   catch(DBSyncException e){
		       // A database sync failure while reading constraints is logged and turned into an
		       // init failure; no partial list is returned to the caller.
		       processException("createSubTransactions", "Failed retrieving transaction constraints.", e);
		       throw new TransactionInitException("Failed to initialize transaction.");
		   }
		   
			try
			{
				// init wraps failures in the request, response or constraint set-up in
				// SubTransactionInitException, which this catch converts to a
				// TransactionInitException.
				subTransaction.init(request, subTransConstraints, count);
			}
			catch(Exception e)
			{
				processException("createSubTransactions", "Failed to initialize subtransaction.", e);
				throw new TransactionInitException("Failed to initialize transaction.");
			}
	
			// count advances only after the add, so it always equals the number of request
			// subtransactions appended by this call.
			transaction.addElement(subTransaction);
			count++;
		   }
	    return count;
	}
   
   /**
    * Retrieve the list of subtransactions from the transaction file defined
    * in STMProperties.getTransactionFilename()
    *
    * @exception TransactionInitException Thrown if error occurred during retrieval of subtransaction requests
    * @throws TransactionInitException
    */
   private Enumeration getTaskRequests() throws TransactionInitException {
      // Reads STMProperties.getTransactionFilename() line by line and builds one STMRequest per
      // line that is neither empty nor a comment.
      Vector requests = new Vector();
      StringTokenizer tokenizer;
      BufferedReader buffReader = null;

      try
      {
         String line;

         buffReader = new BufferedReader(new FileReader(STMProperties.getTransactionFilename()));

         while ((line = buffReader.readLine()) != null)
         {
            // Only lines whose first character is '#' count as comments. A line holding only
            // spaces is not skipped and produces an empty parts array.
            if (!line.startsWith("#") && !(line.length() == 0)) // # a commented line
            {
               STMRequest request;
               // Splits on StringTokenizer's default whitespace, so the line "a b  c" becomes
               // parts {"a", "b", "c"}; the array is sized from countTokens before it is filled.
               tokenizer = new StringTokenizer(line);
               int numTokens = tokenizer.countTokens();
               String parts[] = new String[numTokens];

               int count = 0;

               while(tokenizer.hasMoreElements())
               {
                  parts[count] = tokenizer.nextToken();
                  count++;
               }

               try
               {
                  // This request is built from the logger alone, not bound to a subtransaction;
                  // its parts are parsed by init, which can reject a bad URL.
                  request = new STMRequest(trcLogger);
      	   	  request.init(parts);
               }
               catch(MalformedURLException e)
               {
                  processException("getTaskRequests", "Malformed URL specified during processing of task requests.", e);
                  throw new TransactionInitException("Failed to initialize transaction.");
               }

               requests.addElement(request);
            }
         }
      }
      catch(FileNotFoundException e)
      {
          processException("getTaskRequests", "Transaction file not found.", e);
          throw new TransactionInitException("Failed to initialize transaction.");
      }
      catch(Exception e)
      {
          processException("getTaskRequests", "Failed to process transaction file.", e);
          throw new TransactionInitException("Failed to initialize transaction.");
      }

      // The returned enumeration lists the requests in file order, which later becomes their
      // subtransaction index order.
      return requests.elements();
   }

   /**
    * Print exception to logging file.
    */
   private void processException(String signature, String message, Exception e)
   {
      // Writes the message and then the exception trace at level 512, and only when tracing is
      // enabled; it never rethrows, so callers must throw their own exception afterwards.
      if (trcLogger.isLogging)
      {
         trcLogger.text(512L, CLASS_NAME, signature, message);
         trcLogger.exception(512L, CLASS_NAME, signature, e);
      }
   }

   /**
    * Retrieve reference to STMTask object.
    */
   public STMTask getTask()
   {
      return task;
   }
}
