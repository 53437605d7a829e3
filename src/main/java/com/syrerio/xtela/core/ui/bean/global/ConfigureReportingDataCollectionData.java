/*
 * Holds a daily report data-collection time as hour, minute and an am/pm meridian, plus a disabled
 * flag. All of them are stored under the constant keys in the inherited UIParameters map through
 * typed getters and setters.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

public class ConfigureReportingDataCollectionData extends UIParameters {

    public static final String HOUR = "HOUR";
    public static final String MINUTE = "MINUTE";
    public static final String DISABLED = "DISABLED";
    public static final String MERIDIAN = "MERIDIAN";
    public static final String AM = "am";
    public static final String PM = "pm";

    public ConfigureReportingDataCollectionData() {
    }

    public int getHour() {
        return getInt( HOUR );
    }

    public void setHour( int value ) {
        setInt( HOUR, value );
    }

    public int getMinute() {
        return getInt( MINUTE );
    }

    public void setMinute( int value ) {
        setInt( MINUTE, value );
    }

    public boolean isDisabled() {
        return getBoolean( DISABLED );
    }

    public void setDisabled( boolean value ) {
        setBoolean( DISABLED, value );
    }

    public String getMeridian() {
        return getString( MERIDIAN );
    }

    public void setMeridian( String value ) {
        setString( MERIDIAN, value );
    }

    /**
     * Returns true only for an exact, case-sensitive match with "am". The meridian must be set
     * first, because equals is called on the stored value.
     */
    public boolean isAM() {
        return getString( MERIDIAN ).equals( AM );
    }

    /**
     * Defined as the negation of isAM, so any meridian other than "am", such as "AM" or "", counts
     * as pm.
     */
    public boolean isPM() {

        return isAM() ? false : true;

    }

}
