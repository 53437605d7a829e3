/*
 * Reads endpointType from Endpoint/configuration/endpoint.properties under the resolved
 * absoluteInstallLocation and turns it into system flags: QOS, WSI or WSC set one flag each, while
 * WSC_DW sets both isWscActive and isWscDatawareHouse. Any other value, or any exception, is only
 * traced, so the wizard continues with no flag set.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class EndpointTypeDiscoveryWizAction extends WizardAction
{

	public static String FS = System.getProperty("file.separator");

	public void execute(WizardBeanEvent evt)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "execute");

		try
		{
			String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
			String epInstallLocation = absoluteInstallLocation + FS + "Endpoint";
		String fnameP = epInstallLocation + FS + "configuration" + FS
			+ "endpoint.properties";
		String epType = AssciiFileUtil.getSettingFromFileNC(fnameP, "endpointType");

		// Comparisons are exact and case-sensitive, so values such as qos or Wsc reach the final
		// branch.
		if(epType.equals("QOS"))
		{
			SetSysVarTrue.set_state("isQosActive", "true");
		}
		else if(epType.equals("WSI"))
		{
			SetSysVarTrue.set_state("isWsiActive", "true");
		}
		else if (epType.equals("WSC_DW"))
		{
			SetSysVarTrue.set_state("isWscActive", "true");
			SetSysVarTrue.set_state("isWscDatawareHouse", "true");
		}
		else if (epType.equals("WSC"))
		{
			SetSysVarTrue.set_state("isWscActive", "true");
		}
		else
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MIN, this, "execute",
				"Failed to discover ep type, nonfatal");
		}
		}
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MIN, this, "execute",
				"Error in discovery of endpoint type: " + e.getMessage());
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "execute");
	}
}
