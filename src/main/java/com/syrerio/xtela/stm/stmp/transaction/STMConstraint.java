package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.stm.stmp.handler.STMMonitor;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMLogger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The constraints of a subtransaction and their evaluation against its response. A time
 * constraint below 0 is not checked. The response code list holds the codes that count as a
 * violation; a violation string must not be in the content, an affirmation string must be.
 * Each evaluation sets the violation flags of the subtransaction's monitor, which sends an event
 * whenever a flag changes.
 */
public class STMConstraint
{
   private final static String CLASS_NAME = "STMConstraint";

   private STMSubTransaction subTransaction;
   private TraceLogger trcLogger;

   private long roundTripTimeConstraint = -1;
   private long serviceTimeConstraint = -1;
   private String[] responseCodeConstraints = new String[0];
   private String[] violationStringConstraints = new String[0];
   private String[] affirmationStringConstraints = new String[0];

   public STMConstraint(STMSubTransaction subTransaction)
   {
      this.subTransaction = subTransaction;
      trcLogger = STMLogger.getLogger(subTransaction.getTaskID());
   }

   /**
    * Takes the constraints of one request of a task.
    */
   public void init(StmTransConstraints constraints)
   {
      roundTripTimeConstraint = constraints.getRoundTripTimeConstraint();
      serviceTimeConstraint = constraints.getServiceTimeConstraint();
      responseCodeConstraints = constraints.getResponseCodeList();
      violationStringConstraints = constraints.getSearchStringViolateList();
      affirmationStringConstraints = constraints.getSearchStringAffirmList();
   }

   /**
    * Takes the time constraints of a whole task.
    */
   public void init(StmTaskConstraints constraints)
   {
      roundTripTimeConstraint = constraints.getRoundTripTimeConstraint();
      serviceTimeConstraint = constraints.getServiceTimeConstraint();
   }

   /**
    * Takes the constraint options of a transaction specification line and skips every other
    * token: "-rt ms" (or "-trt ms") round trip time, "-st ms" (or "-tst ms") service time,
    * "-rc code,code" violating response codes, "-sv text" a violation string and "-sa text" an
    * affirmation string (both may repeat).
    */
   public void init(String[] parts)
   {
      Vector codes = new Vector();
      Vector violations = new Vector();
      Vector affirmations = new Vector();

      // An option in the last token has no value and is skipped
      for (int i = 0; i < parts.length - 1; i++)
      {
         if (parts[i].equals("-rt") || parts[i].equals("-trt"))
            roundTripTimeConstraint = Long.parseLong(parts[++i]);
         else if (parts[i].equals("-st") || parts[i].equals("-tst"))
            serviceTimeConstraint = Long.parseLong(parts[++i]);
         else if (parts[i].equals("-rc"))
         {
            StringTokenizer st = new StringTokenizer(parts[++i], ",");
            while (st.hasMoreTokens())
               codes.addElement(st.nextToken().trim());
         }
         else if (parts[i].equals("-sv"))
            violations.addElement(parts[++i]);
         else if (parts[i].equals("-sa"))
            affirmations.addElement(parts[++i]);
      }

      responseCodeConstraints = FormatterHelper.toStringArray(codes);
      violationStringConstraints = FormatterHelper.toStringArray(violations);
      affirmationStringConstraints = FormatterHelper.toStringArray(affirmations);
   }

   /**
    * Checks the response against every constraint and sets the monitor's flags; a response
    * that arrived also clears the URL flag.
    */
   public void evaluate()
   {
      STMResponse response = subTransaction.getResponse();
      STMMonitor monitor = subTransaction.getMonitor();

      if (trcLogger.isLogging)
         trcLogger.text(1024L, CLASS_NAME, "evaluate", "Evaluating subtransaction #" + subTransaction.getTransactionIndex() +
                        ": RTT => " + response.getRoundTripTime() + ", ST => " + response.getServiceTime() +
                        ", response code => " + response.getResponseCode());

      monitor.setRoundTripTimeProperty(roundTripTimeConstraint >= 0 && response.getRoundTripTime() > roundTripTimeConstraint);
      monitor.setServiceTimeProperty(serviceTimeConstraint >= 0 && response.getServiceTime() > serviceTimeConstraint);
      evaluateResponseCode(response.getResponseCode());
      monitor.setSearchStringViolationProperty(!response.getViolationStrings().isEmpty());
      monitor.setSearchStringAffirmationProperty(!response.getAffirmationStrings().isEmpty());
      monitor.setUrlProperty(false);
   }

   /**
    * Sets the response code flag: violated when the code is in the response code list.
    */
   public void evaluateResponseCode(int responseCode)
   {
      boolean violated = false;
      for (int i = 0; i < responseCodeConstraints.length; i++)
      {
         if (responseCodeConstraints[i].equals(String.valueOf(responseCode)))
            violated = true;
      }
      subTransaction.getMonitor().setResponseCodeProperty(violated);
   }

   public long getRoundTripTimeConstraint()
   {
      return roundTripTimeConstraint;
   }

   public long getServiceTimeConstraint()
   {
      return serviceTimeConstraint;
   }

   public String[] getResponseCodeConstraints()
   {
      return responseCodeConstraints;
   }

   public String[] getViolationStringConstraints()
   {
      return violationStringConstraints;
   }

   public String[] getAffirmationStringConstraints()
   {
      return affirmationStringConstraints;
   }

   public String toString()
   {
      return "    Round Trip Time Constraint = " + roundTripTimeConstraint +
             "\n    Service Time Constraint = " + serviceTimeConstraint +
             "\n    Response Code Constraints = " + FormatterHelper.createString(responseCodeConstraints) +
             "\n    Violation String Constraints = " + FormatterHelper.createString(violationStringConstraints) +
             "\n    Affirmation String Constraints = " + FormatterHelper.createString(affirmationStringConstraints);
   }
}
