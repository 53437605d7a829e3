/*
 * Wraps the UnixStartupLink helper as an installer product action. At build time it records the
 * log service and the UnixStartupLink class in the product so they are on hand at install time. At
 * install it passes both link names to UnixStartupLink.execute, and at uninstall it passes only
 * the source name to UnixStartupLink.cleanupLinks. The two names are bean properties that must be
 * set before install or uninstall runs; left unset, they stay null and are passed on as null.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;

/**
 * Product action that adds startup links on Unix through UnixStartupLink.
 * 
 */

public class UnixStartupLinkProductAction extends ProductAction
{
    
   /**
    * Source link
    */
   private String linkFromName = null;
   /**
    * Bean setter for the source link name, which both install and uninstall read.
    */
   public void setLinkFromName(String rfp){ linkFromName=rfp; }
   public String getLinkFromName(){ return linkFromName; }
   
   /** 
    * Target link
    */
   private String linkToName = null;
   /**
    * Bean setter for the target link name; only install reads it.
    */
   public void setLinkToName(String tfp){ linkToName=tfp; }
   public String getLinkToName(){ return linkToName; }
   
   
   
   /**
    * Add the services to the product database.
    */
   public void build(ProductBuilderSupport support) {
      // Any failure here is printed, traced and logged as an error event but not rethrown, so the
      // build goes on without the required service or class.
      try {
		  System.out.println("In build method for UnixStarupLinkProductAction.");
         // register the service and class needed at install time
		 support.putRequiredService( "logservice" );
		 System.out.println("Put log service.");
		 support.putClass("UnixStartupLink");

		 System.out.println("Put class UnixStartupLink.");
		 System.out.println("Exiting build method for UnixStarupLinkProductAction.");
		 
      }
      catch ( Exception ex ) { 
		  System.out.println("Problem in build method for UnixStarupLinkProductAction."+ex);
		  ex.printStackTrace();
		  this.logEvent(this,"err",ex); 
	  }
   }
   
   /**
    * Install UnixStartupLink bean
    */
   public void install( ProductActionSupport support ) throws ProductException {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"install");

      try
      {
         TMTPlog.writeTrace(Level.INFO,"Calling UnixStartupLink.execute()");
         UnixStartupLink.execute(linkFromName,linkToName);
         TMTPlog.writeTrace(Level.INFO,"UnixStartupLink.execute() called successfully");
      }
      catch(Exception e)
      {
         TMTPlog.writeTrace(Level.INFO,"Problem occurred in UnixStartupLinkProductAction. "+e);
         // Every failure is wrapped as a ProductException with code 101 and only the cause's
         // message, so the exit trace below is not written on that path.
         throw new ProductException(101,e.getMessage());
      }
      TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"install");
   }
   
   /**
    * Uninstall UnixStartupLink bean
    */
   public void uninstall( ProductActionSupport support ) throws ProductException {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"uninstall");
      try
      {
         TMTPlog.writeTrace(Level.INFO,"Calling UnixStartupLink.cleanupLinks()");
         // Only the source name is passed here; the target name is not used on uninstall.
         UnixStartupLink.cleanupLinks(linkFromName);
         TMTPlog.writeTrace(Level.INFO,"UnixStartupLink.cleanupLinks() called successfully");
      }
      catch(Exception e)
      {
         TMTPlog.writeTrace(Level.INFO,"Problem occurred in UnixStartupLinkProductAction. "+e);
         throw new ProductException(101,e.getMessage());
      }
      TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"uninstall");
   }
}
