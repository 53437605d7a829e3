/*
 * At install time, sets the system property named by propertyString to the string "true" through
 * SetSysVarTrue.set_state. The name comes from setPropertyString and has to be configured before
 * install runs. Any exception from setting the property is logged at FATAL and not rethrown, so
 * install always reaches its exit trace and returns normally.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

public class SetSysVarTrueProductAction extends ProductAction
{
    public String getPropertyString()
    {
        return propertyString;
    }

    public void setPropertyString ( String string )
    {
        propertyString = string;
    }

    private String propertyString;

    public void install ( ProductActionSupport support )
    {
        System.out.println ( "here" );
        TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSysVarTrueProductAction, Entering method install" );

        TMTPlog.writeTrace ( Level.DEBUG_MID, "Enabling property: " + propertyString );

        try
        {
            SetSysVarTrue.set_state ( propertyString, "true" );
        }
        catch ( Exception e )
        {
            TMTPlog.writeTrace ( Level.FATAL, "Unable to set System property" );
            TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSysVarTrueProductAction, Exiting method queryExit" );
        }

        TMTPlog.writeTraceExit ( Level.DEBUG_MID, this, "install" );
    }
}
