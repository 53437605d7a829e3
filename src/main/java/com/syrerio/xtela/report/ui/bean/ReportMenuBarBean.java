/*
 * Builds the entries of a report menu bar as MenuItemBean label and link pairs. Two update
 * overloads choose a group of entries from the current view name. The first builds real-time links
 * keyed by endpoint and task; the second builds historical links keyed by task and report type.
 * Both append to one shared metricViewList, which getMetricViewList() hands to the page. A view
 * outside the names each overload tests adds nothing.
 */
package com.syrerio.xtela.report.ui.bean;

import com.syrerio.report.common.ReportException;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportMenuBarBean implements ReportUIConstants, Serializable
{
	/**
	 * Created once in the constructor and only ever appended to. Nothing here clears it, so two
	 * update calls on one bean leave both sets of items in the list.
	 */
	private ArrayList metricViewList;
	
	public ReportMenuBarBean()
	{
		metricViewList = new ArrayList();
	}

	/**
	 * Returns stored arrayList
	 * <p>
	 * @return ArrayList of MenuItemBeans 
	 */
	public ArrayList getMetricViewList()
	{
		// Returns the live list, not a copy; a caller's changes alter this bean's menu.
		return this.metricViewList;
	}
	
	/**
	 * Normal update for Realtime Menu Bar
	 * <p>
	 * Update the MetricViewList with the new reporttype options
	 * @param String  The ID of the current endpoint
	 * @param String  The view of the current exposed report tab   
	 * @param String  The ID of the current task
	 * @param ArrayList  Not used
	 */
	public void update(String endpointID, String view, 
						String taskID, ArrayList report)
							throws ReportException
	{
		// Any of the six WebSphere real-time views gets the same six items in the same fixed
		// order, so the menu does not change as the user moves between these tabs. view must not
		// be null, because equals is called on it.
		if (view.equals("WASGeneralRealTime")  || view.equals ("WASDBRealTime") ||
			view.equals("WASEJBRealTime")      || view.equals ("WASServletRealTime") ||
			view.equals("WASContainerRealTime")|| view.equals ("WASORBRealTime"))
		{
			// For endpoint "E1" and task "T1" this gives
			// com.syrerio.xtela.core.ui.web.task.UITaskService?task=GenericRealTimeReports&endpointID=E1&view=WASGeneralRealTime&taskID=T1.
			// The other items differ only in the view value.
			String wrequest1=new String(new StringBuffer()
						.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
						.append("?")
						.append("task")
						.append("=")
						.append("GenericRealTimeReports")
						.append("&")
						.append("endpointID")
						.append("=")
						.append(endpointID)
						.append("&")
						.append("view")
						.append("=")
						.append("WASGeneralRealTime")
						.append("&")
						.append("taskID")
						.append("=")
						.append(taskID).toString());
			// The "Websphere" item links to the general view. endpointID and taskID are appended
			// as given, with no URL encoding; a null appends the text "null", as StringBuffer
			// does.
			metricViewList.add(new MenuItemBean("Websphere", wrequest1));
		
			String wrequest2=new String(new StringBuffer()
						.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
						.append("?")
						.append("task")
						.append("=")
						.append("GenericRealTimeReports")
						.append("&")
						.append("endpointID")
						.append("=")
						.append(endpointID)
						.append("&")
						.append("view")
						.append("=")
						.append("WASDBRealTime")
						.append("&")
						.append("taskID")
						.append("=")
						.append(taskID).toString());
			// "Database" item, view WASDBRealTime; the same endpoint and task are carried over.
			metricViewList.add(new MenuItemBean("Database", wrequest2));
		
	
			String wrequest3=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("WASEJBRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// "EJB" item, view WASEJBRealTime.
			metricViewList.add(new MenuItemBean("EJB", wrequest3));
		
		
			String wrequest4=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("WASServletRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// "Servlet" item, view WASServletRealTime.
			metricViewList.add(new MenuItemBean("Servlet", wrequest4));
			
			
			String wrequest5=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("WASContainerRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// "Servlet Container" item, view WASContainerRealTime.
			metricViewList.add(new MenuItemBean("Servlet Container", wrequest5));
			
			
			String wrequest6=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
								.append("view")
								.append("=")
								.append("WASORBRealTime")
								.append("&")
								.append("taskID")
								.append("=")
								.append(taskID).toString());
			// The last WebSphere item is "Orb Threads", view WASORBRealTime; six items are added
			// in all.
			metricViewList.add(new MenuItemBean("Orb Threads", wrequest6));
		}
		else if(view.equals("IISGeneralRealTime") || view.equals("IISASPRealTime"))
		{
			// Either IIS real-time view yields the same two items, "IIS" for IISGeneralRealTime
			// and then "ASP" for IISASPRealTime, built in the same shape as the WebSphere links.
			String irequest1=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("IISGeneralRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// First IIS item; its link reopens the general IIS view for this endpoint and task.
			metricViewList.add(new MenuItemBean("IIS", irequest1));
		
			String irequest2=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("IISASPRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// The second IIS item points at the ASP view, giving two items for this group.
			metricViewList.add(new MenuItemBean("ASP", irequest2));
		}
		else if(view.equals("SystemRealTime"))
		{
			// The system view gets a single item whose link points back at SystemRealTime itself.
			String request=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("SystemRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// The label "Endpoint" is used for the system view's one item.
			metricViewList.add(new MenuItemBean("Endpoint", request));
		}
		else if(view.equals("ApacheRealTime"))
		{
			// The Apache view likewise gets one item that links to ApacheRealTime itself.
			String request=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericRealTimeReports")
							.append("&")
							.append("endpointID")
							.append("=")
							.append(endpointID)
							.append("&")
							.append("view")
							.append("=")
							.append("ApacheRealTime")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID).toString());
			// Label "Apache"; after this branch, any other view name leaves the list unchanged.
			metricViewList.add(new MenuItemBean("Apache", request));
		}
	}
				

	/**
	 * Normal update for Historical Menu Bar
	 * <p>
	 * Updates the MetricViewList with the new reporttype options
	 * @param String  The reportType
	 * @param String  The ID of the current task
	 * @param ArrayList  Not used
	 * @param String  The view of the current exposed report tab 
	 */
	public void update(String reporttype,String taskID, 
						ArrayList report, String view) 
							throws ReportException
	{	 
		// Selected by the same six WebSphere real-time view names as the real-time overload. The
		// links it builds, however, name the WebSphere...Historical views, so here view only picks
		// the group and never appears in the links.
		if(view.equals("WASGeneralRealTime")  || view.equals ("WASDBRealTime") ||
			view.equals("WASEJBRealTime")      || view.equals ("WASServletRealTime") ||
				view.equals("WASContainerRealTime")|| view.equals ("WASORBRealTime"))
		{
			// For task "T1" and report type "R" this gives
			// com.syrerio.xtela.core.ui.web.task.UITaskService?task=GenericHistoricalReports&taskID=T1&view=WebSphereGeneralHistorical&reportType=R.
			String wrequest1=new String(new StringBuffer()
						.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
						.append("?")
						.append("task")
						.append("=")
						.append("GenericHistoricalReports")
						.append("&")
						.append("taskID")
						.append("=")
						.append(taskID)
						.append("&")
						.append("view")
						.append("=")
						.append("WebSphereGeneralHistorical")
						.append("&")
						.append("reportType")
						.append("=")
						.append(reporttype).toString());
			// "Websphere" item for WebSphereGeneralHistorical. taskID and reporttype are appended
			// unencoded; no endpoint ID is part of a historical link.
			metricViewList.add(new MenuItemBean("Websphere", wrequest1));
		
			String wrequest2=new String(new StringBuffer()
						.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
						.append("?")
						.append("task")
						.append("=")
						.append("GenericHistoricalReports")
						.append("&")
						.append("taskID")
						.append("=")
						.append(taskID)
						.append("&")
						.append("view")
						.append("=")
						.append("WebSphereDBHistorical")
						.append("&")
						.append("reportType")
						.append("=")
						.append(reporttype).toString());
			// "Database" item, view WebSphereDBHistorical, with the same task and report type.
			metricViewList.add(new MenuItemBean("Database", wrequest2));
		
			String wrequest3=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("WebSphereEJBHistorical")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
			// "EJB" item, view WebSphereEJBHistorical.
			metricViewList.add(new MenuItemBean("EJB", wrequest3));
		
			String wrequest4=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("WebSphereServletHistorical")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
			// "Servlet" item, view WebSphereServletHistorical.
			metricViewList.add(new MenuItemBean("Servlet", wrequest4));
			
			String wrequest5=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("WebSphereContainerHistorical")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
			// "Servlet Container" item, view WebSphereContainerHistorical.
			metricViewList.add(new MenuItemBean("Servlet Container", wrequest5));
			
			String wrequest6=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
								.append("view")
								.append("=")
								.append("WebSphereORBHistorical")
								.append("&")
								.append("reportType")
								.append("=")
								.append(reporttype).toString());
			// "Orb Threads" item, view WebSphereORBHistorical; the six labels match the real-time
			// WebSphere menu.
			metricViewList.add(new MenuItemBean("Orb Threads", wrequest6));
		}
		else if(view.equals("IISRealTime"))
		{
			// Only the exact name IISRealTime selects this branch. IISGeneralRealTime and
			// IISASPRealTime, which the real-time overload accepts, add nothing here. The single
			// link reuses IISRealTime as its view.
			String irequest1=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("IISRealTime")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
				// One "IIS" item; this overload has no ASP entry.
				metricViewList.add(new MenuItemBean("IIS", irequest1));
		}
		else if(view.equals("SystemRealTime"))
		{
			// The historical system link keeps the view name SystemRealTime. It differs from the
			// real-time one in task=GenericHistoricalReports, the missing endpoint ID and the
			// trailing reportType.
			String request=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("SystemRealTime")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
		    // One "Endpoint" item, as in the real-time system menu.
		    metricViewList.add(new MenuItemBean("Endpoint", request));
		}
		else if(view.equals("ApacheRealTime"))
		{
			// Apache follows the system pattern: the view name ApacheRealTime is passed through
			// with the historical task and report type.
			String request=new String(new StringBuffer()
							.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							.append("?")
							.append("task")
							.append("=")
							.append("GenericHistoricalReports")
							.append("&")
							.append("taskID")
							.append("=")
							.append(taskID)
							.append("&")
							.append("view")
							.append("=")
							.append("ApacheRealTime")
							.append("&")
							.append("reportType")
							.append("=")
							.append(reporttype).toString());
		    // Last branch; a view matching none of the names above adds no items.
		    metricViewList.add(new MenuItemBean("Apache", request));    
		}
	}
}
