package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class handles the deletion of STM Transaction documents.
 * The name of the document comes from a call to either doGet or doPost.
 *
 */
public class DeleteTransDocServlet extends HttpServlet {
    
    /**
     * A platform-independent utility to specify separators in the path.
     */
    private static final String sep = System.getProperty("file.separator");
    /**
     * This field is shared by every request to this servlet instance. It is written and read only
     * inside the synchronized block of doGet.
     */
    private String docPath;
    
    
    /**
     * Called by the server (via the <code>service</code> method) to allow
     * a servlet to handle a POST request.
     *
     * @param request an HttpServletRequest object that contains the request
     * the client has made of the servlet
     * @param response an HttpServletResponse object that contains the response
     * the servlet sends to the client
     * @exception IOException if an input or output error is detected
     * @exception ServletException if the request for the POST could not be
     * handled
     */
    
    public void doPost (HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // execute the same code as in doGet
        doGet (request, response);
    }
    
    
    
    /**
     * Called by the server (via the <code>service</code> method) to allow
     * a servlet to handle a GET request.
     *
     * @param request an HttpServletRequest object that contains the request
     * the client has made of the servlet
     * @param response an HttpServletResponse object that contains the response
     * the servlet sends to the client
     * @exception IOException if an input or output error is detected
     * @exception ServletException if the request for the GET could not be
     * handled
     */
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        System.out.println ("doGet entered...");
        // This serializes deletes on this instance, so two requests cannot remove files from the
        // same directory at the same time.
        synchronized (this) {
            String tid = request.getParameter("tid");
            // A tid containing "..", '/' or '\' is rejected before any path is built. A null tid
            // goes to the else branch.
            if (tid != null) {
                
                // the transaction id must not lead outside the trans directory
                if (tid.indexOf("..") > -1 || tid.indexOf('/') > -1 || tid.indexOf('\\') > -1) {
                    doError (response, "The transaction id is invalid.");
                    return;
                }
                
                // construct the directory name needed to do the delete
                docPath =  LocalDomain.instance().getAppDirString("STI")+sep+
                        "trans"+sep+tid+sep;
                
                
                // docPath ends with a separator, so file names can be appended directly below. For
                // example, /app/STI/trans/abc/ plus trans.xml.
                File transDirectory = new File (docPath);
                if (!transDirectory.isDirectory()) {
                    String errorStr = "The directory "+docPath+" does not exist.";
                    doError (response, errorStr);
                    return;
                }
                
                // get the filenames in the directory
                String fileNames[] = transDirectory.list();
                // delete each file
                for (int i = 0; i < fileNames.length; i++) {
                    // Only direct entries are deleted. A non-empty subdirectory fails here, and
                    // files already deleted stay deleted.
                    File f = new File (docPath+fileNames[i]);
                    if (!f.delete()) {
                        String errorStr = "The file "+f.toString()+" could not be deleted.";
                        doError (response, errorStr);
                        return;
                    }
                }
                // delete the directory
                if (!transDirectory.delete()) {
                    String errorStr = "The directory "+docPath+" could not be deleted.";
                    doError (response, errorStr);
                    return;
                }
                
                // send confirmation response
                response.setContentType("text/html");
                PrintWriter out = response.getWriter();
                out.println("<html><head>");
                out.println("<title>STI Transaction</title></head><body>");
                // docPath contains the request's tid, so it is escaped before being written into
                // the page.
                out.println("<h3>The directory "+escapeHtml (docPath)+ " has been successfully deleted.</h3>");
                out.println("</body></html>");
                out.flush();
                out.close();
            } // end if tid != null
            else {
                String errorStr = "The transaction id is null.";
                doError (response, errorStr);
            }
        } // end synchronized block
    } // end doGet
    
    /**
     * Closes the writer, so callers must return right after calling this.
     */
    private void doError (HttpServletResponse response, String errorString)
    throws IOException {
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println("<html><head>");
        out.println("<title>STI Transaction</title></head><body>");
        out.println ("<h3>An error occurred during processing. Your document has not been deleted.</h3> <b>Error - ");
        out.println (escapeHtml (errorString));
        out.println ("<b></body></html>");
        out.flush();
        out.close();
    }
    
    // escape request-derived text before writing it into the HTML page
    private static String escapeHtml (String text) {
        if (text == null)
            return null;
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
