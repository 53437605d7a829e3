/*
 * Holds the details of one session (token id, task, root URL, endpoint name, start and end times)
 * and saves or loads the whole object as gzipped Java serialization in "<tokenId>.session.gz"
 * under a given directory. readState loads a token, syncState copies some loaded fields into an
 * existing token, and persistState writes it back. printViolations and printStatistics stream
 * gzipped result files named after the token id from the transient workdir, so that directory must
 * be set first through readState or syncState. printStatistics pages through its file 100 lines at
 * a time and keeps one block of 1000 lines cached in the token between calls.
 */
package com.syrerio.xtela.core.appsupport.wsm.si;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SessionToken implements Serializable
{

    /**
     * Names every file this token reads or writes, so a token still holding this default uses
     * "INITIALIZED.session.gz" and the matching result files.
     */
    private String tokenId = "INITIALIZED";

    private String taskName;
    private String taskId;

    private String rootUrl = "http://INITIALIZED/";

    private String endpointName;

    private Long startTime;
    private Long endTime;

    /**
     * Transient, so persistState does not save it and readState sets it again after loading; a
     * null value makes sessionFile resolve names against the current working directory.
     */
    private transient File workdir;

    /**
     * One formatter and field position shared by all instances. SimpleDateFormat holds mutable
     * state such as its time zone, which is why every method that formats with it locks on it.
     */
    private static transient SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
    private static transient FieldPosition fieldPosition = new FieldPosition(0);

    /**
     * Cache of statistics file lines from prevIndex up to refreshIndex minus one; it is not
     * transient, so persistState saves it with the token.
     */
    private Vector storeResultsTable;

    /**
     * Set by printStatistics when the cache runs out before 100 lines of a page have been written.
     */
    private boolean endOfPages;  

    /**
     * Exclusive upper file line index of the cached block.
     */
    private int refreshIndex;    

    /**
     * Inclusive lower file line index of the cached block.
     */
    private int prevIndex;

    private static final int MAXNUMBERRESULTS = 1000;


    /**
     * Both times start as the construction time, taskName and endpointName stay null, and the
     * cache starts empty.
     */
    public SessionToken()
    {
        taskId = "0";
        startTime = new Long(new java.util.Date().getTime());
        endTime = new Long(new java.util.Date().getTime());
        refreshIndex = 0;
        prevIndex = 0;
        endOfPages = false;
        storeResultsTable = new Vector();
    }

    public String getTokenId()
    {
        return tokenId;
    }

    public void setTokenId( String tokenId )
    {
        this.tokenId = tokenId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName( String taskName )
    {
        this.taskName = taskName;
    }

    public String getRootUrl()
    {
        return rootUrl;
    }

    public void setRootUrl( String rootUrl )
    {
        this.rootUrl = rootUrl;
    }

    public long getStartTime()
    {
        return startTime.longValue();
    }

    public void setEndpointName( String endpointName )
    {
        this.endpointName = endpointName;
    }

    public String getEndpointName()
    {
        return endpointName;
    }

    public boolean getEndOfPages()
    {
        return endOfPages;
    }

    /**
     * Uses whatever time zone the shared formatter holds at the moment, which the zone-taking
     * overloads restore before they release the lock.
     */
    public String getFormattedStartTime()
    {
        StringBuffer rVal = new StringBuffer();

        synchronized( simpleDateFormat )
        {
            simpleDateFormat.format(new Date(startTime.longValue()), rVal,
                fieldPosition );
        }

        return rVal.toString();
    }

    public String getFormattedStartTime( TimeZone timeZone )
    {
        StringBuffer rVal = new StringBuffer();

        // Temporarily set the timezone to the desired timezone
        // for this formatting statement. Be sure to restore
        // the timezone after formatting is done. Also, synchronize
        // to avoid clashes.

        synchronized( simpleDateFormat )
        {
            TimeZone temp = simpleDateFormat.getTimeZone();
            simpleDateFormat.setTimeZone( timeZone );

            simpleDateFormat.format( new Date( startTime.longValue() ), rVal, fieldPosition );

            simpleDateFormat.setTimeZone( temp );
        }

        return rVal.toString();
    }

    public void setStartTime( long startTime )
    {
        this.startTime = new Long( startTime );
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime( long endTime )
    {
        this.endTime = new Long( endTime );
    }

    /**
     * @return the end time of this session formatted in the
     * given TimeZone.
     */
    public String getFormattedEndTime(TimeZone timeZone)
    {
        StringBuffer rVal = new StringBuffer();

        // Temporarily set the timezone to the desired timezone
        // for this formatting statement. Be sure to restore
        // the timezone after formatting is done. Also, synchronize
        // to avoid clashes.

        synchronized(simpleDateFormat)
        {
            TimeZone temp = simpleDateFormat.getTimeZone();
            simpleDateFormat.setTimeZone( timeZone );

            simpleDateFormat.format(new Date(endTime.longValue()), rVal, fieldPosition);

            simpleDateFormat.setTimeZone( temp );
        }

        return rVal.toString();
    }

    /**
     * @return the end time of this session formatted in the
     * current TimeZone of the shared date format.
     */
    public String getFormattedEndTime()
    {
        StringBuffer rVal = new StringBuffer();
        synchronized( simpleDateFormat )
        {
            simpleDateFormat.format( new Date( endTime.longValue() ), rVal,
                    fieldPosition );
        }

        return rVal.toString();
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId( String taskId )
    {
        this.taskId = taskId;
    }

    protected void setWorkdir( File workdir )
    {
        this.workdir = workdir;
    }

    /**
     * Ignores null and swallows IOException; the finally blocks call it even after an explicit
     * close, and a second close is harmless.
     */
    private static void closeQuietly( java.io.Closeable c )
    {
        if( c == null ) return;
        try { c.close(); } catch( IOException e ) { }
    }

    /**
     * Rejects any name whose canonical path leaves dir, e.g. a token id of "../x" gives an
     * IOException. The separator is appended so that a base of "/data/s" cannot match a file under
     * "/data/sessions".
     */
    private static File sessionFile( File dir, String name ) throws IOException
    {
        File file = new File( dir, name );
        String basePath = ( dir == null ? new File( "" ) : dir ).getCanonicalPath();
        if( !basePath.endsWith( File.separator ) )
        {
            basePath = basePath + File.separator;
        }
        if( !file.getCanonicalPath().startsWith( basePath ) )
        {
            throw new IOException( "Session file outside of directory: " + name );
        }
        return file;
    }

    /**
     * Never returns null: any IOException (a missing file or a name rejected by sessionFile) or
     * ClassNotFoundException yields a new default token whose workdir is not set.
     */
    public static SessionToken readState( File dir, String tokenId )
    {
        SessionToken rVal = null;
        ObjectInputStream ois = null;

        try
        {
            ois = new ObjectInputStream( new GZIPInputStream(
                    new FileInputStream( sessionFile( dir,  tokenId + ".session.gz" ) ) ) );

            // The file holds the whole serialized token, including any cached statistics lines and
            // paging indices.
            rVal = (SessionToken) ois.readObject();
            ois.close();
            rVal.setWorkdir( dir );
        }
        catch( java.io.IOException ex )
        {
            System.err.println( "IOException in setProperties:" );
            ex.printStackTrace( System.err );
            rVal = new SessionToken();
        }
        catch( java.lang.ClassNotFoundException ex )
        {
            System.err.println( "ClassNotFoundException in setProperties:" );
            ex.printStackTrace( System.err );
            rVal = new SessionToken();
        }
        finally
        {
            closeQuietly( ois );
        }

        return rVal;
    }

    public void syncState( File dir )
    {
        SessionToken tmpSessionToken = readState( dir, tokenId );
        setWorkdir( dir );

        // Copy the persisted values read from the file.
        setRootUrl( tmpSessionToken.getRootUrl() );
        setStartTime( tmpSessionToken.getStartTime() );
        setEndTime( tmpSessionToken.getEndTime() );
        setTaskId( tmpSessionToken.getTaskId() );
        setTaskName( tmpSessionToken.getTaskName() );
    }

    public void syncState ( File dir, String tokenId )
    {
        // The id must be set before the read because syncState(File) builds the file name from it.
        this.tokenId = tokenId;
        syncState( dir );
    }

    /**
     * Overwrites "<tokenId>.session.gz" and returns true only if writing and closing finish
     * without an IOException. Closing also writes the gzip trailer, so a failure at that point
     * still returns false.
     */
    public boolean persistState( File dir )
    {
        boolean rVal = false;
        ObjectOutputStream oos = null;
        try
        {
            oos = new ObjectOutputStream( new GZIPOutputStream(
                    new FileOutputStream( sessionFile( dir,  tokenId + ".session.gz" ) ) ) );

            oos.writeObject( this );
            oos.close();
            rVal = true;
        }
        catch( java.io.IOException ex )
        {
            System.err.println( "IOException in setProperties:" );
            ex.printStackTrace( System.err );
        }
        finally
        {
            closeQuietly( oos );
        }

        return rVal;
    }


    /**
     * Copies the decompressed UTF-8 text of "<tokenId>_violations.html.gz" to out in chunks of up
     * to 8192 characters, flushing after each one. Returns false on any exception, possibly after
     * part of the text has been written.
     */
    public boolean printViolations( PrintWriter out )
    {
        boolean rVal = false;
        int bufferSize = 8192;
        int read;

        char[] buffer = new char[bufferSize];
        BufferedReader br = null;

        try
        {
            GZIPInputStream gi = new GZIPInputStream(
                      new FileInputStream(sessionFile(workdir,
                                          tokenId+"_violations.html.gz")));
            InputStreamReader ir = new InputStreamReader(gi, "UTF8");
            br = new BufferedReader(ir);

            // read returns -1 at end of stream, which ends the loop.
            while ((read = br.read(buffer, 0, bufferSize)) > 0 )
            {
                out.write(buffer,0,read);
                out.flush();
            }

            br.close();
            rVal = true;

        }
        catch (IOException e)
        {
            System.err.println("IOException encountered in printViolations()");
            e.printStackTrace( System.err );
        }
        catch (Exception e)
        {
            System.err.println("Exception encountered in printViolations()");
            e.printStackTrace( System.err );
        }
        finally
        {
            closeQuietly( br );
        }

        return rVal;
    }

    /**
     * start is a zero-based line index into the statistics file and page is a page number. The
     * method writes up to 100 lines beginning at start and returns false on any exception.
     */
    public boolean printStatistics( PrintWriter out, String start, String page )
    {
        boolean rVal = false;
        int startIndex = 0;
        int displayIndex = 0;

        endOfPages = false;

        int currentPage;

        try
        {
            // A null or non-numeric value in either argument makes both fall back to start 0 and
            // page 1.
            startIndex = new Integer(start).intValue();
            currentPage = new Integer(page).intValue();
        }
        catch( NumberFormatException e )
        {
            startIndex = 0;
            currentPage = 1;
        }

        LineNumberReader lr = null;

        try
        {
            if( currentPage > 1 && startIndex < refreshIndex &&
                                                startIndex >= prevIndex )
            {
            } //no need for reading
            else
            {
                GZIPInputStream gi = new GZIPInputStream(new FileInputStream(
                           sessionFile(workdir, tokenId+"_statistical.html.gz")));
                InputStreamReader ir = new InputStreamReader(gi, "UTF8");
                lr = new LineNumberReader(ir);

                if (storeResultsTable.size() > 0 )
                    storeResultsTable.removeAllElements();

                // Example: start 2500 gives 2500/1000 = 2, so prevIndex is 2000, refreshIndex is
                // 3000, and file lines 2000 to 2999 are cached.
                refreshIndex = (startIndex/MAXNUMBERRESULTS + 1) *
                                       MAXNUMBERRESULTS;
                prevIndex = (startIndex/MAXNUMBERRESULTS)*MAXNUMBERRESULTS;

                String line = null;
                // getLineNumber counts the lines read so far, and ready stops the loop at end of
                // data; lines before prevIndex are read and dropped.
                while( lr.getLineNumber() < refreshIndex && lr.ready() )
                {
                    if (lr.getLineNumber() >= prevIndex )
                    {
                        line = lr.readLine();
                        storeResultsTable.addElement(line);
                    }
                    else
                        line = lr.readLine();
                }
                lr.close();
            }

            if (startIndex/MAXNUMBERRESULTS == 0)
            {
                displayIndex = startIndex + 100-1;
            }
            else
            {
                startIndex = startIndex - prevIndex;
                displayIndex = startIndex + 100-1;
            }

            // The window stops at the end of the cached block. For example, start 2950 writes only
            // the 50 lines up to 2999.
            for ( ; startIndex < storeResultsTable.size() && startIndex <= displayIndex; startIndex++)
            {
                 // readLine strips line terminators, so lines are written back to back.
                 out.write((String)storeResultsTable.elementAt(startIndex));
                 out.flush();
            }

            // Stopping short of displayIndex means fewer than 100 lines were left in the cache.
            if (startIndex <= displayIndex)
            {
                endOfPages = true;
            }

            rVal = true;

        }
        catch (IOException e)
        {
            System.err.println("IOException encountered in printViolations()");
            e.printStackTrace( System.err );
        }
        catch (Exception e)
        {
            System.err.println("Exception encountered in printViolations()");
            e.printStackTrace( System.err );
        }
        finally
        {
            closeQuietly( lr );
        }

        return rVal;
    }

    /**
     * Leaves out endpointName, workdir and the cache.
     */
    public String toString()
    {
        StringBuffer rVal = new StringBuffer();
        rVal.append( "[ tokenId=\"" );
        rVal.append( tokenId );
        rVal.append( "\" taskId=\"" );
        rVal.append( taskId );
        rVal.append( "\" taskName=\"" );
        rVal.append( taskName );
        rVal.append( "\" rootUrl=\"" );
        rVal.append( rootUrl );

        rVal.append( "\" startTime=" );
        rVal.append( startTime.toString() );

        rVal.append( " endTime=" );
        rVal.append( endTime.toString() );

        rVal.append( " ]" );

        return rVal.toString();
    }
}
