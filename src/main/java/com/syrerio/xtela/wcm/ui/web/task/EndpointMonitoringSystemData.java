/*
 * Copies system and per-process monitoring settings from a job's parameters, constraints and event
 * priority list into a keyed view bean, and hands the process values back as one-element arrays so
 * the subtask can write them to the job again. setData fills the four system metrics (memory used,
 * system CPU, user CPU, total CPU) only when all four arguments are non-null. It then fills the
 * process section in three separate blocks, each guarded by its own argument. A constraint value
 * is stored only when isDefaultConstraint returns false, so a default leaves its key unwritten.
 * Each process getter builds a length-one array from a single key, and each setter keeps only
 * element zero.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * This class extends from EndpointMonitoringData and is used to hold the data needed for the view for the 
 * EndpointMonitoringSystemSubtask. It provides mutator and accessor methods for fields needed on Endpoint
 * Monitoring System Metrics subtask view.
 */

public class EndpointMonitoringSystemData extends EndpointMonitoringData
{
   // Common data
   public static final String IS_MEMORY_USED_MONITOR_ACTIVE = "isMemoryUsedMonitorActive"; 
   public static final String MEMORY_USED_VALUE = "memoryUsedValue";
   public static final String MEMORY_USED_SAMPLING_RATE = "memoryUsedSamplingRate";
   public static final String MEMORY_USED_VIOLATION = "memoryUsedViolation";
   public static final String MEMORY_USED_RECOVERY = "memoryUsedRecovery";
   public static final String IS_SYSTEM_CPU_MONITOR_ACTIVE = "isSystemCPUUsedMonitorActive"; 
   public static final String SYSTEM_CPU_VALUE = "systemCPUValue";
   public static final String SYSTEM_CPU_SAMPLING_RATE = "systemCPUSamplingRate";
   public static final String SYSTEM_CPU_VIOLATION = "systemCPUViolation";
   public static final String SYSTEM_CPU_RECOVERY = "systemCPURecovery";
   public static final String IS_USER_CPU_MONITOR_ACTIVE = "isUserCPUMonitorActive";
   public static final String USER_CPU_VALUE = "userCPUUsedValue";
   public static final String USER_CPU_SAMPLING_RATE = "userCPUUsedSamplingRate";
   public static final String USER_CPU_VIOLATION = "userCPUViolation";
   public static final String USER_CPU_RECOVERY = "userCPURecovery";
   public static final String IS_TOTAL_CPU_MONITOR_ACTIVE = "isTotalCPUMonitorActive";
   public static final String TOTAL_CPU_VALUE = "totalCPUValue";
   public static final String TOTAL_CPU_SAMPLING_RATE = "totalCPUSamplingRate";
   public static final String TOTAL_CPU_VIOLATION = "totalCPUViolation";
   public static final String TOTAL_CPU_RECOVERY = "totalCPURecovery";
   
   // Numthreads process data
   public static final String PROCESS_NAME = "PROCESS_NAME";
   public static final String N_THREADS = "N_THREADS";
   public static final String IS_N_THREADS_MONITOR_ACTIVE = "IS_N_THREADS_MONITOR_ACTIVE";
   public static final String PERCENTAGE_CPU = "PERCENTAGE_CPU";
   public static final String IS_PERCENTAGE_CPU_MONITOR_ACTIVE = "IS_PERCENTAGE_CPU_MONITOR_ACTIVE";
   public static final String PERCENTAGE_MEM = "PERCENTAGE_MEM";
   public static final String IS_PERCENTAGE_MEM_MONITOR_ACTIVE = "IS_PERCENTAGE_MEM_MONITOR_ACTIVE";
   public static final String SAMPLING_RATE = "SAMPLING_RATE";   
   public static final String N_THREADS_VIOLATION = "N_THREADS_VIOLATION";
   public static final String PERCENTAGE_CPU_VIOLATION = "PERCENTAGE_CPU_VIOLATION";
   public static final String PERCENTAGE_MEM_VIOLATION = "PERCENTAGE_MEM_VIOLATION";
   public static final String N_THREADS_RECOVERY = "N_THREADS_RECOVERY";
   public static final String PERCENTAGE_CPU_RECOVERY = "PERCENTAGE_CPU_RECOVERY";
   public static final String PERCENTAGE_MEM_RECOVERY = "PERCENTAGE_MEM_RECOVERY";
 
   /**
    * Fills the bean from the job's objects. job is only checked for null; none of its values are
    * read. Keys that this method skips keep whatever they held before, which is why populateBean
    * clears the map before calling it.
    */
   public void setData(SystemMonitoringTaskParameters params, SystemMonitoringTaskConstraints constraints, SystemMonitoringAbstractTask job, EventPriorityList eventPriority)
   {	 
   		// System Monitoring
	  if((null != params) && (null != constraints) && (null != job) && (null!=eventPriority))
      {
	  	
	  	
	      
	      setBoolean(IS_MEMORY_USED_MONITOR_ACTIVE, params.isPercentageMemoryUsedMonitorActive());
	      int memUsedConstraint = constraints.getPercentageMemoryUsedConstraint();
	      // A default threshold is not written, so the view shows no value rather than the default
	      // number. The same rule applies to the three CPU thresholds below.
	      if (!isDefaultConstraint(memUsedConstraint)) {
	      	setInt(MEMORY_USED_VALUE, memUsedConstraint);
	      }
	      // Sampling rates are stored as long, while the violation and recovery event priorities
	      // are stored as int.
	      setLong(MEMORY_USED_SAMPLING_RATE, params.getPercentageMemoryUsedSamplingRate());
	      setInt(MEMORY_USED_VIOLATION, eventPriority.getEP_PMU_UPPERVIOLATION());
	      setInt(MEMORY_USED_RECOVERY, eventPriority.getEP_PMU_RECOVERY());
	
	      setBoolean(IS_SYSTEM_CPU_MONITOR_ACTIVE, params.isSystemPercentageCPUMonitorActive());
	      int sysCPU = constraints.getSystemPercentageCPUConstraint();
	      if (!isDefaultConstraint(sysCPU)) {
	      	setInt(SYSTEM_CPU_VALUE, sysCPU);
	      }
	      setLong(SYSTEM_CPU_SAMPLING_RATE, params.getSystemPercentageCPUSamplingRate());
	      setInt(SYSTEM_CPU_VIOLATION, eventPriority.getEP_SCPU_UPPERVIOLATION());
	      setInt(SYSTEM_CPU_RECOVERY, eventPriority.getEP_SCPU_RECOVERY());
	
	      setBoolean(IS_USER_CPU_MONITOR_ACTIVE, params.isUserPercentageCPUMonitorActive());
	      int userCPU = constraints.getUserPercentageCPUConstraint();
	      if (!isDefaultConstraint(userCPU)) {
	      	setInt(USER_CPU_VALUE, userCPU);
	      }
	      setLong(USER_CPU_SAMPLING_RATE, params.getUserPercentageCPUSamplingRate());
	      setInt(USER_CPU_VIOLATION, eventPriority.getEP_UCPU_UPPERVIOLATION());
	      setInt(USER_CPU_RECOVERY, eventPriority.getEP_UCPU_RECOVERY());
	      
	      setBoolean(IS_TOTAL_CPU_MONITOR_ACTIVE, params.isTotalPercentageCPUMonitorActive());
	      int totalCPU = constraints.getTotalPercentageCPUConstraint();
	      if (!isDefaultConstraint(totalCPU)) {
	      	setInt(TOTAL_CPU_VALUE, totalCPU);
	      }
	      setLong(TOTAL_CPU_SAMPLING_RATE, params.getTotalPercentageCPUSamplingRate());
	      setInt(TOTAL_CPU_VIOLATION, eventPriority.getEP_TCPU_UPPERVIOLATION());
	      setInt(TOTAL_CPU_RECOVERY, eventPriority.getEP_TCPU_RECOVERY());
      }
      
      // The process section depends only on params, so it is filled even when constraints or
      // eventPriority is null.
      if(null != params) {
	      
	      // process monitor
	      setProcessNames(params.getProcessNames());
	      // The view has one shared sampling-rate key. It takes element 0 from the first non-empty
	      // array, trying num-threads, then percentage CPU, then percentage memory. For example,
	      // if the num-threads array is empty and the CPU array is {30}, SAMPLING_RATE becomes 30.
	      // If all three arrays are empty, the key is not set.
	      if (params.getNumThreadsSamplingRates().length > 0) {
	          setLong(SAMPLING_RATE, params.getNumThreadsSamplingRate(0));
	      }
	      else if (params.getPercentageCPUSamplingRates().length > 0) {
	          setLong(SAMPLING_RATE, params.getPercentageCPUSamplingRate(0));
	      }
	      else if (params.getPercentageMemorySamplingRates().length > 0) {
	          setLong(SAMPLING_RATE, params.getPercentageMemorySamplingRate(0));
	      }
	      // Each helper reads index 0 and swallows ArrayIndexOutOfBoundsException, so a job with
	      // no process entry leaves the three active flags unset instead of failing.
	      setNThreadsMonitorActive(params);
	      setPercentageCPUMonitorActive(params);
	      setPercentageMemoryMonitorActive(params);
      }
      
      if(null != constraints)
      {
	      // Each setter keeps only element 0 and skips default values.
	      setNThreadsConstraints(constraints.getNThreadsConstraints());
	      setPercentageCPUConstraints(constraints.getPercentageCPUConstraints());
	      setPercentageMemoryConstraints(constraints.getPercentageMemoryConstraints());
      }
	      
      if(null != eventPriority)
      {
	      // Event priorities for the three per-process monitors, independent of params and
	      // constraints.
	      setInt(N_THREADS_RECOVERY, eventPriority.getEP_NTHR_RECOVERY());
	      setInt(N_THREADS_VIOLATION, eventPriority.getEP_NTHR_UPPERVIOLATION());
	      setInt(PERCENTAGE_CPU_RECOVERY, eventPriority.getEP_PPCPU_RECOVERY());
	      setInt(PERCENTAGE_CPU_VIOLATION, eventPriority.getEP_PPCPU_UPPERVIOLATION());
	      setInt(PERCENTAGE_MEM_RECOVERY, eventPriority.getEP_PPM_RECOVERY());
	      setInt(PERCENTAGE_MEM_VIOLATION, eventPriority.getEP_PPM_UPPERVIOLATION());
      }
   }
   
   public void setNThreadsMonitorActive(SystemMonitoringTaskParameters params)
   {
   	try {
   		// If the lookup at index 0 throws ArrayIndexOutOfBoundsException, the exception is
   		// discarded and IS_N_THREADS_MONITOR_ACTIVE is left as it was.
   		setBoolean(IS_N_THREADS_MONITOR_ACTIVE, params.isNumThreadsMonitorActive(0));
   	}
   	catch (ArrayIndexOutOfBoundsException ae){}
   }	
   
   public void setPercentageCPUMonitorActive(SystemMonitoringTaskParameters params)
   {
   	try {
   		// Same index-0 pattern as the num-threads flag: an out-of-bounds lookup leaves the CPU
   		// flag unwritten.
   		setBoolean(IS_PERCENTAGE_CPU_MONITOR_ACTIVE, params.isPercentageCPUMonitorActive(0));
   	}
   	catch (ArrayIndexOutOfBoundsException ae){}
   }
   
   public void setPercentageMemoryMonitorActive(SystemMonitoringTaskParameters params)
   {
   	try {
   		// Same index-0 pattern: an out-of-bounds lookup leaves the memory flag unwritten.
   		setBoolean(IS_PERCENTAGE_MEM_MONITOR_ACTIVE, params.isPercentageMemoryMonitorActive(0));
   	}
   	catch (ArrayIndexOutOfBoundsException ae){}
   }
   
   
   /* For process monitoring, we only have one process name value associated
    * with the view. Therefore, this method returns an array of size one.
    */
   public String[] getProcessNames()
   {
     // The array has length one even when no name was stored, so a caller cannot tell an absent
     // name from the array's length.
     String[] processes = new String[1];
     processes[0] = getString(PROCESS_NAME);
     return processes;
   }
   
   // For process monitoring, only process names of size one are supported
   public void setProcessNames(String[] processes)
   {
   	// A null or empty array leaves PROCESS_NAME untouched. Extra elements are ignored, so
   	// {"a","b"} stores "a".
   	if ((processes != null) && (processes.length > 0)){
   		setString(PROCESS_NAME,processes[0]);
   	}
   }
   
   // For process monitoring, only number threads of size one are supported
   public void setNThreadsConstraints(int[] nthreads)
   {
   	// The checks short-circuit, so nthreads[0] is read only when the array has an element. A
   	// default value is not stored.
   	if((nthreads != null) && (nthreads.length > 0) && !isDefaultConstraint(nthreads[0])){
   		setInt(N_THREADS,nthreads[0]);
   	}
   }
   
   public int[] getNThreadsConstraints()
   {
     // Wraps the single N_THREADS value so execute can pass it straight to the constraints' array
     // setter.
     int[] nthreads = new int[1];
     nthreads[0] = getInt(N_THREADS);
     return nthreads;
   }
   
   // For process monitoring, only percentage cpu of size one are supported
   public void setPercentageCPUConstraints(int[] pcpu)
   {
   	// Same guards as the thread-count setter: a non-null, non-empty array whose first element is
   	// not the default.
   	if((pcpu != null) && (pcpu.length > 0) && !isDefaultConstraint( pcpu[0])) {
   		setInt(PERCENTAGE_CPU,pcpu[0]);
   	}
   }
   
   public int[] getPercentageCPUConstraints()
   {
     // One-element array holding PERCENTAGE_CPU, for the constraints' array setter.
     int[] pcpu = new int[1];
     pcpu[0] = getInt(PERCENTAGE_CPU);
     return pcpu;
   }
   
   // For process monitoring, only percentage memory of size one are supported
   public void setPercentageMemoryConstraints(int[] pmem)
   {
   	// Same guards: a non-null, non-empty array whose first element is not the default.
   	if((pmem != null) && (pmem.length > 0) && !isDefaultConstraint(pmem[0])) {
   		setInt(PERCENTAGE_MEM,pmem[0]);
   	}	
   }
   
   public int[] getPercentageMemoryConstraints()
   {
     // One-element array holding PERCENTAGE_MEM, for the constraints' array setter.
     int[] pmem = new int[1];
     pmem[0] = getInt(PERCENTAGE_MEM);
     return pmem;
   }
}
