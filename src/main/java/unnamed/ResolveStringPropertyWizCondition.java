package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 *
 *	This bean creates a condition that returns true 
 *  according to two values.  The first value is string. 
 *  The string is compared to the second value to see if 
 *  if it meets a condition.
 *  
 *	@See WizardBeanCondition
 *
 */
public class ResolveStringPropertyWizCondition extends WizardBeanCondition {

    /**
     * With no setters called, the condition tests the resolved value >= "5.5000".
     */
    private String comparisonOperator = ">=";
    private String compareTo  = "5.5000";
    private String resolveProperty = null;
    

    public String getCompareTo() {
        return compareTo;
    }
    
    
    
    public String getComparisonOperator() {
        return comparisonOperator;
    }
    
    

    public String getResolveProperty() {
        return resolveProperty;
    } 



    /**
     * Sets the resolveProperty property
     */
    public void setResolveProperty(String resolveProperty)
    {
        this.resolveProperty = resolveProperty;
    }



    /**
     * Sets the compareTo property
     */
    public void setCompareTo(String compareTo)
    {
        this.compareTo = compareTo;
    }



  /**
   * Set the comparisonOperator property to match version wanted.
   */
  public void setComparisonOperator(String comparisonOperator) {
    this.comparisonOperator = comparisonOperator;
  }
  

/**
 * If the comparison is made between two values, one being the value from a 
 * property to be resolved passed in, and the other a passed in value (a constant),
 * then return true.
 * The param value is stored as a property from InstallShield and will be a String
 * 
 */
  public boolean evaluateTrueCondition() {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,  this,"evaluateTrueCondition");
	    // The values are compared part by part between the dots, numerically where both parts
	    // are numbers, so "10.0" >= "5.5000". An operator other than the six below gives false.
	    boolean result = false; 
	    
	    // resolveProperty is passed through resolveString, so the value compared is the resolved
	    // text, not the property string itself.
	    String stringValue = 
	        this.getWizardBean().getServices().resolveString(resolveProperty);
	 
	    TMTPlog.writeTrace(Level.INFO, "ResolveStringPropertyWizCondition().stringValue          ="+stringValue);
	    TMTPlog.writeTrace(Level.INFO, "                                   .comparisonOperator   ="+comparisonOperator);
	    TMTPlog.writeTrace(Level.INFO, "                                   .compareTo            ="+compareTo);
	    
	    //The logic here is cumbersome because (currently) all 3 vars
	    // are Strings.  
	    
	    int cmp = Win32RegistryKeyWizCondition.compareValues(stringValue, compareTo);
	    if( comparisonOperator.equalsIgnoreCase("==") && cmp == 0 ) {
	        result = true;
	    }
	    else if( comparisonOperator.equalsIgnoreCase(">=") && cmp >= 0 ) {
	        result = true;
	    }
	    else if( comparisonOperator.equalsIgnoreCase("<=") && cmp <= 0 ) {
	        result = true;
	    }
	    else if (comparisonOperator.equalsIgnoreCase("<") && cmp < 0) {
	        result = true;
	    }
	    else if( comparisonOperator.equalsIgnoreCase(">") && cmp > 0 ) {
	        result = true;
	    }
	    else if( comparisonOperator.equalsIgnoreCase("!=") && cmp != 0 ) {
	        result = true;
	    }
	    else {
	        
	        TMTPlog.writeTrace(Level.INFO, "ResolveStringPropertyWizCondition(): no match on "+resolveProperty);
	        TMTPlog.writeTrace(Level.INFO, "          value: "+stringValue);
	        result = false;
        
	    }

	    if( result == true ) {
            TMTPlog.writeTrace(Level.INFO, "ResolveStringPropertyWizCondition(): returning... true!!");
	        
	    }
	    TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"evaluateTrueCondition");
	    return result;
  }


public String defaultName() {
    return "Resolve String Property Condition";
}
  

public String describe() {
	  String msg = "String property Must ";
	  if( getEvaluate()== 2 ) {
		  msg += "not ";
	  }
	  msg += "match operator "+"with resolve";
      return msg;
}

/**
   * Build 
   */
public void build(WizardBuilderSupport support) {
    	support.putRequiredService("logService");
}
    
    // Default: no output to console
	private boolean consoleOutputEnabled = false;
	
	/**
	 * Sets the console output property.
	 */
	public void setConsoleOutputEnabled(boolean newValue) {
		consoleOutputEnabled = newValue;
	}
	/**
	 * Retrieve current value of console output property
	 */
	public boolean getConsoleOutputEnabled() { 
		return consoleOutputEnabled;
	}   
  
  
} //end
