/*
 * Holds the metrics of one report and turns them into the strings that chart and table pages use.
 * An update call parses metrics through the XML parser and indexes them by ID in metricHash. It
 * then looks up resource names or task details through WCMQuery and refreshes the menu bar bean.
 * Every metric accessor reads metricHash, so update must run before any of them. Series strings
 * are space-separated, with HOLE or a padded axis maximum in place of ERROR points, and the Mod
 * variants keep only every step-th point; dates and numbers use the bean's locale, which starts as
 * US.
 */
package com.syrerio.xtela.report.ui.bean;

import com.ibm.logging.Gate;
import com.ibm.logging.IRecordType;
import com.ibm.logging.Logger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.wcm.om.WCMQuery;
import com.syrerio.report.wcm.status.StatusTypes;
import com.syrerio.report.wcm.util.DateUtility;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;
import com.syrerio.xtela.report.ui.util.Metric;
import com.syrerio.xtela.report.ui.util.MetricList;
import com.syrerio.xtela.report.ui.util.XMLDocumentParser;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

public class GenericReportBean
    implements Serializable, ReportUIConstants, IRecordType, StatusTypes
{
    /**
     * Chart styling defaults kept as strings; colours are written as three dash-separated numbers,
     * except GRID_COLOR, which is a name.
     */
    public static final String WIDTH = "450";
    public static final String HEIGHT = "350";
    public static final String BACKGROUND = "213-213-238";
    public static final String FOREGROUND = "0-0-0";
    public static final String LEGEND_ANCHOR = "NORTHWEST";
    public static final String LEGEND_BACKGROUND = "219-219-233";
    public static final String CHARTAREA_BACKGROUND = "213-213-238";
    public static final String PLOTAREA_BACKGROUND = "250-247-227";
    public static final String GRID_COLOR = "lightGray";
    public static final String ELEVATION = "20";
    public static final String ROTATION = "30";
    public static final String DEPTH = "10";
    public static final String SERIES_1_COLOR = "252-211-3";
    public static final String SERIES_2_COLOR = "198-221-222";
    public static final String SERIES_3_COLOR = "184-115-51";
    public static final String SERIES_4_COLOR = "230-232-250";
    public static final String SERIES_5_COLOR = "163-99-69";
    // Start value when searching for the smallest value of a metric
    public static final String MAX_VALUE = Integer.toString(Integer.MAX_VALUE);
    /**
     * Same text as the "ERROR" literal the value methods compare against; such a point has no
     * number, so each method swaps it for HOLE, "-", 0 or MAX_VALUE before parsing.
     */
    public static final String REPORT_ERROR = "ERROR";
    /**
     * Axis padding divisor: getYAxisMax adds max/8 and getYAxisMin subtracts min/8, so a maximum
     * of 80 becomes 90.0 and a minimum of 40 becomes 35.0.
     */
    public static final double DEVIATION = 8.0;

    /**
     * Reused by both update overloads to build mList.
     */
    private XMLDocumentParser xmlDocument;
    /**
     * The list from the latest parse; metricHash indexes the same Metric objects by ID.
     */
    private MetricList mList;
    /**
     * Refreshed at the end of each update with the same task, report type and resource.
     */
    private ReportMenuBarBean rmbBean;
    // Collection that holds a metric object for each field in the metric list.
    private Hashtable metricHash;
    // Name of the task
    private String taskName = "";
    // Flag that indicates this is a historical report
    private boolean isHistoricalReport;
    // list of endpoints for a historical report
    private ArrayList listOfEndpoints = new ArrayList();
    // Endpoint name for system reports
    private String endpointName = "";
    // Web site name
    private String websiteName = "";
    // EJB name
    private String ejbName = "";
    // Servlet name
    private String servletName = "";
    // Application server name
    private String applicationServerName = "";
    // Container name
    private String containerName = "";
    // Frequency at which an endpoint uploads data
    private int uploadFrequency = 0;
    // locale used to format dates and numbers
    private Locale locale;
    // true if this report has data points to display
    private boolean isData;
    /**
     * Every call on it below is guarded by isLogging, so no message arrays are built when tracing
     * is off; in this class 128L goes with entered, 256L with exited and 1L with detail text.
     */
    private TraceLogger tracer;

    /**
     * Leaves metricHash null, so every metric accessor needs an update call first or it throws
     * NullPointerException.
     */
    public GenericReportBean()
    {
        xmlDocument = new XMLDocumentParser();
        rmbBean = new ReportMenuBarBean();
        locale = Locale.US;
        tracer = TracerFactory.getTracer("gui");
    }

    /**
     * Writes straight to standard output, bypassing the tracer.
     */
    public void echo(String message)
    {
        System.out.println(message);
    }

    /**
     * True when update stored a metric under this ID, whatever its values; existsAndNotError is
     * the stricter test.
     */
    public boolean exists(String metricId)
    {
        Object obj = null;
        if(tracer.isLogging())
            tracer.text(128L, this, "exists", "entered");
        obj = (Metric)metricHash.get(metricId);
        if(tracer.isLogging())
            tracer.text(1L, this, "exists", "Metric Value: {0}", new Object[] {obj});
        if(tracer.isLogging())
            tracer.text(256L, this, "exists", "exited");
        if(obj != null)
            return true;
        else
            return false;
    }

    /**
     * Like exists, but also false when the first stored value is ERROR; an unknown ID gives false
     * rather than an exception.
     */
    public boolean existsAndNotError(String metricId)
    {
        Object obj = null;
        obj = (Metric)metricHash.get(metricId);
        if(obj != null && !((Metric)obj).getValueAt(0).equals("ERROR"))
            return true;
        else
            return false;
    }

    public String getApplicationServerName()
    {
        return applicationServerName;
    }

    public String getContainerName()
    {
        return containerName;
    }

    public String getEJBName()
    {
        return ejbName;
    }

    public String getEndpointName()
    {
        return endpointName;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public ArrayList getListOfEndpoints()
    {
        return listOfEndpoints;
    }

    /**
     * Builds an error overlay aligned point for point with getValueBuffer: each ERROR point
     * becomes the padded axis maximum and every other point HOLE. For values 5 and ERROR,
     * getYAxisMax gives 5.625, which is raised to 100, so the result is "HOLE 100 ".
     */
    public String getErrors(String metricId)
    {
        ArrayList values = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        String yAxisMax = getYAxisMax(metricId);
        // Keeps the overlay height at least 100 even when the data range is small.
        if(Double.parseDouble(yAxisMax) < 100D)
            yAxisMax = "100";
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int i = 0; i < values.size(); i++)
            if(((String)values.get(i)).equals("ERROR"))
                buffer.append(yAxisMax + " ");
            else
                buffer.append("HOLE ");

        return buffer.toString();
    }

    /**
     * Same overlay as getErrors but only for indices 0, step, 2*step and so on, matching
     * getValueBufferMod and getTimestampsMod; step must be positive, since j % step with zero
     * throws ArithmeticException.
     */
    public String getErrorsMod(String metricId, int step)
    {
        ArrayList values = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        String yAxisMax = getYAxisMax(metricId);
        if(Double.parseDouble(yAxisMax) < 100D)
            yAxisMax = "100";
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int j = 0; j < values.size(); j++)
            if(j % step == 0)
                if(((String)values.get(j)).equals("ERROR"))
                    buffer.append(yAxisMax + " ");
                else
                    buffer.append("HOLE ");

        return buffer.toString();
    }

    /**
     * Set by each update: false when the parsed list was empty, in which case metricHash is empty
     * too.
     */
    public boolean getIsData()
    {
        return isData;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /**
     * Formats the last timestamp, which is epoch milliseconds in text form, as LONG date and time.
     * Returns "" when there are no points; a non-numeric timestamp throws
     * NumberFormatException.
     */
    public String getLocalDate(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        if(timestamps.size() > 0)
        {
            String timestamp = (String)timestamps.get(timestamps.size() - 1);
            Long millis = new Long(timestamp);
            Date date = new Date(millis.longValue());
            return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale).format(date);
        }
        else
        {
            return "";
        }
    }

    /**
     * Formats the first stored timestamp the way getLocalDate formats the last one; returns ""
     * when there are none.
     */
    public String getStartDate(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        if(timestamps.size() > 0)
        {
            String timestamp = (String)timestamps.get(0);
            Long millis = new Long(timestamp);
            Date date = new Date(millis.longValue());
            return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale).format(date);
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns every timestamp as a short local time wrapped in single quotes and followed by a
     * space, with the AM/PM marker cut out.
     */
    public String getLocalTimes(String metricId)
    {
        String label = "Local Time";
        ArrayList timestamps = new ArrayList();
        StringBuffer timeBuffer = new StringBuffer();
        StringBuffer buffer = new StringBuffer();
        // One FieldPosition is shared by every point; each format call fills it with the AM/PM
        // span of the string it just produced, before the delete uses it.
        FieldPosition fieldposition = new FieldPosition(DateFormat.AM_PM_FIELD);
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        for(int i = 0; i < timestamps.size(); i ++)
        {
            String timestamp = (String)timestamps.get(i);
            Long millis = new Long(timestamp);
            Date date = new Date(millis.longValue());
            // The next line cuts the AM/PM marker out, e.g. "3:15 PM" becomes "3:15 ". In a locale
            // with no marker, the position stays 0..0 and nothing is removed.
            timeBuffer = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date, new StringBuffer(), fieldposition);
            timeBuffer.delete(fieldposition.getBeginIndex(), fieldposition.getEndIndex());
            buffer.append("'" + timeBuffer.toString() + "'" + " ");
        }

        return buffer.toString();
    }

    /**
     * Formats the first value as a percentage with one to three fraction digits. The stored number
     * is already a percent, so it is divided by 100 before the formatter multiplies by 100 again:
     * "12.5" becomes "12.5%" in the US locale. The "-" placeholder passes through, while "ERROR"
     * or other text throws NumberFormatException.
     */
    public String getLocalPercent(String metricId)
    {
        String value = null;
        NumberFormat numberformat = NumberFormat.getPercentInstance(locale);
        numberformat.setMinimumFractionDigits(1);
        numberformat.setMaximumFractionDigits(3);
        Metric metric = (Metric)metricHash.get(metricId);
        value = metric.getValueAt(0);
        if(value.equals("-"))
            return value;
        else
            return numberformat.format(new Double(value).doubleValue() / 100D);
    }

    /**
     * Same formatting as getLocalPercent for a value the caller already holds, such as an element
     * of getValueArray.
     */
    public String getLocalPercentString(String value)
    {
        if(value.equals("-"))
            return value;
        else
        {
            NumberFormat numberformat = NumberFormat.getPercentInstance(locale);
            numberformat.setMinimumFractionDigits(1);
            numberformat.setMaximumFractionDigits(3);
            return numberformat.format(new Double(value).doubleValue() / 100D);
        }
    }

    /**
     * Formats the first value with zero to three fraction digits and locale grouping, so
     * "1234.5678" becomes "1,234.568" in the US locale; "-" is returned unchanged.
     */
    public String getLocalValue(String metricId)
    {
        String value = null;
        NumberFormat numberformat = NumberFormat.getInstance(locale);
        numberformat.setMinimumFractionDigits(0);
        numberformat.setMaximumFractionDigits(3);
        Metric metric = (Metric)metricHash.get(metricId);
        value = metric.getValueAt(0);
        if(value.equals("-"))
            return value;
        else
            return numberformat.format(new Double(value).doubleValue());
    }

    /**
     * String form of getLocalValue, suited to entries of getValueArray, where ERROR has already
     * become "-".
     */
    public String getLocalValueString(String value)
    {
        if(value.equals("-"))
            return value;
        else
        {
            NumberFormat numberformat = NumberFormat.getInstance(locale);
            numberformat.setMinimumFractionDigits(0);
            numberformat.setMaximumFractionDigits(3);
            return numberformat.format(new Double(value).doubleValue());
        }
    }

    /**
     * Delegates to the metric's own population count, which covers all points, unlike
     * getPopulationMod.
     */
    public String getPopulation(String metricId)
    {
        Metric metric = (Metric)metricHash.get(metricId);
        return metric.getPopulation();
    }

    /**
     * Counts the points the Mod methods keep, which is the timestamp count divided by step,
     * rounded up: 10 timestamps with step 3 keep indices 0, 3, 6 and 9, giving "4". Step must be
     * positive.
     */
    public String getPopulationMod(String metricId, int step)
    {
        int count = 0;
        ArrayList timestamps = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        for(int k = 0; k < timestamps.size(); k += step)
            count++;

        return String.valueOf(count);
    }

    public ReportMenuBarBean getReportMenuBarBean()
    {
        return rmbBean;
    }

    public String getServletName()
    {
        return servletName;
    }

    /**
     * Raw timestamp strings in stored order, each followed by a space, aligned with
     * getValueBuffer.
     */
    public String getTimestamps(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        for(int i = 0; i < timestamps.size(); i++)
        {
            String timestamp = (String)timestamps.get(i);
            buffer.append(timestamp + " ");
        }

        return buffer.toString();
    }

    /**
     * Keeps timestamps at indices divisible by step, so the result lines up with getValueBufferMod
     * and getErrorsMod.
     */
    public String getTimestampsMod(String metricId, int step)
    {
        ArrayList timestamps = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        for(int j = 0; j < timestamps.size(); j++)
            if(j % step == 0)
            {
                String timestamp = (String)timestamps.get(j);
                buffer.append(timestamp + " ");
            }

        return buffer.toString();
    }

    /**
     * Derives an interval from the upload frequency fetched by the three-argument update: 0 or 1
     * gives 60 and larger values give 30 per unit, so 4 gives "120". The four-argument update does
     * not set the field, so a historical report reads whatever an earlier real-time update stored,
     * or 0, which gives 60.
     */
    public String getUploadFrequency()
    {
        int interval = 0;

        if(uploadFrequency <= 1)
            interval = 60;
        else
            interval = uploadFrequency * 30;
        return String.valueOf(interval);
    }

    /**
     * Raw first value, which may be "ERROR"; getLocalValue gives the formatted form.
     */
    public String getValue(String metricId)
    {
        Metric metric = (Metric)metricHash.get(metricId);
        return metric.getValueAt(0);
    }

    /**
     * Returns a new list of all values with ERROR replaced by "-", the marker that the
     * getLocal...String methods pass through.
     */
    public ArrayList getValueArray(String metricId)
    {
        ArrayList values = new ArrayList();
        ArrayList result = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int i = 0; i < values.size(); i++)
        {
            String value = (String)values.get(i);
            if(value.equals("ERROR"))
                result.add("-");
            else
                result.add(value);
        }

        return result;
    }

    /**
     * Values separated by spaces, with HOLE for each ERROR point so positions stay aligned with
     * getTimestamps and getErrors.
     */
    public String getValueBuffer(String metricId)
    {
        ArrayList values = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int i = 0; i < values.size(); i++)
        {
            String value = (String)values.get(i);
            if(value.equals("ERROR"))
                buffer.append("HOLE ");
            else
            buffer.append(value + " ");
        }

        return buffer.toString();
    }

    /**
     * Sampled form of getValueBuffer taking indices 0, step, 2*step and so on; step must be
     * positive.
     */
    public String getValueBufferMod(String metricId, int step)
    {
        ArrayList values = new ArrayList();
        StringBuffer buffer = new StringBuffer();
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int j = 0; j < values.size(); j++)
            if(j % step == 0)
            {
                String value = (String)values.get(j);
                if(value.equals("ERROR"))
                    buffer.append("HOLE ");
                else
                    buffer.append(value + " ");
            }

        return buffer.toString();
    }

    /**
     * Builds timestamp and short-time pairs joined by "; ", in the form timestamp; time;
     * timestamp; time, with the AM/PM marker removed as in getLocalTimes.
     */
    public String getValueLabels(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        // The formatter converts each timestamp to the default zone, using the daylight saving
        // offset in effect at that timestamp.
        timestamps = metric.getTimestamps();
        StringBuffer buffer = new StringBuffer();
        FieldPosition fieldposition = new FieldPosition(DateFormat.AM_PM_FIELD);
        for(int i = 0; i < timestamps.size(); i++)
        {
            String timestamp = (String)timestamps.get(i);
            Long millis = new Long(timestamp);
            Date date = new Date(millis.longValue());
            TimeZone timezone = TimeZone.getDefault();
            if(tracer.isLogging())
                tracer.text(1L, this, "getValueLabels", "TimeZone: {0}", new Object[] {timezone});
            // the formatter applies the zone and daylight saving offsets itself
            Calendar calendar = Calendar.getInstance(timezone, locale);
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            long shiftedMillis = millis.longValue();
            Date date1 = new Date(shiftedMillis);
            StringBuffer timeBuffer = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date1, new StringBuffer(), fieldposition);
            timeBuffer.delete(fieldposition.getBeginIndex(), fieldposition.getEndIndex());
            // Only the last pair leaves off the trailing separator, so the string never ends in ";
            // ".
            if(i == timestamps.size() - 1)
                buffer.append(timestamp + "; " + timeBuffer.toString());
            else
                buffer.append(timestamp + "; " + timeBuffer.toString() + "; ");
            date = null;
        }

        return buffer.toString();
    }

    /**
     * Sampled form of getValueLabels that keeps indices divisible by step and gives index 0 a
     * short date; step must be positive.
     */
    public String getValueLabelsMod(String metricId, int step)
    {
        Calendar calendar = Calendar.getInstance(locale);
        ArrayList timestamps = new ArrayList();
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        StringBuffer buffer = new StringBuffer();
        FieldPosition fieldposition = new FieldPosition(DateFormat.AM_PM_FIELD);
        for(int j = 0; j < timestamps.size(); j++)
        {
            if(j % step != 0)
                continue;
            String timestamp = (String)timestamps.get(j);
            Long millis = new Long(timestamp);
            Date date = new Date(millis.longValue());
            TimeZone timezone = TimeZone.getDefault();
            if(tracer.isLogging())
                tracer.text(1L, this, "getValueLabels", "TimeZone: {0}", new Object[] {timezone});
            // the formatter applies the zone and daylight saving offsets itself
            Calendar calendar1 = Calendar.getInstance(timezone, locale);
            int zoneOffset = calendar1.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar1.get(Calendar.DST_OFFSET);
            long shiftedMillis = millis.longValue();
            Date date1 = new Date(shiftedMillis);
            StringBuffer labelBuffer;
            // the first label shows the date, the others the time
            if(j != 0)
            {
                labelBuffer = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date1, new StringBuffer(), fieldposition);
                labelBuffer.delete(fieldposition.getBeginIndex(), fieldposition.getEndIndex());
            } else
            {
                DateFormat dateformat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
                labelBuffer = new StringBuffer(dateformat.format(date1));
            }
            // The buffer length, not the index, decides the separator, because skipped indices
            // leave the last kept index unknown inside the loop; the joined form matches
            // getValueLabels.
            if(buffer.length() > 0)
                buffer.append("; ");
            buffer.append(timestamp + "; " + labelBuffer.toString());
            date = null;
        }

        return buffer.toString();
    }

    public String getWebSiteName()
    {
        return websiteName;
    }

    /**
     * Returns the first stored timestamp, or "0" when the metric has none.
     */
    public String getXAxisMin(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        String min = "0";
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        if(timestamps.size() > 0)
            min = (String)timestamps.get(0);
        return min;
    }

    /**
     * Returns the last stored timestamp, or "0" when there are none; with getXAxisMin this spans
     * every stored point, sampled or not.
     */
    public String getXAxisMax(String metricId)
    {
        ArrayList timestamps = new ArrayList();
        String max = "0";
        Metric metric = (Metric)metricHash.get(metricId);
        timestamps = metric.getTimestamps();
        if(timestamps.size() > 0)
            max = (String)timestamps.get(timestamps.size() - 1);
        return max;
    }

    /**
     * Finds the smallest value, treating ERROR as Integer.MAX_VALUE so it never wins, then lowers
     * it by an eighth: 40 and 80 give "35.0". With no values or only ERROR points, the result is
     * seven eighths of Integer.MAX_VALUE.
     */
    public String getYAxisMin(String metricId)
    {
        ArrayList values = new ArrayList();
        String min = MAX_VALUE;
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int i = 0; i < values.size(); i++)
        {
            String value = (String)values.get(i);
            if(value.equals("ERROR"))
                value = MAX_VALUE;
            if(Double.parseDouble(value) < Double.parseDouble(min))
                min = value;
        }

        return String.valueOf(Double.parseDouble(min) - Double.parseDouble(min) / DEVIATION);
    }

    /**
     * Finds the largest value, treating ERROR as 0 and starting from 0, so data that is all
     * negative or all ERROR gives "0.0"; the result is then raised by an eighth, so 80 gives
     * "90.0".
     */
    public String getYAxisMax(String metricId)
    {
        ArrayList values = new ArrayList();
        String max = "0";
        Metric metric = (Metric)metricHash.get(metricId);
        values = metric.getValues();
        for(int i = 0; i < values.size(); i++)
        {
            String value = (String)values.get(i);
            if(value.equals("ERROR"))
                value = "0";
            if(Double.parseDouble(value) > Double.parseDouble(max))
                max = value;
        }

        return String.valueOf(Double.parseDouble(max) + Double.parseDouble(max) / DEVIATION);
    }

    /**
     * Tests only the first value; unlike existsAndNotError, an unknown ID throws
     * NullPointerException.
     */
    public boolean isError(String metricId)
    {
        Metric metric = (Metric)metricHash.get(metricId);
        if(metric.getValueAt(0).equals("ERROR"))
            return true;
        else
            return false;
    }

    public void setEndpointName(String endpointName)
    {
        this.endpointName = endpointName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    /**
     * Stores the caller's list itself; getListOfEndpoints returns that same object.
     */
    public void setListOfEndpoints(ArrayList listOfEndpoints)
    {
        this.listOfEndpoints = listOfEndpoints;
    }

    /**
     * Takes effect on the next formatting call, since each method builds its formatter from this
     * field.
     */
    public void setLocale(Locale locale)
    {
        if(tracer.isLogging())
            tracer.text(1L, this, "setLocale", "Locale: {0}", new Object[] {locale});
        this.locale = locale;
    }

    /**
     * Collects every metric ID from metricHash, in the Hashtable's unspecified order, and hands
     * them with the request keys to the menu bar bean; a ReportException is only printed.
     */
    private void setReportMenuBarBean(String taskId, String reportType, String resourceId)
    {
        ArrayList metricIds = new ArrayList();
        // The loop body is empty; the update clause adds each key as the enumeration advances.
        for(Enumeration enumeration = metricHash.keys(); enumeration.hasMoreElements(); metricIds.add(enumeration.nextElement()));
        try
        {
            rmbBean.update(taskId, reportType, resourceId, metricIds);
        }
        catch(ReportException reportexception)
        {
            reportexception.printStackTrace();
        }
    }

    /**
     * Historical reports pass an empty metric ID list and use the bean's four-argument update,
     * with the arguments in a different order.
     */
    public void setHistoricalReportMenuBarBean(String reportType, String resourceId, String taskId)
    {
        ArrayList metricIds = new ArrayList();
        try
        {
            rmbBean.update(reportType, taskId, metricIds, resourceId);
        }
        catch(ReportException reportexception)
        {
            reportexception.printStackTrace();
        }
    }

    /**
     * Real-time refresh: replaces the metric index from a fresh parse, fills only the name fields
     * that match reportType, then rebuilds the menu bar. Name fields for other report types keep
     * values from earlier calls, and lookup failures are printed rather than thrown.
     */
    public void update(String taskId, String reportType, String resourceId)
    {
        if(tracer.isLogging())
            tracer.text(128L, this, "update(3)", "entered");
        mList = xmlDocument.parse(taskId, reportType, resourceId);
        if(tracer.isLogging())
            tracer.text(1L, this, "update(3)", "\n {0} \n", new Object[] {mList});
        // Rebuilt on each call so IDs from an earlier report do not linger; when the list holds
        // the same ID twice, the later Metric is kept.
        metricHash = new Hashtable();
        // check if list of data points is empty
        if(!mList.isEmpty())
        {
        	// list has data points
        	isData = true;
        	for(int i = 0; i < mList.size(); i++)
        	{
        		Metric metric = (Metric)mList.get(i);
        		String metricId = metric.getID();
        		metricHash.put(metricId, metric);
        	}
        }
        else
        	// List has no data points
        	isData = false;
        WCMQuery wcmquery = new WCMQuery();
        try
        {
            // Fetched for every report type before the type-specific lookup; an exception here
            // skips that lookup too.
            uploadFrequency = wcmquery.getUploadFrequency(resourceId);
            // Each matched type sets one or two names; a type not listed here only gets the upload
            // frequency.
            if(reportType.equals("SystemRealTime"))
                endpointName = wcmquery.getEndpointName(taskId);
            else
            if(reportType.equals("ApacheRealTime"))
                websiteName = wcmquery.getWebSite(resourceId);
            else
            if(reportType.equals("IISGeneralRealTime"))
                websiteName = wcmquery.getWebSite(resourceId);
            else
            if(reportType.equals("IISASPRealTime"))
                websiteName = wcmquery.getWebSite(resourceId);
            else
            if(reportType.equals("WASGeneralRealTime"))
                applicationServerName = wcmquery.getApplicationServerName(resourceId);
            else
            if(reportType.equals("WASContainerRealTime"))
                containerName = wcmquery.getContainerName(resourceId);
            else
            if(reportType.equals("WASDBRealTime"))
                applicationServerName = wcmquery.getApplicationServerName(resourceId);
            else
            if(reportType.equals("WASEJBRealTime"))
                ejbName = wcmquery.getEJBName(resourceId);
            else
            if(reportType.equals("WASORBRealTime"))
                applicationServerName = wcmquery.getApplicationServerName(resourceId);
            else
            if(reportType.equals("WASServletRealTime"))
            {
                applicationServerName = wcmquery.getApplicationServerName(resourceId);
                servletName = wcmquery.getServletName(resourceId);
            }
        }
        catch(SQLException sqlexception)
        {
            sqlexception.printStackTrace();
        }
        catch(ReportException reportexception)
        {
            reportexception.printStackTrace();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(tracer.isLogging())
            tracer.text(1L, this, "update(3)", "EP Name: {0} ", new Object[] {endpointName});
        try
        {
            // Runs after metricHash is rebuilt, so the menu bar gets the new IDs.
            setReportMenuBarBean(taskId, reportType, resourceId);
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        if(tracer.isLogging())
            tracer.text(256L, this, "update(3)", "exited");
    }

    /**
     * Historical refresh: parses from the given stream, loads the task name and endpoint list,
     * rebuilds the metric index and marks the bean historical. A failed lookup is printed and
     * leaves the earlier task name or endpoints in place.
     */
    public void update(String taskId, String reportType, String resourceId, InputStream inputstream)
    {
        if(tracer.isLogging())
            tracer.text(128L, this, "update(4)", "entered");
        mList = xmlDocument.parse(taskId, reportType, resourceId, inputstream);
        if(tracer.isLogging())
            tracer.text(1L, this, "update(4)", "\n {0} \n", new Object[] {mList});
        WCMQuery wcmquery = new WCMQuery();

        try
        {
            // If getTaskName throws, the endpoint list is not fetched either.
            setTaskName(wcmquery.getTaskName(taskId));
            setListOfEndpoints(wcmquery.getEndpointsForTaskID(taskId));
        }
        catch(SQLException sqlexception)
        {
            sqlexception.printStackTrace();
        }
        catch(DBSyncException dbsyncexception)
        {
            dbsyncexception.printStackTrace();
        }
        catch(DBNoSuchElementException dbnosuchelementexception)
        {
            dbnosuchelementexception.printStackTrace();
        }

        // Same indexing as the three-argument update: a fresh table, with a later duplicate ID
        // replacing an earlier one.
        metricHash = new Hashtable();
        // check if list of data points is empty
        if(!mList.isEmpty())
        {
        	// list has data points
        	isData = true;
        	for(int i = 0; i < mList.size(); i++)
        	{
        		Metric metric = (Metric)mList.get(i);
        		String metricId = metric.getID();
        		metricHash.put(metricId, metric);
        	}
        }
        else
        	// List has no data points
        	isData = false;

        // Only this overload sets the flag; the three-argument update leaves it as it was.
        setHistoricalReport(true);
        try
        {
            setHistoricalReportMenuBarBean(reportType, resourceId, taskId);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(tracer.isLogging())
            tracer.text(256L, this, "update(4)", "exited");
    }

    public void setHistoricalReport(boolean isHistoricalReport)
    {
        this.isHistoricalReport = isHistoricalReport;
    }

    public boolean isHistoricalReport()
    {
        return isHistoricalReport;
    }

    /**
     * Turns a value into a step for the Mod methods by whole-number division by
     * DateUtility.REALTIMEREPORTWINDOW; values below the window give 1, so twice the window gives
     * 2, as does two and a half times.
     */
    public static int getDivisor(String value)
    {
        int divisor = 0;
        try
        {
            divisor = new Integer(value).intValue();
        }
        catch(NumberFormatException numberformatexception)
        {
            // A non-numeric value is reported on standard output and leaves divisor at 0, which
            // then goes through the same comparison.
            System.out.println("Caught exception trying to convert " + value + " to int.");
            System.out.println(numberformatexception.getMessage());
            numberformatexception.printStackTrace();
        }
        if(divisor < DateUtility.REALTIMEREPORTWINDOW)
            return 1;
        divisor /= DateUtility.REALTIMEREPORTWINDOW;
        return divisor;
    }
}
