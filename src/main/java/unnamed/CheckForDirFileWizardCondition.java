/*
 * A wizard condition that is true when a configured file exists as a regular file, a configured
 * directory exists, or both exist when both paths are set. The paths come in through the setters
 * before evaluation, and a null or empty path is treated as unset. describe builds its text from
 * the evaluate setting inherited from the base condition.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

public class CheckForDirFileWizardCondition extends WizardBeanCondition	
{
	private String fileToCheck = null;
	private String dirToCheck = null;
	private boolean consoleOutputEnabled = false;
	
	public CheckForDirFileWizardCondition()
	{
	}

	public void setFileToCheck (String sInput)
	{
		fileToCheck = sInput;
	}
	
	public String getFileToCheck()
	{
		return fileToCheck;
	}

	public void setDirToCheck (String sInput)
	{
		dirToCheck = sInput;
	}
	
	public String getDirToCheck()
	{
		return dirToCheck ;
	}

	public void setConsoleOutputEnabled (boolean sInput)
	{
		consoleOutputEnabled = sInput;
	}
	
	public boolean getConsoleOutputEnabled()
	{
		return consoleOutputEnabled;
	}

	/**
	 * If both paths are set, both must exist. If only one is set, only that one is checked. If
	 * neither is set, the result is false. Example: fileToCheck names an existing file and
	 * dirToCheck is empty, so the file branch runs and returns true.
	 */
	public boolean evaluateTrueCondition()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "evaluateTrueCondition");
		boolean bReturn = false;
		boolean bIsFile = false;
		boolean bIsDir =  false;
			
		if((fileToCheck != null && (!fileToCheck.equalsIgnoreCase(""))) && (dirToCheck != null && (!dirToCheck.equalsIgnoreCase(""))))
		{
			File fFile		= new File(fileToCheck);
			File fDir		= new File(dirToCheck);
			
			bIsFile = fFile.isFile();
			bIsDir	= fDir.isDirectory();
			
			if (bIsFile && bIsDir)
			{
				bReturn = true;
			}
		}
		else if(fileToCheck != null && (!fileToCheck.equalsIgnoreCase("")))
		{
			File fFile		= new File(fileToCheck);
			bIsFile = fFile.isFile();
			
			if (bIsFile)
			{
				bReturn = true;
			}
		}
		else if(dirToCheck != null && (!dirToCheck.equalsIgnoreCase("")))
		{
			File fDir		= new File(dirToCheck);
			bIsDir = fDir.isDirectory();
			
			if (bIsDir)
			{
				bReturn = true;
			}
		}	
		
		TMTPlog.writeTraceExit(Level.DEBUG_MID,this, "evaluateTrueCondition");
		return bReturn;
	}

	public String describe() 
	{
		String sText = "Bean Must ";
		
		// 2 means the condition is evaluated as false
		if (getEvaluate() == 2)
		{
			sText += "not ";
		}
	
		sText += "be active";
		return  sText;
	}

	/**
	 * The builder is only told that productService is required; no classes or archives are added
	 * here.
	 */
	public void build(WizardBuilderSupport builder) 
	{
		builder.putRequiredService("productService");
	}
	
    public String defaultName(){
      return "Product Bean Check for file, directroy, or both condition";
    }
}
