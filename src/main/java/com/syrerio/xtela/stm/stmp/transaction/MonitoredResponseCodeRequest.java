package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.util.Monitorable;
import com.syrerio.xtela.stm.stmp.util.STMLogger;

import java.net.HttpURLConnection;

/**
 * Asks the URL of a failed request once more, under a Monitor, only for its response code,
 * which it sets on the subtransaction's response.
 */
public class MonitoredResponseCodeRequest implements Monitorable
{
   private final static String CLASS_NAME = "MonitoredResponseCodeRequest";

   private STMSubTransaction subTransaction;
   private TraceLogger trcLogger;
   private HttpURLConnection connection;
   private boolean status = false;

   public MonitoredResponseCodeRequest(STMSubTransaction subTransaction)
   {
      this.subTransaction = subTransaction;
      trcLogger = STMLogger.getLogger(subTransaction.getTaskID());
   }

   public void run()
   {
      try
      {
         connection = (HttpURLConnection) subTransaction.getRequest().getURL().openConnection();
         int responseCode = connection.getResponseCode();
         subTransaction.getResponse().setResponseCode(responseCode);
         status = (responseCode != -1);
      }
      catch (Exception e)
      {
         if (trcLogger.isLogging)
            trcLogger.text(512L, CLASS_NAME, "run", "No response code from " + subTransaction.getRequest().getURL() + " => " + e);
      }
      finally
      {
         if (connection != null)
            connection.disconnect();
      }
   }

   /**
    * Drops the connection of a request that did not finish in time.
    */
   public void cleanup(Thread t)
   {
      if (connection != null)
         connection.disconnect();
   }

   /**
    * @return true when a response code was received
    */
   public boolean getStatus()
   {
      return status;
   }
}
