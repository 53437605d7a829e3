package com.syrerio.xtela.core.objectmodel.arm;

import com.syrerio.xtela.core.util.CommonUUID;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Default provider. It builds a 30-byte correlator from a fixed template and returns it as 60
 * upper-case hex characters.
 */
public class InternalARMProvider extends ARMCollector
{
    /** Create an instance of InternalARMProvider */
    protected InternalARMProvider()
    {
    }

    /** Returns a String representing the HTTP header that this
        ARMCollector understands. This HTTP header holds the
        ARMProvider's correlator returned in getARMCorrelatorForRequest.

      @return a string which is the HTTP header to use in any
        host-to-host communications related to this correlator.
     */
    public String getARMHTTPHeaderName()
    {
        // arm.properties is read from the classpath on every call. A missing resource, a read
        // error or an empty value all give "ARM_CORRELATOR".
        Properties fArmProperties = new Properties();
        try {
            InputStream aStream = getClass().getResourceAsStream("/arm.properties");
            if ( aStream != null )
            {
                fArmProperties.load(aStream);
                aStream.close();
            }
        }
        catch (IOException ioe)
        {}
        String armHeader = fArmProperties.getProperty("transperf.arm.httpheader");
        if ( (armHeader == null) || (armHeader.length() == 0) )
        {
            return new String ("ARM_CORRELATOR");
        }
        return armHeader;
    }


    /** Returns a String representing the Correlator for this
        communication with the ARMProvider data collector API.

      @return a string which represents the correlator for this
        request.
     */
    public String getARMCorrelatorForRequest()
    {
        // fixed correlator template; the bytes that are not filled in
        // below keep these initial values.
        byte[] aryBinCorrelator = {   0, 30,  1,  1,
                    (byte)0x82, 53,  6, 62,
                             0, 21,  0,  0,
                             0,  0,  0,  0,
                             0,  0,  0,  0,
                             0,  8,  0,  0,
                             0,  0,  0,  0,
                             0,  0 };
        
        int currentProcessInternalID = 0;        
        String processIDStr = System.getProperty( "xs.process.id" );
        if ((null != processIDStr) && (0 < processIDStr.length()))
            currentProcessInternalID = java.lang.Integer.parseInt( processIDStr );
        
        // Only the low 16 bits of the process id are kept, big-endian in bytes 10-11. For example,
        // 4660 (0x1234) gives 0x12, 0x34.
        aryBinCorrelator[ 10 ] = (byte)((currentProcessInternalID >> 8) & 0xff);
        aryBinCorrelator[ 11 ] = (byte)(currentProcessInternalID & 0xff);
        
        String strIP = System.getProperty( "xs.host.ip" );
        int[] ipData = { 127, 0, 0, 1 };
        
        if ((null != strIP) && (0 < strIP.length()))
        {
            int nIndex;
            for (int nLcv = 0; nLcv < ipData.length - 1; nLcv++)
            {
                nIndex = strIP.indexOf( "." );
                ipData[ nLcv ] = java.lang.Integer.parseInt( strIP.substring( 0, nIndex ) );
                strIP = strIP.substring( nIndex + 1, strIP.length() );
            }
            ipData[ ipData.length - 1 ] = java.lang.Integer.parseInt( strIP );
            
        }

        // The byte cast keeps the low 8 bits, so 192 is stored as -64, which is still 0xC0 in the
        // hex output.
        aryBinCorrelator[ 22 ] = (byte)ipData[ 0 ];
        aryBinCorrelator[ 23 ] = (byte)ipData[ 1 ];
        aryBinCorrelator[ 24 ] = (byte)ipData[ 2 ];
        aryBinCorrelator[ 25 ] = (byte)ipData[ 3 ];

        String strID = System.getProperty( "xs.agent.id" );

        if (strID == null)
          strID = "" ;
        // Bytes 12-15 come from the agent id and bytes 16-19 from the new UUID. A string shorter
        // than 8 characters leaves the template zeros there.
        populateByteArrayAt( 12, aryBinCorrelator, strID );
        String strUUID = CommonUUID.newUUID( strID );

        populateByteArrayAt( 16, aryBinCorrelator, strUUID );
            
        long currentTime = System.currentTimeMillis();

        // Only the low 32 bits of the millisecond clock are stored, big-endian in bytes 26-29, so
        // this field wraps around.
        aryBinCorrelator[ 26 ] = (byte)((currentTime >> 24) & 0xff);
        aryBinCorrelator[ 27 ] = (byte)((currentTime >> 16) & 0xff);
        aryBinCorrelator[ 28 ] = (byte)((currentTime >> 8) & 0xff);
        aryBinCorrelator[ 29 ] = (byte)(currentTime & 0xff);
        
        return byte2hexasc( aryBinCorrelator );
        
    }
    void populateByteArrayAt( int theOffset, byte[] theArray, String theString )
    {
        long aWord;

        //  Only the rightmost 8 characters of the string are
        //  parsed as a hex number, and its 4 bytes are written
        //  into the array at the given offset. Strings shorter
        //  than 8 characters leave the array unchanged.
        //
        if (  (theString == null)
          || ( theString.length() < 8)
            )
        {
            return;
        }
        
        int theStringLength = theString.length();
        // Eight hex digits always fit in a long. For example, "...0000ABCD" yields the bytes 00 00
        // AB CD.
        aWord = java.lang.Long.parseLong( theString.substring( theStringLength - 8, theStringLength ), 16 );

        theArray[theOffset++] = (byte)((aWord >> 24) & 0xff);
        theArray[theOffset++] = (byte)((aWord >> 16) & 0xff);
        theArray[theOffset++] = (byte)((aWord >> 8) & 0xff);
        theArray[theOffset++] = (byte)(aWord & 0xff);
        return ;
    }
    /**
     * Converts a byte array to hex string
     * @param bytes a byte array to convert to Hex format
     */
    private static String byte2hexasc( byte bytes[] )
    {
        final char hextab[] = { '0', '1', '2', '3',
                        '4', '5', '6', '7',
                        '8', '9', 'A', 'B',
                        'C', 'D', 'E', 'F' };
        String results = "";
        char chAns[] = { 0, 0 };

        int n;
        String possResults = "";

        for( n = 0; n < bytes.length; n++ )
        {
            // Masking with 0xf0 before the shift avoids sign extension of negative bytes. For
            // example, 0x82 (-126) gives '8' then '2'.
            chAns[ 0 ] = hextab[ (bytes[ n ] & 0xf0) >> 4 ];
            chAns[ 1 ] = hextab[ (bytes[ n ] & 0xf) ];
            possResults = new String( chAns );
            results += possResults;
        }
        return results;

    }

}
