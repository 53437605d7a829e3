package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

/**
* This is a parser capable of handling a variety of formats of HTTP log
* files. A ParserBean is constructed with an array of readable format strings. 
* Each parsed field is reported to the registered PropertyChangeListeners.
*
* Parser makes use of the fact that log files are record oriented to achieve
* much of its simplicity. Each call to parse handles one record.
*
*
* Format strings use a slight superset of the format used for
* Common Log Format files, and variants. Standard components are defined
* by %x format where x is a letter. The character following the letter
* in the template terminates the component.
* The following standard specifiers are defined:
* <pre>
* 	%u	remote user
* 	%n	user name
* 	%H	remote host
* 	%r	requested file
* 	%U	user agent
* 	%f	referrer
* 	%F	referrer, trailing character removed
* 	%h	hours
* 	%m	minutes
* 	%s	seconds
* 	%M	calendar month
* 	%N	calendar month by name
* 	%d	day
* 	%y	year (short)
* 	%Y	year (long)
* 	%c	return status
* 	%j	junk field, ignore
* 	%E	method
* 	%b	bytes
* 	%v	protocol version
* 	%e	service time
* 	%o	round trip time
* 	%p	page render time
* 	%i	time on page
* 	%S	server IP address
* 	%g	aggregate size
* 	%R	record ID
* 	%t	task info ID
* 	%P	port number
* 	%O	session ID
* 	%C	search string violation
* 	%I	search string affirmation
* 	%Z	IIS date
* 	%z	IIS time
* 	%D	Common Log Format date
* 	%x	endpoint ID
* 	%X	average detail switch
* 	%B	detail record count
* 	%w	parent record ID
* 	%W	detail persist flag
* 	%J	parent record ID
* 	%k	HTTP error enumeration
* 	%K	ARM correlator
*	%%	percent
* </pre>
*/


public class ParserBean {

	private PropertyChangeSupport	propertyChangeSupport;
	private String oldValue, newValue;

	private static TraceService traceService = null;

	// Trace service is initialized in the static block
	static {
		traceService = ParserTraceService.getTraceService("ParserBean");
	}

	// The read format strings.
	// See ParserBean(String[]) for format specification.
	private String[]	templates;

	protected long totalRecords  = 0;
	protected long failedRecords = 0;
	protected long emptyRecords  = 0;
	
	// Standard format strings.
	public static final int MARKER	= '%';	// marker
	public static final char REMOTE_USER	= 'u';
	public static final char USER_NAME	= 'n';
	public static final char REMOTE_HOST	= 'H';
	public static final char REQ_FILE	= 'r';
	public static final char USERAGENT	= 'U';
	public static final char ENCODED_USERAGENT	= 'A';
	public static final char REFERER		= 'f';
	public static final char REFERER_WITH_QUOTE	= 'F';
	public static final char UNIX_TIME	= 'T';
	public static final char HOURS	= 'h';
	public static final char MINUTES	= 'm';
	public static final char SECONDS	= 's';
	public static final char AMPM	= 'a';
	public static final char MONTH	= 'M';
	public static final char TEXT_MONTH	= 'N';
	public static final char DAY	= 'd';
	public static final char SHORT_YEAR	= 'y';
	public static final char LONG_YEAR	= 'Y';
	public static final char STATUS	= 'c';
	public static final char JUNK	= 'j';
	public static final char METHOD	= 'E';
	public static final char BYTES	= 'b';
	public static final char HTTPVERSION	= 'v';
	public static final char GMTOFFSET	= 'G';
	public static final char CLFDATE	= 'D';

	// Additional format strings -- cannot use letters already being used
	public static final char RECORDID	= 'R';
	public static final char TASKINFOID	= 't';
	public static final char SERVERIP	= 'S';
	public static final char ROUNDTRIPTIME	= 'o';
	public static final char SERVICETIME	= 'e';
	public static final char PAGERENDERTIME	= 'p';
	public static final char TIMEONPAGE	= 'i';
	public static final char SEARCHSTRINGVIOLATION	= 'C';
	public static final char SEARCHSTRINGAFFIRMATION	= 'I';
	public static final char AGGREGATESIZE	= 'g';
	public static final char PORTNUMBER	= 'P';
	public static final char SESSIONID	= 'O';
	public static final char IISDATE	= 'Z';
	public static final char IISTIME	= 'z';
	public static final char ENDPOINTID	= 'x';
	public static final char AVGDETAILSWITCH	= 'X';
	public static final char DETAILRECCOUNT	= 'B';
	public static final char PARENTRECID	= 'w';
	public static final char DETAILPERSISTFLG	= 'W';
	public static final char PARENTRECORDID	= 'J';
	public static final char HTTPERRORENUM	= 'k';
	public static final char ARMCORRELATOR	= 'K';

	// Formatters used to check the dates encountered in log files.
	// clf parses the common log format date
	// iis parses the IIS date and time tokens
	private DateFormat clf;
	private DateFormat iis;
	private String iisDate;
	
	// records that failed to parse
	protected Vector errors;

	/**
	* Construct a parser bean. Parser beans are constructed by
	* passing an array of template strings. The first string
	* that can be successfully applied to some record is used
	* for that record.
	* 
	* Records which cannot be parsed are recorded as errors.
	* 
	* Template strings are literal text with format specifiers.
	* Format specifiers are single letters preceded by a marker ('%').
	* A marker followed by a marker matches a literal '%'.
	* The character following the format letter in the template
	* terminates the field. The escapes \n, \r, \t and \\ are
	* translated.
	* 
	* @param templates an array of template strings. Templates
	* are attempted in the order of the array.
	* 
	* @throws LogTemplateException	if there is a problem with 
	* the template.
	*/
	public ParserBean(String[] templates) throws LogTemplateException {
		traceService.log(ParserTraceService.PARSER, 1, " ParserBean(String[]) - entry");
		
		// Create object to firePropertyChanges
		propertyChangeSupport = new PropertyChangeSupport ( this );
		
		// Initialize the date formatters
		clf	= new SimpleDateFormat("dd/MMM/yyy:HH:mm:ss zzzz",Locale.ENGLISH);
		iis	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
		// them over.
		iis.setLenient(false);
		
		// Configure parsing templates
		this.templates	= templates;
		// A null array makes templates.length throw before any check.
		for (int i = 0; i < templates.length; i++) {
			if (!validate(templates[i])) {
				traceService.log(ParserTraceService.PARSER, 2, "Invalid Template <" + templates[i] + ">");
				throw new LogTemplateException("Template failed validation");
			}
			// The unescaped template is written back into the caller's array. This bean keeps that
			// same array, so later changes to it change how records are parsed.
			templates[i]	= unescape(templates[i]);	
		}
				
		errors		= new Vector();
		traceService.log(ParserTraceService.PARSER, 1, " ParserBean(String[]) - exit");
	}

	/**
	* parse a record. Templates are tried in this order:
	* 
	* For each template
	*    for each record character
	*       fire property change for fields
	*/
	public boolean parse(String record) throws ParseException, ExecutionFailedException {
		// Counted before any check, so every call adds one, whether the record matches, fails or
		// is cut short.
		totalRecords++;
		try { 
		traceService.log(ParserTraceService.PARSER, 1, " parse(String) - entry");
		boolean	recordParsed = false;

		// Templates are tried in array order and the first that matches wins. Properties are fired
		// while scanning, so listeners may receive fields from a template that later fails,
		// followed by the fields of the next template. Only "recordTerminated" marks a record that
		// matched.
		for (int i = 0; i < templates.length && !recordParsed; i++) {
			String	template = templates[i];

			traceService.log(ParserTraceService.PARSER, 3, "try <" + record + "> against " + templates[i]);
			recordParsed	= true;

				// Each character of record and template is examined to
				// emit properties. Template is expected to be matched
				// exactly except for formats.

			int j = 0, k = 0;
			int rLength = record.length(); int tLength = template.length();
			scan:
			while (j < tLength) {
				char rC, tC = template.charAt(j);	// input record and template
				switch (tC) {	
				case MARKER:					// format
					j++;
					// A '%' that ends the template makes this charAt throw; the catch at the end
					// of parse handles it.
					char code = template.charAt(j);
					// "%%" must match a literal '%' in the record.
					if (code == MARKER) {			// marker specifically requested
						rC	= k >= rLength ? 0 : record.charAt(k++);
						if (rC != tC) {
							try {
								// The exception is built only for its message; it is caught at
								// once and never leaves parse.
								throw new ParseException("Parse Error: template char " + tC + " source char " + rC);
							} catch (ParseException exception) {
								// insertError runs once per failing template. A record rejected by
								// three templates adds three entries and raises failedRecords by
								// three.
								insertError(record,exception.getMessage());
								traceService.log(ParserTraceService.PARSER, 2, "Parse Error, template char " + tC + " source char " + rC);
								recordParsed = false;
								break scan;

							}
						}
							
					} else {			// get property
					
						char terminator = ++j >= template.length() ? 0 : template.charAt(j);
					 	StringBuffer text	= new StringBuffer();
						do {
							// Past the end of the record rC becomes 0. That stops the loop and is
							// reported below as a missing terminator.
							rC	= k >= rLength ? 0 : record.charAt(k++);
							if (rC != terminator)
								text.append(rC);
						}
					 	while (rC != terminator && rC != 0);
						if (rC == 0) {
							try { 	
								throw new ParseException("Parse error, did not find trailing terminator" + terminator);
							} catch (ParseException exception) {
								insertError(record,exception.getMessage());
								traceService.log(ParserTraceService.PARSER, 2, "Parse error, did not find trailing terminator" + terminator);
								recordParsed = false;
								break scan;
							}
		
						}
						try {
							handle(code, text.toString());
						} catch (ParseException exception) {
							insertError(record, exception.getMessage());
							recordParsed = false;
							break scan;
						}
					}	
					break;
				default:					// normal character
					rC	= k >= rLength ? 0 : record.charAt(k++);
					if (rC != tC) {
						try {
						recordParsed = false;
						throw new ParseException("Parse Error, template char " + tC + " source char " + rC);
						} catch(ParseException exception) {

							insertError(record, exception.getMessage());
							traceService.log(ParserTraceService.PARSER, 2, "Parse Error, template char " + tC + " source char " + rC);
							recordParsed = false;
							break scan;
						}
					}
					break;
				}
				j++;
			}
		}

		// No matches found -- advise calling method.
		if (!recordParsed) {
			// An empty template array also ends here with false, and no error is recorded.
			traceService.log(ParserTraceService.PARSER, 2, "No matching templates found");
			try {
				recordParsed = false;
				throw new ParseException("No matching templates found");
			}catch(ParseException pe){
				traceService.log(ParserTraceService.PARSER, 1, "Exiting parse(String)");
				return false;
			}
		}
		traceService.log(ParserTraceService.PARSER, 3, "Success");
		// With a null old value PropertyChangeSupport always delivers the event, even when the
		// same value repeats. Any non-null new value works.
		oldValue = null;
		newValue = "blah";
		firePropertyChange ("recordTerminated",oldValue,newValue);
		traceService.log(ParserTraceService.PARSER, 1, " parse(String) - exit");

		return true;
		} catch (StringIndexOutOfBoundsException ex) {
			insertError(record,ex.getMessage());
			// This catch sits outside the template loop. A '%' that ends the template, or an
			// empty %F value ends the whole call here as a failed record, and later templates are
			// not tried.
			return false;
		}
	}
	
	/**
	 * Turns one field into its property and fires it. A ParseException fails the current template
	 * so the next one is tried. Other runtime exceptions reach the catch at the end of parse.
	 */
	private void handle(char code, String value) throws ParseException {
	
		traceService.log(ParserTraceService.PARSER, 4, "Parsed: " + code + "=" + value);
		
		switch (code) {
			case BYTES	:				// bytes
				traceService.log(ParserTraceService.PARSER, 4, "Bytes is " + value);
				Integer i;
				try {
					// A non-numeric byte count, such as "-", becomes 0 instead of failing the
					// template. The other numeric fields below reject such values.
					i = new Integer(value);
				} catch (NumberFormatException ex) {
					i = new Integer(0);
				}
				firePropertyChange ("bytes",null,i);
				break;
			case REMOTE_USER	:				// remote user
				traceService.log(ParserTraceService.PARSER, 4, "User is " + value);
				oldValue = null;
				// drop a trailing space from the user name
				if (value.endsWith(" ")) {
					// Only one trailing space is removed.
					newValue = value.substring(0,value.length() - 1);
				} else {
					newValue = value;
				}
				firePropertyChange ("remoteUser",oldValue,newValue);
				break;
			case REMOTE_HOST	:				// host name or IP address
				traceService.log(ParserTraceService.PARSER, 4, "Requesting host is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("remoteHost",oldValue,newValue);
				break;
			case REQ_FILE	:				// requested file
				traceService.log(ParserTraceService.PARSER, 4, "Request file is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("requestedURL",oldValue, newValue);
				break;
			case HTTPVERSION	:		// HTTP version
				traceService.log(ParserTraceService.PARSER, 4, "HTTP Version is " + value);
				// A value containing a space fails this template, so a later template can be
				// tried.
				if (value.indexOf((char)32) != -1) {
					throw new ParseException("Invalid protocol version" + value);
				}
				oldValue = null;
				newValue = value;
				firePropertyChange ("httpVersion",oldValue, newValue);
				break;

			case METHOD	:				// method
				traceService.log(ParserTraceService.PARSER, 4, "Method is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("method",oldValue,newValue);
				break;
			case JUNK	:				// ignored field
					traceService.log(ParserTraceService.PARSER, 4, "Ignore junk: " + value);
					break;

			case USER_NAME	:				// requested user name
				traceService.log(ParserTraceService.PARSER, 4, "UserName is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("userName",oldValue,newValue);
				break;
			case TASKINFOID	:				// Task Info ID
				traceService.log(ParserTraceService.PARSER, 4, "Task Info ID is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("taskInfoID",oldValue,newValue);
				break;
			case SECONDS	:				// seconds
				traceService.log(ParserTraceService.PARSER, 4, "Seconds is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("seconds",oldValue,newValue);
				break;
			case MINUTES	:				// minutes
				traceService.log(ParserTraceService.PARSER, 4, "Minutes is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("minutes",oldValue,newValue);
				break;
			case USERAGENT	:				// User agent
				traceService.log(ParserTraceService.PARSER, 4, "User Agent is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("userAgent",oldValue,newValue);
				break;
			case ENDPOINTID	:				// Endpoint ID
				traceService.log(ParserTraceService.PARSER, 4, "EndpointID is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("endpointID",oldValue, newValue);
				break;
			case SESSIONID	:				// Session ID
				traceService.log(ParserTraceService.PARSER, 4, "SID is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("SID",oldValue,newValue);
				break;
			case DETAILRECCOUNT:		// detailreccount
				traceService.log(ParserTraceService.PARSER, 4, "detailreccount is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("detailreccount",oldValue,newValue);
				break;
			case PARENTRECID:			// Parent Record ID
				traceService.log(ParserTraceService.PARSER, 4, "parentrecid is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("parentrecid",oldValue,newValue);
				break;
			case SEARCHSTRINGAFFIRMATION:				// search string affirmation
				traceService.log(ParserTraceService.PARSER, 4, "SSA is " + value);
				oldValue = null;
				// "-" is reported as an empty string.
				if (value.equals("-"))
					value = "";
				newValue = value;
				firePropertyChange ("SSA",oldValue,newValue);
				break;
			case SEARCHSTRINGVIOLATION:				// search string violation
				traceService.log(ParserTraceService.PARSER, 4, "SSV is " + value);
				oldValue = null;
				if (value.equals("-"))
					value = "";
				newValue = value;
				firePropertyChange ("SSV",oldValue,newValue);
				break;
			case SERVERIP:				// Server IP Address
				traceService.log(ParserTraceService.PARSER, 4, "ServerIP is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("serverIP",oldValue,newValue);
				break;
			case CLFDATE:				// Common Log Format Date
				traceService.log(ParserTraceService.PARSER, 4, "CLF Date"+ value);
			 	Object temp=null;
				// The part after the first space is the zone. Without a sign a '+' is inserted:
				// "10/Oct/2000:13:55:36 0700" becomes "10/Oct/2000:13:55:36 +0700". With no space
				// at all, indexOf gives -1, so '+' goes in front of the whole value. Listeners get
				// this string, not a Date.
				String dateVal = value.substring(value.indexOf(" ")+1, value.length());
				if (!dateVal.startsWith("-") && !dateVal.startsWith("+"))	{
					dateVal = value.substring(0,value.indexOf(" ")+1) + "+" +dateVal;
				} else {
					dateVal = value;
				}

				oldValue = null;
				newValue = dateVal;
				try {
					clf.parse(newValue);
					firePropertyChange ("clfDate",oldValue, newValue);
				}catch(java.text.ParseException pe){
					throw new ParseException("Cannot convert clfdate " + value + " to a date");
				}
				break;
			case REFERER:				// referrer
				traceService.log(ParserTraceService.PARSER, 4, "Referrer is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("referrerURL",oldValue,newValue);
				break;
			case REFERER_WITH_QUOTE:	// referrer with a trailing character
				traceService.log(ParserTraceService.PARSER, 4, "Referrer is " + value);
				oldValue = null;
				// An empty value makes substring throw StringIndexOutOfBoundsException, which is
				// not a ParseException and ends the parse call.
				newValue = value.substring(0,value.length()-1);					// remove the trailing character
				firePropertyChange ("referrerURL",oldValue,newValue);
				break;
			case PAGERENDERTIME:
				traceService.log(ParserTraceService.PARSER, 4, "PRT is " + value);
				try {
					firePropertyChange ("PRT",null,new Long(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert PRT of " + value + " to an long.");
				}
				break;
			case SERVICETIME	:
				traceService.log(ParserTraceService.PARSER, 4, "ST is " + value);
				try {
					firePropertyChange ("ST",null,new Long(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert ST of " + value + " to an long.");
				}
				break;
			case ROUNDTRIPTIME:
				traceService.log(ParserTraceService.PARSER, 4, "RTT is " + value);
				try {
					firePropertyChange ("RTT",null,new Long(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert RTT of " + value + " to an long.");
				}
				break;
			case TIMEONPAGE:
				traceService.log(ParserTraceService.PARSER, 4, "TOP is " + value);
				try {
					firePropertyChange ("TOP",null,new Long(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert TOP of " + value + " to an long.");
				}
				break;
			case AGGREGATESIZE:
				traceService.log(ParserTraceService.PARSER, 4, "AS is " + value);
				try {
					firePropertyChange ("AS",null,new Long(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert AS of " + value + " to an long.");
				}
				break;
			case DAY:
				traceService.log(ParserTraceService.PARSER, 4, "Day is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("day",oldValue,newValue);
				break;
			case LONG_YEAR:
				traceService.log(ParserTraceService.PARSER, 4, "Year is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("longYear",oldValue,newValue);
				break;
			case HOURS:
				traceService.log(ParserTraceService.PARSER, 4, "Hours is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("hours",oldValue,newValue);
				break;
			case TEXT_MONTH:
				traceService.log(ParserTraceService.PARSER, 4, "Month is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("textMonth",oldValue,newValue);
				break;
			case MONTH:
				traceService.log(ParserTraceService.PARSER, 4, "Month is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("month",oldValue, newValue);
				break;
			case SHORT_YEAR:
				traceService.log(ParserTraceService.PARSER, 4, "Year is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("shortYear",oldValue,newValue);
				break;
			case IISDATE:
				traceService.log(ParserTraceService.PARSER, 4, "IISDATE is " + value);
				oldValue = null;
				newValue = value;
				// The date is kept across fields and records, and %z combines it with the last %Z
				// seen, so %Z must come before %z in a template. Before any %Z it is null, and
				// parsing "null ..." fails.
				iisDate = value;
				firePropertyChange ("IISDATE",oldValue,newValue);
				break;
			case IISTIME:
				traceService.log(ParserTraceService.PARSER, 4, "IISTIME is " + value);
				oldValue = null;
				newValue = value;
				String toParse = null;
				try{
					// For example "2000-10-10" and "13:55:36" give "2000-10-10 13:55:36", which
					// must match yyyy-MM-dd HH:mm:ss.
					toParse = iisDate + " " + value;
					iis.parse(toParse);
					firePropertyChange ("IISTIME",oldValue,newValue);
				}catch(java.text.ParseException pe){
					throw new ParseException("Cannont convert iisDate " + toParse + " to a date.");
				}
				break;
			case RECORDID:
				traceService.log(ParserTraceService.PARSER, 4, "Record ID is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("recordID",oldValue,newValue);
				break;
			case PARENTRECORDID:
				traceService.log(ParserTraceService.PARSER, 4, "parentrecordid is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("parentrecordid",oldValue,newValue);
				break;
			case ARMCORRELATOR:
				traceService.log(ParserTraceService.PARSER, 4, "armcorrelator is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("armcorrelator",oldValue,newValue);
				break;
			case HTTPERRORENUM:
				traceService.log(ParserTraceService.PARSER, 4, "httperrorenum is " + value);
				try {
					firePropertyChange ("httperrorenum",null,new Integer(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert httperrorenum of " + value + " to an integer.");
				}
				break;
			case DETAILPERSISTFLG:
				traceService.log(ParserTraceService.PARSER, 4, "detailpersistflg is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("detailpersistflg",oldValue,newValue);
				break;
			case AVGDETAILSWITCH:
				traceService.log(ParserTraceService.PARSER, 4, "avgdetailswitch is " + value);
				oldValue = null;
				newValue = value;
				firePropertyChange ("avgdetailswitch",oldValue,newValue);
				break;
			case PORTNUMBER:
				traceService.log(ParserTraceService.PARSER, 4, "PN is " + value);
				try {
					firePropertyChange ("PN",null,new Integer(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert PN of " + value + " to an integer.");
				}
				break;
			case STATUS	:				// status
				traceService.log(ParserTraceService.PARSER, 4, "Status is " + value);
				try {	
					firePropertyChange ("status",null,new Integer(value));
				} catch (NumberFormatException ex) {
					throw new ParseException("Cannot convert status of " + value + " to an integer.");
				}
				break;
			// Any letter without a case here fails the current template.
			default:
				traceService.log(ParserTraceService.PARSER, 2, "Parse Error: Unrecognized key " + code);
				throw new ParseException("Unrecognized key " + code);
		}	 
	}

	// Template validation is not implemented; every template is accepted.
	private static boolean validate(String template) {
		return true;
	}

	/**
	 * Runs once per template from the constructor. A backslash followed by anything other than r,
	 * n, t or another backslash throws LogTemplateException. The last character is copied after
	 * the loop, so a trailing backslash stays as it is. An empty template makes charAt(-1) throw
	 * StringIndexOutOfBoundsException here.
	 */
	private static String unescape(String template) throws LogTemplateException {
		StringBuffer buffer = new StringBuffer();
		int last = template.length() - 1;

		for (int i = 0; i < last; ++i)
			if (template.charAt(i) != '\\')
				buffer.append(template.charAt(i));
			else
				switch (template.charAt(i+1)) {
				case 'r':
				case 'n':
					buffer.append('\n'); break;
				case 't':
					buffer.append('\t'); break;
				case '\\':
					buffer.append('\\'); break;
				default :
					traceService.log(ParserTraceService.PARSER, 2, "Parse Error, illegal escape character in template");
					throw new LogTemplateException("Illegal escape character");
				}

		buffer.append(template.charAt(last));
		return buffer.toString();
	}

	
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener(PropertyChangeListener) - entry");
		propertyChangeSupport.addPropertyChangeListener( pcl );
		traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener(PropertyChangeListener) - exit");
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl ) {
		traceService.log(ParserTraceService.PARSER, 1, "removePropertyChangeListener(PropertyChangeListener) - entry");
		propertyChangeSupport.removePropertyChangeListener( pcl );
		traceService.log(ParserTraceService.PARSER, 1, "removePropertyChangeListener(PropertyChangeListener) - exit");
	}

	/**
	 * Public, so any caller can fire events to the same listeners.
	 */
	public void firePropertyChange ( String propertyName, Object oldValue, Object newValue ) {
		propertyChangeSupport.firePropertyChange( propertyName, oldValue, newValue );
	}
	/**
	 * A record of a single space counts as empty and is not stored. Anything else is added to
	 * errors whole and counted as failed.
	 */
	public void insertError(String errString,String errorMsg){
		traceService.log(ParserTraceService.PARSER, 1, "insertError(String, String) - entry");
		int sizeNow = errors.size();
		if (errString.equals(" ")){
			emptyRecords++;
		} else {
			failedRecords++;
			errors.addElement(errString);
		}
		traceService.log(ParserTraceService.PARSER, 1, "insertError(String, String) - exit");
	}
	/**
	* return the total number of records handled by this parser
	*/
	public long getTotalRecords(){
		return totalRecords;
	}
	/**
	* return the total number of failed records encountered by this parser
	*/
	public long getFailedRecords(){
		return failedRecords;
	}
	/**
	* return the total number of empty records encountered by this parser.
	* An empty record is one consisting of a single space; such records
	* are not counted towards the number of failed records.
	*/
	public long getEmptyRecords(){
		return emptyRecords;
	}
}
