package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

/**
 * Product action that records the registration state of IEListener.dll.
 * 
 */

public class W32SelfRegisterPostAction extends ProductAction
{
   /**
    * W32SelfRegisterPreAction compares against the exact text "NOT REGISTERED". This value stays
    * until install() runs.
    */
   private String registered = "NOT REGISTERED";
   
   /**
    * get and set string for registered (registered state).
    */
   public String getRegistered(){ return registered; }
   public void   setRegistered( String aValue ){ registered = aValue; }


    /**
     * Marks the IEListener.dll file as registered.
     * 
     */

   
	public void install( ProductActionSupport support )
   {
	    TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"install");
	    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "install",  "IEListener.dll successfully registered.");
	  	TMTPlog.writeTrace(Level.DEBUG_MAX, this, "install",  "Enabling registered: true" );
	  	// Nothing is checked here: reaching install() is itself what marks the DLL as registered.
	  	registered = "REGISTERED";       
      	TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"install");
   }

   /**
    * Resets the registered state to undetermined.
    */
	public void uninstall( ProductActionSupport support ) throws ProductException
   {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"uninstall");
      // "UNDETERMINED" is not "NOT REGISTERED", so after this the pre action's abort trace does
      // not fire.
      registered = "UNDETERMINED";           
      TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"uninstall");

   }

}
