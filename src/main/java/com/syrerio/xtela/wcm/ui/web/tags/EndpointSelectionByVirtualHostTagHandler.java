/*
 * Renders a multi-select HTML list of the endpoints that belong to the current workflow's virtual
 * host, and pre-selects the endpoints already chosen for the job. doStartTag builds the UI context
 * from the page request, records the job endpoint UUIDs in a hashtable, and then fetches the
 * virtual host's endpoints of the type that matches the workflow's application. It writes one
 * option per endpoint, and isSelected compares each one against the recorded UUIDs or the
 * select-all attribute. The tag body is always skipped.
 */
package com.syrerio.xtela.wcm.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;
import com.syrerio.xtela.wcm.ui.web.task.VirtualHostWorkflowUITask;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class EndpointSelectionByVirtualHostTagHandler extends TagSupport {
    /**
     * Number of visible rows in the rendered select box.
     */
    public static final int SIZE = 10;

    /**
     * Used as a set: each key and value is the same endpoint UUID.
     */
    private Hashtable selectedEndpointsHashtable = new Hashtable();
    private boolean isSelectAll = false;

    public int doStartTag() throws JspException {

        // SKIP_BODY is returned on every path, so any body content of the tag is ignored.
        int ret = SKIP_BODY;

        try {
            HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
            HTTPUIContext ctx = new HTTPUIContext(req, resp);
            WorkflowUITask workflow = ctx.getUserState().getWorkflow();

            Vector jobEndpoints = workflow.getJobEndPoints();

            // save current selected nodes
            selectedEndpointsHashtable.clear();
            // Cleared at the start of each render so that UUIDs from an earlier use of this
            // handler instance don't carry over.
            if (jobEndpoints != null) {
                Enumeration eplist = jobEndpoints.elements();
                while (eplist.hasMoreElements()) {
                    EndPoint temp = (EndPoint) eplist.nextElement();
                    // A null UUID would make Hashtable.put throw NullPointerException.
                    selectedEndpointsHashtable.put(temp.getUUID(), temp.getUUID());
                }
            }

            // get the endpoints of the job's virtual host
            Vector eplist = getEndpointsByVirtualHost(workflow);
            Enumeration en = eplist.elements();
            JspWriter out = pageContext.getOut();
            // An IOException from any write is logged and swallowed, so the markup written before
            // it stays in the page output.
            writeSelectionStartTag(out);
            while (en.hasMoreElements()) {
                EndPoint ep = (EndPoint) en.nextElement();
                // The UUID and the name are escaped so that quotes or angle brackets can't break
                // out of the attribute or the option text.
                out.print("<option value=\"" + escapeHtml(ep.getUUID()) + "\"");
                if (isSelected(ep))
                    out.print(" SELECTED");
                out.println(">" + escapeHtml(ep.getName()) + "</option>");
            }
            out.println("</select>");

        } catch (IOException ex) {
            if (LogService.isLogging)
                LogService.exceptionMessage(this, "doStartTag()", ex, "BWAUG1002E");
        }
        return ret;
    }

    public boolean getIsSelectAll() {
        return isSelectAll;
    }

    public void setIsSelectAll(boolean value) {
        isSelectAll = value;
    }

    private void writeSelectionStartTag(JspWriter out) throws IOException {
        out.println("<select name=\"selectedEndpoints\" size=\"" + SIZE + "\" multiple>");
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. a<b"c becomes a&lt;b&quot;c. A
     * null input returns null, which string concatenation prints as "null".
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private boolean isSelected(EndPoint ep) {
        // When the select-all attribute is set, every option is marked selected whatever the job
        // holds.
        return getIsSelectAll() || selectedEndpointsHashtable.get(ep.getUUID()) != null;
    }

    private Vector getEndpointsByVirtualHost(WorkflowUITask workflow) {
        Vector ret = new Vector();
        String application = workflow.getApplication();
        // The workflow must be a VirtualHostWorkflowUITask, otherwise this cast throws
        // ClassCastException.
        String vhostCollectionID = ((VirtualHostWorkflowUITask) workflow).getJobVirtualHost();

        // Stays empty when the application matches none of the listed task constants, and that
        // empty type is still passed to getEndpointsOfType.
        String epCollectionDefId = "";
        // A missing application or virtual host value returns the empty Vector, which renders an
        // empty select.
        if (application != null && !application.equals("") && vhostCollectionID != null
                && !vhostCollectionID.equals("")) {
            if (application.equals(Task.APACHEMONITORINGTASK))
                epCollectionDefId = VirtualHost.APACHE;
            else if (application.equals(Task.APACHEMANAGETASK))
                epCollectionDefId = VirtualHost.APACHE_PRIMARY;
            else if (application.equals(Task.IISMONITORINGTASK) || application.equals(Task.IISMANAGETASK))
                epCollectionDefId = VirtualHost.IIS;
            else if (application.equals(Task.WASMANAGETASK) || application.equals(Task.WASMONITORINGTASK))
                epCollectionDefId = VirtualHost.WAS;

            //find the vhost by name, then get its endpoints of the matching type
            VirtualHost vhost;
            try {
                // The value from getJobVirtualHost is used as a name for the lookup.
                vhost = VirtualHost.findByName(vhostCollectionID);
                if (vhost != null)
                    ret = vhost.getEndpointsOfType(epCollectionDefId);
            } catch (XtelaDBException e) {
                // On a database error the empty Vector is returned after logging.
                if (LogService.isLogging)
                    LogService.exceptionMessage(this, "getEndpointsByVirtualHost()", e, "BWAUG0001E");
            }
        }
        return ret;
    }
}
