package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the extension of the UIParameters class used to hold the data of
 * management jobs: the job type (start, stop, restart, start admin,
 * stop admin) and the application server.
 *
 */
public class ManagementParametersData 
    extends 
        UIParameters
{
    /**
     * JOB_TYPE and APP_SERVER are keys into the backing map. The other constants are the values
     * stored under JOB_TYPE.
     */
    public final static String JOB_TYPE = "JOB_TYPE", // the kind of management job
                               RESTART = "RESTART",
                               START = "START",
                               STOP = "STOP",
                               START_ADMIN = "START_ADMIN",
                               STOP_ADMIN = "STOP_ADMIN",
                               APP_SERVER = "APP_SERVER"; // the application server
    
    /**
     * adminCapable can only be set through a constructor. appServerNecessary starts false and
     * changes only through its setter.
     */
    private boolean adminCapable = false;
    private boolean appServerNecessary = false;
    /** Constructor
     */
    public ManagementParametersData() {
        // Defaults: a new empty HashMap with admin operations disabled.
        this( new HashMap() );
    }
    /** Constructor
     * @param aMap the map backing this bean
     */
    public ManagementParametersData( Map aMap ) {
        this( aMap, false );
    }
    /** This constructor takes a Map and sets it as the map for this object.
     * 
     * @param aMap the map backing this bean
     * @param isAC whether admin operations are enabled
     */
    public ManagementParametersData( Map aMap, boolean isAC) {
        // The given map becomes the backing store, and every getter and setter below reads and
        // writes it.
        setMap( aMap );
        adminCapable = isAC;
    }
    /** This constructor takes a boolean and sets it as the adminCapable field.
     * 
     */
    public ManagementParametersData( boolean isAC ) {
        this( new HashMap(), isAC );
    }
    /**
     * Sets the operation
     * @param jType the type of scheduled job 
     */
    public void setOperation( String jType ) {
        // jType should be one of the job type constants above, because the is...Job checks compare
        // against them.
        setString( JOB_TYPE, jType );
    }
    /**
     * Method to determine whether or not this is the restart job.
     * @return true if the job type is restart
     */
    public boolean isRestartJob() {
        // This is an exact, case-sensitive match against the stored job type.
        return getString( JOB_TYPE ).equals( RESTART );
    }
    /**
     * Method to determine whether or not this is the start admin job.
     * @return true if the job type is start admin
     */
    public boolean isStartAdminJob() {
        return getString( JOB_TYPE ).equals( START_ADMIN );
    }
    /**
     * Method to determine whether or not this is the stop admin job.
     * @return true if the job type is stop admin
     */
    public boolean isStopAdminJob() {
        return getString( JOB_TYPE ).equals( STOP_ADMIN );
    }
    /**
     * Method to determine whether or not this is the start job.
     * @return true if the job type is start
     */
    public boolean isStartJob() {
        return getString( JOB_TYPE ).equals( START );
    }
    /**
     * Method to determine whether or not this is the stop job.
     * @return true if the job type is stop
     */
    public boolean isStopJob() {
        return getString( JOB_TYPE ).equals( STOP );
    }
    /** This method returns the admin capable switch
     * @return true if admin ops are enabled
    */
    public boolean isAdminCapable()
    {
        return adminCapable;
    }
    /**
     * This method tells us whether an application server is required.
     * 
     * @return <code>boolean</code> telling us whether or not an application server is required
     */
    public boolean isAppServerNecessary()
    {
        return appServerNecessary;
    }
    /**
     * This method sets whether an application server is required.
     * 
     * @param anAppServerNecessary if true, an application server is required
     */
    public void setAppServerNecessary(boolean anAppServerNecessary)
    {
        appServerNecessary = anAppServerNecessary;
    }
    /**
     * Basic getter
     * @return String identifying the application server
     */
    public String getAppServer() {
        return getString( APP_SERVER );
    }
    /**
     * Sets the application server
     * @param appsrv the application server as a String
     */
    public void setAppServer( String appsrv ) {
        setString( APP_SERVER, appsrv );
    }
}
