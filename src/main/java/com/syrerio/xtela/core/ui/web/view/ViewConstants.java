/*
 * Holds only public static final String constants, and each value is spelled exactly like its
 * field name. Headed comments group them into general screens, per-collector parameter and
 * constraint screens, real-time task selections and historical reports. These are compile-time
 * constants, so Java copies their values into every class that references them. A changed value
 * takes effect in those classes only after they are recompiled.
 */
package com.syrerio.xtela.core.ui.web.view;

public class ViewConstants 
{
	/**
	 * Constants which are views.
	 */
	
	public static final String CHANGEPASSWORDSUCCESSVIEW			= "CHANGEPASSWORDSUCCESSVIEW";
	/**
	 * When adding an entry, keep the value identical to the field name. Code that compares strings
	 * sees the value, not the identifier, so the two could drift apart without any compile error.
	 */
	public static final String CHANGEPASSWORDVIEW					= "CHANGEPASSWORDVIEW";
	public static final String CHOOSEENDPOINTVIEW					= "CHOOSEENDPOINTVIEW";
	public static final String CHOOSEJOBVIEW						= "CHOOSEJOBVIEW";
	public static final String CHOOSETASKNAMEVIEW					= "CHOOSETASKNAMEVIEW";
	public static final String CONFIGACTIONEVENTTABLEVIEW 			= "CONFIGACTIONEVENTTABLEVIEW";
	
	/**
	 * The three schedule keys differ only in their middle words, so refer to the field rather than
	 * retyping the literal, where a typo would still compile.
	 */
	public static final String CREATESCHEDULEVIEW					= "CREATESCHEDULEVIEW";
	public static final String CREATESIMPLESCHEDULEVIEW				= "CREATESIMPLESCHEDULEVIEW";
	public static final String CREATEMONITORINGSCHEDULEVIEW			= "CREATEMONITORINGSCHEDULEVIEW";
	/**
	 * Actions follow the same layout as schedules: one general key plus one key per action kind,
	 * here email and exec.
	 */
	public static final String CREATEACTIONVIEW						= "CREATEACTIONVIEW";
	public static final String CREATEEMAILACTIONVIEW				= "CREATEEMAILACTIONVIEW";
	public static final String CREATEEXECACTIONVIEW					= "CREATEEXECACTIONVIEW";
	public static final String ENDPOINTTABLEVIEW					= "ENDPOINTTABLEVIEW";
	
	public static final String EVENTTABLEVIEW 			    = "EVENTTABLEVIEW";
	
	public static final String JOBTABLEVIEW							= "JOBTABLEVIEW";
	public static final String LOGONVIEW							= "LOGONVIEW";
	public static final String MAINVIEW								= "MAINVIEW";
	public static final String MANAGEUSERSVIEW						= "MANAGEUSERSVIEW";	
	public static final String WSMDATACOLLECTIONVIEW				= "WSMDATACOLLECTIONVIEW";
	public static final String EVENTDRILLDOWNVIEW					= "EVENTDRILLDOWNVIEW";
	/**
	 * These two keys drop the VIEW suffix that most neighbours carry, but the value still mirrors
	 * the name, so search for the exact field when renaming.
	 */
	public static final String SCHEDULEJOBSUMMARY					= "SCHEDULEJOBSUMMARY"; 
	public static final String SCHEDULEJOBFAILURE					= "SCHEDULEJOBFAILURE"; 
	public static final String RTGRAPHVIEW 							= "RTGRAPHVIEW";
	public static final String LOGFILEVIEW 							= "LOGFILEVIEW";
	public static final String REPORTINGDATACOLLECTIONVIEW 			= "REPORTINGDATACOLLECTIONVIEW";
	public static final String ERRORVIEW 							= "ERRORVIEW";
	public static final String VERSIONLICENSEVIEW                   = "VERSIONLICENSEVIEW";
	
	/**
	 * Constants which are Extensible Application Agent views.
	 */
	public static final String CREATEEAAPARAMETERSVIEW  = "CREATEEAAPARAMETERSVIEW";	
	/**
	 * Each agent section pairs a PARAMETERS key with a CONSTRAINTS key, and the crawler and STM
	 * sections below use the same pairing.
	 */
	public static final String CREATEEAACONSTRAINTSVIEW = "CREATEEAACONSTRAINTSVIEW";

	/**
	 * Constants which are specific to the Crawler data collector.
	 */
	public static final String CREATECRAWLERPARAMETERSVIEW  = "CREATECRAWLERPARAMETERSVIEW";
	public static final String CREATECRAWLERCONSTRAINTSVIEW = "CREATECRAWLERCONSTRAINTSVIEW";
	
	/**
	 * Constants which are views specific to the ServiceInfo Reports.
	 */
	public static final String SIREPORTSVIEW = "SIREPORTSVIEW";
	
	/**
	 * Constants which are specific to the Synthetic Transaction Monitor (STM) data collector.
	 */
	public static final String CREATESTMPARAMETERSVIEW         = "CREATESTMPARAMETERSVIEW";
	public static final String CREATESTMCONSTRAINTSVIEW        = "CREATESTMCONSTRAINTSVIEW";
	/**
	 * This key sits in the STM section next to that collector's constraints key, although its name
	 * does not mention STM.
	 */
	public static final String NOTREADYFORCONSTRAINTSVIEW      = "NOTREADYFORCONSTRAINTSVIEW";
	/**
	 * Like CHOOSEWEBSERVER further down, this key has no VIEW suffix.
	 */
	public static final String CHOOSESTMTRANSACTIONNAME        = "CHOOSESTMTRANSACTIONNAME";
	public static final String CHOOSEINITIALURLVIEW            = "CHOOSEINITIALURLVIEW";
	public static final String EDITSTMTRANSACTIONVIEW          = "EDITSTMTRANSACTIONVIEW";
	public static final String DELETESTMTRANSACTIONVIEW        = "DELETESTMTRANSACTIONVIEW";
	
	/**
	 * Constants which are specific to the Common WSI (WSI) Data Collector 
	 */
	public static final String CREATECSWIPARAMETERSVIEW = "CREATECSWIPARAMETERSVIEW";
		
	/**
	 * Constants which are specific to the Apache Management data collector.
	 */
	public static final String APACHEMANAGEMENTPARAMETERSVIEW = "APACHEMANAGEMENTPARAMETERSVIEW";
	
	/**
	 * Constants which are specific to the Apache Monitoring data collector.
	 */
	public static final String APACHEMONITORCONSTRAINTSVIEW = "APACHEMONITORCONSTRAINTSVIEW";
		
	/**
	 * This key follows the Apache monitoring key and has no heading of its own.
	 */
	public static final String CHOOSEWEBSERVER = "CHOOSEWEBSERVER";
	
	/**
	 * Constants which are specific to the IIS Monitoring data collector.
	 */
	public static final String ENDPOINTBYVIRTUALHOSTVIEW = "ENDPOINTBYVIRTUALHOSTVIEW";
	/**
	 * The ENDPOINTMONITOR keys split by target: file, system, Unix and NT, with an extra filter
	 * key only for NT.
	 */
	public static final String ENDPOINTMONITORFILEVIEW = "ENDPOINTMONITORFILEVIEW";
	public static final String ENDPOINTMONITORSYSTEMVIEW = "ENDPOINTMONITORSYSTEMVIEW";
	public static final String ENDPOINTMONITORUNIXVIEW = "ENDPOINTMONITORUNIXVIEW";
	public static final String ENDPOINTMONITORNTVIEW = "ENDPOINTMONITORNTVIEW";
	public static final String ENDPOINTMONITORNTFILTERVIEW 	= "ENDPOINTMONITORNTFILTERVIEW";
	
	/**
	 * Constants which are specific to the IIS Management data collector.
	 */
	public static final String STARTSTOPPARAMETERSVIEW        = "STARTSTOPPARAMETERSVIEW";
	public static final String IISMANAGEMENTPARAMETERSVIEW    = "IISMANAGEMENTPARAMETERSVIEW";
	
	/**
	 * Constants which are specific to the IIS Monitoring data collector.
	 */
	public static final String IISMONITORCONSTRAINTSVIEW      = "IISMONITORCONSTRAINTSVIEW";
	/**
	 * IIS monitoring has a general constraints key and a separate ASP key, which matches the
	 * IISGENERALREALTIME and IISASPREALTIME split further down.
	 */
	public static final String IISMONITORASPCONSTRAINTSVIEW      = "IISMONITORASPCONSTRAINTSVIEW";

	/** 
	 * Constants which are specific to the WebSphere Monitoring data collector.
	 */
	public static final String WEBSPHEREMONITORCONSTRAINTSVIEW = "WEBSPHEREMONITORCONSTRAINTSVIEW"; 
	/**
	 * The WebSphere constraint keys split into DB, EJB, ORB and servlet areas beside the general
	 * key.
	 */
	public static final String WEBSPHEREMONITORDBCONSTRAINTSVIEW = "WEBSPHEREMONITORDBCONSTRAINTSVIEW"; 
	public static final String WEBSPHEREMONITOREJBCONSTRAINTSVIEW = "WEBSPHEREMONITOREJBCONSTRAINTSVIEW";
	public static final String WEBSPHEREMONITORORBCONSTRAINTSVIEW = "WEBSPHEREMONITORORBCONSTRAINTSVIEW";
	public static final String WEBSPHEREMONITORSERVLETCONSTRAINTSVIEW = "WEBSPHEREMONITORSERVLETCONSTRAINTSVIEW";
	
	/** 
	 * Constants which are specific to the real time task selection panel.
	 */
	public static final String APACHEREALTIME = "APACHEREALTIME";
	
	public static final String IISREALTIME = "IISREALTIME";
	public static final String IISGENERALREALTIME = "IISGENERALREALTIME";
	public static final String IISASPREALTIME = "IISASPREALTIME";
	
	/**
	 * Real-time WebSphere keys use the WAS prefix, while the historical section below spells the
	 * same areas with the WEBSPHERE prefix.
	 */
	public static final String WASREALTIME = "WASREALTIME";
	public static final String WASGENERALREALTIME = "WASGENERALREALTIME";
	public static final String WASDBREALTIME = "WASDBREALTIME";
	public static final String WASEJBREALTIME = "WASEJBREALTIME";
	public static final String WASSERVLETREALTIME = "WASSERVLETREALTIME";
	public static final String WASCONTAINERREALTIME = "WASCONTAINERREALTIME";
	public static final String WASORBREALTIME = "WASORBREALTIME";

	/**
	 * REALTIMETASKS and REPORTTASKS head the two task panels, and SYSTEMREALTIME pairs with
	 * SYSTEMHISTORICAL below.
	 */
	public static final String REALTIMETASKS = "REALTIMETASKS";
	public static final String SYSTEMREALTIME = "SYSTEMREALTIME";
	
/** 
	 * Constants which are specific to the report panel.
	 */
	public static final String REPORTTASKS = "REPORTTASKS";
	public static final String SYSTEMHISTORICAL = "SYSTEMHISTORICAL";
	public static final String APACHEHISTORICAL = "APACHEHISTORICAL";
	public static final String IISHISTORICAL = "IISHISTORICAL";
	public static final String WEBSPHEREHISTORICAL = "WEBSPHEREHISTORICAL";
	public static final String WEBSPHEREGENERALHISTORICAL = "WEBSPHEREGENERALHISTORICAL";
	public static final String WEBSPHEREDBHISTORICAL = "WEBSPHEREDBHISTORICAL";
	public static final String WEBSPHEREEJBHISTORICAL = "WEBSPHEREEJBHISTORICAL";
	public static final String WEBSPHERESERVLETHISTORICAL = "WEBSPHERESERVLETHISTORICAL";
	public static final String WEBSPHERECONTAINERHISTORICAL = "WEBSPHERECONTAINERHISTORICAL";
	/**
	 * ORB is the last area in both WebSphere lists, real-time and historical, which hold the same
	 * six areas in the same order.
	 */
	public static final String WEBSPHEREORBHISTORICAL = "WEBSPHEREORBHISTORICAL";
}
