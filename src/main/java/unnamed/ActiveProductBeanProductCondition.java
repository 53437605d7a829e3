package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductBeanCondition;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

/**
 * Condition that is true when the product bean named by beanID has its "active" property set to
 * true in /product.xml.
 */
public class ActiveProductBeanProductCondition extends ProductBeanCondition {

    private String beanID = null;

    /** Set the bean ID string
	 *
	 */
	public void setBeanID(String value) {
		this.beanID = value;
	}
	
	/** Get the bean ID string
	 *
	 */
	public String getBeanID() {
		return this.beanID;
	}

    /**
     *  Indicate a name for the condition by providing text implementing this
     *  method. This is the "friendly" name for the bean, and can be changed to
     *  suit individual environments.
     *
     * @return    String to be used for this condition.
     */
    public String defaultName() {
        return("Product Bean Active Condition");
    }


    /**
     * With evaluate set to 2 the text reads "Bean Must not be active", otherwise "Bean Must be
     * active".
     */
    public String describe() {
        String msg =  "Bean Must ";
        // 2 = evaluate when false
        if (getEvaluate() == 2) {
            msg = msg + "not ";
        }
        msg = msg + "be active";
        return(msg);
    }

	private ProductService prodService = null;
    
    /**
     *  Returns true if the <code>beanID</code> Bean exists,
     *  and has the active property set to <code>true</code>.
     *  Exits the process if the bean can't be accessed.
     *
     * @return    boolean indicating success of the test.
     */
    public boolean evaluateTrueCondition() {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

		Boolean activeProp = null;
        Object msg = null;
        
        try {
            // The service name must match the one registered in build().
            prodService = (ProductService) getProductBean().getServices()
                .getService("productService");
			// The property must hold a Boolean. Another type throws ClassCastException, which
			// propagates because only ServiceException is caught here.
			activeProp = (Boolean) prodService.getProductBeanProperty("/product.xml", beanID, 
                                                      "active");
        } catch (ServiceException e) {
			TMTPlog.writeTrace(Level.INFO, e.toString());
            // Exiting ends the whole installer JVM, so an unreachable service never just makes the
            // condition false.
            System.exit(1);
        }
        if (activeProp != null)
			TMTPlog.writeTrace(Level.INFO, "Condition for: " + getProductBean().getBeanId() + "--" + getClass().getName() + "-->" + beanID  + 
								".active=" + activeProp.booleanValue());
        else  {
			TMTPlog.writeTrace(Level.INFO, "Can't access bean " + beanID + " aborting...");
            // A null property is treated like an unreachable bean and ends the process with status
            // 1. Past this point activeProp is never null.
            System.exit(1);
        }
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
		return (activeProp.booleanValue());
    }

    public void build(WizardBuilderSupport builder) {
        // Registers productService so that it can be looked up when the condition is evaluated.
        builder.putRequiredService("productService" );
    }


    /*
     * This boolean flag indicates if output of the log entries should be
     * written to a console window.
     */
    private boolean consoleOutputEnabled = false;

    /**
     * Sets the flag to control the log file entries display
     *
     * @param value boolean value that indicates if console output
     *               of the log files be written
     */
    public void setConsoleOutputEnabled( boolean value )
    {
        consoleOutputEnabled = value;
    }
    /**
     * Gets the flag to control the log file entries display
     *
     * @return consoleOutputEnabled flag
     */
    public boolean getConsoleOutputEnabled()
    {
        return consoleOutputEnabled;
    }

}
