package com.syrerio.xtela.core.appsupport.wsm.si;

import java.io.File;
import java.io.IOException;

import com.syrerio.xtela.core.security.LocalDomain;

/**
 * The site-investigator reports the management server keeps for its crawler tasks: one folder
 * per task under the reports folder of the WSI application directory.
 */
public class ReportManager
{
    /**
     * Deletes the reports folder of the task; a task without reports is left as it is.
     */
    public static void deleteSIReportsByTaskID( String taskID ) throws IOException
    {
        File dir = new File( LocalDomain.instance().getAppDir( LocalDomain.TIMS_APP_WSI ), "reports" + File.separator + taskID );
        delete( dir );
    }

    private static void delete( File f ) throws IOException
    {
        File[] children = f.listFiles();
        for ( int i = 0; children != null && i < children.length; i++ )
            delete( children[i] );
        if ( f.exists() && !f.delete() )
            throw new IOException( "Cannot delete SI report " + f.getPath() );
    }
}
