package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.endpoint.EndpointPingService;
import com.syrerio.xtela.core.endpoint.PingServlet;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.proto.soap.encoding.EAATaskConstraintsSerializer;
import com.syrerio.xtela.core.proto.soap.encoding.StmTaskConstraintsSerializer;
import com.syrerio.xtela.core.proto.soap.encoding.StmTaskParametersSerializer;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.PollerTask;
import com.syrerio.xtela.core.task.TaskController;
import com.syrerio.xtela.core.task.TaskMgrService;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.soap.Constants;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.QName;

/**
 * Starts the Internet Management Server when the application server loads it: the local domain
 * (management server row, base directory of server.properties and the application folders), the
 * servlets the local domain hands out, the SOAP mappings of the task types, the endpoint ping
 * service and the poller of the server's own tasks, those assigned to endpoint "0".
 */
public class TIMSServlet extends HttpServlet
{
    private static TraceService traceService = UtilTraceService.getTraceService("TIMSServlet");

    /** Namespace of the task types in the SOAP mapping registry. */
    public static final String TYPES_NS = "urn:xtela-types";

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        logMessage(TIMSMessages.ims_starting);

        logMessage(TIMSMessages.init_locale);
        ResourceBundle server = ResourceBundle.getBundle("server");
        new File(server.getString("BASEDIR")).mkdirs();
        LocalDomain ld;
        try
        {
            ld = LocalDomain.instance();
        }
        catch (RuntimeException e)
        {
            logMessage(TIMSMessages.databaseunavail);
            throw new ServletException(e.toString());
        }
        // creates the application folders
        ld.getManagementServerFilePath();
        try
        {
            ld.registerServlet(LocalDomain.XSFILEXFER, FileTransfer.class);
            ld.registerServlet(LocalDomain.XSNEWPING, PingServlet.class);
        }
        catch (Exception e)
        {
            throw new ServletException(e.toString());
        }

        // the task types that travel as SOAP structs
        SOAPMappingRegistry smr = SOAPMappingRegistry.getBaseRegistry(Constants.NS_URI_CURRENT_SCHEMA_XSD);
        StmTaskParametersSerializer stp = new StmTaskParametersSerializer();
        StmTaskConstraintsSerializer stc = new StmTaskConstraintsSerializer();
        EAATaskConstraintsSerializer etc = new EAATaskConstraintsSerializer();
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName(TYPES_NS, "StmTaskParameters"), StmTaskParameters.class, stp, stp);
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName(TYPES_NS, "StmTaskConstraints"), StmTaskConstraints.class, stc, stc);
        smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName(TYPES_NS, "EAATaskConstraints"), EAATaskConstraints.class, etc, etc);

        logMessage(TIMSMessages.init_license);
        logMessage(TIMSMessages.init_events);

        logMessage(TIMSMessages.init_ping);
        try
        {
            EndpointPingService.start();
        }
        catch (IOException e)
        {
            throw new ServletException(e.toString());
        }

        // The server's task manager answers for endpoint "0" in every thread: the poller's and
        // those of its task controllers.
        TaskMgrService taskMgr = new TaskMgrService()
        {
            public String getPrincipal()
            {
                return TaskController.endpointID;
            }
        };
        int period = Integer.parseInt(server.getString("pollInterval"));
        Thread poller = new Thread(new PollerTask(taskMgr, TaskController.endpoint, period), "PollerTask");
        poller.setDaemon(true);
        poller.start();

        logMessage(TIMSMessages.ms_running);
    }

    /**
     * Logs a message of the TIMSMessages bundle.
     */
    private void logMessage(String key)
    {
        traceService.logMessage(new RBMsg(key, TIMSMessages.CLASS_NAME).getDisplayString(Locale.getDefault()));
    }
}
