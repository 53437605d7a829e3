package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;

/**
 * This class provides a means for
 * checking whether java is present
 * in the current system's search path.
 */
public class JavaInPathWizCondition extends WizardBeanCondition
{

  /**
   *<p>
   *Return true when the condition is satisfied and false otherwise.
   *</p>
   * @return boolean
   */
  public boolean  evaluateTrueCondition()
  {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");
    // Success means only that the process launched. Its exit code and output are not checked, and
    // it is not waited for. A null environment inherits the installer's own. Any launch failure
    // yields false.
    try {
      // If java is not present, an exception will be thrown 
      // on this command when the system tries to find the 
      // java runtime executeable.
      Process p = Runtime.getRuntime().exec("java -version", null);
      try {
        p.getOutputStream().close();
        p.getInputStream().close();
        p.getErrorStream().close();
      } catch (java.io.IOException ignored) {
      } finally {
        p.destroy();
      }
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "evaluateTrueCondition",  "Java is in the path.");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
      return true;
    } 
    catch( Exception e ) 
    {
      // If we get here, the exec call failed
      // and we can't find java in the path.
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "evaluateTrueCondition",
                         "Exception " + e.getMessage());
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "evaluateTrueCondition",
                         "Java is not in the path.");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");      
      return false;
    }
     
   }
  
  /**
   *<p>
   *The default name that will be displayed in the buidler tool.
   *</p>
   * @return String
   */
   public String  defaultName()
  {
    return "Java In Path Wiz Condition" ;
  }
  
  /**
   *<p>
   *A short description that will be displayed in the buidler tool.
   *</p>
   * @return String
   */
   public String describe()
  {
     return "This checks to see whether java is in the current " +
                         "system path.";
  }
  
}
