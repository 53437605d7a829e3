/*
 * Keeps the form values of an application-server monitoring task under the string keys declared
 * here, and moves them between the form and three model objects: task parameters, task constraints
 * and an event priority list. loadDataFrom fills the keys from all three objects at once. Each
 * populate...Stuff method copies one group of keys back and writes only that group's part of the
 * model. The static validate...Stuff methods check any UIParameters group by group through
 * validate(), which looks up a validator in validatorMap and, on failure, adds the matching entry
 * of errorKeysMap to the returned set. Name fields such as APPSERVER are checked only when a
 * monitor that needs them is active, while metric thresholds are checked whether or not their
 * monitor is on.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.util.IUserInputValidator;
import com.syrerio.xtela.core.ui.util.IntRangeValidator;
import com.syrerio.xtela.core.ui.util.LongRangeValidator;
import com.syrerio.xtela.core.ui.util.NonEmptyStringValidator;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each instance carries one task's form state. The validator map, the error key map and the
 * isAnyAppServerDependentMonitorActive flag are static, so every instance shares them.
 */
public class WebsphereMonitoringData extends UIParameters implements IWorkflowHTTPConstants {

   /**
    * Keys of the free-text name fields. loadDataFrom fills them from the parameters object, and
    * the validate methods check them with the non-empty string validator only when a group that
    * needs them has an active monitor.
    */
   public static final String CONTAINER                             = "CONTAINER";
   public static final String DATASOURCE                            = "DATASOURCE";
   public static final String EJB                                   = "EJB";
   public static final String SERVLET                               = "SERVLET";
   public static final String VIRTUALHOST                           = "VIRTUALHOST";
   public static final String WEBAPPNAME                            = "WEBAPPNAME";
   public static final String APPSERVER                             = "APPSERVER";


   /**
    * Each metric group below uses one base key and four suffixed keys. loadDataFrom stores the
    * constraint under the base key, the monitor's on/off flag under _ACTIVE, its rate under _RATE,
    * and the violation and recovery event priorities under _VIOLATION and _RECOVERY. For the two
    * status groups the base key holds a constraint code, and code 2 switches which priority pair
    * the _VIOLATION and _RECOVERY keys map to.
    */
   public static final String ADMINSERVERSTATUS                     = "ADMINSERVERSTATUS";
   public static final String ADMINSERVERSTATUS_ACTIVE              = "ADMINSERVERSTATUS_ACTIVE";
   public static final String ADMINSERVERSTATUS_VIOLATION           = "ADMINSERVERSTATUS_VIOLATION";
   public static final String ADMINSERVERSTATUS_RECOVERY            = "ADMINSERVERSTATUS_RECOVERY";
   public static final String ADMINSERVERSTATUS_RATE                = "ADMINSERVERSTATUS_RATE";

   /**
    * Same layout as the admin status group. APPSERVERSTATUS_ACTIVE heads both chains that decide
    * whether an application server name is needed, while the admin status flag is in neither.
    */
   public static final String APPSERVERSTATUS                       = "APPSERVERSTATUS";
   public static final String APPSERVERSTATUS_ACTIVE                = "APPSERVERSTATUS_ACTIVE";
   public static final String APPSERVERSTATUS_VIOLATION             = "APPSERVERSTATUS_VIOLATION";
   public static final String APPSERVERSTATUS_RECOVERY              = "APPSERVERSTATUS_RECOVERY";
   public static final String APPSERVERSTATUS_RATE                  = "APPSERVERSTATUS_RATE";

   /**
    * The three groups with PERCENT in their names (this one, DBCONNPERCENTMAX and
    * ORBTHREADSPERCENTMAX) use the percentage validator rather than the plain integer one.
    */
   public static final String JVMPERCENTUSED                        = "JVMPERCENTUSED";
   public static final String JVMPERCENTUSED_ACTIVE                 = "JVMPERCENTUSED_ACTIVE";
   public static final String JVMPERCENTUSED_VIOLATION              = "JVMPERCENTUSED_VIOLATION";
   public static final String JVMPERCENTUSED_RECOVERY               = "JVMPERCENTUSED_RECOVERY";
   public static final String JVMPERCENTUSED_RATE                   = "JVMPERCENTUSED_RATE";

   public static final String DBCONNCREATED                         = "DBCONNCREATED";
   public static final String DBCONNCREATED_ACTIVE                  = "DBCONNCREATED_ACTIVE";
   public static final String DBCONNCREATED_VIOLATION               = "DBCONNCREATED_VIOLATION";
   public static final String DBCONNCREATED_RECOVERY                = "DBCONNCREATED_RECOVERY";
   public static final String DBCONNCREATED_RATE                    = "DBCONNCREATED_RATE";

   public static final String DBCONNPERCENTMAX                      = "DBCONNPERCENTMAX";
   public static final String DBCONNPERCENTMAX_ACTIVE               = "DBCONNPERCENTMAX_ACTIVE";
   public static final String DBCONNPERCENTMAX_VIOLATION            = "DBCONNPERCENTMAX_VIOLATION";
   public static final String DBCONNPERCENTMAX_RECOVERY             = "DBCONNPERCENTMAX_RECOVERY";
   public static final String DBCONNPERCENTMAX_RATE                 = "DBCONNPERCENTMAX_RATE";

   public static final String DBCONNTHREADS                         = "DBCONNTHREADS";
   public static final String DBCONNTHREADS_ACTIVE                  = "DBCONNTHREADS_ACTIVE";
   public static final String DBCONNTHREADS_VIOLATION               = "DBCONNTHREADS_VIOLATION";
   public static final String DBCONNTHREADS_RECOVERY                = "DBCONNTHREADS_RECOVERY";
   public static final String DBCONNTHREADS_RATE                    = "DBCONNTHREADS_RATE";

   /**
    * DBCONNWAITTIME, EJBMETHODRESPTIME and SERVLETRESPONSETIME are the only base keys written with
    * setLong and read with getLong, while every other threshold goes through setInt and getInt. A
    * change of type for one of them has to be made together in loadDataFrom, in its populate
    * method and in its validatorMap entry.
    */
   public static final String DBCONNWAITTIME                        = "DBCONNWAITTIME";
   public static final String DBCONNWAITTIME_ACTIVE                 = "DBCONNWAITTIME_ACTIVE";
   public static final String DBCONNWAITTIME_VIOLATION              = "DBCONNWAITTIME_VIOLATION";
   public static final String DBCONNWAITTIME_RECOVERY               = "DBCONNWAITTIME_RECOVERY";
   public static final String DBCONNWAITTIME_RATE                   = "DBCONNWAITTIME_RATE";

   public static final String EJBALIVENUM                           = "EJBALIVENUM";
   public static final String EJBALIVENUM_ACTIVE                    = "EJBALIVENUM_ACTIVE";
   public static final String EJBALIVENUM_VIOLATION                 = "EJBALIVENUM_VIOLATION";
   public static final String EJBALIVENUM_RECOVERY                  = "EJBALIVENUM_RECOVERY";
   public static final String EJBALIVENUM_RATE                      = "EJBALIVENUM_RATE";

   public static final String EJBMETHODCALLS                        = "EJBMETHODCALLS";
   public static final String EJBMETHODCALLS_ACTIVE                 = "EJBMETHODCALLS_ACTIVE";
   public static final String EJBMETHODCALLS_VIOLATION              = "EJBMETHODCALLS_VIOLATION";
   public static final String EJBMETHODCALLS_RECOVERY               = "EJBMETHODCALLS_RECOVERY";
   public static final String EJBMETHODCALLS_RATE                   = "EJBMETHODCALLS_RATE";

   public static final String EJBMETHODRESPTIME                     = "EJBMETHODRESPTIME";
   public static final String EJBMETHODRESPTIME_ACTIVE              = "EJBMETHODRESPTIME_ACTIVE";
   public static final String EJBMETHODRESPTIME_VIOLATION           = "EJBMETHODRESPTIME_VIOLATION";
   public static final String EJBMETHODRESPTIME_RECOVERY            = "EJBMETHODRESPTIME_RECOVERY";
   public static final String EJBMETHODRESPTIME_RATE                = "EJBMETHODRESPTIME_RATE";

   public static final String ORBTHREADSAVGACTIVE                   = "ORBTHREADSAVGACTIVE";
   public static final String ORBTHREADSAVGACTIVE_ACTIVE            = "ORBTHREADSAVGACTIVE_ACTIVE";
   public static final String ORBTHREADSAVGACTIVE_VIOLATION         = "ORBTHREADSAVGACTIVE_VIOLATION";
   public static final String ORBTHREADSAVGACTIVE_RECOVERY          = "ORBTHREADSAVGACTIVE_RECOVERY";
   public static final String ORBTHREADSAVGACTIVE_RATE              = "ORBTHREADSAVGACTIVE_RATE";

   public static final String ORBTHREADSAVGNUM                      = "ORBTHREADSAVGNUM";
   public static final String ORBTHREADSAVGNUM_ACTIVE               = "ORBTHREADSAVGNUM_ACTIVE";
   public static final String ORBTHREADSAVGNUM_VIOLATION            = "ORBTHREADSAVGNUM_VIOLATION";
   public static final String ORBTHREADSAVGNUM_RECOVERY             = "ORBTHREADSAVGNUM_RECOVERY";
   public static final String ORBTHREADSAVGNUM_RATE                 = "ORBTHREADSAVGNUM_RATE";

   /**
    * ORBTHREADSCREATED has no base value. loadDataFrom reads no constraint for it,
    * populateORBStuff writes none, and validatorMap has no entry, so validating it never adds an
    * error.
    */
   public static final String ORBTHREADSCREATED                     = "ORBTHREADSCREATED";
   public static final String ORBTHREADSCREATED_ACTIVE              = "ORBTHREADSCREATED_ACTIVE";
   public static final String ORBTHREADSCREATED_VIOLATION           = "ORBTHREADSCREATED_VIOLATION";
   public static final String ORBTHREADSCREATED_RECOVERY            = "ORBTHREADSCREATED_RECOVERY";
   public static final String ORBTHREADSCREATED_RATE                = "ORBTHREADSCREATED_RATE";

   public static final String ORBTHREADSPERCENTMAX                  = "ORBTHREADSPERCENTMAX";
   public static final String ORBTHREADSPERCENTMAX_ACTIVE           = "ORBTHREADSPERCENTMAX_ACTIVE";
   public static final String ORBTHREADSPERCENTMAX_VIOLATION        = "ORBTHREADSPERCENTMAX_VIOLATION";
   public static final String ORBTHREADSPERCENTMAX_RECOVERY         = "ORBTHREADSPERCENTMAX_RECOVERY";
   public static final String ORBTHREADSPERCENTMAX_RATE             = "ORBTHREADSPERCENTMAX_RATE";

   /**
    * Like ORBTHREADSCREATED, this group and SERVLETREQUESTS carry only the flag, rate and priority
    * keys. Their base keys are never written or validated.
    */
   public static final String SERVLETENGINVALIDSESSIONS             = "SERVLETENGINVALIDSESSIONS";
   public static final String SERVLETENGINVALIDSESSIONS_ACTIVE      = "SERVLETENGINVALIDSESSIONS_ACTIVE";
   public static final String SERVLETENGINVALIDSESSIONS_VIOLATION   = "SERVLETENGINVALIDSESSIONS_VIOLATION";
   public static final String SERVLETENGINVALIDSESSIONS_RECOVERY    = "SERVLETENGINVALIDSESSIONS_RECOVERY";
   public static final String SERVLETENGINVALIDSESSIONS_RATE        = "SERVLETENGINVALIDSESSIONS_RATE";

   public static final String SERVLETENGACTIVESESSIONS              = "SERVLETENGACTIVESESSIONS";
   public static final String SERVLETENGACTIVESESSIONS_ACTIVE       = "SERVLETENGACTIVESESSIONS_ACTIVE";
   public static final String SERVLETENGACTIVESESSIONS_VIOLATION    = "SERVLETENGACTIVESESSIONS_VIOLATION";
   public static final String SERVLETENGACTIVESESSIONS_RECOVERY     = "SERVLETENGACTIVESESSIONS_RECOVERY";
   public static final String SERVLETENGACTIVESESSIONS_RATE         = "SERVLETENGACTIVESESSIONS_RATE";

   public static final String SERVLETREQUESTS                       = "SERVLETREQUESTS";
   public static final String SERVLETREQUESTS_ACTIVE                = "SERVLETREQUESTS_ACTIVE";
   public static final String SERVLETREQUESTS_VIOLATION             = "SERVLETREQUESTS_VIOLATION";
   public static final String SERVLETREQUESTS_RECOVERY              = "SERVLETREQUESTS_RECOVERY";
   public static final String SERVLETREQUESTS_RATE                  = "SERVLETREQUESTS_RATE";

   public static final String SERVLETRESPONSETIME                   = "SERVLETRESPONSETIME";
   public static final String SERVLETRESPONSETIME_ACTIVE            = "SERVLETRESPONSETIME_ACTIVE";
   public static final String SERVLETRESPONSETIME_VIOLATION         = "SERVLETRESPONSETIME_VIOLATION";
   public static final String SERVLETRESPONSETIME_RECOVERY          = "SERVLETRESPONSETIME_RECOVERY";
   public static final String SERVLETRESPONSETIME_RATE              = "SERVLETRESPONSETIME_RATE";

   public static final String SERVLETSLOADED                        = "SERVLETSLOADED";
   public static final String SERVLETSLOADED_ACTIVE                 = "SERVLETSLOADED_ACTIVE";
   public static final String SERVLETSLOADED_VIOLATION              = "SERVLETSLOADED_VIOLATION";
   public static final String SERVLETSLOADED_RECOVERY               = "SERVLETSLOADED_RECOVERY";
   public static final String SERVLETSLOADED_RATE                   = "SERVLETSLOADED_RATE";

   /*
    *    Validators for the different fields, and the error keys reported
    *    (through errorKeysMap) when a field fails its validation.
    *    Several topologies, like EJB..., share some of these entries, so beware
    *    of this if you are adding new fields or you need to change their validation
    *    criteria...
    */
   private static final Map validatorMap   = new HashMap();
   /**
    * Its keys pair with those of validatorMap, and each of the 21 validated keys has an entry
    * here. validate() adds whatever this map returns, so a key given a validator without an error
    * key would put null into the error set.
    */
   private static final Map errorKeysMap = new HashMap();
   static{

      //Text fields
      validatorMap.put(CONTAINER, NonEmptyStringValidator.instance());
      validatorMap.put(DATASOURCE, NonEmptyStringValidator.instance());
      validatorMap.put(EJB, NonEmptyStringValidator.instance());
      validatorMap.put(SERVLET, NonEmptyStringValidator.instance());
      validatorMap.put(VIRTUALHOST, NonEmptyStringValidator.instance());
      validatorMap.put(WEBAPPNAME, NonEmptyStringValidator.instance());
      validatorMap.put(APPSERVER, NonEmptyStringValidator.instance());

      //Integer fields
      validatorMap.put(JVMPERCENTUSED,IntRangeValidator.MONITOR_PERCENTAGE_VALIDATOR);
      // Of the integer metrics, the three percentage keys use MONITOR_PERCENTAGE_VALIDATOR and the
      // rest use MONITOR_INT_VALIDATOR. ADMINSERVERSTATUS, APPSERVERSTATUS, ORBTHREADSCREATED,
      // SERVLETENGINVALIDSESSIONS and SERVLETREQUESTS get no entry, so validate() passes them
      // without a check.
      validatorMap.put(DBCONNCREATED,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(DBCONNPERCENTMAX,IntRangeValidator.MONITOR_PERCENTAGE_VALIDATOR);
      validatorMap.put(DBCONNTHREADS,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(EJBALIVENUM,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(EJBMETHODCALLS,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(ORBTHREADSAVGACTIVE,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(ORBTHREADSAVGNUM,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(ORBTHREADSPERCENTMAX,IntRangeValidator.MONITOR_PERCENTAGE_VALIDATOR);
      validatorMap.put(SERVLETENGACTIVESESSIONS,IntRangeValidator.MONITOR_INT_VALIDATOR);
      validatorMap.put(SERVLETSLOADED,IntRangeValidator.MONITOR_INT_VALIDATOR);

      //Long fields
      validatorMap.put(DBCONNWAITTIME,LongRangeValidator.MONITOR_LONG_VALIDATOR);
      // The three keys stored with setLong are the ones given the long validator; every other
      // numeric key here gets an IntRangeValidator.
      validatorMap.put(EJBMETHODRESPTIME,LongRangeValidator.MONITOR_LONG_VALIDATOR);
      validatorMap.put(SERVLETRESPONSETIME,LongRangeValidator.MONITOR_LONG_VALIDATOR);

      //Error message keys
      errorKeysMap.put(CONTAINER,"BWCUO9014I");
      errorKeysMap.put(DATASOURCE,"BWCUO9015I");
      errorKeysMap.put(EJB,"BWCUO9016I");
      errorKeysMap.put(SERVLET,"BWCUO9017I");
      errorKeysMap.put(VIRTUALHOST,"BWCUO9020I");
      errorKeysMap.put(WEBAPPNAME,"BWCUO9021I");
      errorKeysMap.put(APPSERVER,"BWCUO9022I");

      // Each metric key needs its own string. The validate methods collect into a HashSet, so two
      // keys sharing one string would report two failures as a single entry.
      errorKeysMap.put(JVMPERCENTUSED,"BWCU09027I");
      errorKeysMap.put(DBCONNCREATED,"BWCU09028I");
      errorKeysMap.put(DBCONNPERCENTMAX,"BWCU09029I");
      errorKeysMap.put(DBCONNTHREADS,"BWCU09031I");
      errorKeysMap.put(DBCONNWAITTIME,"BWCU09030I");
      errorKeysMap.put(EJBALIVENUM,"BWCU09032I");
      errorKeysMap.put(EJBMETHODCALLS,"BWCU09033I");
      errorKeysMap.put(EJBMETHODRESPTIME,"BWCU09034I");
      errorKeysMap.put(ORBTHREADSAVGACTIVE,"BWCU09037I");
      errorKeysMap.put(ORBTHREADSAVGNUM,"BWCU09036I");
      errorKeysMap.put(ORBTHREADSPERCENTMAX,"BWCU09035I");
      errorKeysMap.put(SERVLETENGACTIVESESSIONS,"BWCU09040I");
      errorKeysMap.put(SERVLETRESPONSETIME,"BWCU09039I");
      errorKeysMap.put(SERVLETSLOADED,"BWCU09038I");

   }

	/**
	 * At least one of the monitor must be active
	 *
	 * @return true if at least one of the associated
	 * monitor are active
	 */
   public boolean isAnyMonitorActive(){
      // Because || stops at the first true operand, an active admin status monitor means
      // isAnyAppServerDependentMonitorActive is not called. Its static flag then keeps whatever an
      // earlier call left in it.
      return  isAdminServerStatusMonitorActive() ||
              isAnyAppServerDependentMonitorActive();
   }

   /**
    * Reads the flag stored under ADMINSERVERSTATUS_ACTIVE. This monitor is the only one left out
    * of the chain that makes validateAppServer require an application server name.
    */
   public boolean isAdminServerStatusMonitorActive(){
      return getBoolean(ADMINSERVERSTATUS_ACTIVE);
   }

	 // Provides information about whether any application server requiring monitor is
	 // currently selected for scanning
	 private static boolean isAnyAppServerDependentMonitorActive = false;
	/**
	 * Besides answering, this stores its result in the static isAnyAppServerDependentMonitorActive
	 * flag. The flag is shared by every instance, so it holds the
	 * result of the most recent call on any instance. It stays false until the first call. A new
	 * metric that needs an application server must add its _ACTIVE key to this chain and to the
	 * one in validateAppServer, or validateAppServer will not require the server name for it.
	 */
	public boolean isAnyAppServerDependentMonitorActive(){
		// The chain names 18 of the 19 _ACTIVE keys, all but ADMINSERVERSTATUS_ACTIVE. They are in
		// the same order as the chain in validateAppServer, so the two lists can be compared line
		// by line when one is edited.
		if(getBoolean(APPSERVERSTATUS_ACTIVE)          ||
			 getBoolean(JVMPERCENTUSED_ACTIVE)           ||
			 getBoolean(DBCONNCREATED_ACTIVE)            ||
			 getBoolean(DBCONNPERCENTMAX_ACTIVE)         ||
			 getBoolean(DBCONNTHREADS_ACTIVE)            ||
			 getBoolean(DBCONNWAITTIME_ACTIVE)           ||
			 getBoolean(EJBALIVENUM_ACTIVE)              ||
			 getBoolean(EJBMETHODCALLS_ACTIVE)           ||
			 getBoolean(EJBMETHODRESPTIME_ACTIVE)        ||
			 getBoolean(ORBTHREADSAVGACTIVE_ACTIVE)      ||
			 getBoolean(ORBTHREADSAVGNUM_ACTIVE)         ||
			 getBoolean(ORBTHREADSCREATED_ACTIVE)        ||
			 getBoolean(ORBTHREADSPERCENTMAX_ACTIVE)     ||
			 getBoolean(SERVLETENGINVALIDSESSIONS_ACTIVE)||
			 getBoolean(SERVLETENGACTIVESESSIONS_ACTIVE) ||
			 getBoolean(SERVLETREQUESTS_ACTIVE)          ||
			 getBoolean(SERVLETRESPONSETIME_ACTIVE)      ||
			 getBoolean(SERVLETSLOADED_ACTIVE)      )
		{
			isAnyAppServerDependentMonitorActive = true;
			return true;
		}
		isAnyAppServerDependentMonitorActive = false;
		return false;
	}

   /**
    * Loads the widget with the values of given parameters
    */
   public void loadDataFrom(WebsphereMonitoringTaskParameters parameters,
                            WebsphereMonitoringTaskConstraints constraints,
                            EventPriorityList list){
      // Both locals are reused from group to group, and each is reassigned right before its group
      // reads it. Groups without a constraint, such as ORBTHREADSCREATED, never read them.
      int constraintVal;
      long longConstraintVal;
      // A null argument returns before the first setString, so no key is written and the form
      // keeps all its earlier values.
      if((parameters==null)||(constraints==null)||(list==null))
      	return;
      // The name strings are stored as the getters return them, null included. Whether they are
      // empty is judged later by the validate methods.
      setString(CONTAINER , parameters.getContainer() );
      setString(DATASOURCE , parameters.getDataSource() );
      setString(EJB , parameters.getEJB() );
      setString(SERVLET , parameters.getServlet() );
      setString(VIRTUALHOST , parameters.getServletContextVirtualHost() );
      setString(WEBAPPNAME , parameters.getServletContextWebAppName() );
      setString(APPSERVER , parameters.getApplicationServer() );

      // Admin server status
        constraintVal = constraints.getAdminServerStatusConstraint();
        // A negative constraint leaves the base key untouched, but the flag, rate and priorities
        // below are still written. The same >= 0 test guards every constraint read in this method.
        if(constraintVal >= 0)
            this.setInt(ADMINSERVERSTATUS,constraintVal);
      setBoolean(ADMINSERVERSTATUS_ACTIVE,		parameters.isAdminServerStatusMonitorActive());
      setLong(ADMINSERVERSTATUS_RATE,			parameters.getAdminServerStatusRate());

      // Constraint 2 selects the "not available" event priorities
      if(constraintVal == 2) {
	  		setInt(ADMINSERVERSTATUS_VIOLATION,        list.getWAS_WS_ADSS_NOT_AVAILABLE());
	  		setInt(ADMINSERVERSTATUS_RECOVERY,         list.getWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY());
      } else {
	  		// Every other code lands here, negatives too. With a constraint of -1 the
	  		// ADMINSERVERSTATUS key is not written, yet the AVAILABLE pair is still loaded into
	  		// the violation and recovery keys. With 2 the NOT_AVAILABLE pair is loaded instead, so
	  		// the form shows only one of the two stored pairs.
	  		setInt(ADMINSERVERSTATUS_VIOLATION,        list.getWAS_WS_ADSS_AVAILABLE());
	  		setInt(ADMINSERVERSTATUS_RECOVERY,         list.getWAS_WS_ADSS_AVAILABLE_RECOVERY());
      }

        // Application server status
        constraintVal = constraints.getAppServerStatusConstraint();
        if(constraintVal >= 0)
            this.setInt(APPSERVERSTATUS,constraintVal);
        setBoolean(APPSERVERSTATUS_ACTIVE,		parameters.isAppServerStatusMonitorActive());
        setLong(APPSERVERSTATUS_RATE,			parameters.getAppServerStatusRate());

        // Same rule as the admin block, using the APSS getters. populateAppStuff applies the
        // identical test, so a load followed by a populate writes the priorities back into the
        // slots they came from.
        if(constraintVal == 2) {
            setInt(APPSERVERSTATUS_VIOLATION,        list.getWAS_WS_APSS_NOT_AVAILABLE());
            setInt(APPSERVERSTATUS_RECOVERY,         list.getWAS_WS_APSS_NOT_AVAILABLE_RECOVERY());
        } else {
            setInt(APPSERVERSTATUS_VIOLATION,        list.getWAS_WS_APSS_AVAILABLE());
            setInt(APPSERVERSTATUS_RECOVERY,         list.getWAS_WS_APSS_AVAILABLE_RECOVERY());
        }

	// Connections created
        constraintVal = constraints.getDBConnCreatedConstraint();
        // From here each metric group follows one pattern: the constraint if it is non-negative,
        // then the flag, the rate, and the upper-violation and recovery priorities. For example, a
        // DBConnCreated constraint of 0 is stored, while -1 is skipped.
        if(constraintVal >=
        	0)
            this.setInt(DBCONNCREATED,constraintVal);
        setBoolean(DBCONNCREATED_ACTIVE,parameters.isDBConnCreatedMonitorActive());
        setLong(DBCONNCREATED_RATE,parameters.getDBConnCreatedRate());
        setInt(DBCONNCREATED_VIOLATION,list.getWAS_WS_DBCC_UPPERVIOLATION());
        setInt(DBCONNCREATED_RECOVERY,list.getWAS_WS_DBCC_RECOVERY());

	// Percent max connections
	constraintVal = constraints.getDBConnPercentMaxConstraint();
	if(constraintVal >= 0)
	   this.setInt(DBCONNPERCENTMAX,constraintVal);
	setBoolean(DBCONNPERCENTMAX_ACTIVE,parameters.isDBConnPercentMaxMonitorActive());
	setLong(DBCONNPERCENTMAX_RATE,parameters.getDBConnPercentMaxRate());
	setInt(DBCONNPERCENTMAX_VIOLATION,list.getWAS_WS_DBCPM_UPPERVIOLATION());
	setInt(DBCONNPERCENTMAX_RECOVERY,list.getWAS_WS_DBCPM_RECOVERY());

	// Db Connections threads
        constraintVal = constraints.getDBConnThreadsConstraint();
	if(constraintVal >= 0)
	   this.setInt(DBCONNTHREADS,constraintVal);
	setBoolean(DBCONNTHREADS_ACTIVE,parameters.isDBConnThreadsMonitorActive());
	setLong(DBCONNTHREADS_RATE,parameters.getDBConnThreadsRate());
	setInt(DBCONNTHREADS_VIOLATION,list.getWAS_WS_DBCTN_UPPERVIOLATION());
	setInt(DBCONNTHREADS_RECOVERY,list.getWAS_WS_DBCTN_RECOVERY());

	   // Db Connection wait time
	longConstraintVal = constraints.getDBConnWaitTimeConstraint();
	// The wait-time constraint is a long, so it goes through longConstraintVal, is tested against
	// 0L and is stored with setLong. populateDBStuff reads it back with getLong.
	if(longConstraintVal >= 0L)
		setLong(DBCONNWAITTIME,longConstraintVal);
	setBoolean(DBCONNWAITTIME_ACTIVE,parameters.isDBConnWaitTimeMonitorActive());
	setLong(DBCONNWAITTIME_RATE,parameters.getDBConnWaitTimeRate());
	setInt(DBCONNWAITTIME_VIOLATION,list.getWAS_WS_DBCWT_UPPERVIOLATION());
	setInt(DBCONNWAITTIME_RECOVERY,list.getWAS_WS_DBCWT_RECOVERY());

	   // EJB Alive num
        constraintVal = constraints.getEJBAliveNumConstraint();
	if(constraintVal >= 0)
   	   this.setInt(EJBALIVENUM,constraintVal);
	setBoolean(EJBALIVENUM_ACTIVE,parameters.isEJBAliveNumMonitorActive());
	setLong(EJBALIVENUM_RATE,parameters.getEJBAliveNumRate());
	setInt(EJBALIVENUM_VIOLATION,list.getWAS_WS_EJBAN_UPPERVIOLATION());
	setInt(EJBALIVENUM_RECOVERY,list.getWAS_WS_EJBAN_RECOVERY());

	   // EJB Monitor Method calls
	constraintVal = constraints.getEJBMethodCallsConstraint();
	if(constraintVal >= 0)
	   this.setInt(EJBMETHODCALLS,constraintVal);
	setBoolean(EJBMETHODCALLS_ACTIVE,parameters.isEJBMethodCallsMonitorActive());
	setLong(EJBMETHODCALLS_RATE,parameters.getEJBMethodCallsRate());
	setInt(EJBMETHODCALLS_VIOLATION,list.getWAS_WS_EJBMC_UPPERVIOLATION());
	setInt(EJBMETHODCALLS_RECOVERY,list.getWAS_WS_EJBMC_RECOVERY());

	   // EJB Monitor Method Response Time
	longConstraintVal = constraints.getEJBMethodRespTimeConstraint();
	if(longConstraintVal >= 0L)
	   setLong(EJBMETHODRESPTIME,longConstraintVal);
	setBoolean(EJBMETHODRESPTIME_ACTIVE,parameters.isEJBMethodRespTimeMonitorActive());
	setLong(EJBMETHODRESPTIME_RATE,parameters.getEJBMethodRespTimeRate());
	setInt(EJBMETHODRESPTIME_VIOLATION,list.getWAS_WS_EJBMRT_UPPERVIOLATION());
	setInt(EJBMETHODRESPTIME_RECOVERY,list.getWAS_WS_EJBMRT_RECOVERY());

	   // JVM Percent used heap
	constraintVal = constraints.getJVMPercentUsedConstraint();
	if(constraintVal >= 0)
	   this.setInt(JVMPERCENTUSED,constraintVal);
	setBoolean(JVMPERCENTUSED_ACTIVE,parameters.isJVMPercentUsedMonitorActive());
	setLong(JVMPERCENTUSED_RATE,parameters.getJVMPercentUsedRate());
	setInt(JVMPERCENTUSED_VIOLATION,list.getWAS_WS_JVMPU_UPPERVIOLATION());
	setInt(JVMPERCENTUSED_RECOVERY,list.getWAS_WS_JVMPU_RECOVERY());

	   // Avg active orb threads
        constraintVal = constraints.getORBThreadsAvgActiveConstraint();
	if(constraintVal >= 0)
	   this.setInt(ORBTHREADSAVGACTIVE,constraintVal);
	// The flag and rate getters for ORBTHREADSAVGACTIVE are named ORBThreadsAvgMonitorActive.
	// populateORBStuff writes back through setters of the same names, so renaming one side means
	// renaming both.
	setBoolean(ORBTHREADSAVGACTIVE_ACTIVE,parameters.isORBThreadsAvgMonitorActive());
	setLong(ORBTHREADSAVGACTIVE_RATE,parameters.getORBThreadsAvgMonitorActiveRate());
	setInt(ORBTHREADSAVGACTIVE_VIOLATION,list.getWAS_WS_ORBTAA_UPPERVIOLATION());
	setInt(ORBTHREADSAVGACTIVE_RECOVERY,list.getWAS_WS_ORBTAA_RECOVERY());

	   // Avg num orb threads
        constraintVal = constraints.getORBThreadsAvgNumConstraint();
	if(constraintVal >= 0)
	   this.setInt(ORBTHREADSAVGNUM,constraintVal);
	setBoolean(ORBTHREADSAVGNUM_ACTIVE,parameters.isORBThreadsAvgNumMonitorActive());
	setLong(ORBTHREADSAVGNUM_RATE,parameters.getORBThreadsAvgNumRate());
	setInt(ORBTHREADSAVGNUM_VIOLATION,list.getWAS_WS_ORBTAN_UPPERVIOLATION());
	setInt(ORBTHREADSAVGNUM_RECOVERY,list.getWAS_WS_ORBTAN_RECOVERY());

	   // Threads created
	setBoolean(ORBTHREADSCREATED_ACTIVE,parameters.isORBThreadsCreatedMonitorActive());
	// No constraint is read for created threads; only the flag, rate and two priorities are
	// loaded.
	setLong(ORBTHREADSCREATED_RATE,parameters.getORBThreadsCreatedRate());
	setInt(ORBTHREADSCREATED_VIOLATION,list.getWAS_WS_ORBTC_UPPERVIOLATION());
	setInt(ORBTHREADSCREATED_RECOVERY,list.getWAS_WS_ORBTC_RECOVERY());

	   // Orb threads percent max used
        constraintVal = constraints.getORBThreadsPercentMaxConstraint();
	if(constraintVal >= 0)
	   this.setInt(ORBTHREADSPERCENTMAX,constraintVal);
	setBoolean(ORBTHREADSPERCENTMAX_ACTIVE,parameters.isORBThreadsPercentMaxMonitorActive());
	setLong(ORBTHREADSPERCENTMAX_RATE,parameters.getORBThreadsPercentMaxRate());
	setInt(ORBTHREADSPERCENTMAX_VIOLATION,list.getWAS_WS_ORBTPM_UPPERVIOLATION());
	setInt(ORBTHREADSPERCENTMAX_RECOVERY,list.getWAS_WS_ORBTPM_RECOVERY());

       // Servlet engine invalidations
	setBoolean(SERVLETENGINVALIDSESSIONS_ACTIVE,parameters.isServletEngInvalidSessionsMonitorActive());
	// Invalid sessions likewise have no constraint, so the base key SERVLETENGINVALIDSESSIONS
	// stays unset.
	setLong(SERVLETENGINVALIDSESSIONS_RATE,parameters.getServletEngInvalidSessionsRate());
	setInt(SERVLETENGINVALIDSESSIONS_VIOLATION,list.getWAS_WS_SRVLEIS_UPPERVIOLATION());
	setInt(SERVLETENGINVALIDSESSIONS_RECOVERY,list.getWAS_WS_SRVLEIS_RECOVERY());

		// Max num of active sessions
        constraintVal = constraints.getServletEngActiveSessionsConstraint();
        if(constraintVal >= 0)
            this.setInt(SERVLETENGACTIVESESSIONS,constraintVal);
        setBoolean(SERVLETENGACTIVESESSIONS_ACTIVE,parameters.isServletEngMonitorActiveSessionsActive());
        setLong(SERVLETENGACTIVESESSIONS_RATE,parameters.getServletEngMonitorActiveSessionsRate());
        setInt(SERVLETENGACTIVESESSIONS_VIOLATION,list.getWAS_WS_SRVLEAS_UPPERVIOLATION());
        setInt(SERVLETENGACTIVESESSIONS_RECOVERY,list.getWAS_WS_SRVLEAS_RECOVERY());

        // Requests
        setBoolean(SERVLETREQUESTS_ACTIVE,parameters.isServletRequestsMonitorActive());
        // Requests have no constraint either; only the flag, rate and priority keys are written.
        setLong(SERVLETREQUESTS_RATE,parameters.getServletRequestsRate());
        setInt(SERVLETREQUESTS_VIOLATION,list.getWAS_WS_SRVLR_UPPERVIOLATION());
        setInt(SERVLETREQUESTS_RECOVERY,list.getWAS_WS_SRVLR_RECOVERY());

		// Response time
        longConstraintVal = constraints.getServletResponseTimeConstraint();
        // The third long threshold is tested against 0L and stored with setLong, matching the
        // getLong in populateServletStuff.
        if(longConstraintVal >= 0L)
            this.setLong(SERVLETRESPONSETIME,longConstraintVal);
        setBoolean(SERVLETRESPONSETIME_ACTIVE,parameters.isServletResponseTimeMonitorActive());
        setLong(SERVLETRESPONSETIME_RATE,parameters.getServletResponseTimeRate());
        setInt(SERVLETRESPONSETIME_VIOLATION,list.getWAS_WS_SRVLRT_UPPERVIOLATION());
        setInt(SERVLETRESPONSETIME_RECOVERY,list.getWAS_WS_SRVLRT_RECOVERY());

        // Servlets loaded
        constraintVal = constraints.getServletsLoadedConstraint();
        if(constraintVal >= 0)
            this.setInt(SERVLETSLOADED,constraintVal);
        setBoolean(SERVLETSLOADED_ACTIVE,parameters.isServletsLoadedMonitorActive());
        setLong(SERVLETSLOADED_RATE,parameters.getServletsLoadedRate());
        setInt(SERVLETSLOADED_VIOLATION,list.getWAS_WS_SRVLL_UPPERVIOLATION());
        setInt(SERVLETSLOADED_RECOVERY,list.getWAS_WS_SRVLL_RECOVERY());

   }


   /**
    * Copies the application server status group and the APPSERVER name from the form back into the
    * model. Of the populate methods, only this one writes the application server name, so a caller
    * that wants that name saved must call it.
    */
   public void populateAppStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list){
   	// With any null argument nothing is written, not even to the non-null objects.
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	boolean active;
      active=getBoolean(APPSERVERSTATUS_ACTIVE);
      parameters.setApplicationServer(this.getString(APPSERVER));
   	parameters.setAppServerStatusRate(getLong(APPSERVERSTATUS_RATE));
   	parameters.setAppServerStatusMonitorActive(active);

      // Unlike the metric thresholds, this code is passed to the constraints even when it is
      // negative. It is also the value the branch below tests.
      int constraint = getInt(APPSERVERSTATUS);
      constraints.setAppServerStatusConstraint(constraint);

	  // Mirrors the choice in loadDataFrom: with code 2 the form's violation and recovery values
	  // go to the NOT_AVAILABLE pair, otherwise to the AVAILABLE pair. The pair not chosen is left
	  // as it was in the list. Changing the code from 1 to 2 therefore keeps the old AVAILABLE
	  // priorities beside the newly written ones.
	  if( constraint == 2 ){
   	   list.setWAS_WS_APSS_NOT_AVAILABLE(getInt(APPSERVERSTATUS_VIOLATION));
   	   list.setWAS_WS_APSS_NOT_AVAILABLE_RECOVERY(getInt(APPSERVERSTATUS_RECOVERY));
	  }else{
   	   list.setWAS_WS_APSS_AVAILABLE(getInt(APPSERVERSTATUS_VIOLATION));
   	   list.setWAS_WS_APSS_AVAILABLE_RECOVERY(getInt(APPSERVERSTATUS_RECOVERY));
	  }
   }

   /**
    * Writes back only the admin server status group: rate, flag, code and one priority pair,
    * chosen by the same code-2 rule as populateAppStuff. No name field is touched.
    */
   public void populateAdminStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list){
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	boolean active;
        active=getBoolean(ADMINSERVERSTATUS_ACTIVE);
   	parameters.setAdminServerStatusRate(getLong(ADMINSERVERSTATUS_RATE));
   	parameters.setAdminServerStatusMonitorActive(active);

      // The code is stored without a sign check, as in populateAppStuff. Code 2 sends the form's
      // priorities to the NOT_AVAILABLE setters, and any other code sends them to the AVAILABLE
      // ones.
      int constraint = getInt(ADMINSERVERSTATUS);
      constraints.setAdminServerStatusConstraint(constraint);

	  if( constraint == 2 ){
   	   list.setWAS_WS_ADSS_NOT_AVAILABLE(getInt(ADMINSERVERSTATUS_VIOLATION));
   	   list.setWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY(getInt(ADMINSERVERSTATUS_RECOVERY));
	  }else{
   	   list.setWAS_WS_ADSS_AVAILABLE(getInt(ADMINSERVERSTATUS_VIOLATION));
   	   list.setWAS_WS_ADSS_AVAILABLE_RECOVERY(getInt(ADMINSERVERSTATUS_RECOVERY));
	  }
   }

   /**
    * Writes back the JVM heap group alone. The application server name that this monitor depends
    * on is saved only by populateAppStuff.
    */
   public void populateJVMStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list){
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	int constraintVal;
   	//JVM Monitor Used Heap
   	constraintVal = getInt(JVMPERCENTUSED);
   		// A negative value in the form skips the constraint setter and leaves whatever the
   		// constraints object already held, while the rate, flag and priorities are written
   		// regardless. The same holds for every metric threshold in the populate methods.
   		if(constraintVal >=
   			0)
   			constraints.setJVMPercentUsedConstraint(constraintVal);
   		parameters.setJVMPercentUsedRate(getLong(JVMPERCENTUSED_RATE));
   		parameters.setJVMPercentUsedMonitorActive(getBoolean(JVMPERCENTUSED_ACTIVE));
   		list.setWAS_WS_JVMPU_UPPERVIOLATION(getInt(JVMPERCENTUSED_VIOLATION));
   		list.setWAS_WS_JVMPU_RECOVERY(getInt(JVMPERCENTUSED_RECOVERY));
   		//JVM Monitor Used Heap - END
   }

   /**
    * Writes the data source name and the four database connection groups. The APPSERVER name is
    * not written here, even though validateDBStuff checks it.
    */
   public void populateDBStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list){
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	int constraintVal;
   	// The data source name is copied even when all four database monitors are off; only
   	// validateDBStuff makes it conditional.
   	parameters.setDataSource(getString(DATASOURCE));

		// Connections created
        constraintVal = getInt(DBCONNCREATED);
        if(constraintVal >=
        	0)
            constraints.setDBConnCreatedConstraint(constraintVal);
        parameters.setDBConnCreatedRate(getLong(DBCONNCREATED_RATE));
        parameters.setDBConnCreatedMonitorActive(getBoolean(DBCONNCREATED_ACTIVE));
        list.setWAS_WS_DBCC_UPPERVIOLATION(getInt(DBCONNCREATED_VIOLATION));
        list.setWAS_WS_DBCC_RECOVERY(getInt(DBCONNCREATED_RECOVERY));

	// Percent max connections
	constraintVal = getInt(DBCONNPERCENTMAX);
	if(constraintVal >= 0)
	   constraints.setDBConnPercentMaxConstraint(constraintVal);
	parameters.setDBConnPercentMaxRate(getLong(DBCONNPERCENTMAX_RATE));
	parameters.setDBConnPercentMaxMonitorActive(getBoolean(DBCONNPERCENTMAX_ACTIVE));
	list.setWAS_WS_DBCPM_UPPERVIOLATION(getInt(DBCONNPERCENTMAX_VIOLATION));
	list.setWAS_WS_DBCPM_RECOVERY(getInt(DBCONNPERCENTMAX_RECOVERY));

	// Db Connections threads
        constraintVal = getInt(DBCONNTHREADS);
	if(constraintVal >= 0)
	   constraints.setDBConnThreadsConstraint(constraintVal);
	parameters.setDBConnThreadsRate(getLong(DBCONNTHREADS_RATE));
	parameters.setDBConnThreadsMonitorActive(getBoolean(DBCONNTHREADS_ACTIVE));
	list.setWAS_WS_DBCTN_UPPERVIOLATION(getInt(DBCONNTHREADS_VIOLATION));
	list.setWAS_WS_DBCTN_RECOVERY(getInt(DBCONNTHREADS_RECOVERY));

	// Db Connection wait time
	long constraintLongVal = getLong(DBCONNWAITTIME);
	// The wait time is read with getLong and passes the 0L test before reaching the long
	// constraint setter.
	if(constraintLongVal >= 0L)
	   constraints.setDBConnWaitTimeConstraint(constraintLongVal);
	parameters.setDBConnWaitTimeRate(getLong(DBCONNWAITTIME_RATE));
	parameters.setDBConnWaitTimeMonitorActive(getBoolean(DBCONNWAITTIME_ACTIVE));
	list.setWAS_WS_DBCWT_UPPERVIOLATION(getInt(DBCONNWAITTIME_VIOLATION));
	list.setWAS_WS_DBCWT_RECOVERY(getInt(DBCONNWAITTIME_RECOVERY));

   }

   /**
    * Writes the EJB and container names, then the three EJB groups. The response time threshold
    * goes through getLong.
    */
   public void populateEJBStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list){
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	int constraintVal;
   	// Both names are copied unconditionally. validateEJBStuff requires them only when one of the
   	// three EJB monitors is on.
   	parameters.setEJB(getString(EJB));
   	parameters.setContainer(getString(CONTAINER));

   	// EJB Alive num
        constraintVal = getInt(EJBALIVENUM);
	if(constraintVal >= 0)
   	   constraints.setEJBAliveNumConstraint(constraintVal);
   	parameters.setEJBAliveNumRate(getLong(EJBALIVENUM_RATE));
   	parameters.setEJBAliveNumMonitorActive(getBoolean(EJBALIVENUM_ACTIVE));
   	list.setWAS_WS_EJBAN_UPPERVIOLATION(getInt(EJBALIVENUM_VIOLATION));
   	list.setWAS_WS_EJBAN_RECOVERY(getInt(EJBALIVENUM_RECOVERY));

   	// EJB Monitor Method calls
   	constraintVal = getInt(EJBMETHODCALLS);
   	if(constraintVal >= 0)
   	   constraints.setEJBMethodCallsConstraint(constraintVal);
   	parameters.setEJBMethodCallsRate(getLong(EJBMETHODCALLS_RATE));
   	parameters.setEJBMethodCallsMonitorActive(getBoolean(EJBMETHODCALLS_ACTIVE));
   	list.setWAS_WS_EJBMC_UPPERVIOLATION(getInt(EJBMETHODCALLS_VIOLATION));
   	list.setWAS_WS_EJBMC_RECOVERY(getInt(EJBMETHODCALLS_RECOVERY));

   	// EJB Monitor Method Response Time
   	long constraintLongVal = getLong(EJBMETHODRESPTIME);
   	// A negative response time keeps the constraints object's earlier value, as with the integer
   	// thresholds.
   	if(constraintLongVal >= 0L)
   	   constraints.setEJBMethodRespTimeConstraint(constraintLongVal);
   	parameters.setEJBMethodRespTimeRate(getLong(EJBMETHODRESPTIME_RATE));
   	parameters.setEJBMethodRespTimeMonitorActive(getBoolean(EJBMETHODRESPTIME_ACTIVE));
   	list.setWAS_WS_EJBMRT_UPPERVIOLATION(getInt(EJBMETHODRESPTIME_VIOLATION));
   	list.setWAS_WS_EJBMRT_RECOVERY(getInt(EJBMETHODRESPTIME_RECOVERY));
   }

   /**
    * Writes the four ORB thread groups. This group has no name field of its own, which is why
    * validateORBStuff checks only APPSERVER.
    */
   public void populateORBStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list)
   {
      if((parameters==null)||(constraints==null)||(list==null))
         return;
      int constraintVal;

      // Avg active orb threads
        constraintVal = getInt(ORBTHREADSAVGACTIVE);
      if(constraintVal >= 0)
         constraints.setORBThreadsAvgActiveConstraint(constraintVal);
   	parameters.setORBThreadsAvgMonitorActiveRate(getLong(ORBTHREADSAVGACTIVE_RATE));
   	parameters.setORBThreadsAvgMonitorActive(getBoolean(ORBTHREADSAVGACTIVE_ACTIVE));
   	list.setWAS_WS_ORBTAA_UPPERVIOLATION(getInt(ORBTHREADSAVGACTIVE_VIOLATION));
   	list.setWAS_WS_ORBTAA_RECOVERY(getInt(ORBTHREADSAVGACTIVE_RECOVERY));

	   // Avg num orb threads
        constraintVal = getInt(ORBTHREADSAVGNUM);
	if(constraintVal >= 0)
	   constraints.setORBThreadsAvgNumConstraint(constraintVal);
   	parameters.setORBThreadsAvgNumRate(getLong(ORBTHREADSAVGNUM_RATE));
   	parameters.setORBThreadsAvgNumMonitorActive(getBoolean(ORBTHREADSAVGNUM_ACTIVE));
   	list.setWAS_WS_ORBTAN_UPPERVIOLATION(getInt(ORBTHREADSAVGNUM_VIOLATION));
   	list.setWAS_WS_ORBTAN_RECOVERY(getInt(ORBTHREADSAVGNUM_RECOVERY));

   	// Threads created
	parameters.setORBThreadsCreatedRate(getLong(ORBTHREADSCREATED_RATE));
	// No constraint is written for created threads, matching loadDataFrom, which reads none.
	parameters.setORBThreadsCreatedMonitorActive(getBoolean(ORBTHREADSCREATED_ACTIVE));
	list.setWAS_WS_ORBTC_UPPERVIOLATION(getInt(ORBTHREADSCREATED_VIOLATION));
	list.setWAS_WS_ORBTC_RECOVERY(getInt(ORBTHREADSCREATED_RECOVERY));

	   // Orb threads percent max used
        constraintVal = getInt(ORBTHREADSPERCENTMAX);
	if(constraintVal >= 0)
	   constraints.setORBThreadsPercentMaxConstraint(constraintVal);
   	parameters.setORBThreadsPercentMaxRate(getLong(ORBTHREADSPERCENTMAX_RATE));
   	parameters.setORBThreadsPercentMaxMonitorActive(getBoolean(ORBTHREADSPERCENTMAX_ACTIVE));
   	list.setWAS_WS_ORBTPM_UPPERVIOLATION(getInt(ORBTHREADSPERCENTMAX_VIOLATION));
   	list.setWAS_WS_ORBTPM_RECOVERY(getInt(ORBTHREADSPERCENTMAX_RECOVERY));
   }

   /**
    * Writes the servlet name, virtual host and web app name, then the five servlet groups. Invalid
    * sessions and requests have no constraint to write.
    */
   public void populateServletStuff(WebsphereMonitoringTaskParameters parameters,
                              WebsphereMonitoringTaskConstraints constraints,
                              EventPriorityList list)
   {
   	if((parameters==null)||(constraints==null)||(list==null))
   		return;
   	int constraintVal;


    	// The three names are copied before any group and whether or not a servlet monitor is on.
    	parameters.setServlet(getString(SERVLET));
		  parameters.setServletContextVirtualHost(getString(VIRTUALHOST));
		  parameters.setServletContextWebAppName(getString(WEBAPPNAME));
   	    parameters.setServletEngInvalidSessionsRate(getLong(SERVLETENGINVALIDSESSIONS_RATE));
   	    parameters.setServletEngInvalidSessionsMonitorActive(getBoolean(SERVLETENGINVALIDSESSIONS_ACTIVE));
   	    list.setWAS_WS_SRVLEIS_UPPERVIOLATION(getInt(SERVLETENGINVALIDSESSIONS_VIOLATION));
   	    list.setWAS_WS_SRVLEIS_RECOVERY(getInt(SERVLETENGINVALIDSESSIONS_RECOVERY));

				// Max num of active sessions
        constraintVal = getInt(SERVLETENGACTIVESESSIONS);
        if(constraintVal >= 0)
            constraints.setServletEngActiveSessionsConstraint(constraintVal);
        parameters.setServletEngMonitorActiveSessionsRate (getLong(SERVLETENGACTIVESESSIONS_RATE));
        parameters.setServletEngMonitorActiveSessionsActive(getBoolean(SERVLETENGACTIVESESSIONS_ACTIVE));
        list.setWAS_WS_SRVLEAS_UPPERVIOLATION(getInt(SERVLETENGACTIVESESSIONS_VIOLATION));
        list.setWAS_WS_SRVLEAS_RECOVERY(getInt(SERVLETENGACTIVESESSIONS_RECOVERY));


        // Requests
        parameters.setServletRequestsRate(getLong(SERVLETREQUESTS_RATE));
        // Requests carry only flag, rate and priorities, as in loadDataFrom.
        parameters.setServletRequestsMonitorActive(getBoolean(SERVLETREQUESTS_ACTIVE));
        list.setWAS_WS_SRVLR_UPPERVIOLATION(getInt(SERVLETREQUESTS_VIOLATION));
        list.setWAS_WS_SRVLR_RECOVERY(getInt(SERVLETREQUESTS_RECOVERY));

        // Response time
        long longConstraintVal = getLong(SERVLETRESPONSETIME);
        // The response time is the only long threshold in this group and passes the 0L test before
        // being stored.
        if(longConstraintVal >= 0L)
            constraints.setServletResponseTimeConstraint(longConstraintVal);
        parameters.setServletResponseTimeRate(getLong(SERVLETRESPONSETIME_RATE));
        parameters.setServletResponseTimeMonitorActive(getBoolean(SERVLETRESPONSETIME_ACTIVE));
        list.setWAS_WS_SRVLRT_UPPERVIOLATION(getInt(SERVLETRESPONSETIME_VIOLATION));
        list.setWAS_WS_SRVLRT_RECOVERY(getInt(SERVLETRESPONSETIME_RECOVERY));

        // Servlets loaded
        constraintVal = getInt(SERVLETSLOADED);
        if(constraintVal >= 0)
            constraints.setServletsLoadedConstraint(constraintVal);
        parameters.setServletsLoadedRate(getLong(SERVLETSLOADED_RATE));
        parameters.setServletsLoadedMonitorActive(getBoolean(SERVLETSLOADED_ACTIVE));
        list.setWAS_WS_SRVLL_UPPERVIOLATION(getInt(SERVLETSLOADED_VIOLATION));
        list.setWAS_WS_SRVLL_RECOVERY(getInt(SERVLETSLOADED_RECOVERY));


   }


   /**
    * Runs the validator registered for the key against the whole parameter set and, on failure,
    * records the key's error code in errors. A key missing from validatorMap passes silently;
    * ORBTHREADSCREATED, SERVLETENGINVALIDSESSIONS and SERVLETREQUESTS are handled that way.
    * Because errors is a Set, calling this twice for the same failing key leaves one entry.
    */
   private static void validate(String key, UIParameters parameters, Set errors){
   	IUserInputValidator val = (IUserInputValidator)validatorMap.get(key);
   	if(val != null ){
   		// The validator gets the key and the parameter set, not a value, so it reads the field
   		// itself from parameters.
   		if(!(val.isValid(key,parameters)))
			  	errors.add((String)errorKeysMap.get(key));
   	}
   }

   /**
    * Returns a new, empty set without reading parameters, so the application server status group
    * adds no error keys here.
    */
   public static Set validateAppStuff(
                        UIParameters parameters){

      Set errors = new HashSet();
   	return errors;
   }
   /**
    * Likewise returns a new, empty set for the admin server status group without reading
    * parameters.
    */
   public static Set validateAdminStuff(
                        UIParameters parameters){

      Set errors = new HashSet();
   	return errors;
   }


   /**
    * Returns either an empty set or one holding APPSERVER's error key. For example, with only
    * SERVLETSLOADED_ACTIVE true and APPSERVER failing its validator, the set holds that key; with
    * only ADMINSERVERSTATUS_ACTIVE true, it stays empty.
    */
   public static Set validateAppServer(
                        UIParameters parameters){

      Set errors = new HashSet();
	  // APPSERVER is required when any monitor of the passed parameters that needs an
	  // application server is active.
	  if(parameters.getBoolean(APPSERVERSTATUS_ACTIVE)          ||
		 parameters.getBoolean(JVMPERCENTUSED_ACTIVE)           ||
		 parameters.getBoolean(DBCONNCREATED_ACTIVE)            ||
		 parameters.getBoolean(DBCONNPERCENTMAX_ACTIVE)         ||
		 parameters.getBoolean(DBCONNTHREADS_ACTIVE)            ||
		 parameters.getBoolean(DBCONNWAITTIME_ACTIVE)           ||
		 parameters.getBoolean(EJBALIVENUM_ACTIVE)              ||
		 parameters.getBoolean(EJBMETHODCALLS_ACTIVE)           ||
		 parameters.getBoolean(EJBMETHODRESPTIME_ACTIVE)        ||
		 parameters.getBoolean(ORBTHREADSAVGACTIVE_ACTIVE)      ||
		 parameters.getBoolean(ORBTHREADSAVGNUM_ACTIVE)         ||
		 parameters.getBoolean(ORBTHREADSCREATED_ACTIVE)        ||
		 parameters.getBoolean(ORBTHREADSPERCENTMAX_ACTIVE)     ||
		 parameters.getBoolean(SERVLETENGINVALIDSESSIONS_ACTIVE)||
		 parameters.getBoolean(SERVLETENGACTIVESESSIONS_ACTIVE) ||
		 parameters.getBoolean(SERVLETREQUESTS_ACTIVE)          ||
		 parameters.getBoolean(SERVLETRESPONSETIME_ACTIVE)      ||
		 parameters.getBoolean(SERVLETSLOADED_ACTIVE)      ){
        validate(APPSERVER,parameters,errors);
	  }
      return errors;
   }

   /**
    * Checks the heap percentage threshold whether or not its monitor is on. The application server
    * name for this group is checked by validateAppServer, whose chain includes
    * JVMPERCENTUSED_ACTIVE.
    */
   public static Set validateJVMStuff(
                        UIParameters parameters){

   	Set errors = new HashSet();

	boolean active;
	active=parameters.getBoolean(JVMPERCENTUSED_ACTIVE);

		//JVM Monitor Used Heap
        validate(JVMPERCENTUSED,parameters,errors);
		//JVM Monitor Used Heap - END

        return errors;
   }

   public static Set validateDBStuff(
                        UIParameters parameters){


      Set errors = new HashSet();

      // Thresholds are checked first and unconditionally, so a disabled monitor with a bad value
      // still reports its error key.
      validate(DBCONNCREATED,parameters,errors);
      validate(DBCONNPERCENTMAX,parameters,errors);
      validate(DBCONNTHREADS,parameters,errors);
      validate(DBCONNWAITTIME,parameters,errors);

      boolean anyActive =
				parameters.getBoolean(DBCONNCREATED_ACTIVE) ||
				parameters.getBoolean(DBCONNPERCENTMAX_ACTIVE) ||
				parameters.getBoolean(DBCONNTHREADS_ACTIVE) ||
				parameters.getBoolean(DBCONNWAITTIME_ACTIVE)
				;
      // Names are required only when one of the four database monitors is on. For example, with
      // DBCONNTHREADS_ACTIVE true and DATASOURCE failing, the set gains DATASOURCE's key. With all
      // four flags false, DATASOURCE and APPSERVER are not looked at.
      if(anyActive){
      	validate(DATASOURCE,parameters,errors);
      	validate(APPSERVER,parameters,errors);
      }

      return errors;
   }



   /**
    * Same shape as validateDBStuff for the three EJB groups. When any of them is active, the
    * container, EJB and application server names must each pass.
    */
   public static Set validateEJBStuff(
                        UIParameters parameters){

      Set errors = new HashSet();

   	  // As with the database groups, these three thresholds are validated even when their monitors
   	  // are off.
   	  validate(EJBALIVENUM,parameters,errors);
   	  validate(EJBMETHODCALLS,parameters,errors);
   	  validate(EJBMETHODRESPTIME,parameters,errors);

      boolean anyActive =
				parameters.getBoolean(EJBALIVENUM_ACTIVE) ||
				parameters.getBoolean(EJBMETHODCALLS_ACTIVE) ||
				parameters.getBoolean(EJBMETHODRESPTIME_ACTIVE) ;
      if(anyActive){
      	validate(CONTAINER,parameters,errors);
      	validate(EJB,parameters,errors);
      	validate(APPSERVER,parameters,errors);
      }

      return errors;
   }

   /**
    * Checks the four ORB thread thresholds, then APPSERVER if any ORB monitor is on.
    */
   public static Set validateORBStuff(
                        UIParameters parameters){

      Set errors = new HashSet();

        validate(ORBTHREADSAVGACTIVE,parameters,errors);
        validate(ORBTHREADSAVGNUM,parameters,errors);
        // ORBTHREADSCREATED has no validator, so this call never adds a key. Its flag still counts
        // in the active test below.
        validate(ORBTHREADSCREATED,parameters,errors);
        validate(ORBTHREADSPERCENTMAX,parameters,errors);

        boolean anyActive =
				parameters.getBoolean(ORBTHREADSAVGACTIVE_ACTIVE) ||
				parameters.getBoolean(ORBTHREADSAVGNUM_ACTIVE) ||
				parameters.getBoolean(ORBTHREADSCREATED_ACTIVE) ||
				parameters.getBoolean(ORBTHREADSPERCENTMAX_ACTIVE)
				;
   	if(anyActive){
			validate(APPSERVER,parameters,errors);
        }

      return errors;
   }

   /**
    * Checks the servlet thresholds, then all four name fields when any servlet monitor is on.
    */
   public static Set validateServletStuff(
                        UIParameters parameters){

      Set errors = new HashSet();

      validate(SERVLETENGINVALIDSESSIONS,parameters,errors);
      validate(SERVLETENGACTIVESESSIONS,parameters,errors);
      // SERVLETREQUESTS, like SERVLETENGINVALIDSESSIONS above it, has no validator entry, so these
      // two calls add nothing. The flags of both groups still count in the active test below.
      validate(SERVLETREQUESTS,parameters,errors);
      validate(SERVLETRESPONSETIME,parameters,errors);
      validate(SERVLETSLOADED,parameters,errors);

      boolean anyActive =
				parameters.getBoolean(SERVLETENGINVALIDSESSIONS_ACTIVE) ||
				parameters.getBoolean(SERVLETENGACTIVESESSIONS_ACTIVE) ||
				parameters.getBoolean(SERVLETREQUESTS_ACTIVE) ||
				parameters.getBoolean(SERVLETRESPONSETIME_ACTIVE) ||
				parameters.getBoolean(SERVLETSLOADED_ACTIVE)
				;
      // When any of the five servlet monitors is on, all four name fields are checked. A form with
      // only SERVLETREQUESTS_ACTIVE set still needs the servlet, virtual host, web app and
      // application server names to pass.
      if(anyActive){
	      validate(SERVLET,parameters,errors);
	      validate(VIRTUALHOST,parameters,errors);
	      validate(WEBAPPNAME,parameters,errors);
	      validate(APPSERVER,parameters,errors);
      }

      return errors;
   }


}
