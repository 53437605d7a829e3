/*
 * Writes a select named EndPointUUID listing only the endpoints whose capability bits cover a set
 * chosen from the current workflow's application name. Endpoints already attached to the
 * workflow's job are preselected by UUID. For the recorder workflow a single-choice list without
 * preselection is written instead. Database and write errors are logged, and the tag body is
 * skipped.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/** 
 * Select multiple End Points.
 */
public class EndPointSelectionTagHandler extends TagSupport {
   /**
    * Visible row count, used by both select start tags.
    */
   public static final int SIZE = 10;
        /**
         * Holds the UUIDs of the job's endpoints for one doStartTag call. Keys and values are the
         * same UUID, and only the presence of a key is tested.
         */
        private Hashtable selectedEndpointsHashtable;

   {
        selectedEndpointsHashtable = new Hashtable();
   }

   public int doStartTag() throws JspException {
      try{
         HttpServletRequest  req = (HttpServletRequest)pageContext.getRequest();
         HttpServletResponse res = (HttpServletResponse)pageContext.getResponse();

         HTTPUIContext ctx = new HTTPUIContext(req, res);

         WorkflowUITask workflow = ctx.getUserState().getWorkflow();
         // This starting value stays in use when the name is null or matches none of the listed
         // tasks.
         int features = 999;
                 String workflowName = workflow.getApplication();
                 if (workflowName != null) {
                     if (workflowName.equals(Task.EAATASK)) {
                         features = EndPoint.EAACAPABLE;
                     } else if (workflowName.equals(Task.CRAWLERTASK)) {
                         features = EndPoint.CRAWLERCAPABLE;
                     } else if (workflowName.equals(Task.CSWITASK)) {
                         features = EndPoint.CSWACAPABLE;
                     } else if (workflowName.equals(Task.STMTASK)) {
                         features = EndPoint.STMCAPABLE;
                     } else if (workflowName.equals(Task.STMRTASK)) {
                         // The recorder bit also switches to a single-choice list with no preselection.
                         features = EndPoint.STI_RECAVAIL;//reporting job
                     } else if (workflowName.equals(Task.SYSTEMMANAGETASK) || workflowName.equals(Task.SYSTEMMONITORINGTASK)) {
                        features = EndPoint.WCMCAPABLE; 
                     }
                 }
                 
        // Cleared first so that UUIDs from an earlier use of this handler do not preselect
        // options.
        selectedEndpointsHashtable.clear();
        Vector jobEndpoints = workflow.getJobEndPoints();
        if (jobEndpoints != null) {
            for(Enumeration e = jobEndpoints.elements(); e.hasMoreElements();){
                EndPoint epoint = (EndPoint)e.nextElement();
                selectedEndpointsHashtable.put(epoint.getUUID(), epoint.getUUID());
            }
        }
         
         Enumeration endpoints = EndPoint.getEndPoints();
         //Store writer
         javax.servlet.jsp.JspWriter  jspWriter = pageContext.getOut();
             //start select/option tag
             if (features == EndPoint.STI_RECAVAIL) {
                 writeSTIRSelectionStartTag(jspWriter);
             } else {
                 writeSelectionStartTag(jspWriter);
             }
             
             while (endpoints.hasMoreElements()) {
                 EndPoint endPoint = (EndPoint)endpoints.nextElement();
                 // An endpoint qualifies only if it has every bit that is set in features. For
                 // example, with features 0101 and endpoint bits 0111, the AND is 0101 and the
                 // endpoint is listed; with endpoint bits 0110, the AND is 0100 and it is skipped.
                 boolean writeHTML = (features & endPoint.getFeatures()) == features;
                 if (features == EndPoint.STI_RECAVAIL) { // reporting job
                     if (writeHTML) {
                         jspWriter.print("<option value=\"" + escapeHtml(endPoint.getUUID()) + "\">" + escapeHtml(endPoint.getName()) + "</option>");
                     }
                     // The recorder branch ends here for every endpoint, so the preselecting code
                     // below runs only for the multi-choice list.
                     continue ;
                 }
                 if (writeHTML) {
              jspWriter.print("<option value=\""+ escapeHtml(endPoint.getUUID()) +"\"");
                     // SELECTED is added only for UUIDs gathered from the job endpoints above.
                     if(isSelected(endPoint)) jspWriter.print(" SELECTED");
                     jspWriter.println(">"+ escapeHtml(endPoint.getName()) +"</option>");
                 }
             }
             jspWriter.println("</select>");
         }catch (XtelaDBException ex) { if(LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()",ex, "BWAUG0001E");
         }catch (IOException e) { if(LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()",e, "BWAUG1002E"); }
         return SKIP_BODY;
         }

    private void writeSelectionStartTag(javax.servlet.jsp.JspWriter jspWriter) throws IOException {
        // The multiple attribute lets the browser submit several EndPointUUID values; the recorder
        // variant below omits it.
        jspWriter.println("<select name=\"EndPointUUID\" size=\"" + SIZE + "\" multiple>");
    }

    private void writeSTIRSelectionStartTag(javax.servlet.jsp.JspWriter jspWriter) throws IOException {
        jspWriter.println("<select name=\"EndPointUUID\" size=\"" + SIZE + "\">");
    }

    /**
     * Replaces the five HTML-special characters with entities, so a&b becomes a&amp;b. A null
     * input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) return null;
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Looks the UUID up in the table filled earlier in doStartTag; a null result means the
     * endpoint is not selected.
     */
    private boolean isSelected(EndPoint endPoint) {
        boolean isSelected = false;
        
        isSelected = selectedEndpointsHashtable.get(endPoint.getUUID()) != null;
        return isSelected;
    }
}
