package unnamed;

import com.ibm.log.Level;

/**
 * Static helpers that set JVM system properties and trace each change.
 */
public class SetSysVarTrue
{

    /**
     * Maps the flag to the strings "true" or "false" before storing it.
     */
    public static void set_state ( String property, boolean bln ) throws Exception
    {
        if ( bln )
            set_state ( property, "true" );
        else
            set_state ( property, "false" );
    }

    /**
     * Sets a system property, tracing only the property name.
     *
     * @param property
     * 	Name of the property to be set
     * @param value
     * 	Value to set
     */
    public static void set_stateNoEcho ( String property, String value ) throws SecurityException
    {

        // Only the name is traced, so the value never reaches the trace log; use this for values
        // that must not be echoed.
        TMTPlog.writeTraceEntry ( Level.DEBUG_MAX, new SetSysVarTrue(), "set_state", "SetSysVarTrue(): setting property: " + property );
        set ( property, value );
    }


    /**
     * Sets a system property, tracing the property name and value.
     *
     * @param property
     * 	Name of the property to be set
     * @param value
     * 	Value to set
     */
    public static void set_state ( String property, String value ) throws SecurityException
    {

        TMTPlog.writeTraceEntry ( Level.DEBUG_MAX, new SetSysVarTrue(), "set_state", "SetSysVarTrue(): setting property: " + property + "=" + value );
        set ( property, value );
    }

    /**
     * All three failures from System.setProperty are rethrown as SecurityException with the
     * original message only. The original exception is not attached as a cause. A null key or
     * value gives NullPointerException; an empty key gives IllegalArgumentException.
     */
    public static void set ( String property, String value ) throws SecurityException
    {
        try
        {
            System.setProperty ( property, value );
        }
        catch ( SecurityException se )
        {
            String errStr = new String ( "Fatal Exception: A security manager exists and its checkPropertyAccess method doesn't allow access to the specified system property:" + property );
            TMTPlog.writeTraceExit ( Level.FATAL, new SetSysVarTrue(), "set_state", errStr );
            throw new SecurityException ( se.getMessage() );
        }
        catch ( NullPointerException npe )
        {
            String errStr = new String ( "Fatal Exception: The property: " + property + " is null." );
            TMTPlog.writeTraceExit ( Level.FATAL, new SetSysVarTrue(), "set_state", errStr );
            throw new SecurityException ( npe.getMessage() );
        }
        catch ( IllegalArgumentException iae )
        {
            String errStr = new String ( "Fatal Exception: The property is empty." );
            TMTPlog.writeTraceExit ( Level.FATAL, new SetSysVarTrue(), "set_state", errStr );
            throw new SecurityException ( iae.getMessage() );
        }
    }


}
