package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

/**
 * The SelectEndpointsPanel provide a way for the user to tell us which
 * end points he or she wants to install on this machine.
 * 
 * We do this by allowing the user to select from the list of endpoints.  
 * 
 * The user may select one OR none of the products.
 *      
 */

public class SelectEndpointsPanel
   extends ExtendedWizardPanel
   implements ItemListener {
	
    //Private Components of this panel
    private TextDisplayComponent lTitle = null;
    /**
     * On XP only ccWSI is created. ccQOS and ccWSC stay null there, so every use of them sits
     * behind a !isXP check.
     */
    private Checkbox ccQOS = null;
    private Checkbox ccWSC = null;
    private Checkbox ccWSI = null;
    private boolean isXP = false;
    
    //Resource Bundle with this panels text.
    private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

   
    /**
     * Execute
     */
    public void execute(WizardBeanEvent event) {
    	TMTPlog.writeTraceEntry( Level.INFO, this, "execute");
    	try {
	    	// Copies wizard bean values into system variables for later steps. Any exception stops
	    	// the remaining assignments and is only traced.
	    	SetSysVarTrue.set_state("isTecEnabled", resolveString("$W(wscOption.tec_enabled)"));
	    	SetSysVarTrue.set_state("isTmeEnabled", resolveString("$W(tme.tme_enabled)"));
	    	SetSysVarTrue.set_state("isDwEnabled", resolveString("$W(wscOption.dw_enabled)"));

	    	// The warehouse is shared only when the database is shared and DW is enabled. DW
	    	// enabled alone gives an unshared warehouse; otherwise there is none.
	    	if (resolveString("$W(database.isSharedDatabase)").equalsIgnoreCase("true") && IsSysVarTrue.evaluateTrueCondition("isDwEnabled")) {
	    	    SetSysVarTrue.set_state("isWscDatawareHouseShared", true);
	    	    SetSysVarTrue.set_state("isWscDatawareHouse", true);
	    	}else if (IsSysVarTrue.evaluateTrueCondition("isDwEnabled")) {
	    	    SetSysVarTrue.set_state("isWscDatawareHouseShared", false);
	    	    SetSysVarTrue.set_state("isWscDatawareHouse", true);
	    	}else {
	    		SetSysVarTrue.set_state("isWscDatawareHouse", false);
	    	}
	    	
	    	SetSysVarTrue.set_state("tecServerHostname", resolveString("$W(tec.tECHostname)"));
	    	SetSysVarTrue.set_state("tecServerPort", resolveString("$W(tec.tECPort)"));
	    	
	    	String database_type = resolveString("$W(database.database_type)");
	    	SetSysVarTrue.set_state("databaseType", database_type);
	    	
	    	// The DB2 path and instance are recorded only for DB2, matched case-insensitively.
	    	// Other types leave them unset.
	    	if (database_type.equalsIgnoreCase("DB2")) {
	    		SetSysVarTrue.set_state("databaseDb2Path", resolveString("$W(database.db2path)"));
	        	SetSysVarTrue.set_state("databaseDb2Instance", resolveString("$W(database.db2instance)"));
	    	}
	    	SetSysVarTrue.set_stateNoEcho("dbPassword", resolveString("$W(database.password)"));

	    	
	    	
    	} catch (Exception e) {
			TMTPlog.writeTrace(Level.FATAL, "Unable to set System property");
			TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"execute");
    	}
    	
    	TMTPlog.writeTraceExit( Level.INFO, this, "execute");
    }



	
    /**
     * initialize
     * Called at the start of the creation of this panel.
     */
    public void initialize() {
    	TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"initialize");
    	
    	//If the OS is XP the state of the menu items is different.
    	isXP = platformUtilities.IS_XP_OS();
    	TMTPlog.writeTrace(Level.INFO, this,"initialize", "XP? " + isXP);
 	    
    	//create an instance of each component for this panel.
	    lTitle      = new TextDisplayComponent(rBundle.getString("EndpointSelectPanelTitle"), true);
	    // On XP the WSI box starts checked and is the only choice. Elsewhere all three boxes start
	    // unchecked.
	    if( isXP ) {
	    	ccWSI       = new Checkbox(rBundle.getString("WSIProductName"), true);
	    }
	    else {
	    	ccQOS       = new Checkbox(rBundle.getString("QOSProductName"), false);
		    ccWSI       = new Checkbox(rBundle.getString("WSIProductName"), false);
		    ccWSC       = new Checkbox(rBundle.getString("WSCProductName"), false);	    	
	    }
	    
	    //********Begin - Listen for selection changes*************
	    if( isXP ) {
		    ccWSI.addItemListener(this);
	    }
	    else {
		    ccQOS.addItemListener(this);
		    ccWSI.addItemListener(this);
		    ccWSC.addItemListener(this);
	    }
	    //********End - Listen for selection changes*************

	    TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"initialize");
    }//end initialize

	/**
	 * This is called to create the UI of this panel.
	 * In this case we set the layout, then we add all the components.
	 */
	public void createUI(WizardBeanEvent event) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"createUI");
	    Container contentPane;
	    ColumnConstraints constraints = null;
	    constraints = new ColumnConstraints(1, 1);
	    
	    super.initialize();
	    super.createUI(event);
	    
	    lTitle.createComponentUI();
	    
        contentPane = getContentPane();
        contentPane.setLayout(new ColumnLayout(5));
        contentPane.add(lTitle, constraints);

	    // Display order is WSI, WSC, QOS, not the order the boxes were created.
	    if( isXP ) {
	    	contentPane.add(ccWSI, constraints);
	    }
	    else {
		    contentPane.add(ccWSI, constraints);
		    contentPane.add(ccWSC, constraints);
		    contentPane.add(ccQOS, constraints);
	    }
	    TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"createUI");
	}
	
	  /**
	   * react to user selections
	   */
	public void itemStateChanged(ItemEvent event){
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"itemStateChanged");
		
		Object sourceObject = event.getSource();
	    Checkbox sourceCheckbox = (Checkbox) event.getSource();
	    
	    // On non-XP this keeps at most one box checked: checking one clears the other two, and
	    // unchecking leaves the rest alone. AWT's setState does not fire ItemEvent, so the clears
	    // do not re-enter this method.
	    if (!isXP)
	    {
	    if( sourceCheckbox.getState()) {
	    	
	    	if (sourceObject == ccWSI){
		    	  ccWSC.setState(false);
			      ccQOS.setState(false);
	    	}else if (sourceObject == ccWSC) {
	    		ccWSI.setState(false);
		    	ccQOS.setState(false);
	    	}else if (sourceObject == ccQOS) {
	    		ccWSI.setState(false);
	    		ccWSC.setState(false);
	    	}
	    }
	    }
	    TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"itemStateChanged");
	}
	
	/** needToRebootWindows
     * On Windows, marks a reboot as required.
	 * 
	 * @return false if the reboot-required property could not be set
	 */
	private boolean needToRebootWindows() {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"needToRebootWindows");	
		try {
			// Off Windows nothing is done and true is returned. False comes only from a failure,
			// and queryExit passes it on as its own result.
			if (platformUtilities.IS_WINDOWS_OS()){
		    	
				SystemUtilService sus = 
			            (SystemUtilService)(getWizard().getServices()).getService("systemUtilService");
				try {
					sus.setRebootRequired(true);
				} catch (ServiceException res) {
					TMTPlog.writeTrace(Level.FATAL, this,"queryExit", "Unable to set reboot required property");
					TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"needToRebootWindows");
					return false;
				}
	
		  	}
			TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"needToRebootWindows");
			return true;
			
	    } catch (Exception e) {
	    	TMTPlog.writeTrace(Level.FATAL, "Unable to set System property");
	    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"needToRebootWindows");
	    	return false;
	    }
	}

	
	/**
	 * queryExit
	 * 
	 * This may execute one time, or more.
	 * This is called whenever the user hits the Forward/Next button
	 * In this case we want to store the selected values as system
	 * variables so the wizard knows about them too.
	 */
	public boolean queryExit(WizardBeanEvent event) {
			
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"queryExit");	
	    java.lang.Boolean newState = null;
	    try {

	    // All flags are reset first because queryExit may run more than once, and a choice from an
	    // earlier pass must not persist.
	    SetSysVarTrue.set_state("isWsiActive",  "false"); 
	    SetSysVarTrue.set_state("isWscActive",  "false");  
	    SetSysVarTrue.set_state("isQosActive",  "false"); 
	    SetSysVarTrue.set_state("isWscDatawareHouse", "false");

	    //FIRST, since this is the most important, see if  WSI was selected.
	    newState = new Boolean(ccWSI.getState());
	    TMTPlog.writeTrace(Level.DEBUG_MAX, "For WSI newState = "+newState);
	    // WSI takes priority and returns at once, leaving the WSC and QOS flags false. The result
	    // is whatever needToRebootWindows returns.
	    if( newState.booleanValue() == true ) {
	        SetSysVarTrue.set_state("isWsiActive",  "true"); 
	
	        TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
	        //if WSI has been selected, see if this is windows and if so, need to reboot
	        return this.needToRebootWindows();
	    }//end WSI
	    TMTPlog.writeTrace(Level.DEBUG_MAX, "For WSI newState was false.");
	    SetSysVarTrue.set_state("isWsiActive",  "false"); 
	
	    

	    //If we are not on  XP then we need to know about WSC
	    if( !isXP ) {
		    //SECOND, since this is the next most important, see if WSC was selected.
		    newState = new Boolean(ccWSC.getState());
		    TMTPlog.writeTrace(Level.DEBUG_MAX, "For WSC newState = "+newState);
		    if( newState.booleanValue() == true ) {
		        SetSysVarTrue.set_state("isWscActive",  "true"); 
		    } else {
		        TMTPlog.writeTrace(Level.DEBUG_MAX, "For WSC newState was false.");
		        SetSysVarTrue.set_state("isWscActive",  "false"); 
		    }//end WSC
		
		    //THIRD, see if QOS was selected.
		    newState = new Boolean(ccQOS.getState());
		    TMTPlog.writeTrace(Level.DEBUG_MAX, "For QOS newState = "+newState);
		    // QOS also needs the Windows reboot flag. WSC alone does not, and falls through to the
		    // final check.
		    if( newState.booleanValue() == true ) {
		        SetSysVarTrue.set_state("isQosActive",  "true"); 
			      TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
		        return this.needToRebootWindows();
		    }//end QOS
		    TMTPlog.writeTrace(Level.DEBUG_MAX, "For QOS newState was false.");
		    SetSysVarTrue.set_state("isQosActive",  "false"); 
		}

	    } catch (Exception e) {
	    	TMTPlog.writeTrace(Level.FATAL, "Unable to set System property");
 	    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");
           	return false;
	    }

	    //If we're on XP then only check for WSI else check all
	    if( isXP ) {
	      // This is reached only with WSI unchecked, since a checked WSI returned above, so on XP
	      // this yields false.
	      if(ccWSI.getState()) {
		    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
	        return true;
	      }else {
	    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
	    	return false;
	      }
	    }
	    else {
	      // Here WSI and QOS are both unchecked, so the result is true only when WSC is checked.
	      if((!ccWSC.getState()) && (!ccWSI.getState()) && (!ccQOS.getState())) {	
	    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
	        return false;
	      }else {
	    	TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"queryExit");	
	    	return true;
	      }
	    }	    
	    
	}//end queryExit

	
}//end class
