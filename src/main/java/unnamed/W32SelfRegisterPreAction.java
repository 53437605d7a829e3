package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

/**
 * Product action that runs before the self-registration of IEListener.dll.
 * 
 */

public class W32SelfRegisterPreAction extends ProductAction
{
    /**
     * Traces the start of the self-registering files step.
     * 
     */
	
    public void install(ProductActionSupport support) {
           // Only traces. This bean runs before the self-registration step and changes no state.
           TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
           TMTPlog.writeTrace(Level.DEBUG_MAX, this, "install",  "About to enter W32 Self Registering Files Bean.");	
           TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"install");
  }
   

    
   /**
    * Traces whether the IEListener.dll file was registered.
    */
   
    public void uninstall( ProductActionSupport support ) throws ProductException
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"uninstall");
		// Log when the post action never marked the files as registered
		if ( resolveString("$P(w32selfreg_post.registered)").equals("NOT REGISTERED")) {
	        TMTPlog.writeTrace(Level.DEBUG_MAX, this, "uninstall",  "The files were not successfully registered.");
	        TMTPlog.writeTrace(Level.DEBUG_MAX, this, "uninstall",  "INSTALL ABORTED. BEGINNING UNINSTALL.");
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"uninstall");
    }
}
