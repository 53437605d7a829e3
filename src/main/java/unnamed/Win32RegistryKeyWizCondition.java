/*
 * Wizard condition that reads one value under a key in the HKEY_LOCAL_MACHINE registry hive and
 * compares it with compareTo using comparisonOperator. The key, value name, operator, comparison
 * value and value type are bean properties with the defaults shown. evaluateTrueCondition leaves
 * the value it read in stringValue and compares it with compareValues, which orders dot-separated
 * parts numerically. A missing key or any registry exception makes the condition false. build
 * declares the services the check needs at run time.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class Win32RegistryKeyWizCondition extends WizardBeanCondition
{
	//instance vars
	private String key = "SOFTWARE\\Microsoft\\Internet Explorer\\Version Vector";
	private String valueName = "IE";
	/**
	 * Each evaluation replaces this with the value read from the registry, so a value given
	 * through the setter does not survive a check.
	 */
	private String stringValue = null;
	/**
	 * The recognised operators are ==, >=, <=, <, > and !=, matched ignoring case. Any other text
	 * never matches, so the condition is false.
	 */
	private String comparisonOperator = ">=";
	private String compareTo = "6.0000";
	/**
	 * When true, the value is read as a 32-bit number and turned into its decimal string, so the
	 * same comparison applies.
	 */
	private boolean isInt32Value = false;

	//getters
	public String getKey()
	{
		return key;
	}

	public String getValueName()
	{
		return valueName;
	}

	public String getStringValue()
	{
		return stringValue;
	}

	public String getCompareTo()
	{
		return compareTo;
	}

	public String getComparisonOperator()
	{
		return comparisonOperator;
	}

	public boolean getIsInt32Value()
	{
		return isInt32Value;
	}

	//setters
	public void setKey(String val)
	{
		key = val;
	}

	public void setValueName(String val)
	{
		valueName = val;
	}

	public void setStringValue(String val)
	{
		stringValue = val;
	}

	public void setCompareTo(String val)
	{
		compareTo = val;
	}

	public void setComparisonOperator(String val)
	{
		comparisonOperator = val;
	}

	public void setIsInt32Value(boolean val)
	{
		isInt32Value = val;
	}


	public String defaultName()
	{
		return "Win32 Reg Key Value Wizard Condition ";
	}

	public String describe()
	{
		String retVal;

		//  add not keyword if necc.
		if (getEvaluate() == 2)
		{
			retVal = "Key Value must exist and not ";
		}
		else
		{
			retVal = "Key Value must exist and ";
		}
		retVal = retVal + "be "+ comparisonOperator + " " + compareTo ;

		return retVal;
	}

	public boolean evaluateTrueCondition()
	{
		Win32RegistryService registry = null;
		int regValue;

		// Debug
		TMTPlog.writeTrace(Level.INFO,"Win32RegistryKeyWizCondition hive: HKEY_LOCAL_MACHINE");
		TMTPlog.writeTrace(Level.INFO,"Key      : "+key);
		TMTPlog.writeTrace(Level.INFO,"valueName: "+valueName);


		try
		{
				// The service must be declared in build to be available here. Any failure lands in
				// the catch and returns false.
				registry = (Win32RegistryService) getWizardBean().getServices().getService("win32RegistryService");
				// 4 selects the HKEY_LOCAL_MACHINE hive
				if(!registry.keyExists(4, key)){
					TMTPlog.writeTrace(Level.INFO, "Win32RegistryKeyCondition(): "+ key +" doesn't exists!!");
					return false;
				}
				if(isInt32Value){
					regValue = registry.get32BitValue(4, key, valueName);
					stringValue = new Integer(regValue).toString();
				} else {
					stringValue = registry.getStringValue(4, key, valueName, false);
				}


		}
		catch (Exception e)
		{
			TMTPlog.writeTrace(Level.INFO, "Win32RegistryKeyWizCondition(): Exception accessing win32Registry " + e.getMessage());
			return false;
		}


		// what operation do we want to do?
		TMTPlog.writeTrace(Level.INFO,"    Operation  : (" + stringValue + ") " + comparisonOperator + "(" + compareTo + ") ");

		// This trace logs the plain string ordering only. The decision uses compareValues below.
		TMTPlog.writeTrace(Level.INFO,"stringValue.compareTo()=="+stringValue.compareTo(compareTo));
		int cmp = compareValues(stringValue, compareTo);
		if (comparisonOperator.equalsIgnoreCase("==")  && cmp==0)  return true;
		if (comparisonOperator.equalsIgnoreCase(">=")  && cmp>=0)  return true;
		if (comparisonOperator.equalsIgnoreCase("<=")  && cmp<=0)  return true;
		if (comparisonOperator.equalsIgnoreCase("<")   && cmp<0)   return true;
		if (comparisonOperator.equalsIgnoreCase(">")   && cmp>0)   return true;
		if (comparisonOperator.equalsIgnoreCase("!=") &&  cmp != 0) return true;



		TMTPlog.writeTrace(Level.INFO, "Win32RegistryKeyCondition(): no match on registry key "+ key );
		return false;
	}

	/**
	 * Splits both strings on dots and pads the shorter one with "0" parts. If both parts parse as
	 * long they are compared numerically, otherwise with String.compareTo, and the first nonzero
	 * result decides. For example, "11.0" against "6.0000" gives 1, because 11 > 6, and "6.0"
	 * against "6.0000" gives 0. Results from the string branch can be any int, so callers test
	 * only the sign.
	 */
	static int compareValues(String a, String b)
	{
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			String p = (i < x.length) ? x[i].trim() : "0";
			String q = (i < y.length) ? y[i].trim() : "0";
			int c;
			try
			{
				long lp = Long.parseLong(p);
				long lq = Long.parseLong(q);
				c = (lp < lq) ? -1 : ((lp > lq) ? 1 : 0);
			}
			catch (NumberFormatException e)
			{
				c = p.compareTo(q);
			}
			if (c != 0) return c;
		}
		return 0;
	}

    /**
     * build bean
     *
     * @param builder WizardBuilderSupport
     */
    public void build(WizardBuilderSupport builder)
    {
    	try{
    		// These names must match the service the evaluation fetches, win32RegistryService,
    		// plus the log service.
    		builder.putRequiredService("logService");
    		builder.putRequiredService("win32RegistryService");
    	} catch(Exception e) {logEvent(this,"err",e);}
    }

	 /**
	  * Only stored and returned by the accessors below.
	  */
	 private boolean consoleOutputEnabled = false;

	/**
	 * Set the attribute indicating whether console output has been enabled.
	 * @param enabled boolean
	 */
    public void setConsoleOutputEnabled(boolean enabled)
    {
		consoleOutputEnabled = enabled;
    }

	/**
	 * Get the attribute indicating whether console output has been enabled.
	 * @return boolean
	 */
    public boolean getConsoleOutputEnabled()
    {
		return consoleOutputEnabled;
    }
}
