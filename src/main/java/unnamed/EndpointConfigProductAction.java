/*
 * Records which endpoint type is active by appending one endpointType line to the
 * endpoint.properties file under the install location.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

import java.util.ResourceBundle;

public class EndpointConfigProductAction extends ProductAction {

	/**
	 * File separator of the current OS.
	 */
	public static String FS = System.getProperty("file.separator");

	/**
	 * 
	 * Install method. Writes in the endpoint.properties configuration file the current endpoint type.
	 * @param arg0
	 * @throws ProductException
	 */
	public void install(ProductActionSupport arg0) throws ProductException {

		
		{
			TMTPlog.writeTraceEntry(
					Level.DEBUG_MID, this, "install"); 
		}
		ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

		
		try {			
			
			String destination = resolveString("$P(absoluteInstallLocation)");
			
			String endpointPropertiesF = destination + FS + "Endpoint" + FS + "configuration" + FS + "endpoint.properties";				
		
			// The checks run in this order and the first true one wins, so with both isQosActive
			// and isWsiActive set only endpointType=QOS is written; the line is appended, not
			// replacing any earlier one.
			if(IsSysVarTrue.evaluateTrueCondition("isQosActive")) {
				AssciiFileUtil.appendLineToFile(endpointPropertiesF, "endpointType=QOS");
			}else if(IsSysVarTrue.evaluateTrueCondition("isWsiActive")) {
				AssciiFileUtil.appendLineToFile(endpointPropertiesF, "endpointType=WSI");
			}else if(IsSysVarTrue.evaluateTrueCondition("isWscDatawareHouse")) {
				AssciiFileUtil.appendLineToFile(endpointPropertiesF, "endpointType=WSC_DW");
			}else if(IsSysVarTrue.evaluateTrueCondition("isWscActive")) {
				AssciiFileUtil.appendLineToFile(endpointPropertiesF, "endpointType=WSC");
			}else	{											
				throw new ProductException(101,rBundle.getString("BWMIS0563E"));
			}
			
		} catch (Exception e) {
			// Any exception in the block, including the ProductException thrown when no type is
			// active, is replaced by a new ProductException with code 101 and message BWMIS0563E.
			throw new ProductException(101,rBundle.getString("BWMIS0563E"));
		}
		
		{
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "install"); 
		}
		
	}
}
