package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.transaction.STMConstraint;
import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.STMLogger;

// ---------------------------------------------------------------------------
// Class: Report 
// ---------------------------------------------------------------------------
public class Report {

    // define constants
    private final static int AVAILABLE = 1;
    /**
     * These values are written to the response's availability by create().
     */
    private final static int UNAVAILABLE = 0;
	private final static String ACCEPTABLE_PERFORMANCE = "PASS";
	private final static String UNACCEPTABLE_PERFORMANCE = "FAIL";

    private final static String CLASS_NAME = "Report";

    // define fields
    private long totalTransactions;
    /**
     * These counters accumulate over every transaction since construction and are never reset. The
     * three flags below describe only the current transaction, and only init() sets them back to
     * passing.
     */
    private long totalTransactionsST;
    private long unavailableTransactions;
    private long performanceRTTFailures;
    private long performanceSTFailures;
    private long totalRTT;
    private long totalST;
    private TraceLogger trcLogger;

    private boolean availability;
    private boolean performanceRTT;
    private boolean performanceST;
    private STMAbstractTransaction transaction;


    //-----------------------------------------------------------------------------
    // Method: Report.Report ( )
    // Description: Constructor
    // @param   transaction Transaction for which we are reporting
    //-----------------------------------------------------------------------------
    public Report(STMAbstractTransaction transaction) {
        this.transaction = transaction;
        // The logger is looked up by task ID, so transaction must be non-null here.
        trcLogger = STMLogger.getLogger( transaction.getTaskID() );
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.init ( ) 
    // Description: Initializes availability and performance information.
    //				Defaults are AVAILABLE and ACCEPTABLE_PERFORMANCE 
    //				for both round trip time and service time performance.
    //-----------------------------------------------------------------------------
    public void init() {
        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "logReport" );
        }

        // Only the per-transaction flags are reset; the counters keep accumulating. This must run
        // before each transaction's failures are recorded, otherwise a failure from the previous
        // transaction carries over.
        availability = true;
        performanceRTT = true;
        performanceST = true;

        if( trcLogger.isLogging ) {
            trcLogger.exit( 256L, CLASS_NAME, "logReport" );
        }
    }

    //	-----------------------------------------------------------------------------
    // Method:	 	Report.create ( STMSubTransaction )
    // Description: Sets availability and performance results on the
    //				subtransaction's response and updates failure counts.
    // @param  subTransaction - the subtransaction to report on
    //-----------------------------------------------------------------------------
    public void create(STMSubTransaction subTransaction) {
        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "create" );
        }


        // Each create() call adds one to the denominator of the availability and RTT percentages.
        totalTransactions++;

        // An unavailable transaction also forces both performance flags to fail, so it counts as
        // an RTT and an ST failure too. Example: 10 transactions, 2 unavailable and no timing
        // breach give 80% availability and 80% RTT performance.
        if( availability ) {
            subTransaction.getResponse().setAvailability( Report.AVAILABLE );
        } else {
            subTransaction.getResponse().setAvailability( Report.UNAVAILABLE );
            performanceRTT = false;
            performanceST = false;
            unavailableTransactions++;
        }

        // The flags read here are whatever the setters and assessOverallTransaction() left since
        // init(). Calls to a setter after this one do not change the response already written.
        if( performanceRTT ) {
            subTransaction.getResponse().setRoundTripTimePerformance( 
                Report.ACCEPTABLE_PERFORMANCE );
        } else {
            subTransaction.getResponse().setRoundTripTimePerformance( 
                Report.UNACCEPTABLE_PERFORMANCE );
			performanceRTTFailures++;
        }

        if( performanceST ) {
            subTransaction.getResponse().setServiceTimePerformance( 
                Report.ACCEPTABLE_PERFORMANCE );
        } else {
            subTransaction.getResponse().setServiceTimePerformance( 
                Report.UNACCEPTABLE_PERFORMANCE );
			performanceSTFailures++;
        }

        if( trcLogger.isLogging ) {
            trcLogger.exit( 256L, CLASS_NAME, "create" );
        }
    }

    //-----------------------------------------------------------------------------
    // Method: Report.assessOverallTransaction( STMSubTransaction )
    // Description: Computes overall availability and performance values 
	//				for current transaction and updates total transaction 
	//				availability and performance values.
    //-----------------------------------------------------------------------------
    public void assessOverallTransaction(STMSubTransaction subTransaction) {

        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "assessOverallTransaction" );
        }


        long roundTripTime;
        long serviceTime;
        STMResponse response = subTransaction.getResponse();
        STMConstraint constraint = subTransaction.getConstraint();

        roundTripTime = response.getRoundTripTime();

        // A negative constraint disables the check. A time equal to the constraint passes: with a
        // constraint of 500, an RTT of 500 passes and 501 fails.
        if( ( constraint.getRoundTripTimeConstraint() >= 0 )
            && ( roundTripTime > constraint.getRoundTripTimeConstraint() ) ) {
            setRoundTripPerformanceFailed();
        }

        // totalRTT grows once per assessOverallTransaction() call, while totalTransactions grows
        // once per create() call. averageRTT is only a true mean when each transaction gets
        // exactly one of each.
        totalRTT += roundTripTime;

        serviceTime = response.getServiceTime();

        if( ( constraint.getServiceTimeConstraint() >= 0 )
            && ( serviceTime > constraint.getServiceTimeConstraint() ) ) {

            setServiceTimePerformanceFailed();
        }

        // don't incorporate 0 service time produced by bad URL's, BROWSER errors
        // into the total to compute avg ST
        if( serviceTime > 0 ) {
            // Example: service times 0, 400 and 200 give totalTransactionsST = 2 and totalST =
            // 600, so averageST is 300.
            totalTransactionsST++;
            totalST += serviceTime;
        }
        if( trcLogger.isLogging ) {
            trcLogger.exit( 256L, CLASS_NAME, "assessOverallTransaction" );
        }

    }

    //-----------------------------------------------------------------------------
    // Method:		Report.logReport ( long )
    // Description:    Logs a report specified by reportNumber.
    // @param reportNumber
    //-----------------------------------------------------------------------------
    public void logReport(long reportNumber) {
        // The report text is built only when tracing is on; otherwise this method does nothing.
        if( trcLogger.isLogging ) {
            trcLogger.text( 65536L, 
                CLASS_NAME, 
                "logReport",
                "Availability and Performance Report #" 
                + reportNumber + ":\n" 
                + "Availability => " + getAvailability() +
                "\nRound Trip Performance => " + getRoundTripPerformance() +
                "\nService Time Performance => " + getServiceTimePerformance() );
        }
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.logReport ( )
    // Description:    Logs current refreshed report.
    //-----------------------------------------------------------------------------
    public void logReport() {
        if( trcLogger.isLogging ) {
            trcLogger.text( 65536L, 
                CLASS_NAME, 
                "logReport", 
                "Availability and Performance Report:\n" +
                "Availability => " + getAvailability() +
                "\nRound Trip Performance => " + getRoundTripPerformance() +
                "\nService Time Performance => " + getServiceTimePerformance() );
        }
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.logHistoricalReport ( )
    // Description:    Logs current historical report.
    //-----------------------------------------------------------------------------
    public void logHistoricalReport() {
        if( trcLogger.isLogging ) {
            trcLogger.text( 512L, 
                CLASS_NAME, 
                "logHistoricalReport",
                createHistoricalReport() );
        }
    }

    //-----------------------------------------------------------------------------
    // Method: Report.createHistoricalReport()
    // Description:    Returns a report with current historical values.
	//
	//				Historical values:
	//					availabilityPercent - Percentage of available
	//								transactions to date.
	//					rttPerformancePercent - Percentage of passed round 
	//								trip performance transactions to date.
	//					stPerformancePercent - Percentage of passed service 
	//								time performance transactions to date.
	//					averageRTT - Average of RTT to date.
	//					averageST - Average of ST to date.
	//
    // @return String
    //-----------------------------------------------------------------------------
    public String createHistoricalReport() {

        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "createHistoricalReport" );
        }


       long availabilityPercent = 0;
       long rttPerformancePercent = 0;
       long stPerformancePercent = 0;
       long averageRTT = 0;
       long averageST = 0;

        // This guard keeps an empty report from dividing by zero; with no transactions every value
        // prints as 0. Division truncates: 3 transactions with 1 unavailable give 200 / 3 = 66%.
        if (totalTransactions > 0) {
			availabilityPercent = ((totalTransactions - unavailableTransactions) * 100 / totalTransactions);
			rttPerformancePercent = ((totalTransactions - performanceRTTFailures) * 100 / totalTransactions);
            averageRTT = totalRTT / totalTransactions;
        }
        // The ST percentage counts every transaction, as the RTT one does; the average ST divides
        // by totalTransactionsST, which leaves out zero service times. Both stay 0 until a
        // service time was measured.
        if (totalTransactionsST > 0) {
	        stPerformancePercent = totalTransactions > 0 ? ((totalTransactions - performanceSTFailures) * 100 / totalTransactions) : 0; 
            averageST = totalST / totalTransactionsST;
        }

	    StringBuffer historicalReport = new StringBuffer();
	    historicalReport.append("# Historical Report for TaskID => "+transaction.getTaskID());
	    historicalReport.append("\n# Total transactions : "+totalTransactions);
	    historicalReport.append("\n# Availability       : "+availabilityPercent+"%");
	    historicalReport.append("\n# RTT Performance    : "+rttPerformancePercent+"%");
	    historicalReport.append("\n# ST Performance     : "+stPerformancePercent+"%");
	    historicalReport.append("\n# Average RTT (msecs): "+averageRTT);
	    historicalReport.append("\n# Average ST (msecs) : "+averageST);

        if( trcLogger.isLogging ) {
            trcLogger.exit( 256L, CLASS_NAME, "createHistoricalReport" );
        }

        return historicalReport.toString();
   } 

    //----------------------------------------------------------------------------
    // Method:		Report.getAvailability ( )
    // Description:    Returns String indicating availability status.
    // @return String
    //-----------------------------------------------------------------------------
    public String getAvailability() {
        if( availability ) {
            return "Available";
        }
			
        return "Unavailable";
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.getRoundTripPerformance ( )
    // Description:    Returns String indicating round trip performance status.
    // @return String
    //-----------------------------------------------------------------------------
    public String getRoundTripPerformance() {
    	if( performanceRTT ) {
            return Report.ACCEPTABLE_PERFORMANCE;
        }
		
		return Report.UNACCEPTABLE_PERFORMANCE;
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.getServiceTimePerformance ( )
    // Description:    Returns String indicating service time performance status.
    // @return String
    //-----------------------------------------------------------------------------
    public String getServiceTimePerformance() {
        if( performanceST ) {
            return Report.ACCEPTABLE_PERFORMANCE;
        }
		
		return Report.UNACCEPTABLE_PERFORMANCE;
    }

    //-----------------------------------------------------------------------------
    // Method:		Report.setAvailabilityFailed ( )
    // Description:    Called by external constraint violation listener to 
    //				indicate that availability has failed for 
    //				current transaction.
    //-----------------------------------------------------------------------------
    public void setAvailabilityFailed() {
        // The failure flags are sticky. No method here sets them back to true except init(), so a
        // later recovery event does not restore them.
        availability = false;
    }
	
    //-----------------------------------------------------------------------------
    // Method:		Report.setRoundTripPerformanceFailed ( )
    // Description:    Called by external constraint violation listener to 
    //				indicate that round trip time performance has failed 
    //				for current transaction.
    //-----------------------------------------------------------------------------
    public void setRoundTripPerformanceFailed() {
    	performanceRTT = false;  
    }
  
    //-----------------------------------------------------------------------------
    // Method:		Report.setServiceTimePerformanceFailed ( )
    // Description:    Called by external constraint violation listener to 
    //				indicate that service time performance has failed 
    //				for current transaction.
    //-----------------------------------------------------------------------------
    public void setServiceTimePerformanceFailed() {
    	performanceST = false; 
    }

}
