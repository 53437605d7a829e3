/*
 * Request-backed bean for the endpoint-by-virtual-host page. It reads the chosen virtual host UUID
 * and endpoint UUIDs from the UI parameters and turns them into synced VirtualHost and EndPoint
 * objects. isPopulate combines the persist flag, the clearBean reset flag and whether a host
 * resolves, to decide if the page should be filled. Each getter rebuilds and resyncs its objects
 * on every call, and nothing is cached between calls.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EndpointByVirtualHostData extends UIParameters {

    public static final String SELECTED_VIRTUAL_HOST_UUID = "selectedVirtualHost";
    public static final String SELECTED_ENDPOINTS = "selectedEndpoints";
    
    /**
     * True only for a "clearBean" value of "true" in any case; a missing or other value gives
     * false.
     */
    public boolean isReset() {
        String clearBean = getString("clearBean");
        if (clearBean != null
                && clearBean.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }
    
    /**
     * Populate only when the request neither persists nor resets and a virtual host resolves.
     * getSelectedVirtualHostUUID gives "" rather than null when none resolves, and resolving it
     * syncs a VirtualHost from the store each time.
     */
    public boolean isPopulate() {
        String selectedVirtualHostUUID = getSelectedVirtualHostUUID();
        return !isPersist() && !isReset() && !selectedVirtualHostUUID.equals("");
    }
    
    public VirtualHost getSelectedVirtualHost() {
        // Returns null when the parameter is missing or empty, or when the sync fails; a failed
        // sync is logged.
        String selectedVirtualHost = getString(SELECTED_VIRTUAL_HOST_UUID);
        VirtualHost vHost = null;
        if (selectedVirtualHost != null && !selectedVirtualHost.equals("")) {
            try {
                vHost = new VirtualHost(selectedVirtualHost);
                vHost.sync();
            } catch (XtelaDBException e) {
                if (LogService.isLogging)
                    LogService.exceptionMessage(this, "getSelectedVirtualHost()", e, "BWAUG0001E");
                vHost = null;
            }
        }
        return vHost;
    }
    
    /**
     * The host is handled through its ResourceCollection type, so the UUID returned is its
     * collection ID; an unresolved host gives "".
     */
    public String getSelectedVirtualHostUUID() {
        ResourceCollection vHost = getSelectedVirtualHost();
        if (vHost == null) {
            return "";
        }
        return vHost.getCollectionID();
    }
    
    
    /**
     * Builds one EndPoint per UUID in list order. A failed sync is logged, but the endpoint is
     * still added unsynced, so the result has as many entries as the parameter list. It is empty
     * when the parameter is absent.
     */
    public Vector getSelectedEndpoints() {
        
        Vector results = new Vector();
        List selectedEndpoints = getStrings(SELECTED_ENDPOINTS);
        EndPoint endpoint;
        if (selectedEndpoints != null) {
            for (Iterator it = selectedEndpoints.iterator(); it.hasNext();) {
                String endpointUUID = (String) it.next();
                endpoint = new EndPoint(endpointUUID);
                try {
                    endpoint.sync();
                } catch (XtelaDBException e) {
                    if (LogService.isLogging)
                        LogService.exceptionMessage(this, "getSelectedEndpoints()", e, "BWAUG0001E");
                }
                results.add(endpoint);
            }
        }
        return results;
    }
    
    /**
     * True only when "app" equals the WAS manage or WAS monitoring task constant.
     */
    public boolean isWAS() {
        boolean result = false;
        String app = getString("app");
        if (app.equals(Task.WASMANAGETASK) || app.equals(Task.WASMONITORINGTASK))
            result = true;
        return result;
    }
}
