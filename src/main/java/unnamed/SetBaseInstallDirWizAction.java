/*
 * Sets the installLocation property of a product bean in /product.xml to the chosen base
 * directory. The bean is named by tims_endpoint, and when that is endpoint the action also copies
 * the qos, wsi and wsc selections into system variables. All inputs are bean properties that must
 * be set before execute runs. Any exception is traced as fatal and otherwise ignored.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.ResourceBundle;

/**
 * This class is used to set the installLocation product bean property from the
 * base install location chooser. This allows us to dynamically set the base install
 * location instead of using an absolute default.
 * 
 * 
 */
public class SetBaseInstallDirWizAction extends WizardAction {

	/**
	 * Resource path of the product definition whose bean property is updated.
	 */
	private static final String PRODUCT_URL="/product.xml";
	private ProductService prodService = null;
	private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
	
	private String baseInstallDir;
	public String getBaseInstallDir() {
		return baseInstallDir;
	}
	public void setBaseInstallDir(String baseInstallDir) { 
		this.baseInstallDir = baseInstallDir;
	}
	
	/**
	 * Bean id given to setProductBeanProperty; only the value endpoint, in any letter case, also
	 * triggers setting the feature flags.
	 */
	private String tims_endpoint="endpoint";
	public String getTims_endpoint() { 
		return tims_endpoint;
	}
	public void setTims_endpoint(String value) { 
		this.tims_endpoint = value;
	}
	
	private String wsc="false";
	public String getWsc() { 
		return wsc;
	}
	public void setWsc(String value) { 
		this.wsc = value;
	}
	
	/**
	 * Only logged by execute; no system variable receives it.
	 */
	private String wsc_dw="false";
	public String getWsc_dw() {
		return wsc_dw;
	}
	public void setWsc_dw(String value) { 
		this.wsc_dw = value;
	}
	
	/**
	 * Kept as strings and passed unchanged to SetSysVarTrue.set_state, so the values true and
	 * false are stored exactly as given.
	 */
	private String wsi="false";
	public String getWsi() { 
		return wsi;
	}
	public void setWsi(String value) { 
		this.wsi = value;
	}
	
	private String qos="false";
	public String getQos() { 
		return qos;
	}
	public void setQos(String value) { 
		this.qos = value;
	}


	/**
	 * Set installLocation product bean property
	 */
	public void execute(WizardBeanEvent event) {
		TMTPlog.writeTraceEntry( Level.DEBUG_MID, this, "execute");
		TMTPlog.writeTrace(Level.DEBUG_MID, this, "execute", "Setting base install directory to: " + this.baseInstallDir);
		
		try {
        	prodService = (ProductService) this.getService("productService");
        	TMTPlog.writeTrace(Level.DEBUG_MID, this, "execute", "Got product service.");
        	// If the service lookup or this update throws, control jumps to the catch, so the
        	// feature flags below are not set either.
        	prodService.setProductBeanProperty(PRODUCT_URL, this.tims_endpoint, "installLocation", baseInstallDir);
        	TMTPlog.writeTrace(Level.DEBUG_MID, this, "execute", "Base install directory successfully set to: " + this.baseInstallDir);
        	if (tims_endpoint.equalsIgnoreCase("endpoint"))
        	{
        		TMTPlog.writeTrace(Level.DEBUG_MID, this, "execute", "Setting feature properties. QoS: " + qos + " WSI: " + wsi + " WSC: " + wsc + " WSC_DW " + wsc_dw);
	    	    SetSysVarTrue.set_state("isQosActive", this.qos);
	    	    SetSysVarTrue.set_state("isWsiActive", this.wsi);
	    	    SetSysVarTrue.set_state("isWscActive", this.wsc);
	    	    // Reads the flags back through IsSysVarTrue to log what was actually stored, not
	    	    // just what was requested.
	    	    TMTPlog.writeTrace(Level.DEBUG_MID, this, "execute", "Set feature properties. QoS: " + IsSysVarTrue.getSetting("isQosActive") + " WSI: " + IsSysVarTrue.getSetting("isWsiActive") + " WSC: " + IsSysVarTrue.getSetting("isWscActive"));
        	}
        	
        } catch(Exception e){
        	TMTPlog.writeTrace(Level.FATAL, "ERROR: Unable to set install location. Using default location.");
        }
		
		
		TMTPlog.writeTraceExit(Level.DEBUG_MID,  this,"execute");	
	}
}
