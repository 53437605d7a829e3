/*
 * Serves files from below the management server directory over HTTP GET. doGet first authorizes
 * the caller, either by a non-empty user name in the existing session or by request credentials
 * with the EventHandler notify permission; otherwise it answers 401 with a Basic challenge. It
 * then takes the part of the URI after the servlet name as a relative path. It accepts that path
 * only if it starts with a fixed or domain-configured application prefix, checks it for ".." after
 * a slash or backslash, and confirms by canonical path that the target lies under m_msbase. An
 * existing, readable regular file is streamed in chunks whose size init may read from the "util"
 * bundle; other cases get 403 or 404.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class FileTransfer extends HttpServlet
{
    private static final String _id = "@(#)26 1.10 01/08/06 13:59:45";

    /**
     * This data member will hold the servlet configuration object.
     */
    protected ServletConfig m_ServletConfig;

    /**
     * This data member will be the size of buffer to be used in reading
     * and writing to output stream. This will be obtained from the
     * util resource bundle
     */
    protected static int m_FileXferBufferSize = 32767;

    /*
     * Realm
     */
    protected static final String XSiteRealm = LocalDomain.instance().toString();

    /**
     * Root that every served path is joined to and checked against; it is fixed when the class
     * loads.
     */
    protected static String m_msbase = LocalDomain.instance().getManagementServerFilePathString();
    private static final MIMETranslator mime = new MIMETranslator();

    private static TraceService traceService = null;
    /**
     * Set at class load, so the field is ready before init or doGet log anything.
     */
    static
    {
        traceService = UtilTraceService.getTraceService("Util");
    }

    /**
     * The config is kept because doGet reads the servlet name from it to split the URI, so doGet
     * relies on init having run first.
     */
    public void init(ServletConfig config) throws ServletException
    {
        traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering FileTransferServlet::init");
        m_ServletConfig = config;

        traceService.log(UtilTraceService.INFO, 1, "[FileTransfer::init]: mspath: " + m_msbase);
        traceService.log(UtilTraceService.INFO, 1, "[FileTransfer::init]: domain: " + XSiteRealm);

        try
        {
            // If the bundle or the key is missing, the 32767 default stays. The field is static,
            // so the value applies to every instance of the servlet.
            PropertyResourceBundle util = (PropertyResourceBundle) ResourceBundle.getBundle("util");
            m_FileXferBufferSize = Integer.parseInt(util.getString("wsm.util.filetransferBufferSize"));
        }
        catch (MissingResourceException mre)
        {
            traceService.log(UtilTraceService.DEBUG, 1, "Couldn't find filetransferBufferSize using built-in value:" + m_FileXferBufferSize);
        }

        traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::init");
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes . and .. entries, then requires the
     * file to equal the base or to start with the base plus a separator. For base /opt/ms,
     * /opt/ms/qos/a.html passes, while /opt/msx/a.html fails because the prefix compared is
     * /opt/ms/.
     */
    private static boolean isWithinBase(File file) throws IOException
    {
        String base = new File(FileUtilities.updateFileSeparators(m_msbase + File.separator)).getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Sends the requested file below the management server path to a
     * user authorized by console session or by request credentials.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering FileTransferServlet::doGet");

        // Fetched before authorization because the 401 body below is written to it, as well as the
        // file bytes.
        ServletOutputStream streamOut = res.getOutputStream();
        boolean authorized = false;

        // Passing false keeps a request without a session from creating one.
        HttpSession session = req.getSession(false);
        if (session != null)
        {
            // "xsite.user" is checked first, and "username" only when that is null or empty; any
            // non-empty name is enough.
            String username = (String)session.getValue("xsite.user");
            if ((username==null) || (username.length()==0))
                username = (String)session.getValue("username");

            if ((username!=null) && (username.length()>0))
            {
                authorized = true;
                traceService.log(UtilTraceService.INFO, 1, "[FileTransfer]: authorized " + username + " by console session");
            }
        }

        if (!authorized)
        {
            // Reached only without a session user; the request must carry credentials that are
            // allowed the notify action on EventHandler.
            Authorization auth = new Authorization(req);
            if (auth != null)
            {
                authorized = auth.isAuth("EventHandler", "notify");
                auth = null;
            }
        }

        if (!authorized)
        {
            // The Basic challenge names the local domain as its realm, so the client can retry
            // with credentials.
            res.setHeader("WWW-Authenticate", "Basic realm=\"" + XSiteRealm + "\"");
            res.setContentType("text/html");
            res.setStatus(401);
            streamOut.println("<html><head><title>401 Authorization Required</title></head><body><h1>Authorization Required</h1>You must be an authorized Tivoli Web Services Manager user to access this resource.</body></html>");
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        /*
         * Strip the servlet name off the URI to get the relative path,
         * prefixed with the file separator
         */
        String urifull = req.getRequestURI(); //	this is just the uri. so get the servlet name and strip it off
        String relative = "";
        String pieceUri = m_ServletConfig.getServletName();
        // If the servlet name is not in the URI or sits at index 0, pos is not positive. All path
        // checks are then skipped and relative stays empty, so the target is m_msbase itself.
        int pos = urifull.indexOf(pieceUri);
        String nametowrite = System.getProperty("file.separator");

        if (pos > 0)
        {
            // A URI that ends right at the servlet name names no file, so it gets 403.
            if ((pos + pieceUri.length()) == urifull.length())
            {
                res.setContentType("text/html");
                res.sendError(403, "uri must reference a file.");
                traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
                return;
            } else
                pieceUri = urifull.substring(pos + pieceUri.length() + 1);

            /*
             * Get filename with leading slash
             */
            relative = nametowrite + pieceUri;

            /*
             * Verify that path starts with one of the valid directories
             */
            boolean notAuthorized = true;
            String msg = "Path is not allowed. Relative path must be ";

            /*
             * First check Pre-defined pathname starts
             */
            String delim = "";

            // Builds the error text from the domain's application acronyms, separated by commas;
            // the fixed prefixes below are accepted but not listed in it.
            Enumeration aa = LocalDomain.instance().getAppAcronyms();
            while (aa.hasMoreElements())
            {
                msg += delim;
                msg += ((String) aa.nextElement());
                delim = ", ";
            }
            String piecetocheck = pieceUri.toLowerCase();
            // Prefixes are compared as plain lowercase strings against the start of the relative
            // path.
            if (piecetocheck.startsWith("qos") || piecetocheck.startsWith("stm") || piecetocheck.startsWith("si") || piecetocheck.startsWith("cswa"))
                notAuthorized = false;
            if (notAuthorized)
            {
                String appAcron = null;
                // Fetched again because the first enumeration was used up building the message.
                aa = LocalDomain.instance().getAppAcronyms();
                while (aa.hasMoreElements())
                {
                    appAcron = (String) aa.nextElement();
                    // The acronym is lowercased too, so the match ignores case on both sides.
                    if (piecetocheck.startsWith(appAcron.toLowerCase()))
                    {
                        notAuthorized = false;
                        break;
                    }
                }
            }
            // A ".." after a forward slash or backslash rejects the request even when a prefix
            // matched, and it replaces the message.
            if (relative.indexOf("/..") > 0)
            {
                notAuthorized = true;
                msg = ".. is not allowed in the path.";
            }
            if (relative.indexOf("\\..") > 0)
            {
                notAuthorized = true;
                msg = ".. is not allowed in the path.";
            }
            if (notAuthorized)
            {
                res.setContentType("text/html");
                res.sendError(403, msg);
                traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
                return;
            }
        }

        // Separators are normalized the same way isWithinBase normalizes the base, so both sides
        // are compared in one form.
        String filetowrite = m_msbase + relative;
        filetowrite = FileUtilities.updateFileSeparators(filetowrite);
        File wFile = new File(filetowrite);

        // The canonical check runs after the prefix tests and refuses any target that resolves
        // outside m_msbase.
        if (!isWithinBase(wFile))
        {
            res.setContentType("text/html");
            res.sendError(403, "Path is not allowed.");
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        // The order of checks decides the status: a missing target gives 404, then a non-file or
        // an unreadable file gives 403.
        if (!wFile.exists())
        {
            res.sendError(404);
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        if (!wFile.isFile())
        {
            res.setContentType("text/html");
            res.sendError(403, "uri must be a file.");
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        if (!wFile.canRead())
        {
            res.setContentType("text/html");
            res.sendError(403, "File is not readable.");
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        // Open the file once to make sure it can actually be read.
        try
        {
            FileReader fr = new FileReader(wFile);
            fr.close();
        }
        catch (FileNotFoundException fnfe)
        {
            res.setContentType("text/html");
            res.sendError(403, "File is not readable.");
            traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
            return;
        }

        /*
         * Open the file and write it to the output stream.
         */
        File filetocreate = new File(filetowrite);
        traceService.log(UtilTraceService.DEBUG, 1, "[FileTransfer]: fullpath = " + filetocreate.getCanonicalPath());
        FileInputStream f = null;
        try
        {
            f = new FileInputStream(filetocreate);
            // One buffer per request, sized from m_FileXferBufferSize.
            byte[] readbuffer = new byte[m_FileXferBufferSize];
            // The type comes from the request URI's name and is set before any byte is written,
            // while the headers can still change.
            res.setContentType(mime.getMIMETypeforFilename(urifull));
            // Copies up to one buffer per read while available reports bytes left; a -1 result is
            // skipped rather than written.
            while (f.available() > 0)
            {
                int size = f.read(readbuffer);
                if (size != -1)
                    streamOut.write(readbuffer, 0, size);
            }
            f.close();
        }
        catch (Exception e)
        {
            // The servlet API allows sendError only before the response is committed, so after
            // part of the file was sent the failure is only logged.
            if (!res.isCommitted())
                res.sendError(404);
            traceService.log(UtilTraceService.DEBUG, 1, "An exception occurred while reading " + relative + e.getMessage());

            StringWriter errStacktrace = new StringWriter();
            e.printStackTrace(new PrintWriter(errStacktrace));
            traceService.log(UtilTraceService.DEBUG, 1, errStacktrace.toString());
        }
        finally
        {
            // Closes the stream on paths where the copy threw before the close inside try; an
            // error on close is ignored.
            if (f != null)
            {
                try
                {
                    f.close();
                }
                catch (IOException ioe)
                {
                }
            }
        }
        traceService.log(UtilTraceService.ENTRYEXIT, 1, "Leaving FileTransferServlet::doGet");
    }
}
