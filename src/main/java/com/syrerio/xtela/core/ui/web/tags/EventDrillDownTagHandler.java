package com.syrerio.xtela.core.ui.web.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** 
 * Tag handler for event drill down links from the Event Console interfaces.
 * It currently writes no output.
 */
public class EventDrillDownTagHandler extends TagSupport {

    /**
     * Default until setEventID is called. doStartTag never reads the stored value.
     */
    private static final String INVALID_EVENT_ID = "-1";
    private String eventID;

    /**
     * Constructor, initializes member data.
     */
    public EventDrillDownTagHandler() {
        eventID = INVALID_EVENT_ID;
    }

    /**
     * Writes nothing and skips the tag body.
     * @return <code>int</code> indicating whether the remainder of the tag is to be processed or skipped.
     * @exception JspException indicates an unrecoverable error.
     */
    public int doStartTag() throws JspException {
        return SKIP_BODY;
    }

    /**
     * @param v <code>String</code> containing the event ID.
     */
    public void setEventID(String v) {
        this.eventID = v;
    }

    /**
     * @return <code>String</code> containing the event ID value.
     */
    public String getEventID() {
        return this.eventID;
    }
}
