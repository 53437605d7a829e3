package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductBeanCondition;

/**
 * This class provides a given property
 * so that the caller can evaluate whether the configured
 * property is set to true.
 */
public class IsSysVarTrueProductCondition extends ProductBeanCondition
{
  /**
   * Name of the system property to test. While unset it is null, and the condition evaluates to
   * false.
   */
  private String propertyString;

  /**
   * getter for propertyString
   * @return String containing property to be checked
   */ 
  public String getPropertyString()
  {
     
    return propertyString;
  }


  /**
   * Setter for propertyString
   * @param propertyString 
   */
  public void setPropertyString( String propertyString )
  {
    this.propertyString = propertyString;      
  }


  /**
   *<p>
   *The default name that will be displayed in the Install Builder tool.
   *</p>
   * @return String
   */
  public String defaultName()
  {
    return "Is Java System Variable True Condition" ;
  }


  /**
   *<p>
   *A short description that will be displayed in the Install Builder tool.
   *</p>
   * @return String
   */
  public String describe()
  {
    return "This condition checks whether the java System variable specified is set to \"true\".";
  }


  /**
   *<p>
   *Return true when the condition is satisfied and false otherwise.
   *</p>
   * @return boolean
   */
  public boolean evaluateTrueCondition()
  {

    TMTPlog.writeTrace(Level.DEBUG_MID, 
                       "Class IsSysVarTrueProductCondition, " +
                       "Entering method evaluateTrueCondition");     

    boolean isTrue = false;

    try
    {
      // Any exception leaves isTrue false. Unlike the wizard variant, there is no silent-mode
      // short cut here.
      isTrue = IsSysVarTrue.evaluateTrueCondition( propertyString );
    }
    catch( Exception e )
    {

      TMTPlog.writeTrace(Level.DEBUG_MID, 
                         "An exception was encountered: " + e );

      // The exit trace is written only on the exception path.
      TMTPlog.writeTrace(Level.DEBUG_MID, 
                         "Class IsSysVarTrueProductCondition, " +
                         "Exiting method evaluateTrueCondition"); 
    }

    return isTrue ;
  }
  
}
