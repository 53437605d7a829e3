/*
 * Builds the ordered list of subtransactions for one monitored CLI task. The constructor copies
 * identifiers from the task and creates the trace logger. init then creates the shared parser,
 * report, forwarder and dynamic module objects and reads the optional transaction file into token
 * arrays. Those arrays become subtransactions either on their own or paired in order with the
 * requests of the task's XML file. In both paths a successful init appends one more
 * subtransaction, built from the overall -trt/-tst record, as the last element. Errors while
 * reading the file are only traced, while any failing subtransaction init aborts with
 * TransactionInitException.
 */
package com.syrerio.xtela.stm.stmp.transaction;

import com.syrerio.xtela.stm.stmp.controller.STMTaskCLI;
import com.syrerio.xtela.stm.stmp.dynamic.DynamicModule;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.handler.RecordForwarder;
import com.syrerio.xtela.stm.stmp.handler.Report;
import com.syrerio.xtela.stm.stmp.parser.ResponseParser;
import com.syrerio.xtela.stm.stmp.util.STMLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * This CLI transaction manages the completion of a synthetic transaction for monitoring. It sends different message types,
 * handles appropriate flow of control, performs parsing of response messages, responds to <i>transaction wide</i>
 * constraint monitoring, and records availability and performance data
 */
public class STMTransactionCLI extends STMAbstractTransaction {

	private static final String CLASS_NAME = "STMTransactionCLI";
	private STMTaskCLI task;
	/**
	 * Default overall record, holding -1 as the value of both limits, used when no line of the
	 * transaction file carries -trt or -tst. It is replaced by the last file line that holds
	 * either flag.
	 */
	private String[] overallTransactionRecord =
		{ "-trt", "-1", "-tst", "-1" };

	/**
	 * Creates a new STMTransactionCLI object for the given task.
	 * @param task The STMTaskCLI instance this transaction is run for.
	 */
	public STMTransactionCLI(STMTaskCLI task) {
		this.task = task;
		jobName = task.getName();
		taskID = task.getTaskID();
		taskParametersID = task.getTaskParametersID();
		taskConstraintsID = task.getTaskConstraintsID();
		endPointID = task.getEndPointID();
		trcLogger = STMLogger.getLogger(task.getTaskID());
		resumeTransactionState();
		if (trcLogger.isLogging)
			trcLogger.text(
				2048L,
				CLASS_NAME,
				"constructor",
				"Object created");
	}
	/**
	 * Intitializes services and parameters for monitoring a series of subtransactions.
	 */
	public void init() throws TransactionInitException {

		if (trcLogger.isLogging)
			trcLogger.entry(
				128L,
				CLASS_NAME,
				"init");

		// initialize objects
		transaction = new Vector();
		// These helpers are created before any subtransaction is built, and each is handed this
		// transaction object.
		responseParser = new ResponseParser(this);
		availAndPerfReport = new Report(this);
		recordForwarder = new RecordForwarder(this);
		eventForwarder = new EventForwarder(this);
		dynamicModule = new DynamicModule(this);
		
                task.getParameters();
		// Must run before either create method, because reading the file also sets
		// overallTransactionRecord, which both methods append as the final subtransaction.
		Enumeration parameterTokens = processTransactionFile();

		// With an XML file, the file's token arrays are matched to its requests in order;
		// otherwise each token array alone defines a subtransaction.
		if (task.getXmlFilename() != null) {
			createSubTransactionsFromXML(parameterTokens);
		} else {
			createSubTransactions(parameterTokens);
		}

		if (trcLogger.isLogging)
			trcLogger.exit(
				256L,
				CLASS_NAME,
				"init");
	}

	/**
	 * @return enumeration of subtransaction tokens.
	 */
	private Enumeration processTransactionFile()
		throws TransactionInitException {

		String line;
		String[] tokenArray;
		BufferedReader inputFile = null;

		if (trcLogger.isLogging)
			trcLogger.entry(
				128L,
				CLASS_NAME,
				"processTransactionFile");

		Vector parameterTokens = new Vector();

		try {

			// Without a transaction file an empty enumeration is returned and the default overall
			// record stays in place.
			if (task.getTransactionFilename() == null) {
				if (trcLogger.isLogging)
					trcLogger.text(
						65536L,
						CLASS_NAME,
						"processTransactionFile",
						"No command-line transaction file specified; HTTP requests will be create from XML-based transaction; No constraints will be applied to transaction");
				return parameterTokens.elements();
			}

			inputFile =
				new BufferedReader(
					new FileReader(task.getTransactionFilename()));

			while ((line = inputFile.readLine()) != null) {
				// Lines starting with # and empty lines are skipped; a line of only spaces still
				// passes and yields a zero-length token array.
				if (!(line.startsWith("#")) && (line.length() != 0)) {
					// Decompose a transaction in tokens (sequences of characters between white space(s)).
					StringTokenizer tokens = new StringTokenizer(line);
					tokenArray = new String[tokens.countTokens()];
					int tokenCount = 0;
					while (tokens.hasMoreElements()) {
						tokenArray[tokenCount] = tokens.nextToken();
						tokenCount++;
					}

					// A line with -trt or -tst anywhere in it becomes the overall record instead
					// of a subtransaction, and a later such line replaces an earlier one. Example:
					// lines "a b" and "-trt 500" give one token array and the overall record
					// {-trt, 500}.
					if (transactionParametersPresent(tokenArray)) {
						overallTransactionRecord = tokenArray;
					} else {
						parameterTokens.addElement(tokenArray);
					}
				}
			}

		} catch (FileNotFoundException fnfe) {
			// Errors are only traced, not rethrown, so the method still returns the token arrays
			// collected before the failure.
			processException(
				"processTransactionFile",
				"Transaction specification file not found.",
				fnfe);
		} catch (Exception ioe) {
			processException(
				"processTransactionFile",
				"Error in processing transaction file.",
				ioe);
		} finally {
			// A failure to close is swallowed, and the tokens already read are still returned.
			if (inputFile != null) {
				try {
					inputFile.close();
				} catch (Exception ce) {
				}
			}
		}

		if (trcLogger.isLogging)
			trcLogger.exit(
				256L,
				CLASS_NAME,
				"processTransactionFile");

		return parameterTokens.elements();
	}
	/**
	 * Creates subtransactions according to sequences of tokens, followed by one for the overall transaction record.
	 * @return number of subtransactions created from the tokens
	 * @param parameterTokens token arrays, one per subtransaction.
	 */
	private int createSubTransactions(Enumeration parameterTokens)
		throws TransactionInitException {

		if (trcLogger.isLogging)
			trcLogger.entry(
				128L,
				CLASS_NAME,
				"createSubTransactions");

		STMSubTransaction subTransaction;
		String[] subTransactionParameterTokens;
		int totalTransactions;
		try {
			totalTransactions = 0;
			while (parameterTokens.hasMoreElements()) {
				// Indices start at 0 and follow file order; the overall record later takes the
				// next index, which equals the count returned.
				subTransaction = new STMSubTransaction(this);
				subTransactionParameterTokens =
					(String[]) parameterTokens.nextElement();
				subTransaction.init(
					subTransactionParameterTokens,
					totalTransactions);
				transaction.addElement(subTransaction);
				totalTransactions++;
			}
		} catch (SubTransactionInitException stie) {
			processException(
				"createSubTransactions",
				"Failed initializing subtransaction.",
				stie);
			// A single subtransaction failure aborts the whole init; subtransactions already added
			// remain in the vector.
			throw new TransactionInitException(
				"Failed to initialize transaction.");
		}

		subTransaction = new STMSubTransaction(this);
		try {
			subTransaction.init(
				overallTransactionRecord,
				totalTransactions);
		} catch (SubTransactionInitException stie) {
			processException(
				"createSubTransactions",
				"Failed initializing subtransaction.",
				stie);
			throw new TransactionInitException(
				"Failed to initialize transaction.");
		}

		transaction.addElement(subTransaction);

		if (trcLogger.isLogging)
			trcLogger.exit(
				256L,
				CLASS_NAME,
				"createSubTransactions");

		// The count excludes the appended overall-record subtransaction; for example, two token
		// lines return 2 and leave three vector entries.
		return totalTransactions;
	}
	/**
	 * Creates subtransactions according to the requests of the XML transaction file.
	 * @param parameterTokenEnum The enumeration of token arrays matched in order with the requests.
	 */
	private int createSubTransactionsFromXML(Enumeration parameterTokenEnum)
		throws TransactionInitException {

		if (trcLogger.isLogging)
			trcLogger.entry(
				128L,
				CLASS_NAME,
				"createSubTransactionsFromXML");

		STMSubTransaction subTransaction;
		String[] subTransactionParameterTokens = null;
		STMRequest taskRequest = null;

		// The requests drive the loop, so the XML file alone decides how many subtransactions are
		// built before the overall record.
		Enumeration taskRequests =
			STMAbstractTransaction.getTaskRequests(
				task.getXmlFilename(),
				trcLogger);

		if (trcLogger.isLogging)
			trcLogger.text(
				65536L,
				CLASS_NAME,
				"createSubTransactionsFromXML",
				"Getting task constraints");

		int totalTransactions;
		try {
			totalTransactions = 0;
			while (taskRequests.hasMoreElements()) {
				subTransaction = new STMSubTransaction(this);
				taskRequest = (STMRequest) taskRequests.nextElement();
				subTransactionParameterTokens = null;
				try {
					// When the token arrays run out, nextElement throws and an empty array is used
					// instead. Requests beyond the file's lines therefore get no parameters, and
					// extra token arrays are never used.
					subTransactionParameterTokens =
						(String[]) parameterTokenEnum.nextElement();
				} catch (Exception e) {
					subTransactionParameterTokens = new String[0];
				}
				subTransaction.init(
					taskRequest,
					subTransactionParameterTokens,
					totalTransactions);
				transaction.addElement(subTransaction);
				totalTransactions++;
			}
		} catch (SubTransactionInitException stie) {
			processException(
				"createSubTransactionsFromXML",
				"Failed initializing subtransaction.",
				stie);
			throw new TransactionInitException(
				"Failed to initialize transaction.");
		}

		subTransaction = new STMSubTransaction(this);
		try {
			subTransaction.init(
				overallTransactionRecord,
				totalTransactions);
		} catch (SubTransactionInitException stie) {
			processException(
				"createSubTransactionsFromXML",
				"Failed initializing subtransaction.",
				stie);
			throw new TransactionInitException(
				"Failed to initialize transaction.");
		}

		transaction.addElement(subTransaction);

		if (trcLogger.isLogging)
			trcLogger.exit(
				256L,
				CLASS_NAME,
				"createSubTransactionsFromXML");

		return totalTransactions;
	}
	/**
	 * Detects total transaction-related performance and availability constraints of the following forms.
	 * <li> -trt [number] : total response time constraint.
	 * <li> -tst [number] : total service time constraint.
	 */
	private boolean transactionParametersPresent(String[] transactionRecord) {

		long value;
		boolean result = false;

		// Every token is scanned, so the flags may appear anywhere in the line; after a flag the
		// index is advanced past its value.
		for (int tokenCount = 0;
			tokenCount < transactionRecord.length;
			tokenCount++) {

			if (transactionRecord[tokenCount].equals("-trt")) {
				result = true;
				try {
					// The parsed value is only traced; a missing or non-numeric value is ignored
					// and the line still counts as the overall record. The pre-increment also
					// skips the value token, so in "-trt -tst" the -tst is taken as the value of
					// -trt and is not examined as a flag.
					value = new Long(transactionRecord[++tokenCount]).longValue();
					if (trcLogger.isLogging)
						trcLogger.text(
							1024L,
							CLASS_NAME,
							"transactionParametersPresent",
							"total response time constraint: " + value);
				} catch (NumberFormatException nfe) {
				} catch (ArrayIndexOutOfBoundsException aioobe) {
				}
			} else if (transactionRecord[tokenCount].equals("-tst")) {
				result = true;
				try {
					value = new Long(transactionRecord[++tokenCount]).longValue();
					if (trcLogger.isLogging)
						trcLogger.text(
							1024L,
							CLASS_NAME,
							"transactionParametersPresent",
							"total service time constraint: " + value);
				} catch (NumberFormatException nfe) {
				} catch (ArrayIndexOutOfBoundsException aioobe) {
				}
			}

		}

		return result;
	}
	/**
	 * Handles an exception by sending appropriate text to tracelogger.
	 */
	private void processException(
		String methodName,
		String userMessage,
		Exception e) {

		// Nothing is thrown or returned; when tracing is off the exception is dropped.
		if (trcLogger.isLogging) {
			trcLogger.text(
				512L,
				CLASS_NAME,
				methodName,
				userMessage);
			trcLogger.exception(
				512L,
				CLASS_NAME,
				methodName,
				e);
		}
	}
}
