/*
 * Holds the string keys that UI code uses to fetch display text from a shared bundle, grouped by
 * the screen or table that uses them. Most keys are literals. The event severity keys are the
 * decimal text of EventMessageResource priority numbers, and the platform keys are the hex text of
 * EndPoint platform bits, so those two groups change whenever the numbers in those classes change.
 * No methods or state live here; every member is a public static final field that other classes
 * read.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

/**
 * Each value here is a lookup key into DisplayStringResource.contents. Values must stay unique
 * across this class, because all of them share one bundle and two equal keys would collide.
 * Changing a value needs no edit there, since the entries refer to these fields.
 */
public class DisplayStringConstants {
	
	//task status and feature strings used for displaying purposes	
	public static final String NOT_VALID = "notValid";
	/**
	 * Key text is case-sensitive, so "Other" with its capital and "notValid" in camel case must be
	 * matched exactly by the bundle entries and by any code that builds a key itself.
	 */
	public static final String OTHER = "Other";
	public static final String COMMITTED = "committed";
	public static final String INCOMPLETE = "incomplete";
	public static final String COMPLETED = "completed";
	public static final String QOS = "QoS";
	public static final String STM = "STM";
	public static final String STR = "STR";
	public static final String SI = "SI";
	public static final String CSWA = "CSWA";
	public static final String MGMTSERVER = "MGMTSERVER";
	public static final String GLOBAL = "global";
	public static final String ALL = "ALL";
	/**
	 * The _FULL keys add a "_full" suffix to the short keys above, so a short form and its long
	 * form are separate bundle entries.
	 */
	public static final String QOS_FULL = "QoS_full";
	public static final String STM_FULL = "STM_full";
	public static final String SI_FULL = "SI_full";
	public static final String CSWA_FULL = "CSWA_full";
	//event severity display values
	public static final String EVENT_PRIORITY_UNKNOWN = String.valueOf(EventMessageResource.EVENT_PRIORITY_UNKNOWN);
	public static final String EVENT_PRIORITY_HARMLESS = String.valueOf(EventMessageResource.EVENT_PRIORITY_HARMLESS);
	public static final String EVENT_PRIORITY_WARNING = String.valueOf(EventMessageResource.EVENT_PRIORITY_WARNING);
	public static final String EVENT_PRIORITY_MINOR = String.valueOf(EventMessageResource.EVENT_PRIORITY_MINOR);
	public static final String EVENT_PRIORITY_CRITICAL = String.valueOf(EventMessageResource.EVENT_PRIORITY_CRITICAL);
	public static final String EVENT_PRIORITY_FATAL = String.valueOf(EventMessageResource.EVENT_PRIORITY_FATAL);
	//QoSDisplayString
	public static final String QOSROUNDTRIPTIME = "QOSROUNDTRIPTIME";
	public static final String QOSSERVICETIME = "QOSSERVICETIME";
	public static final String QOSPAGEDISPLAYTIME = "QOSPAGEDISPLAYTIME";
	/**
	 * The key text stays uppercase; only the added suffix tells each of these three apart from its
	 * plain counterpart above.
	 */
	public static final String QOSROUNDTRIPTIME_LOWERCASE = "QOSROUNDTRIPTIME_LOWERCASE";
	public static final String QOSSERVICETIME_LOWERCASE = "QOSSERVICETIME_LOWERCASE";
	public static final String QOSPAGEDISPLAYTIME_LOWERCASE = "QOSPAGEDISPLAYTIME_LOWERCASE";
	
	//EventsBean
	public static final String EVENTS_GLOBAL_TABLE_NAME = "Global Events";
	public static final String EVENTS_QOS_TABLE_NAME = "QoS Events";
	public static final String EVENTS_SI_TABLE_NAME = "SI Events";
	public static final String EVENTS_STI_TABLE_NAME = "STI Events";
	public static final String EVENTS_WA_TABLE_NAME = "WA Events";
	//Data returned from this object for display (column headings)
	public static final String EVENTS_TABLE_NAME = "EventsView";
	public static final String EVENTS_TABLE_PRIORITY = "Event Severity";
	public static final String EVENTS_TABLE_ENDPOINT_IP = "Endpoint IP";
	public static final String EVENTS_TABLE_ENDPOINT_NAME = "Endpoint Name";
	public static final String EVENTS_TABLE_TIME = "Event Time";
	public static final String EVENTS_TABLE_APPLICATION = "Application";
	public static final String EVENTS_TABLE_CONSTRAINT_TYPE = "Constraint Type";
	public static final String EVENTS_TABLE_ALERT_ACTION = "Alert Action";
	public static final String EVENTS_TABLE_ANNOTATION = "Event Annotation";


	//evenActionsTable names
	public static final String EVENTACTION_TABLE_NAME = "EAname";
	public static final String EVENTACTION_TABLE_EVENT = "EAevent";
	public static final String EVENTACTION_TABLE_ACTION = "EAaction";
	public static final String EVENTACTION_TABLE_PRIORITY = "EApriority";

	//JobsBean
	//Data returned from this object for display (column headings)
	public static final String JOBS_TABLE_NAME = "JobsView";
	public static final String JOBS_TABLE_JOBNAME = "jobName";
	public static final String JOBS_TABLE_JOBTYPE = "jobType";
	public static final String JOBS_TABLE_STATE = "jobState";
	public static final String JOBS_TABLE_ENDPOINT = "jobEndpoint";
	public static final String JOBS_TABLE_PARAMETER = "jobParameter";
	public static final String JOBS_TABLE_CONSTRAINT = "jobConstraint";
	public static final String JOBS_TABLE_SCHEDULE = "jobSchedule";
	public static final String JOBS_TABLE_NA = "jobNA";
	
	//HTTP response codes
	public static final String HTTPRESPONSECODE204 = "204";
	/**
	 * The range keys "3**", "4**" and "5**" are literal text matched exactly, not patterns.
	 */
	public static final String HTTPRESPONSECODERANGE300 = "3**";
	/**
	 * Specific codes sit next to their range key. The listed codes run from 300 to 306, from 400
	 * to 415 plus 425, and from 500 to 505. A code outside these lists has no entry of its own.
	 */
	public static final String HTTPRESPONSECODE300 = "300";
	public static final String HTTPRESPONSECODE301 = "301";
	public static final String HTTPRESPONSECODE302 = "302";
	public static final String HTTPRESPONSECODE303 = "303";
	public static final String HTTPRESPONSECODE304 = "304";
	public static final String HTTPRESPONSECODE305 = "305";
	public static final String HTTPRESPONSECODE306 = "306";
	public static final String HTTPRESPONSECODERANGE400 = "4**";
	public static final String HTTPRESPONSECODE400 = "400";
	public static final String HTTPRESPONSECODE401 = "401";
	public static final String HTTPRESPONSECODE402 = "402";
	public static final String HTTPRESPONSECODE403 = "403";
	public static final String HTTPRESPONSECODE404 = "404";
	public static final String HTTPRESPONSECODE405 = "405";
	public static final String HTTPRESPONSECODE406 = "406";
	public static final String HTTPRESPONSECODE407 = "407";
	public static final String HTTPRESPONSECODE408 = "408";
	public static final String HTTPRESPONSECODE409 = "409";
	public static final String HTTPRESPONSECODE410 = "410";
	public static final String HTTPRESPONSECODE411 = "411";
	public static final String HTTPRESPONSECODE412 = "412";
	public static final String HTTPRESPONSECODE413 = "413";
	public static final String HTTPRESPONSECODE414 = "414";
	public static final String HTTPRESPONSECODE415 = "415";
	public static final String HTTPRESPONSECODE425 = "425";
	public static final String HTTPRESPONSECODERANGE500 = "5**";
	public static final String HTTPRESPONSECODE500 = "500";
	public static final String HTTPRESPONSECODE501 = "501";
	public static final String HTTPRESPONSECODE502 = "502";
	public static final String HTTPRESPONSECODE503 = "503";
	public static final String HTTPRESPONSECODE504 = "504";
	public static final String HTTPRESPONSECODE505 = "505";
	
	//CSWA Creation display strings
	public static final String CSWA_OS_SOLARIS = "Solaris";
	public static final String CSWA_OS_WINDOWSNT = "Windows NT";
	public static final String CSWA_OS_WINDOWS2000 = "Windows 2000";
	public static final String CSWA_OS_AIX = "AIX";
	public static final String CSWA_WEBSERVER_NES362 = "NES 3.6.2";
	public static final String CSWA_WEBSERVER_IIS40 = "IIS 4.0";
	public static final String CSWA_WEBSERVER_IPLANET40 = "iPlanet 4.0";
	public static final String CSWA_WEBSERVER_APACHE12X = "Apache 1.2x";
	public static final String CSWA_WEBSERVER_APACHE13X = "Apache 1.3x";
	public static final String CSWA_DESCRIPTOR_NCSA = "NCSA Combined Log File Format";
	public static final String CSWA_DESCRIPTOR_IIS = "Microsoft IIS Extended Log File Format";
	
	//DisplayEndpoints strings
	public static final String ENDPOINT_TABLE_NAME = "Name";
	public static final String ENDPOINT_TABLE_DESC = "Description";
	/**
	 * "IPAddress" has no space, unlike the "Endpoint IP" key for the events table, so the two
	 * headings are separate entries.
	 */
	public static final String ENDPOINT_TABLE_IPADDRESS = "IPAddress";
	public static final String ENDPOINT_TABLE_STATE = "State";
	public static final String ENDPOINT_TABLE_FEATURES = "Features";
	public static final String ENDPOINT_TABLE_OWNER = "Owner";
	public static final String ENDPOINT_TABLE_CREATED = "Created";
	public static final String ENDPOINT_TABLE_CREATOR = "Creator";
	/**
	 * The Platform heading key is a word, while the platform value keys below are hex digit
	 * strings, so the heading cannot collide with any of them.
	 */
	public static final String ENDPOINT_TABLE_PLATFORM = "Platform";
	
	/**
	 * Platform keys are built with Integer.toHexString, giving lowercase hex with no leading
	 * zeros. For example, 0x10000 gives "10000" and 0xFF0000 gives "ff0000". DisplayEndpointsBean
	 * builds its lookup key the same way from the feature bits masked with 0x00FF0000. Any new
	 * platform value must therefore lie inside that mask and be built the same way, not written as
	 * a literal such as "0x10000".
	 */
	public static final String ENDPOINT_TABLE_PLATFORM_WINDOWS = Integer.toHexString(EndPoint.WINDOWS);	
	/**
	 * Like the severity keys, these are computed when the class initializes, so their text follows
	 * the EndPoint values at run time and is not copied into callers at compile time.
	 */
	public static final String ENDPOINT_TABLE_PLATFORM_SOLARIS = Integer.toHexString(EndPoint.SOLARIS);
	public static final String ENDPOINT_TABLE_PLATFORM_AIX = Integer.toHexString(EndPoint.AIX);
	public static final String ENDPOINT_TABLE_PLATFORM_LINUX = Integer.toHexString(EndPoint.LINUX);
	public static final String ENDPOINT_TABLE_PLATFORM_HPUX = Integer.toHexString(EndPoint.HPUX);
	/**
	 * If two EndPoint platform constants shared a value, their keys here would be equal too and
	 * would collide in the bundle.
	 */
	public static final String ENDPOINT_TABLE_PLATFORM_UNKNOWN = Integer.toHexString(EndPoint.UNKNOWNOS);
	
	
}
