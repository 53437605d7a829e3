/*
 * Writes one value under HKEY_LOCAL_MACHINE through the installer's Win32 registry service during
 * install. Then, on Windows and only when the isTmeEnabled condition is false, it moves
 * non_eif.dll into the name eif.dll in the endpoint's w32-ix86 bin directory. The key, value name,
 * value and write type come from bean properties that must be set before install runs. Registry
 * failures are caught and traced, so install goes on to setEifFile whatever the registry step did.
 * uninstall only traces.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryService;

import java.io.File;

/**
 * Modify registry key values.
 */
public class RegKeyModProductAction extends ProductAction
{
    /**
     * Read only by the trace in install; the registry calls select the hive by number instead.
     */
    private final static String ROOTKEY = "HKEY_LOCAL_MACHINE";
    /**
     * The defaults for the key and the value name apply unless setKey or setValueName replace them
     * before install.
     */
    private String key = "SYSTEM\\CurrentControlSet\\Services\\Tivoli Internet Management Endpoint-WCM";
    private String valueName = "Start";
    /**
     * Stays null unless setValue is called. The 32-bit branch parses it with Integer.valueOf, so
     * null or non-numeric text throws there and is only traced.
     */
    private String value = null;
    /**
     * int32 and stringValue pick the write type. int32 is tested first, so with both true only the
     * 32-bit value is written, and with neither true nothing is written.
     */
    private boolean int32 = false;
    private boolean stringValue = false;

    public String
    getKey()
    {
        return key;
    }

    public void
    setKey(String key)
    {
        this.key = key;
    }

    public String
    getValueName()
    {
        return valueName;
    }

    public void
    setValueName(String valueName)
    {
        this.valueName = valueName;
    }

    public String
    getValue()
    {
        return value;
    }

    public void
    setValue(String value)
    {
        this.value = value;
    }

    public boolean
    getInt32()
    {
        return int32;
    }
    public boolean
    isInt32()
    {
        return int32;
    }

    public void
    setInt32(boolean int32)
    {
        this.int32 = int32;
    }

    public boolean
    getStringValue()
    {
        return stringValue;
    }
    public boolean
    isStringValue()
    {
        return stringValue;
    }

    public void
    setStringValue(boolean stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * Product Actions
     */
    public void
    install(ProductActionSupport support)
        throws ProductException
    {
        TMTPlog.writeTrace(
                    Level.INFO, 
                    "RegKeyModProductAction hive: " + ROOTKEY); 
        TMTPlog.writeTrace(
                    Level.INFO, 
                    "Key      : " + key); 
        TMTPlog.writeTrace(
                    Level.INFO, 
                    "valueName: " + valueName); 
        TMTPlog.writeTrace(
                    Level.INFO, 
                    "value    : " + value); 
        
	Win32RegistryService regService = null;
	try {
		try {
        	    // If this lookup throws, regService stays null. The set call below then throws,
        	    // and the outer catch traces that instead of writing.
        	    regService = (Win32RegistryService)getService("win32RegistryService");
        	}
        	catch (Exception ex) {
             TMTPlog.writeTrace(
                        Level.INFO, 
                        "Exception modifying registry key: getService: " + ex.getMessage()); 
        	}
	      
	      // hive 4 is HKEY_LOCAL_MACHINE
	      if (int32)
	      {
	        // For example, value "4" is written as the 32-bit value 4, while value "auto" makes
	        // valueOf throw before any write.
	        regService.set32BitValue(4,
	                                 key,
	                                 valueName,
	                                 Integer.valueOf(value));
	      }
	      else if (stringValue)
	      {
	        regService.setStringValue(4,
	                                  key,
	                                  valueName,
	                                  false,
	                                  value);
           // Only the string branch traces success; a 32-bit write succeeds without a trace.
           TMTPlog.writeTrace(
                      Level.INFO, "Registry key modified."); 
	      }
	}
        catch (Exception ex) {
             TMTPlog.writeTrace(
                           Level.INFO, 
                           "Exception modifying registry key: " + ex.getMessage()); 
        }
        // Runs whatever the registry step did, because both catches above let control fall
        // through.
        setEifFile();
    }

    public void
    uninstall(ProductActionSupport support)
        throws ProductException
    {
        // Leaves the registry value and the renamed DLL in place.
        TMTPlog.writeTrace(
                    Level.INFO, 
                    "RegKeyModProductAction: no action for uninstall"); 
    }

    public void
    build(ProductBuilderSupport support)
    {
        try {
            // Declares the two services this action uses at install time; a failure is logged
            // rather than thrown.
            support.putRequiredService("logService");
            support.putRequiredService("win32RegistryService");
        }
        catch(Exception e) {
            logEvent(this, "err", e);
        }
    }
    
    // rename non_eif dll to eif dll
		public void setEifFile()
		{
			// Non-Windows systems return before any file is touched.
			if(!platformUtilities.IS_WINDOWS_OS())
				return;

			try
			{
				// An exception from this evaluation lands in the catch below and skips the swap.
				if (!IsSysVarTrue.evaluateTrueCondition("isTmeEnabled"))
				{
					String fileSeparator = System.getProperty("file.separator");
					String pathSeparator = System.getProperty("path.separator");
					String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
					// For example, absoluteInstallLocation C:\App gives
					// C:\App\Endpoint\bin\w32-ix86\eif.dll, and filename2 is the same path ending
					// in non_eif.dll.
					String fileName = absoluteInstallLocation
							+ fileSeparator + "Endpoint"
							+ fileSeparator + "bin"
							+ fileSeparator + "w32-ix86"
							+ fileSeparator + "eif.dll";
					String filename2 = absoluteInstallLocation
							+ fileSeparator + "Endpoint"
							+ fileSeparator + "bin"
							+ fileSeparator + "w32-ix86"
							+ fileSeparator + "non_eif.dll";

					File f = new File(fileName);
					File f2 = new File(filename2);
					
			         TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					             "eif file exists = " + f.exists() 
					            ); 
                     TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					            "non-eif file exists = " + f2.exists()
						         ); 
                     TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					            "eif filename = " + fileName
					             ); 
                     TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					            "non-eif filename = " + filename2
      	    	             ); 
					// File.renameTo does not replace an existing file on Windows, so when non_eif.dll
					// is present eif.dll is deleted before non_eif.dll takes its name. Both results
					// are only traced, and nothing here throws to the caller.
					boolean status = f2.exists() && f.delete();
                    TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					            "status of delete = "+ status
					             ); 
                    // Attempted even when no delete happened. With non_eif.dll absent it returns
                    // false, and eif.dll is left as it was.
                    status = f2.renameTo(f);
                    TMTPlog.writeTrace(
					            Level.INFO, 
					            this, 
					            "setEifFile", 
					            "status of rename = "+ status
            	                ); 
				}
			}
			catch (Exception ex)
			{
                // Any exception stops the swap at the step it had reached and is only traced.
                TMTPlog.writeTrace(
		                                       Level.INFO, 
		                                       this, 
		                                       "setEifFile", 
		                                       "Exception modifying registry key: "+ex.getMessage()
		                                        ); 

			}
		}

}
