package com.syrerio.xtela.availability.util;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * Responsible for creating a string format of the current date and time
 * in Common Log Format style
 */
public class CLFTimestamper {
    /**
     * constructor
     */
    public CLFTimestamper()
     {
        // Locale.ENGLISH keeps month abbreviations such as Jan fixed whatever the default locale.
        String formatString = "dd/MMM/yyyy:HH:mm:ss";
        simpleDateFormat = 
         new SimpleDateFormat(formatString,Locale.ENGLISH);
        numberFormat = NumberFormat.getInstance();
        // Four integer digits with no grouping turn the hours-and-minutes (hhmm) offset into the zone
        // field; 100 gives 0100.
        numberFormat.setMinimumIntegerDigits(4);
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setGroupingUsed(false);
        fieldPosition = new FieldPosition(0);
    }
    
    /**
     * Obtain a string representation of the current date/time stamp.
     * 
     * @return a string of the current date and time stamp, as specified by 
     * Common Log Format
     */
    public String getCurrentTimestamp()
    {
        StringBuffer buffer = new StringBuffer();
        appendTimestamp(buffer,new Date());
        return(buffer.toString());
    }

   /**
    * Append the current date and time stamp to the input buffer.
    */
    public void appendCurrentTimestamp(StringBuffer buffer)
    {
        appendTimestamp(buffer,new Date());
    }

    /**
     * Obtain a string representing the input date.
     * 
     * @return a string of the date and time stamp, as specified by 
     * Common Log Format
     */
   public String getTimestamp(Date date)
    {
        StringBuffer buffer = new StringBuffer();
        appendTimestamp(buffer,date);
        return(buffer.toString());
    }

   /**
     * Append a string representing the input date to the input buffer.
     */
    public void appendTimestamp(StringBuffer buffer, Date date) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(date);
        // This is the zone plus daylight offset in milliseconds for date in the default time zone.
        // Converting to hours times 100 plus minutes: 3600000 gives 100, and -18000000 gives -500.
        int offset = theCalendar.get(Calendar.ZONE_OFFSET) + 
          theCalendar.get(Calendar.DST_OFFSET);
        // milliseconds to hours * 100 plus minutes
        offset = offset/60000;
        offset = (offset/60)*100 + offset%60;

        simpleDateFormat.format(date,buffer,fieldPosition);
        // Only positive offsets get an explicit plus. A negative one carries the NumberFormat
        // minus sign, giving -0500, and zero prints as 0000.
        if (offset > 0)
            buffer.append(" +");
        else
            buffer.append(" ");
        numberFormat.format(offset,buffer,fieldPosition);
    }

    private SimpleDateFormat simpleDateFormat;
    private NumberFormat numberFormat;
    private FieldPosition fieldPosition;
}
