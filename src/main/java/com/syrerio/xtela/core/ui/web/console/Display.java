/*
 * Builds fragments of HTML option elements as strings, one per line and without closing tags, for
 * callers to place inside select tags, and converts HTTP status code selections between wildcard
 * groups and single codes. Most generators append through addOption, which marks an option
 * SELECTED when its value matches a default string ignoring case or, in the array form, any string
 * in a list. The Hashtable form of genSelect orders its keys with quickSortKeys, which relies on
 * quickSort, a recursive in-place string sort. Labels for the HTTP code, OS, web server and log
 * format lists come from the shared displayStringResource; the other labels are fixed in the code.
 * All methods are static and write no shared state.
 */
package com.syrerio.xtela.core.ui.web.console;

import com.syrerio.xtela.core.ui.bean.global.ScheduleBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class Display {

    /**
     * Shared by every label lookup below; each option's label is fetched from it with the option's
     * value as the key, e.g. getString("404") for the 404 entry.
     */
    private static DisplayStringResource displayStringResource = new DisplayStringResource(); 

    private static Hashtable htMonths = null;

    /**
     * Converts the int default to its decimal string and delegates, so 5 behaves exactly like "5",
     * including the "-1" and "-2" substring checks in the String version; passing -1 therefore
     * adds the prompt option.
     */
    public static String genSelect(Hashtable ht, int default_value) {
        return genSelect(ht, "" + default_value);
    }

    /**
     * Option values run 0 to 11, the zero-based month numbering of java.util.Calendar, while
     * labels are English month names. A null default becomes "-1", which equals no value, so no
     * month is pre-selected; "3" selects April.
     */
    public static String genMthSelect(String default_month) {
        if (default_month == null)
            default_month = "-1";
        StringBuffer val = new StringBuffer();

        addOption(val, "January", "0", default_month);
        addOption(val, "February", "1", default_month);
        addOption(val, "March", "2", default_month);
        addOption(val, "April", "3", default_month);
        addOption(val, "May", "4", default_month);
        addOption(val, "June", "5", default_month);
        addOption(val, "July", "6", default_month);
        addOption(val, "August", "7", default_month);
        addOption(val, "September", "8", default_month);
        addOption(val, "October", "9", default_month);
        addOption(val, "November", "10", default_month);
        addOption(val, "December", "11", default_month);

        return val.toString();
    }

    /**
     * Each string serves as both value and label, and no option is marked SELECTED. A null array
     * returns an HTML comment instead of options, whereas an empty array returns an empty string.
     */
    public static String genSelect(String[] opts) {
        StringBuffer val = new StringBuffer();
        if (opts == null) {
            return ("<!--- no options --->");
        }
        for (int x = 0; x < opts.length; x++) {
            val.append("<option value=\"");
            val.append(opts[x]);
            val.append("\"");
            val.append(" >");
            val.append(opts[x]);
            val.append("\n");
        }
        return val.toString();
    }

    /**
     * Emits one option per table entry, key as value and the mapped object as label, in the key
     * order given by quickSortKeys. Keys and values are cast to String, so entries of other types
     * throw ClassCastException. A null default becomes "0".
     */
    public static String genSelect(Hashtable ht, String default_first_value) {
        if (default_first_value == null)
            default_first_value = "0";
        StringBuffer val = new StringBuffer();
        // These are substring tests, so a pipe list such as "|-1|7|" also adds the prompt, and
        // "|-1|-2|" adds both the prompt and the create-new option ahead of the sorted entries.
        if (default_first_value.indexOf("-1") > -1) {
            val.append("<option value=\"-1\">Please Select one of the following\n");
        }
        if (default_first_value.indexOf("-2") > -1) {
            val.append("<option value=\"-2\">&lt;create new&gt;\n");
        }
        String[] opts = quickSortKeys(ht);
        String key = null;
        String value = null;
        // enumerate to create the HTML select field body
        for (int x = 0; x < opts.length; x++) {
            key = opts[x];
            value = (String)ht.get(key);
            val.append("<option value=\"");
            val.append((key));
            val.append("\"");

            // deal with default values
            if (default_first_value != null
                    && default_first_value.length() > 0
                    && default_first_value.charAt(0) == '|') {
                StringBuffer key_buf = new StringBuffer("|");
                key_buf.append(key);
                key_buf.append("|");
                if (default_first_value.indexOf(key_buf.toString()) > -1) {
                    val.append(" SELECTED");
                }
            } else if (key.equals(default_first_value)) {
                val.append(" SELECTED");
            }
            val.append(" >");
            val.append(value);
            val.append("\n");
        }
        return val.toString();
    }

    /**
     * Values and labels are 1 to 12; the "0" used for a null default matches none of them, so no
     * hour is pre-selected.
     */
    public static String genHrSelect(String default_hr) {
        if (default_hr == null)
            default_hr = "0";
        StringBuffer val = new StringBuffer();
        for (int i = 1; i < 13; i++) {
            String hour = "" + i;
            addOption(val, hour, hour, default_hr);
        }
        return val.toString();
    }

    /**
     * Offers quarter hours only: value "0" labelled "00", then 15, 30 and 45. A default such as
     * "20" matches none of them and leaves nothing selected.
     */
    public static String genMinSelect(String default_min) {
        if (default_min == null)
            default_min = "0";
        StringBuffer val = new StringBuffer();
        addOption(val, "00", "0", default_min);
        for (int i = 15; i < 60; i += 15) {
            String min = "" + i;
            addOption(val, min, min, default_min);
        }
        return val.toString();
    }

    /**
     * int_max_days sets the last day offered and null keeps 31. An unparsable value is logged when
     * logging is on and also keeps 31, while "0" or a negative number yields an empty string
     * because the loop never runs. Example: "28" gives days 1 through 28.
     */
    public static String genDaySelect(String default_day, String int_max_days) {
        StringBuffer val = new StringBuffer();
        if (default_day == null)
            default_day = "0";
        int max_days = 31;
        if (int_max_days != null) {
            try {
                max_days = Integer.parseInt(int_max_days);
            } catch (NumberFormatException nfe) {
            	if(LogService.isLogging)
                	LogService.exception("com.syrerio.xtela.core.ui.web.console.Display", "genDaySelect(String, String)", nfe, "BWAUG5000E");
            }
        }

        for (int i = 1; i <= max_days; i++) {
            String day = Integer.toString(i);
            addOption(val, day, day, default_day);
        }
        return val.toString();
    }

    /**
     * Fixes the upper bound at 31, so every day number is offered whatever the month.
     */
    public static String genDaySelect(String default_day) {
        return genDaySelect(default_day, "31");
    }

    /**
     * Offers four years starting with the current year of a calendar in the default time zone: if
     * the current year is Y the options are Y to Y+3, so a year earlier than Y can never be shown
     * as selected.
     */
    public static String genYrSelect(String default_yr) {
        if (default_yr == null)
            default_yr = "0";
        StringBuffer val = new StringBuffer();

        GregorianCalendar g = new GregorianCalendar();
        int this_year = g.get(GregorianCalendar.YEAR);

        for (int i = this_year; i < (this_year + 4); i++) {
            String yr = "" + i;
            addOption(val, yr, yr, default_yr);
        }
        return val.toString();
    }

    /**
     * Values are lower-case "am" and "pm"; because addOption ignores case, a default of "PM" still
     * selects the second option.
     */
    public static String genAmPmSelect(String default_selection) {
        if (default_selection == null)
            default_selection = "0";
        StringBuffer val = new StringBuffer();

        addOption(val, "am", "am", default_selection);
        addOption(val, "pm", "pm", default_selection);

        return val.toString();
    }

    /**
     * Option values are the decimal strings of the ScheduleBean frequency constants, so a default
     * is selected only when given in that same decimal form.
     */
    public static String genFreqSelect(String default_selection) {
        if (default_selection == null)
            default_selection = "0";
        StringBuffer val = new StringBuffer();

        addOption(
            val,
            "seconds",
            Integer.toString(ScheduleBean.SECONDS),
            default_selection);
        addOption(
            val,
            "minutes",
            Integer.toString(ScheduleBean.MINUTES),
            default_selection);
        addOption(
            val,
            "hours",
            Integer.toString(ScheduleBean.HOURS),
            default_selection);

        return val.toString();
    }

    /**
     * Builds a multi-select list in which entries such as "3**" stand for a whole class of codes,
     * the form encodeHTTPResponseSelection produces for a complete class. Codes absent from this
     * list, such as 303, are never shown as selected. codes and each of its elements must be
     * non-null, since the array form of addOption dereferences them.
     */
    public static String generateHTTPResponseCodesSelect(String[] codes) {
        StringBuffer locSP = new StringBuffer();

        addOption(locSP, displayStringResource.getString("204"), "204", codes);
        addOption(locSP, displayStringResource.getString("3**"), "3**", codes);
        addOption(locSP, displayStringResource.getString("301"), "301", codes);
        addOption(locSP, displayStringResource.getString("302"), "302", codes);
        addOption(locSP, displayStringResource.getString("305"), "305", codes);
        addOption(locSP, displayStringResource.getString("306"), "306", codes);
        addOption(locSP, displayStringResource.getString("4**"), "4**", codes);
        addOption(locSP, displayStringResource.getString("400"), "400", codes);
        addOption(locSP, displayStringResource.getString("401"), "401", codes);
        addOption(locSP, displayStringResource.getString("403"), "403", codes);
        addOption(locSP, displayStringResource.getString("404"), "404", codes);
        addOption(locSP, displayStringResource.getString("407"), "407", codes);
        addOption(locSP, displayStringResource.getString("415"), "415", codes);
        addOption(locSP, displayStringResource.getString("5**"), "5**", codes);
        addOption(locSP, displayStringResource.getString("500"), "500", codes);
        addOption(locSP, displayStringResource.getString("503"), "503", codes);
        addOption(locSP, displayStringResource.getString("505"), "505", codes);

        return locSP.toString();
    }

    /**
     * Expands each wildcard into every concrete code of its class, using a Hashtable as a set so
     * duplicates collapse. Example: {"3**", "301", "404"} yields 300 through 306 plus 404, eight
     * strings. Result order follows Hashtable enumeration and is not sorted; a null array throws
     * NullPointerException.
     */
    public static String[] decodeHTTPResponseSelection(String[] HTTPResponsePage) {
        String[] ret;

        Hashtable hOutput = new Hashtable();

        for (int i = 0; i < HTTPResponsePage.length; i++)
            hOutput.put(HTTPResponsePage[i], "");

        // The wildcard key is removed before its members are added, so it never appears in the
        // returned array.
        if (hOutput.containsKey("3**")) {
            hOutput.remove("3**"); //$NON-NLS-1$
            hOutput.put("300", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("301", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("302", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("303", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("304", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("305", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("306", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The 4** class here is 400 to 415 plus 425, exactly the set encodeHTTPResponseSelection
        // checks before collapsing; the two lists must change together or a decode followed by an
        // encode will no longer restore the wildcard.
        if (hOutput.containsKey("4**")) {
            hOutput.remove("4**"); //$NON-NLS-1$
            hOutput.put("400", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("401", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("402", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("403", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("404", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("405", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("406", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("407", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("408", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("409", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("410", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("411", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("412", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("413", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("414", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("415", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("425", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (hOutput.containsKey("5**")) {
            hOutput.remove("5**"); //$NON-NLS-1$
            hOutput.put("500", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("501", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("502", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("503", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("504", ""); //$NON-NLS-1$ //$NON-NLS-2$
            hOutput.put("505", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Sized from the set after expansion, so every key enumerated below fills exactly one
        // slot.
        ret = new String[hOutput.size()];

        //iterate through responses found
        Enumeration e = hOutput.keys();
        for (int i = 0; e.hasMoreElements(); i++)
            ret[i] = (String)e.nextElement();

        return ret;
    }

    /**
     * Reverses decodeHTTPResponseSelection: when every code of a class is present those codes are
     * replaced by the class wildcard, otherwise they stay as given. Example: 500 to 505 plus 404
     * yields {"5**", "404"}, while dropping 503 leaves the five remaining 5xx codes separate.
     * Output order is again the Hashtable's.
     */
    public static String[] encodeHTTPResponseSelection(String[] HTTPResponseSelectContainer) {
        String[] ret;

        Hashtable hOutput = new Hashtable();

        for (int i = 0; i < HTTPResponseSelectContainer.length; i++)
            hOutput.put(HTTPResponseSelectContainer[i], "");

        if (hOutput.containsKey("300")
            && hOutput.containsKey("301")
            && hOutput.containsKey("302")
            && hOutput.containsKey("303")
            && hOutput.containsKey("304")
            && hOutput.containsKey("305")
            && hOutput.containsKey("306")) {
            hOutput.remove("300"); //$NON-NLS-1$   
            hOutput.remove("301"); //$NON-NLS-1$ 
            hOutput.remove("302"); //$NON-NLS-1$ 
            hOutput.remove("303"); //$NON-NLS-1$ 
            hOutput.remove("304"); //$NON-NLS-1$ 
            hOutput.remove("305"); //$NON-NLS-1$ 
            hOutput.remove("306"); //$NON-NLS-1$ 
            hOutput.put("3**", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (hOutput.containsKey("400")
            && hOutput.containsKey("401")
            && hOutput.containsKey("402")
            && hOutput.containsKey("403")
            && hOutput.containsKey("404")
            && hOutput.containsKey("405")
            && hOutput.containsKey("406")
            && hOutput.containsKey("407")
            && hOutput.containsKey("408")
            && hOutput.containsKey("409")
            && hOutput.containsKey("410")
            && hOutput.containsKey("411")
            && hOutput.containsKey("412")
            && hOutput.containsKey("413")
            && hOutput.containsKey("414")
            && hOutput.containsKey("415")
            && hOutput.containsKey("425")) {
            hOutput.remove("400"); //$NON-NLS-1$
            hOutput.remove("401"); //$NON-NLS-1$
            hOutput.remove("402"); //$NON-NLS-1$
            hOutput.remove("403"); //$NON-NLS-1$
            hOutput.remove("404"); //$NON-NLS-1$
            hOutput.remove("405"); //$NON-NLS-1$
            hOutput.remove("406"); //$NON-NLS-1$
            hOutput.remove("407"); //$NON-NLS-1$
            hOutput.remove("408"); //$NON-NLS-1$
            hOutput.remove("409"); //$NON-NLS-1$
            hOutput.remove("410"); //$NON-NLS-1$
            hOutput.remove("411"); //$NON-NLS-1$
            hOutput.remove("412"); //$NON-NLS-1$
            hOutput.remove("413"); //$NON-NLS-1$
            hOutput.remove("414"); //$NON-NLS-1$
            hOutput.remove("415"); //$NON-NLS-1$
            hOutput.remove("425"); //$NON-NLS-1$
            hOutput.put("4**", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (hOutput.containsKey("500")
            && hOutput.containsKey("501")
            && hOutput.containsKey("502")
            && hOutput.containsKey("503")
            && hOutput.containsKey("504")
            && hOutput.containsKey("505")) {
            hOutput.remove("500"); //$NON-NLS-1$
            hOutput.remove("501"); //$NON-NLS-1$
            hOutput.remove("502"); //$NON-NLS-1$
            hOutput.remove("503"); //$NON-NLS-1$
            hOutput.remove("504"); //$NON-NLS-1$
            hOutput.remove("505"); //$NON-NLS-1$
            hOutput.put("5**", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        ret = new String[hOutput.size()];

        //iterate through responses found
        Enumeration e = hOutput.keys();
        for (int i = 0; e.hasMoreElements(); i++)
            ret[i] = (String)e.nextElement();

        return ret;
    }

    /**
     * Labels come from displayStringResource keyed by the option value; the default must be
     * non-null, as addOption calls equalsIgnoreCase on it. The same holds for the two generators
     * that follow.
     */
    public static String generateCSWAOSSelect(String default_selected_os) {
        StringBuffer locSP = new StringBuffer();

        addOption(locSP, displayStringResource.getString("Solaris"), "Solaris", default_selected_os);
        addOption(locSP, displayStringResource.getString("Windows NT"), "Windows NT", default_selected_os);
        addOption(locSP, displayStringResource.getString("Windows 2000"), "Windows 2000", default_selected_os);
        addOption(locSP, displayStringResource.getString("AIX"), "AIX", default_selected_os);
        addOption(locSP, displayStringResource.getString("Other"), "Other", default_selected_os);

        return locSP.toString();
    }

    public static String generateCSWAWebServerSelect(String default_selected_web_svr) {
        StringBuffer locSP = new StringBuffer();

        addOption(locSP, displayStringResource.getString("NES 3.6.2"), "NES 3.6.2", default_selected_web_svr);
        addOption(locSP, displayStringResource.getString("IIS 4.0"), "IIS 4.0", default_selected_web_svr);
        addOption(locSP, displayStringResource.getString("iPlanet 4.0"), "iPlanet 4.0", default_selected_web_svr);
        addOption(locSP, displayStringResource.getString("Apache 1.2x"), "Apache 1.2x", default_selected_web_svr);
        addOption(locSP, displayStringResource.getString("Apache 1.3x"), "Apache 1.3x", default_selected_web_svr);
        addOption(locSP, displayStringResource.getString("Other"), "Other", default_selected_web_svr);

        return locSP.toString();
    }

    public static String generateCSWALogFileDescriptorSelect(String defaultLFD) {
        StringBuffer locSP = new StringBuffer();

        addOption(locSP, displayStringResource.getString("NCSA Combined Log File Format"), "NCSA Combined Log File Format", defaultLFD);
        addOption(locSP, displayStringResource.getString("Microsoft IIS Extended Log File Format"), "Microsoft IIS Extended Log File Format", defaultLFD);
        addOption(locSP, displayStringResource.getString("Other"), "Other", defaultLFD);

        return locSP.toString();
    }

    /**
     * Priority values step by ten from 10 (Unknown) to 60 (Fatal); the "0" used for a null default
     * selects none.
     */
    public static String genPriSelect(String default_priority) {
        if (default_priority == null)
            default_priority = "0";
        StringBuffer val = new StringBuffer();

        addOption(val, "Unknown", "10", default_priority);
        addOption(val, "Harmless", "20", default_priority);
        addOption(val, "Warning", "30", default_priority);
        addOption(val, "Error", "40", default_priority);
        addOption(val, "Critical", "50", default_priority);
        addOption(val, "Fatal", "60", default_priority);

        return val.toString();
    }

    /**
     *  dynamically determine if an option is selected or not 
     */
    public static void addOption(StringBuffer buff, String text, String value, String defaultval) {
        buff.append("<option value=\"");
        buff.append(value);
        buff.append("\"");
        if (defaultval.equalsIgnoreCase(value)) {
            buff.append(" SELECTED");
        }
        buff.append(" >");
        buff.append(text);
        buff.append("\n");
    }

    /**
       *  dynamically determine if an option is selected or not 
       */
    public static void addOption(StringBuffer buff, String text, String value, String[] defaultval) {
        boolean selected = false;
        buff.append("<option value=\"");
        buff.append(value);
        buff.append("\"");

        for (int x = 0; x < defaultval.length; x++) {
            if (defaultval[x].equalsIgnoreCase(value)) {
                selected = true;
                break;
            }
        }

        if (selected) {
            buff.append(" SELECTED");
        }
        buff.append(" >");
        buff.append(text);
        buff.append("\n");
    }

    /**
     * Returns a single option with an empty value whose label is a long run of non-breaking space
     * entities; unlike the other generators it closes its tag.
     */
    public static String emptyOption() {
        return (
            "<OPTION value=\"\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</option>");
    }

    /**
     * Maps null to the empty string and returns any other string unchanged.
     */
    public static String null2String(String s) {
        if (s == null)
            return "";
        else
            return s;
    }

    /**
     * Copies the table's keys into an array and sorts it ascending by String.compareTo, which is
     * lexicographic: keys "10", "2" and "9" come out in that order, not numerically. Every key
     * must be a String. An empty table gives a zero-length array, and quickSort(opts, 0, -1)
     * returns at once.
     */
    public static String[] quickSortKeys(Hashtable ht) {
        Enumeration keys = ht.keys();
        String opts[] = new String[ht.size()];
        int n = 0;
        for (; keys.hasMoreElements(); n++) {
            opts[n] = (String)keys.nextElement();
        }
        quickSort(opts, 0, opts.length - 1);
        return opts;
    }

    // quicksort a[left] to a[right], partitioning around the middle element
    private static void quickSort(String a[], int left, int right) {
        int i = left;
        int j = right;
        // The scans stop at elements equal to the pivot, and the bounds i < right and j > left
        // keep them inside the range. After partitioning, a[left..j] holds values not above the
        // pivot and a[i..right] values not below it, and each side is sorted recursively. Trace
        // for {"c","a","b"}: pivot "a", swapping indices 0 and 1 gives {"a","c","b"}; the call on
        // 1..2 with pivot "c" swaps to {"a","b","c"}.
        if (right > left) {
            String mid = a[(left + right) / 2];
            while (i <= j) {
                while (i < right && a[i].compareTo(mid) < 0)
                    i++;
                while (j > left && a[j].compareTo(mid) > 0)
                    j--;
                // Swapping only while i <= j and then stepping both indices guarantees progress
                // even when both point at pivot-equal values, so the outer loop always ends.
                if (i <= j) {
                    swap_str(a, i, j);
                    i++;
                    j--;
                }
            }
            if (left < j)
                quickSort(a, left, j);
            if (i < right)
                quickSort(a, i, right);
        }
    }

    // exchange a[i] and a[j]
    private static void swap_str(String a[], int i, int j) {
        String t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
