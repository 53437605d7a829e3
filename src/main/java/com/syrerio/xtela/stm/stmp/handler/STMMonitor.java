/*
 * Tracks six constraint flags for one subtransaction and turns each flag change into an uploaded
 * event. Each setter stores the new flag, marks the parent transaction's Report as failed when the
 * flag is true, and fires a property change on the monitor's own PropertyChangeSupport, to which
 * the monitor itself listens. propertyChange picks an event code from the property name and new
 * value, and sendEvent builds the annotation with createAnnotationField before handing it to the
 * event forwarder. The fields annotation, priority, violationString and affirmationString carry
 * state between these calls, so the recovery text for a search string depends on an earlier
 * violation call on the same monitor.
 */
package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.stm.stmp.transaction.STMConstraint;
import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMLogger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

// ---------------------------------------------------------------------------
// Class: STMMonitor 
// ---------------------------------------------------------------------------
public class STMMonitor implements PropertyChangeListener {

    // define constants
    private final static String CLASS_NAME = "STMMonitor";

    // define fields
    private String violationString;
    /**
     * violationString and affirmationString are each assigned only when a search-string violation
     * annotation is built, and are read back later when the matching recovery annotation is built.
     */
    private String affirmationString;
    /**
     * Fetched once in the constructor from the parent transaction, so every event from this
     * monitor goes through the same forwarder.
     */
    private EventForwarder eventForwarder;
	private TraceLogger trcLogger;

	/**
	 * Each flag holds the last value passed to its setter or copied in the constructor, starting
	 * at false; the setters read it as the old value of the change event they fire.
	 */
	private boolean responseCodeViolated = false;
	private boolean searchViolationViolated = false;
	private boolean searchAffirmationViolated = false;
	private boolean roundTripTimeViolated = false;
	private boolean serviceTimeViolated = false;
	private boolean urlViolated = false;
    /**
     * The monitor is both the source and the listener of this support object, which is what routes
     * setter calls into propertyChange.
     */
    private PropertyChangeSupport propertyChangeSupport;
    private STMSubTransaction subTransaction;

    /**
     * priority and annotation are written for each event by sendEvent and createAnnotationField
     * and are not kept per property.
     */
    private int priority;
    private String endPointID;
    private String timeStamp;
    private String taskConstraintsID;
	private String annotation;

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.STMMonitor ( )
    // Description:    Constructor
	// @param 	   subTransaction  
    //-----------------------------------------------------------------------------
    public STMMonitor(STMSubTransaction subTransaction) {
	
		this.subTransaction = subTransaction;
		// The logger is keyed by the subtransaction's task ID, the same kind of key Report uses,
		// so both classes trace under one task.
		trcLogger = STMLogger.getLogger( subTransaction.getTaskID() );
        if( trcLogger.isLogging ) {
			trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");
        }

        taskConstraintsID = subTransaction.getTaskConstraintsID();
        endPointID = subTransaction.getEndPointID();
        // Reached through the parent transaction, which must therefore be set on the
        // subtransaction before a monitor is built.
        eventForwarder = subTransaction.getTransaction().getEventForwarder(); 

        propertyChangeSupport = new PropertyChangeSupport( this );
        // Without this registration a setter would change its flag and the Report but no event
        // would be forwarded.
        propertyChangeSupport.addPropertyChangeListener( this );
        // activate may return null; in that case all six flags keep their false defaults.
        PropertyChangeState propertySpecification = 
        	PropertyChangeState.activate( this, trcLogger );
        if( propertySpecification != null ) {
            // The values are assigned directly rather than through the setters, so copying them
            // fires no event and does not touch the Report.
            responseCodeViolated = propertySpecification.getResponseCodeProperty();
            searchViolationViolated = propertySpecification.getSearchStringViolationProperty();
            searchAffirmationViolated = propertySpecification.getSearchStringAffirmationProperty();
            roundTripTimeViolated = propertySpecification.getRoundTripTimeProperty();
            serviceTimeViolated = propertySpecification.getServiceTimeProperty();
			urlViolated = propertySpecification.getUrlProperty();
        }
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.setResponseCodeProperty ( boolean )
    // Description:    this will fire a property change to the transaction bean
    // @param 
    //-----------------------------------------------------------------------------
    public void setResponseCodeProperty( boolean isViolated ) {
        // PropertyChangeSupport sends nothing when old and new values are equal and non-null, so
        // setting the same value twice uploads one event at most, while the Report call below
        // still runs each time.
        boolean oldValue = responseCodeViolated;
        responseCodeViolated = isViolated;
		
		// Only a true value touches the Report, and a later false does not undo it; the Report
		// flag stays failed until Report.init resets it. An availability failure also makes
		// Report.create mark both performance results FAIL.
		if( isViolated )
		{
			subTransaction.getTransaction().getReport().setAvailabilityFailed();
		}
        // Firing is synchronous: propertyChange, and with it the event upload, runs before this
        // setter returns.
        propertyChangeSupport.firePropertyChange(
        	"responseCode", new Boolean( oldValue ), new Boolean( responseCodeViolated ) );
    }
    //-----------------------------------------------------------------------------
	// Method:		STMMonitor.getResponseCodeProperty ( )
	// Description:    This is just getting the status of whether this response code
	//				property has been violated.
    // @return boolean
	//-----------------------------------------------------------------------------
    public boolean getResponseCodeProperty() {
        return responseCodeViolated;
    }

     //-----------------------------------------------------------------------------
	// Method:		STMMonitor.setSearchStringViolationProperty ( boolean )
	// Description:    this will fire a property change to the transaction bean
    // @param 
	//-----------------------------------------------------------------------------
    public void setSearchStringViolationProperty( boolean isViolated ) {
        boolean oldValue = searchViolationViolated;
        searchViolationViolated = isViolated;
		// A search violation string counts against availability in the same way as a bad response
		// code.
		if( isViolated )
		{
			subTransaction.getTransaction().getReport().setAvailabilityFailed();
		}
        propertyChangeSupport.firePropertyChange( 
            "searchViolation", new Boolean( oldValue ), new Boolean( searchViolationViolated ) );
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getSearchStringViolationProperty ( )
    // Description:    This is just getting the status of whether this search
    //				 violation string property has been violated.
	// @return boolean
    //-----------------------------------------------------------------------------
    public boolean getSearchStringViolationProperty() {
        return searchViolationViolated;
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.setSearchStringAffirmationProperty ( boolean )
    // Description:    this will fire a property change to the transaction bean
    // @param 
    //-----------------------------------------------------------------------------
    public void setSearchStringAffirmationProperty( boolean isViolated ) {
        boolean oldValue = searchAffirmationViolated;
        searchAffirmationViolated = isViolated;
		// A missing affirmation string is also treated as an availability failure, not as a
		// performance one.
		if( isViolated )
		{
			subTransaction.getTransaction().getReport().setAvailabilityFailed();
		}
        propertyChangeSupport.firePropertyChange( 
            "searchAffirmation", new Boolean( oldValue ), new Boolean( searchAffirmationViolated ) );
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getSearchStringAffirmationProperty ( )
    // Description:    This is just getting the status of whether this search
    //				 affirmation string property has been violated.
    // @return boolean
    //-----------------------------------------------------------------------------
    public boolean getSearchStringAffirmationProperty() {
        return searchAffirmationViolated;
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.setRoundTripTimeProperty ( boolean )
    // Description:  this will fire a property change to the transaction bean
	// @param 
    //-----------------------------------------------------------------------------
    public void setRoundTripTimeProperty( boolean isViolated ) {
        boolean oldValue = roundTripTimeViolated;
        roundTripTimeViolated = isViolated;
		if( isViolated )
		{
			// A round trip time violation fails only round trip performance in the Report;
			// availability is left as it was.
			subTransaction.getTransaction().getReport().setRoundTripPerformanceFailed();
		}
        propertyChangeSupport.firePropertyChange( 
            "roundTripTime", new Boolean( oldValue ), new Boolean( roundTripTimeViolated ) );
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getRoundTripTimeProperty ( )
	// Description:    This is just getting the status of whether this roundtrip time
     //				property has been violated. 
	// @return boolean
    //-----------------------------------------------------------------------------
    public boolean getRoundTripTimeProperty() {
        return roundTripTimeViolated;
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.setServiceTimeProperty ( boolean )
    // Description:  this will fire a property change to the transaction bean
	// @param 
    //-----------------------------------------------------------------------------
    public void setServiceTimeProperty( boolean isViolated ) {
        boolean oldValue = serviceTimeViolated;
        serviceTimeViolated = isViolated;
		if( isViolated )
		{
			// Only the service time result in the Report is failed here;
			// Report.assessOverallTransaction can set the same flag from the measured times.
			subTransaction.getTransaction().getReport().setServiceTimePerformanceFailed();
		}
        propertyChangeSupport.firePropertyChange("serviceTime", new Boolean( oldValue ),
            new Boolean( serviceTimeViolated ) );
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getServiceTimeProperty ( )
    // Description:  This is just getting the status of whether this service time
    //				property has been violated.
	// @return boolean
    //-----------------------------------------------------------------------------
    public boolean getServiceTimeProperty() {
        return serviceTimeViolated;
    }
	
    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.setUrlProperty ( boolean )
    // Description:    this will fire a property change to the transaction bean
	// @param 
    //-----------------------------------------------------------------------------
    public void setUrlProperty( boolean isViolated ) {
        boolean oldValue = urlViolated;
        urlViolated = isViolated;
		
		if( isViolated ) {
			// A bad URL fails availability, which in Report.create also turns both performance
			// results to FAIL.
			subTransaction.getTransaction().getReport().setAvailabilityFailed();
		}
        propertyChangeSupport.firePropertyChange(
        	"url", new Boolean( oldValue ), new Boolean( urlViolated ) );
    }
	
    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getUrlProperty ( )
    // Description:  This is just getting the status of whether the url has returned
    //				a bad url message.
	// @return boolean
    //-----------------------------------------------------------------------------
    public boolean getUrlProperty() {
        return urlViolated;
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.propertyChange ( PropertyChangeEvent )
    // Description:    By using a PropertyChange Event, it will allow a call to the
    //				eventForwarder.
	// @param evt
    //-----------------------------------------------------------------------------
    public void propertyChange( PropertyChangeEvent evt ) {

        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "propertyChange" );
        }
        // The property name is the string each setter passes to firePropertyChange, so renaming
        // one side without the other sends the event to the undefined branch.
        String eventName = evt.getPropertyName();

        // each property maps to a violation code and the following recovery code
        if( eventName.equals( "roundTripTime" ) ) {

			// For every property a true new value sends the first code of its pair, whose
			// annotation says Violation=, and false sends the second, whose annotation says
			// Recovery=. For example, setRoundTripTimeProperty(true) after false fires false to
			// true and sends 0x40001.
			if( (Boolean) evt.getNewValue() ) {
				sendEvent( "0x40001", 
	         		evt.getNewValue() );
			} else {
				sendEvent( "0x40002", 
					evt.getNewValue() );
			}
        } else if( eventName.equals( "serviceTime" ) ) {

			if( (Boolean) evt.getNewValue() ) {
				sendEvent("0x40003", 
	         		evt.getNewValue() );
			} else {
				sendEvent("0x40004", 
					evt.getNewValue() );
			}
        } else if( eventName.equals( "responseCode" ) ) {
			if( (Boolean) evt.getNewValue() ) {
				sendEvent( "0x40005", 
	         		evt.getNewValue() );
			} else {
	         	sendEvent( "0x40006", 
	         		evt.getNewValue() );
			}
        } else if( eventName.equals( "searchViolation" ) ) {
			if( (Boolean) evt.getNewValue() ) {
				sendEvent( "0x40007", 
					evt.getNewValue() );
			} else {
				sendEvent( "0x40008",
					evt.getNewValue() );
			}
        } else if( eventName.equals( "searchAffirmation" ) ) {
			if( (Boolean) evt.getNewValue() ) {
				sendEvent( "0x40009",
					evt.getNewValue() );
			} else {
				sendEvent( "0x4000a",
					evt.getNewValue() );
			}
        } else if( eventName.equals( "url" ) ) 
		{
			if( (Boolean) evt.getNewValue() ) {
				sendEvent( "0x4000b",
					evt.getNewValue() );
			} else {
				sendEvent( "0x4000c",
					evt.getNewValue() );
			}
		} 
		else if( trcLogger.isLogging ) 
		{
            // An unknown property name sends no event; it is only traced, and only when logging is
            // on.
            trcLogger.text( 16L, CLASS_NAME, "propertyChange", "Undefined event" );
        }
        
		if( trcLogger.isLogging ) {
        	trcLogger.exit( 256L, CLASS_NAME, "propertyChange" );
        }
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.getSubTransaction ( )
    // Description:    Returns this instance of Monitor's associated subtransaction.
	// @return STMSubTransaction
    //-----------------------------------------------------------------------------
    public STMSubTransaction getSubTransaction() {
        return subTransaction;
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.deactivate ( )
    // Description:    Called to deactivate the monitor at conclusion of current 
    //				 subtransaction.
    //-----------------------------------------------------------------------------
    public void deactivate() {

    	if( trcLogger.isLogging ) {
        	trcLogger.entry( 128L, CLASS_NAME, "deactivate" );
       	}


        // A fresh PropertyChangeState is used, and nothing in this monitor is changed here; the
        // listener stays registered until terminate is called.
        PropertyChangeState propertySpecification = new PropertyChangeState();
		propertySpecification.deactivate( this, trcLogger);
	}

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.terminate ( )
    // Description:    Removes this monitor as its own property change listener.
    //-----------------------------------------------------------------------------
    public void terminate() {

    	if( trcLogger.isLogging ) {
    		trcLogger.text( 65536L, 
                CLASS_NAME, 
                "terminate",
				"Removing property change listener for subtransaction #" + 
				subTransaction.getTransactionIndex() );
		}
		
		// After this, the setters still update the flags and the Report, but their change events
		// reach no listener, so nothing more is uploaded.
		propertyChangeSupport.removePropertyChangeListener( this );
    }

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.sendEvent ( String, Object )
    // Description:  Builds the annotation for the event code and uploads the
    //				event through the event forwarder.
	// @param eventCode,value
    //-----------------------------------------------------------------------------
    private void sendEvent( String eventCode, Object value ) {
        if( trcLogger.isLogging ) {
            trcLogger.entry( 128L, CLASS_NAME, "propertyChange" );
        }

		// The annotation is built first; for 0x40000 createAnnotationField also sets priority, but
		// the next line resets it and the code below parses it again.
		annotation = createAnnotationField( eventCode, value );

        priority = 0;

        // For 0x40000 the value is text with a priority before the colon. For "12 :disk full",
        // indexOf gives 3, substring(0, 2) gives "12" and priority becomes 12.
        if( eventCode.equals( "0x40000" ) ) {
            // Take the priority from the text in front of the colon
            String text = (String) value;
            String priorityString = text.substring(0, text.indexOf(":") - 1);
            try {
                priority = (new Integer( priorityString )).intValue(); 
            } catch ( NumberFormatException e ) {
                if( trcLogger.isLogging ) {
                    trcLogger.text( 512L, 
                        CLASS_NAME, 
                        "sendEvent", 
                        "Unable to create " );
                
                    trcLogger.exception( 512L, 
                        CLASS_NAME, 
                        "sendEvent", 
                        e );
                }
                // When the text before the colon is not a number, the event still goes out, with
                // priority 30.
                priority = 30;
            } 
        }
        
        // The record forwarder's upload stream is flushed before the event is uploaded, so records
        // already queued for this transaction go out ahead of the event.
        subTransaction.getTransaction().getRecordForwarder().flushUploadStream();
        eventForwarder.uploadEvent( subTransaction, eventCode, priority, annotation );

        if( trcLogger.isLogging ) {
            trcLogger.exit( 256L, CLASS_NAME, "propertyChange" );
        }
}

    //-----------------------------------------------------------------------------
    // Method:		STMMonitor.createAnnotationField ( String, Object )
    // Description:  Builds the annotation text for the given event code.
	// @param eventCode,value
	// @return String 
    //-----------------------------------------------------------------------------
    private String createAnnotationField( String eventCode, Object value ) {
		String urlString = null;
		// A null URL takes the Bad_URL text for the URL violation code, and the
		// overall-transaction text for every other code.
		URL url = subTransaction.getRequest().getURL();
		if( url == null ) {
		    // If the URL is empty, bad URL constraint violated
            if( eventCode.equals( "0x4000b" ) ) {
                urlString = "Bad_URL";
            } else {
                urlString = "Not Applicable - Overall Transaction";	
            }
		} else {
			urlString = url.toString();
        }
		STMResponse response = subTransaction.getResponse();
		STMConstraint constraint = subTransaction.getConstraint();
        String jobName = subTransaction.getTransaction().getName();
		
        // With a job named J, a round trip time of 1200 and a constraint of 1000, this gives: Job
        // Name="J" Location="<url>" Violation=1200 Constraint=1000.
        if( eventCode.equals("0x40001") ) {
            annotation = "Job Name=\"" + jobName + "\"" +
            			" Location=\"" + urlString + "\"" + 
                        " Violation=" + response.getRoundTripTime() +
                        " Constraint=" + constraint.getRoundTripTimeConstraint();
        } 
		else if( eventCode.equals("0x40002" ) ) {
            annotation = "Job Name=\"" + jobName + "\"" + 
            			" Location=\"" + urlString + "\"" + 
                        " Recovery=" + response.getRoundTripTime() +
                        " Constraint=" + constraint.getRoundTripTimeConstraint();
		}
		else if( eventCode.equals( "0x40003" ) ) {
            annotation = "Job Name=\"" + jobName + "\"" +
            			" Location=\"" + urlString + "\"" + 
			            " Violation=" + response.getServiceTime() +
                        " Constraint=" + constraint.getServiceTimeConstraint();
        }
		else if( eventCode.equals( "0x40004" ) ) {
            annotation = "Job Name=\"" + jobName + "\"" + 
            			" Location=\"" + urlString + "\"" + 
                        " Recovery=" + response.getServiceTime() +
                        " Constraint=" + constraint.getServiceTimeConstraint();
		}
		else if( eventCode.equals( "0x40005" ) ) {
			// Response code and search string annotations quote their values, unlike the numeric
			// time annotations above.
			annotation = "Job Name=\"" + jobName + "\"" +
						" Location=\"" + urlString + "\"" + 
                        " Violation=\"" + response.getResponseCode() + "\"" +
			            " Constraint=\"" + FormatterHelper.createString( constraint.getResponseCodeConstraints() ) +
                        "\"";
		}
		else if( eventCode.equals( "0x40006" ) ) {
			annotation = "Job Name=\"" + jobName + "\"" +
						" Location=\"" + urlString + "\"" + 
                        " Recovery=\"" + response.getResponseCode() + "\"" + " Constraint=\"" + 
			            FormatterHelper.createString( constraint.getResponseCodeConstraints() ) +
                        "\"";
		}
		else if( eventCode.equals( "0x40007" ) ) {		
			// The formatted violation strings are kept in the field so that the recovery
			// annotation can show the same strings.
			violationString = FormatterHelper.createString( response.getViolationStrings() );
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"" + 
						" Violation=\"" + violationString + "\"" +
			            " Constraint=\"" + FormatterHelper.createString( constraint.getViolationStringConstraints() ) +
						"\"";
		}
		else if( eventCode.equals( "0x40008" )) {
			// The recovery annotation reuses violationString from the last violation built on this
			// monitor; if none was built yet, the field is still null and the text reads null.
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"" + 
                        " Recovery=\"" + violationString + "\"" +
			            " Constraint=\"" + FormatterHelper.createString( constraint.getViolationStringConstraints() ) +
						"\"";
		}
		else if( eventCode.equals( "0x40009" ) ) {
			affirmationString = FormatterHelper.createString( response.getAffirmationStrings() );
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"" + 
						" Violation=\"" + affirmationString + "\"" +
			            " Constraint=\"" + FormatterHelper.createString( constraint.getAffirmationStringConstraints() ) +
						"\"";
		}
		else if( eventCode.equals( "0x4000a" ) ) {
			// The same holds for affirmationString, which is set only by the affirmation violation
			// branch.
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"" + 
                        " Recovery=\"" + affirmationString + "\"" +
			            " Constraint=\"" + FormatterHelper.createString( constraint.getAffirmationStringConstraints() ) +
						"\"";
		}
		else if( eventCode.equals( "0x4000b" ) ) {
			// Both URL codes carry only the job name and location, because there is no measured
			// value or constraint to report.
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"";
		}
		else if( eventCode.equals( "0x4000c" ) ) {
			annotation = "Job Name=\"" + jobName + "\"" +
                        " Location=\"" + urlString + "\"";
		}
		else if( eventCode.equals( "0x40000" ) ) {
            // Here the priority is parsed again into the field, but the annotation below keeps the
            // whole value, priority prefix included, and userAnnotation is not used in it.
            String text = (String) value;
			int priorityIndex = text.indexOf(":");
            String priorityString = text.substring(0, priorityIndex - 1);
			String userAnnotation = text.substring(priorityIndex + 1, text.length() );
			
			try 
			{
                priority = (new Integer( priorityString )).intValue();
            }
			catch ( NumberFormatException e ) 
			{
                if( trcLogger.isLogging ) {
                    trcLogger.text( 512L, 
                        CLASS_NAME, 
                        "sendEvent", 
                        "Unable to create " );
                    
                    trcLogger.exception( 512L, 
                        CLASS_NAME, 
                        "sendEvent", 
                        e );
                }
                priority = 30;
            }
			
			// NOTE: This annotation identifies the job and status
			// for the user text
            annotation = "Job Name=\"" + jobName + "\"" + 
            			" Status=" + (String) value;
        }
		
		// For a code matching no branch, the field is left unchanged, so the annotation from the
		// previous event on this monitor is returned.
		return annotation;
	}
}
