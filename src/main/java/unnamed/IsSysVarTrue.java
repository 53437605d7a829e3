package unnamed;

import com.ibm.log.Level;

/**
 * This class provides a given property
 * so that the caller can evaluate whether the configured
 * property is set to true, and retrieve
 * the setting itself, if so desired.
 */
public class IsSysVarTrue
{

    /**
     * This method is useful to retrieve the desired setting for the 
     * given system property. This method does not echo the setting for
     * the specified property to the log.
     *
     * Noted that property name is casesensitive
     * 
     * @param property
     * @return  String containing the value of the property.
     * @exception Exception
     */
  public static String getSettingNoEcho(  String property ) throws Exception
  {
    // Only the fact of the lookup is traced, never the value.
    return get( property, false );
  }


  /**
   * This method is useful to retrieve the desired setting for the 
   * given system property.This method does echo the setting for
   * the specified property to the log. Note that property name
   * is casesensitive.
   * @param property
   * @return  String containing the value of the property.
   * @exception Exception
   */  
  public static String getSetting( String property ) throws Exception
  {
    return get( property, true );
  }


    /**
     * This method is useful to retrieve the desired setting for the 
     * given system property. Note, the property name
     * is casesensitive.
     *
     * @param property
     * @return  String containing the value of the property, or "false"
     * if the property name is null.
     * @exception Exception
     */  
  public static String get( String property, boolean echo ) throws Exception
  {

    // Never returned: getProperty overwrites it, yielding null for an unset property, and every
    // failure path either sets "false" or throws.
    String value = "Property not yet specified";

    try
      {

        // A null name throws NullPointerException, handled below by returning "false". An empty
        // name or a denied access is rethrown as a plain Exception carrying only the original
        // text.
        value = System.getProperty( property );

        if ( echo )
        {
          TMTPlog.writeTrace(Level.DEBUG_MID,
                             new IsSysVarTrue(), 
                             "getSetting",
                             "setting for property: " + property + " was: "
                             + value);
        }
        else 
        {
          TMTPlog.writeTrace(Level.DEBUG_MID,
                             new IsSysVarTrue(), 
                             "getSetting",
                             "got setting for property");
        }
      }
    catch (java.lang.SecurityException se)
      {
        TMTPlog.writeTrace(Level.FATAL,
                           new IsSysVarTrue(), 
                           "getSetting",
                           "A security manager exists and its " +
                           "checkPropertyAccess method doesn't allow " +
                           "access to the specified system property:" +
                           property);

        TMTPlog.writeTraceExit(Level.DEBUG_MID,
                               new IsSysVarTrue(), 
                               "getSetting");   
        throw new Exception( se.toString() );
      }
    catch( java.lang.NullPointerException npe )
      {
        TMTPlog.writeTrace(Level.FATAL,
                           new IsSysVarTrue(), 
                           "getSetting",
                           "The property: " + property + " is null." +
                           " Returning false." );
        value = new String( "false" );
      }
    catch( java.lang.IllegalArgumentException iae )
      {
        TMTPlog.writeTrace(Level.FATAL,
                           new IsSysVarTrue(), 
                           "getSetting",
                           "The property: " + property + " is empty."); 
        TMTPlog.writeTraceExit(Level.FATAL,
                               new IsSysVarTrue(), 
                               "getSetting");   
        throw new Exception( iae.toString() );
      }
    catch( Exception e )
      {
        TMTPlog.writeTrace(Level.FATAL,
                           new IsSysVarTrue(), 
                           "getSetting",
                           "Exception was encountered trying to " +
                           "retrieve setting for property: " + property ); 

        TMTPlog.writeTraceExit(Level.FATAL,
                               new IsSysVarTrue(), 
                               "getSetting");   
        throw new Exception( e.toString() );
      }
    return value;
  }

    /**
     * This method is useful to evaluate whether the configured
     * property is set to true.
     *
     * @param property
     * @return  boolean indicating whether the property is "true".
     * Returns false in failure cases.
     * @exception Exception
     */  
  public static boolean evaluateTrueCondition( String property ) throws Exception
  {

        try
        {

                // The match is exact and case-sensitive, so "TRUE" is false. An unset property
                // returns null, the equals call then throws, and the catch below turns that into
                // false.
                if ( getSetting( property ).equals("true") )
                {
                        return true;
                }
                else
                {
                        return false;
                }
        }
        catch( Exception e )
        {
                TMTPlog.writeTrace(Level.FATAL, 
                                   new IsSysVarTrue(), 
                                   "evaluateTrueCondition",
                                   "Exception was encountered trying to " +
                                   "retrieve setting for property. Returning " +
                                   "false.");

                // Every failure ends here as false, so this method does not pass exceptions from
                // get on.
                return false;
        }
  }

}
