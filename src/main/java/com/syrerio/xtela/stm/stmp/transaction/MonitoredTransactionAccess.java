package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.util.Monitorable;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;

import java.net.URL;
import java.net.URLConnection;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/**
 * Parses a transaction definition document, under a Monitor that limits the time its fetch and
 * parse may take. The document is fetched with the endpoint's credentials (the server's
 * FileTransfer servlet serves it).
 */
public class MonitoredTransactionAccess implements Monitorable
{
   private final static String CLASS_NAME = "MonitoredTransactionAccess";

   private Parser parser;
   private String systemId;
   private TraceLogger trcLogger;
   private boolean status = false;

   /**
    * @param systemId URL of the document
    */
   public MonitoredTransactionAccess(Parser parser, String systemId, TraceLogger trcLogger)
   {
      this.parser = parser;
      this.systemId = systemId;
      this.trcLogger = trcLogger;
   }

   public void run()
   {
      try
      {
         URLConnection connection = new URL(systemId).openConnection();
         connection.setRequestProperty("Authorization", ServerAccessMgr.getInstance().getBasicAuthStr());
         InputSource source = new InputSource(connection.getInputStream());
         source.setSystemId(systemId);
         parser.parse(source);
         status = true;
      }
      catch (Exception e)
      {
         if (trcLogger.isLogging)
         {
            trcLogger.text(512L, CLASS_NAME, "run", "Failed to parse transaction document " + systemId);
            trcLogger.exception(512L, CLASS_NAME, "run", e);
         }
      }
   }

   /**
    * A parse that did not finish in time is left to end on its own; its result is not used.
    */
   public void cleanup(Thread t)
   {
      if (trcLogger.isLogging)
         trcLogger.text(512L, CLASS_NAME, "cleanup", "Access to transaction document " + systemId + " timed out");
   }

   /**
    * @return true when the document was parsed
    */
   public boolean getStatus()
   {
      return status;
   }
}
