package com.syrerio.xtela.core.ui.resources;

import java.util.ListResourceBundle;

/**
 * Contains resource keys and default messages.
 */
public class ErrorMessageResource extends ListResourceBundle {
    // Class Information
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems (5698-FRA) (C) Copyright Acme Systems (2002). All Rights Reserved "
    + "US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP "
    + "Schedule Contract with Acme Systems.";
    /**
     * Matches this class's package and simple name exactly. ResourceBundle.getBundle finds a
     * bundle class by its fully qualified name. If this string is used as the base name, moving or
     * renaming the class without changing it makes the lookup end in MissingResourceException.
     */
    public static final String CLASS_NAME = "com.syrerio.xtela.core.ui.resources.ErrorMessageResource";
    
    // Exceptions
    public static final String BWAUG0000E = "BWAUG0000E"; // An unexpected error occurred.
    /**
     * Each key constant holds its own name as its value, so code and the table below use the same
     * string. The trailing comment only restates the default text. A lookup returns the text in
     * contents_, so wording changes belong there.
     */
    public static final String BWAUG0001E = "BWAUG0001E"; // An unexpected database error occurred.
    /**
     * In the BWAUG 0xxx, 1xxx and 5xxx ranges, the default text begins with the key and a space.
     * For example, the lookup for this key returns "BWAUG0002E An unexpected database error
     * occurred; cannot read the specified records."
     */
    public static final String BWAUG0002E = "BWAUG0002E"; // An unexpected database error occurred; cannot read the specified records.
    public static final String BWAUG0003E = "BWAUG0003E"; // An unexpected database error occurred; the specified record does not exist.
    public static final String BWAUG0004E = "BWAUG0004E"; // An unexpected database error occurred; cannot delete the specified records.
    public static final String BWAUG0005E = "BWAUG0005E"; // An unexpected database error occurred; cannot write the specified records.
    public static final String BWAUG0006E = "BWAUG0006E"; // Cannot populate the database parameters; illegal user input.
    public static final String BWAUG0007E = "BWAUG0007E"; // Cannot populate the database constraints; illegal user input.
    public static final String BWAUG0008E = "BWAUG0008E"; // Cannot populate the database schedule; illegal user input.
    public static final String BWAUG0009E = "BWAUG0009E"; // Cannot populate the database endpoints; illegal user input.
    public static final String BWAUG0010E = "BWAUG0010E"; // Cannot populate the database job's attributes; illegal user input.
    public static final String BWAUG1000E = "BWAUG1000E"; // License error.
    /**
     * The W suffix makes this a different key from any E key with the same number. Only the full
     * string, suffix included, is matched.
     */
    public static final String BWAUG1001W = "BWAUG1001W"; // Cannot save the schedule. Please verify that all information is valid.
    public static final String BWAUG1002E = "BWAUG1002E"; // Unable to render view.
    public static final String BWAUG1003E = "BWAUG1003E"; // An error occurred verifying the task.
    /**
     * Reuses the database wording of 0001E to 0005E, but it is a separate key in the 1xxx range
     * with its own text.
     */
    public static final String BWAUG1004E = "BWAUG1004E"; // An unexpected database error occurred; cannot unschedule the specified jobs.
    public static final String BWAUG1005E = "BWAUG1005E"; // Cannot delete specified records. Please verify that all information you typed is valid.
    public static final String BWAUG1006E = "BWAUG1006E"; // Job was not successfully scheduled.
    /**
     * Same default text as BWAUG9035I. The two are separate entries, so rewording one leaves the
     * other as it is.
     */
    public static final String BWAUG1007E = "BWAUG1007E"; // Unauthorized access attempted.
    public static final String BWAUG1008W = "BWAUG1008W"; // DB Error Setting Heartbeat bit for endpoint.

    /**
     * The 5xxx texts each name one kind of failure (number format, class cast, null, I/O) and
     * carry no detail of the failure itself.
     */
    public static final String BWAUG5000E = "BWAUG5000E"; // Invalid number format error.
    public static final String BWAUG5001E = "BWAUG5001E"; // Class cast error.
    public static final String BWAUG5002E = "BWAUG5002E"; // Null error.
    /**
     * This is only a message. A lookup of a key that is absent from this table does not return it:
     * ResourceBundle.getString throws MissingResourceException instead.
     */
    public static final String BWAUG5003E = "BWAUG5003E"; // Missing resource error.
    public static final String BWAUG5004E = "BWAUG5004E"; // Cannot retrieve the view.
    public static final String BWAUG5005E = "BWAUG5005E"; // Cannot create the task.
    public static final String BWAUG5006E = "BWAUG5006E"; // Servlet error.
    public static final String BWAUG5007E = "BWAUG5007E"; // Input-Output error.
    public static final String BWAUG5008E = "BWAUG5008E"; // No element found error.
    public static final String BWAUG5010E = "BWAUG5010E"; // Unable to load the specified license checker.
    public static final String BWAUG5011E = "BWAUG5011E"; // XML Parsing error.

    /**
     * From here on, the I-suffixed texts hold only the sentence, with no key in front, unlike the
     * E and W texts above.
     */
    public static final String BWAUG9000I = "BWAUG9000I"; // Priorities should be numerical and greater than zero.
    public static final String BWAUG9001I = "BWAUG9001I"; // The name value is required.
    public static final String BWAUG9002I = "BWAUG9002I"; // The name value should be unique and should not contain quotes.
    public static final String BWAUG9003I = "BWAUG9003I"; // The start mode value is required.
    public static final String BWAUG9004I = "BWAUG9004I"; // The iteration mode value is required.
    public static final String BWAUG9005I = "BWAUG9005I"; // The iteration type value is required.
    public static final String BWAUG9006I = "BWAUG9006I"; // The iteration frequency value is required.
    /**
     * "Greater than zero" rejects 0, while BWAUG9013I accepts zero for its numbers.
     */
    public static final String BWAUG9007I = "BWAUG9007I"; // The iteration frequency value must be an integer greater than zero.
    public static final String BWAUG9008I = "BWAUG9008I"; // The iteration frequency unit value is required.
    public static final String BWAUG9009I = "BWAUG9009I"; // The termination date must be after the start date.
    public static final String BWAUG9010I = "BWAUG9010I"; // The start date must be in the future.
    public static final String BWAUG9011I = "BWAUG9011I"; // The termination date must be in the future.
    public static final String BWAUG9012I = "BWAUG9012I"; // A day is required to run a job between the specified hours.
    /**
     * Zero is accepted here, unlike the "greater than zero" rules elsewhere in this file.
     */
    public static final String BWAUG9013I = "BWAUG9013I"; // Numbers should be zero or greater.
    public static final String BWAUG9014I = "BWAUG9014I"; // The address value is required.
    public static final String BWAUG9015I = "BWAUG9015I"; // Specified name is already in use for another event response type.
    public static final String BWAUG9016I = "BWAUG9016I"; // Action is not of type MAIL.
    public static final String BWAUG9017I = "BWAUG9017I"; // Action is not of type EXEC.
    public static final String BWAUG9018I = "BWAUG9018I"; // Command file is required.
    /**
     * Placed after 9018I rather than in numeric order, next to the other command-file message.
     * Lookup goes by key, so position in this list and in contents_ has no effect.
     */
    public static final String BWAUG9049I = "BWAUG9049I"; // Command file value should be the name of a file currently in the scripts directory.
    public static final String BWAUG9019I = "BWAUG9019I"; // Error log file is required.
    public static final String BWAUG9020I = "BWAUG9020I"; // Output log file is required.
    public static final String BWAUG9021I = "BWAUG9021I"; // There are no capable endpoints.
    public static final String BWAUG9022I = "BWAUG9022I"; // Not all required fields are set properly.
    public static final String BWAUG9023I = "BWAUG9023I"; // Specified event-action already exists.
    public static final String BWAUG9024I = "BWAUG9024I"; // Event type does not exist.
    public static final String BWAUG9025I = "BWAUG9025I"; // Endpoint selection is required.
    public static final String BWAUG9026I = "BWAUG9026I"; // User ID should be unique and should contain only digits 0-9 and letters A(a)-Z(z).
    public static final String BWAUG9027I = "BWAUG9027I"; // Password is invalid.
    public static final String BWAUG9028I = "BWAUG9028I"; // Password not confirmed.
    public static final String BWAUG9029I = "BWAUG9029I"; // Name is required.
    public static final String BWAUG9030I = "BWAUG9030I"; // User creation failed.
    /**
     * Same text as BWAUG9028I, but a distinct key with its own entry.
     */
    public static final String BWAUG9031I = "BWAUG9031I"; // Password not confirmed.
    public static final String BWAUG9032I = "BWAUG9032I"; // User not authenticated for changing a password.
    public static final String BWAUG9033I = "BWAUG9033I"; // User not authenticated.
    public static final String BWAUG9034I = "BWAUG9034I"; // Console access denied.
    /**
     * Same text as BWAUG1007E. The number and suffix differ, so it is a distinct key.
     */
    public static final String BWAUG9035I = "BWAUG9035I"; // Unauthorized access attempted.
    public static final String BWAUG9036I = "BWAUG9036I"; // User ID is invalid.
    public static final String BWAUG9037I = "BWAUG9037I"; // Percentage is invalid.
    /**
     * The default text is a bare label ending in a colon, not a full sentence.
     */
    public static final String BWAUG9038I = "BWAUG9038I"; // Information:
    public static final String BWAUG9039I = "BWAUG9039I"; // Locale is required.
    public static final String BWAUG9041I = "BWAUG9041I"; // Valid user ID and password are both required.
    /**
     * Combines the rules of 9009I and 9011I in one message. Each of the three keys has its own
     * text, so changing a rule's wording means touching every one that states it.
     */
    public static final String BWAUG9042I = "BWAUG9042I"; // The termination date must be in the future and after the start date.
    public static final String BWAUG9043I = "BWAUG9043I"; // New Password was not confirmed.
    public static final String BWAUG9044I = "BWAUG9044I"; // New Password is not valid.
    public static final String BWAUG9045I = "BWAUG9045I"; // Old Password is incorrect.
    public static final String BWAUG9046I = "BWAUG9046I"; // Domain should be fully qualified and should adhere to the domain naming convention.
    public static final String BWAUG9047I = "BWAUG9047I"; // Host should be fully qualified and should adhere to the host naming convention.
    /**
     * 65535 is 2^16 - 1, the largest unsigned 16-bit value, so the stated range covers every TCP
     * or UDP port number.
     */
    public static final String BWAUG9048I = "BWAUG9048I"; // Port should be a positive integer between 0 and 65535.
    public static final String BWAUG9050I = "BWAUG9050I"; // Domain is required.
    public static final String BWAUG9051I = "BWAUG9051I"; // Error log file value contains invalid characters.
    public static final String BWAUG9052I = "BWAUG9052I"; // Output log file value contains invalid characters.
    public static final String BWAUG9053I = "BWAUG9053I"; // Command file value contains invalid characters.
    public static final String BWAUG9054I = "BWAUG9054I"; // Addresses should be in standard e-mail format, for example: 'name@domain.com'
    public static final String BWAUG9055I = "BWAUG9055I"; // The current job is no longer in an editable state.

    /**
     * BWAUW differs from BWAUG by one letter, and both use 9000I-style numbers. BWAUW9000I and
     * BWAUG9000I are therefore separate entries with unrelated text.
     */
    public static final String BWAUW9000I = "BWAUW9000I"; // Server Host Name is required and should be fully qualified.
    public static final String BWAUW9001I = "BWAUW9001I"; // Server IP Address should be in standard IP address format, for example: '123.456.789.0'
    public static final String BWAUW9002I = "BWAUW9002I"; // Log File Descriptor is required.
    /**
     * The angle brackets are written as HTML entity names. They display as brackets only where the
     * text is rendered as HTML; elsewhere the entity names appear as written.
     */
    public static final String BWAUW9003I = "BWAUW9003I"; // Log File URL should be in standard URL format, for example: 'http://&lt ServerHostName &gt:&lt port &gt/logfilepath/'
    /**
     * The text is a bare phrase with no sentence or rule in it.
     */
    public static final String BWAUW9004I = "BWAUW9004I"; // Logical Server Cluster

    /**
     * This prefix is BWCU followed by the digit zero, while the BWCUO keys further down use the
     * letter O. The two look alike but are different strings, so a key typed with the wrong
     * character is not found.
     */
    public static final String BWCU09023I = "BWCU09023I"; // NT Event Filter monitors require an Event Source.
    /**
     * "Positive" here means 1 or more, so 0 is rejected.
     */
    public static final String BWCU09024I = "BWCU09024I"; // Event numbers must be positive integers.
    public static final String BWCU09025I = "BWCU09025I"; // Process monitors require a process name.
    public static final String BWCU09026I = "BWCU09026I"; // Valid process name is required.
    /**
     * Percentage bounds in this group run from one to 100 inclusive: 0 is rejected and 100 is
     * accepted.
     */
    public static final String BWCU09027I = "BWCU09027I"; // JVM Percentage must be an integer between one and 100.
    public static final String BWCU09028I = "BWCU09028I"; // Database Pool Connections value must be an integer greater than zero.
    public static final String BWCU09029I = "BWCU09029I"; // Database Pool Percentage Time Maxed must be an integer between one and 100.
    public static final String BWCU09030I = "BWCU09030I"; // Database Pool Wait Time must be an integer greater than zero.
    public static final String BWCU09031I = "BWCU09031I"; // Database Pool Threads Waiting must be an integer greater than zero.
    public static final String BWCU09032I = "BWCU09032I"; // EJB Live Beans must be an integer greater than zero.
    public static final String BWCU09033I = "BWCU09033I"; // EJB Method Calls must be an integer greater than zero.
    public static final String BWCU09034I = "BWCU09034I"; // EJB Method Response Time must be an integer greater than zero.
    public static final String BWCU09035I = "BWCU09035I"; // ORB Pool Percentage Time Maxed must be an integer between one and 100.
    public static final String BWCU09036I = "BWCU09036I"; // ORB Pool Threads must be an integer greater than zero.
    public static final String BWCU09037I = "BWCU09037I"; // ORB Pool Threads Active must be an integer greater than zero.
    public static final String BWCU09038I = "BWCU09038I"; // Servlets Loaded must be an integer greater than zero.
    public static final String BWCU09039I = "BWCU09039I"; // Servlet Response Time must be an integer greater than zero.
    public static final String BWCU09040I = "BWCU09040I"; // HTTP Active Sessions must be an integer greater than zero.
    /**
     * Unlike the percentage rules around it, this range starts at zero and ends at 50.
     */
    public static final String BWCU09041I = "BWCU09041I"; // Normalization values must be between zero and 50 only.
    /**
     * BWCU09043I through 09050I repeat the rules of BWCUO9002I through 9009I and BWCUO9012I. They
     * are separate keys, so a wording change must be made in each.
     */
    public static final String BWCU09043I = "BWCU09043I"; // Memory used values must be an integer between one and 100.
    public static final String BWCU09044I = "BWCU09044I"; // System CPU values must be an integer between one and 100.
    public static final String BWCU09045I = "BWCU09045I"; // User CPU values must be an integer between one and 100.
    public static final String BWCU09046I = "BWCU09046I"; // Total CPU values must be an integer between one and 100.
    public static final String BWCU09047I = "BWCU09047I"; // Percentage CPU values must be an integer between one and 100.
    public static final String BWCU09048I = "BWCU09048I"; // Percentage memory values must be an integer between one and 100.
    public static final String BWCU09049I = "BWCU09049I"; // Percentage used values must be an integer between one and 100.
    public static final String BWCU09050I = "BWCU09050I"; // Percentage INodes free values must be an integer between one and 100.
    public static final String BWCU09051I = "BWCU09051I"; // File monitors require a fully-qualified file name.
    /**
     * Uniqueness rules 09052I to 09055I each cover one kind of name, so each has its own key and
     * text.
     */
    public static final String BWCU09052I = "BWCU09052I"; // File names must be unique.
    public static final String BWCU09053I = "BWCU09053I"; // NT Service Names must be unique.
    public static final String BWCU09054I = "BWCU09054I"; // NT Disk Names must be unique.
    public static final String BWCU09055I = "BWCU09055I"; // UNIX File System Names must be unique.
    public static final String BWCU09056I = "BWCU09056I"; // Memory Allocated value must be an integer greater than zero.
    public static final String BWCU09057I = "BWCU09057I"; // Request Execution Time value must be an integer greater than zero.
    public static final String BWCU09058I = "BWCU09058I"; // Request Wait Time value must be an integer greater than zero.
    public static final String BWCU09059I = "BWCU09059I"; // Requests Executing value must be an integer greater than zero.
    public static final String BWCU09060I = "BWCU09060I"; // Requests Queued value must be an integer greater than zero.
    public static final String BWCU09061I = "BWCU09061I"; // Current Sessions value must be an integer greater than zero.
    public static final String BWCU09062I = "BWCU09062I"; // Errors Per Second value must be an integer greater than zero.
    public static final String BWCU09063I = "BWCU09063I"; // Transactions Pending value must be an integer greater than zero.
    public static final String BWCU09064I = "BWCU09064I"; // Transactions Per Second value must be an integer greater than zero.
    public static final String BWCU09065I = "BWCU09065I"; // Current Anonymous Connections value must be an integer greater than zero.
    public static final String BWCU09066I = "BWCU09066I"; // Bytes Received Per Second value must be an integer greater than zero.
    public static final String BWCU09067I = "BWCU09067I"; // Bytes Sent Per Second value must be an integer greater than zero.
    public static final String BWCU09068I = "BWCU09068I"; // Percentage Cache Hits must be an integer between one and 100.
    public static final String BWCU09069I = "BWCU09069I"; // Requests Per Second value must be an integer greater than zero.
    public static final String BWCU09070I = "BWCU09070I"; // NT Service Monitors require a Service Name.
    public static final String BWCU09071I = "BWCU09071I"; // NT Disk Monitors require a fully-qualified Disk Name.
    /**
     * The same rule appears as BWCUO9022I, narrowed there to the selected monitors.
     */
    public static final String BWCU09072I = "BWCU09072I"; // Application Server is required.

    public static final String BWCUA9000I = "BWCUA9000I"; // Management operation selection is required.
    public static final String BWCUA9001I = "BWCUA9001I"; // KB/Sec must be an integer greater than zero.
    public static final String BWCUA9002I = "BWCUA9002I"; // Hit Rate/Sec must be an integer greater than zero.

    /**
     * BWCU followed by the letter O, not the digit zero used by the BWCU0 group above.
     */
    public static final String BWCUO9001I = "BWCUO9001I"; // File size values must be an integer greater than zero.
    public static final String BWCUO9002I = "BWCUO9002I"; // Memory used values must be an integer between one and 100.
    public static final String BWCUO9003I = "BWCUO9003I"; // System CPU values must be an integer between one and 100.
    public static final String BWCUO9004I = "BWCUO9004I"; // User CPU values must be an integer between one and 100.
    public static final String BWCUO9005I = "BWCUO9005I"; // Total CPU values must be an integer between one and 100.
    public static final String BWCUO9006I = "BWCUO9006I"; // N Thread values must be an integer greater than zero.
    public static final String BWCUO9007I = "BWCUO9007I"; // Percentage CPU values must be an integer between one and 100.
    public static final String BWCUO9008I = "BWCUO9008I"; // Percentage memory values must be an integer between one and 100.
    public static final String BWCUO9009I = "BWCUO9009I"; // Percentage used values must be an integer between one and 100.
    public static final String BWCUO9010I = "BWCUO9010I"; // MB used values must be an integer greater than zero.
    public static final String BWCUO9011I = "BWCUO9011I"; // INodes free values must an integer be greater than zero.
    public static final String BWCUO9012I = "BWCUO9012I"; // Percentage INodes free values must an integer be between one and 100.
    /**
     * Generic wording, unlike the field-specific messages around it.
     */
    public static final String BWCUO9013I = "BWCUO9013I"; // Invalid value for selected monitors.
    public static final String BWCUO9014I = "BWCUO9014I"; // EJB Monitors require a Container Name.
    public static final String BWCUO9015I = "BWCUO9015I"; // DB Monitors require a Data Source.
    public static final String BWCUO9016I = "BWCUO9016I"; // EJB Monitors require an EJB Name.
    public static final String BWCUO9017I = "BWCUO9017I"; // Servlet monitors require a Servlet Name.
    public static final String BWCUO9018I = "BWCUO9018I"; // Invalid URL for Availability.
    /**
     * An empty monitor selection is the case this text describes.
     */
    public static final String BWCUO9019I = "BWCUO9019I"; // At least one monitor must be selected for a monitoring task.
    public static final String BWCUO9020I = "BWCUO9020I"; // Servlet monitors require a Virtual Host.
    public static final String BWCUO9021I = "BWCUO9021I"; // Servlet monitors require a Web Application Name.
    public static final String BWCUO9022I = "BWCUO9022I"; // Application Server is required for selected monitors.
    public static final String BWCUO9042I = "BWCUO9042I"; // File system name must be fully qualified.

    /**
     * 2147483647 is Integer.MAX_VALUE (2^31 - 1), the largest value a Java int holds, so the upper
     * bound matches the int range.
     */
    public static final String BWMUQ9000I = "BWMUQ9000I"; // Minimum Page Size should be an integer greater than or equal to zero, and less than or equal to 2147483647.
    /**
     * Zero is rejected here, while 9000I accepts zero for the minimum.
     */
    public static final String BWMUQ9001I = "BWMUQ9001I"; // Maximum Page Size should be an integer greater than zero.
    public static final String BWMUQ9002I = "BWMUQ9002I"; // Request Interval should be numerical and greater than zero.
    public static final String BWMUQ9003I = "BWMUQ9003I"; // Back-end Service Time should be numerical and greater than zero.
    public static final String BWMUQ9004I = "BWMUQ9004I"; // Page Display Time should be numerical and greater than zero.
    public static final String BWMUQ9005I = "BWMUQ9005I"; // User Experience Time should be numerical and greater than zero.
    /**
     * Any non-blank value in the other constraints, once the job is set to Back-end Service Time
     * only, is the case this text covers.
     */
    public static final String BWMUQ9006I = "BWMUQ9006I"; // This job has been set to Back-end Service Time only. All other constraint values must be blank.
    /**
     * States two rules in one text: the range 0 to 2147483647, and maximum not below minimum. With
     * a minimum of 100, a maximum of 50 breaks the second rule. BWMUS9000I states the same
     * ordering rule under its own key.
     */
    public static final String BWMUQ9007I = "BWMUQ9007I"; // Maximum Page Size should be an integer between zero and 2147483647, and should be greater than or equal to Minimum Page Size.
    /**
     * URIs may start with '/' or '!/', whereas the parent directories in 9009I accept only '/'.
     */
    public static final String BWMUQ9008I = "BWMUQ9008I"; // All URIs should begin with '/' or '!/' and should not contain spaces.
    public static final String BWMUQ9009I = "BWMUQ9009I"; // All parent directories should begin with '/' and should not contain spaces.
    /**
     * The example is a dotted quad: four decimal numbers from 0 to 255, separated by dots.
     */
    public static final String BWMUQ9010I = "BWMUQ9010I"; // All IP addresses should be of the form '203.0.113.47'
    public static final String BWMUQ9011I = "BWMUQ9011I"; // Time frame must be a positive integer.
    /**
     * Each trigger is bounded by the time frame. With a time frame of 10, a trigger of 10 is
     * within the rule and 11 is not.
     */
    public static final String BWMUQ9012I = "BWMUQ9012I"; // Violation trigger for Page Display Time must be a positive integer and cannot exceed the Time Frame.
    public static final String BWMUQ9013I = "BWMUQ9013I"; // Violation trigger for Back-end Service Time must be a positive integer and cannot exceed the Time Frame.
    public static final String BWMUQ9014I = "BWMUQ9014I"; // Violation trigger for User Experience Time must be a positive integer and cannot exceed the Time Frame.
    /**
     * The "too long" texts in this group name no length limit.
     */
    public static final String BWMUQ9015I = "BWMUQ9015I"; // Parent directory list is too long.
    public static final String BWMUQ9016I = "BWMUQ9016I"; // IP address list is too long.
    public static final String BWMUQ9017I = "BWMUQ9017I"; // URI list is too long.

    /**
     * The same ordering rule as the second half of BWMUQ9007I, under a separate key.
     */
    public static final String BWMUS9000I = "BWMUS9000I"; // Maximum Page Size should not be less than Minimum Page Size
    public static final String BWMUS9001I = "BWMUS9001I"; // Root URL is required and should be in standard URL format, for example: 'http://www.name.com'
    /**
     * The upper bound 2147483647 is Integer.MAX_VALUE. The lower bound is one, so a limit of zero
     * nodes is outside the rule.
     */
    public static final String BWMUS9002I = "BWMUS9002I"; // Node Limit should be an integer between one and 2147483647.
    /**
     * Node Depth has a far lower cap of 500, with one as the least value.
     */
    public static final String BWMUS9003I = "BWMUS9003I"; // Node Depth should be an integer between one and 500.
    /**
     * Both or neither: a username alone, or a password alone, is the case this text covers.
     */
    public static final String BWMUS9004I = "BWMUS9004I"; // Proxy username and password are both required if one is present.
    public static final String BWMUS9005I = "BWMUS9005I"; // Realm entries should not have spaces.
    public static final String BWMUS9006I = "BWMUS9006I"; // Desired content list is too long.
    public static final String BWMUS9007I = "BWMUS9007I"; // Undesired content list is too long.
    public static final String BWMUS9008I = "BWMUS9008I"; // Realms list is too long.
    public static final String BWMUS9009I = "BWMUS9009I"; // Ignored realms list is too long.
    public static final String BWMUS9010I = "BWMUS9010I"; // Domain aliases list is too long.
    public static final String BWMUS9011I = "BWMUS9011I"; // Domain Alias entries should be alphanumeric with no spaces and no prefixed protocol.
    /**
     * The same leading-'/' rule that BWMUQ9009I states for parent directories.
     */
    public static final String BWMUS9012I = "BWMUS9012I"; // Ignored Realms entries must begin with '/'
    public static final String BWMUS9013I = "BWMUS9013I"; // All realm names should be unique

    /**
     * Unlike the BWAUG 1xxx group, this 1xxx group mixes W and E suffixes.
     */
    public static final String BWMUT1000W = "BWMUT1000W";  // The transaction file cannot be deleted from the management server.
    public static final String BWMUT1001E = "BWMUT1001E";  // The selected transaction cannot be found.
    /**
     * Shares the number 1001 with BWMUT1001E. Only the suffix letter tells the two keys apart, so
     * both suffixes must stay as they are for each text to be reachable.
     */
    public static final String BWMUT1001W = "BWMUT1001W";  // The transaction directory cannot be deleted from the management server.
    public static final String BWMUT1002E = "BWMUT1002E";  // An error occurred while saving the transaction to disk.
    public static final String BWMUT1003E = "BWMUT1003E";  // An error occurred loading the transaction from disk.
    public static final String BWMUT1004E = "BWMUT1004E";  // The selected transaction part of a scheduled job.

    public static final String BWMUT9000I = "BWMUT9000I"; // URL is required and should be in standard URL format, for example: 'http://www.name.com'
    /**
     * The lower bound of 0.1 is inclusive: 0.1 meets it and 0.05 does not. "Numerical" allows
     * fractions, unlike the integer-only rules elsewhere.
     */
    public static final String BWMUT9001I = "BWMUT9001I"; // Round Trip Time should be numerical and greater than or equal to 0.1.
    public static final String BWMUT9002I = "BWMUT9002I"; // Service Time should be numerical and greater than or equal to 0.1.
    public static final String BWMUT9003I = "BWMUT9003I"; // A transaction must be selected.
    public static final String BWMUT9005I = "BWMUT9005I"; // This transaction is not currently in a valid format.
    public static final String BWMUT9006I = "BWMUT9006I"; // The edited transaction is not well-formed.  
    /**
     * The same 0.1 inclusive bound as 9001I and 9002I, stated for the global setting.
     */
    public static final String BWMUT9007I = "BWMUT9007I"; // Global Round Trip Time should be numerical and greater than or equal to 0.1.
    public static final String BWMUT9008I = "BWMUT9008I"; // Global Service Time should be numerical and greater than or equal to 0.1.     
    /**
     * Only integer-ness is stated, with no sign or range.
     */
    public static final String BWMUT9009I = "BWMUT9009I"; // Number of URL Retries must be an integer.
    public static final String BWMUT9010I = "BWMUT9010I"; // Retry Lag Time must be a positive integer.
    public static final String BWMUT9011I = "BWMUT9011I"; // Timeout Period must be a positive integer.
    /**
     * Same wording as BWMUS9006I apart from letter case, but a separate key.
     */
    public static final String BWMUT9012I = "BWMUT9012I"; // Desired Content list is too long.
    public static final String BWMUT9013I = "BWMUT9013I"; // Undesired Content list is too long.

    /**
     * Five digits follow BWMUT, so this is a different key from BWMUT9000I despite the shared
     * leading digits. Matching is by exact string.
     */
    public static final String BWMUT90000I = "BWMUT90000I"; // Recorded transaction must be selected.
    public static final String BWMUT90001I = "BWMUT90001I"; // Valid Username is required.
    /**
     * States a precondition for scheduling a playback: at least one recorded transaction must
     * exist.
     */
    public static final String BWMUT90002I = "BWMUT90002I"; // No recorded transactions were found. Please record a transaction before trying to schedule a playback.

    /**
     * Whether the code is a validation error: its four digits after the five-letter prefix
     * are 9000 or above, e.g. BWAUG9034I.
     */
    static public boolean isValidationError(String errorCode) {
        boolean isError = false;
        try {
            if (Integer.parseInt(errorCode.substring(5,9)) >= 9000) {
                isError = true;
            }
        } catch (NumberFormatException numberFormatException) {}
        return isError;
    }

    // Retrieves the contents of this ErrorMessageResource.
    public Object [][] getContents() {
        // Returns the static table itself. ListResourceBundle reads it to build its key lookup the
        // first time a key, or the key list, is requested from an instance. Each row must be a
        // {key, text} pair with a String key. A repeated key would leave only one of its texts
        // reachable. A locale variant found by getBundle falls back to this base class for any key
        // it does not define. contents_ is declared below, but as a static field it is set when
        // the class loads, before any instance can call this.
        return contents_;
    }
    
    // Defines the resource keys and the default error message.
    private static final Object [][] contents_ = {
        {BWAUG0000E, "BWAUG0000E An unexpected error occurred."},
        {BWAUG0001E, "BWAUG0001E An unexpected database error occurred."},
        {BWAUG0002E, "BWAUG0002E An unexpected database error occurred; cannot read the specified records."},
        {BWAUG0003E, "BWAUG0003E An unexpected database error occurred; the specified record does not exist."}, 
        {BWAUG0004E, "BWAUG0004E An unexpected database error occurred; cannot delete the specified records."}, 
        {BWAUG0005E, "BWAUG0005E An unexpected database error occurred; cannot write the specified records."}, 
        {BWAUG0006E, "BWAUG0006E Cannot populate the database parameters; illegal user input."}, 
        {BWAUG0007E, "BWAUG0007E Cannot populate the database constraints; illegal user input."},
        {BWAUG0008E, "BWAUG0008E Cannot populate the database schedule; illegal user input."}, 
        {BWAUG0009E, "BWAUG0009E Cannot populate the database endpoints; illegal user input."},
        {BWAUG0010E, "BWAUG0010E Cannot populate the database job's attributes; illegal user input."},
        {BWAUG1000E, "BWAUG1000E License error."}, 
        {BWAUG1001W, "BWAUG1001W Cannot save the schedule. Please verify that all information is valid."}, 
        {BWAUG1002E, "BWAUG1002E Unable to render view."}, 
        {BWAUG1003E, "BWAUG1003E An error occurred verifying the task."}, 
        {BWAUG1004E, "BWAUG1004E An unexpected database error occurred; cannot unschedule the specified jobs."}, 
        {BWAUG1005E, "BWAUG1005E Cannot delete specified records. Please verify that all information you typed is valid."}, 
        {BWAUG1006E, "BWAUG1006E Job was not successfully scheduled."},
        {BWAUG1007E, "BWAUG1007E Unauthorized access attempted."}, 
        {BWAUG1008W, "BWAUG1008W DB Error Setting Heartbeat bit for endpoint."}, 
        {BWAUG5000E, "BWAUG5000E Invalid number format error."}, 
        {BWAUG5001E, "BWAUG5001E Class Cast error."}, 
        {BWAUG5002E, "BWAUG5002E Null error."}, 
        {BWAUG5003E, "BWAUG5003E Missing Resource error."}, 
        {BWAUG5004E, "BWAUG5004E Cannot retrieve the view."}, 
        {BWAUG5005E, "BWAUG5005E Cannot create the task."}, 
        {BWAUG5006E, "BWAUG5006E Servlet error."},
        {BWAUG5007E, "BWAUG5007E Input-Output error."},
        {BWAUG5008E, "BWAUG5008E No element found error."}, 
        {BWAUG5010E, "BWAUG5010E Unable to load the specified license checker."}, 
        {BWAUG5011E, "BWAUG5011E XML Parsing error."}, 
        {BWAUG9000I, "Priorities should be numerical and greater than zero."}, 
        {BWAUG9001I, "The name value is required."}, 
        {BWAUG9002I, "The name value should be unique and should not contain quotes."}, 
        {BWAUG9003I, "The start mode value is required."}, 
        {BWAUG9004I, "The iteration mode value is required."}, 
        {BWAUG9005I, "The iteration type value is required."}, 
        {BWAUG9006I, "The iteration frequency value is required."}, 
        {BWAUG9007I, "The iteration frequency value must be an integer greater than zero."}, 
        {BWAUG9008I, "The iteration frequency unit value is required."},
        {BWAUG9009I, "The termination date must be after the start date."},
        {BWAUG9010I, "The start date must be in the future."},
        {BWAUG9011I, "The termination date must be in the future."},
        {BWAUG9012I, "A day is required to run a job between the specified hours."}, 
        {BWAUG9013I, "Numbers should be zero or greater."}, 
        {BWAUG9014I, "The address value is required."}, 
        {BWAUG9015I, "Specified name is already in use for another event response type."},
        {BWAUG9016I, "Action is not of type MAIL."},
        {BWAUG9017I, "Action is not of type EXEC."}, 
        {BWAUG9018I, "Command file is required."},
        {BWAUG9049I, "Command file value should be the name of a file currently in the scripts directory."},
        {BWAUG9019I, "Error log file is required."},
        {BWAUG9020I, "Output log file is required."},
        {BWAUG9021I, "There are no capable endpoints."},
        {BWAUG9022I, "Not all required fields are set properly."},
        {BWAUG9023I, "Specified event-action already exists."},
        {BWAUG9024I, "Event type does not exist."},
        {BWAUG9025I, "Endpoint selection is required."},
        {BWAUG9026I, "User ID should be unique and should contain only digits 0-9 and letters A(a)-Z(z)."},
        {BWAUG9027I, "Password is invalid."},
        {BWAUG9028I, "Password not confirmed."},
        {BWAUG9029I, "Name is required."},
        {BWAUG9030I, "User creation failed."},
        {BWAUG9031I, "Password not confirmed."},
        {BWAUG9032I, "User not authenticated for changing a password."},
        {BWAUG9033I, "User not authenticated."},
        {BWAUG9034I, "Console access denied."},
        {BWAUG9035I, "Unauthorized access attempted."},
        {BWAUG9036I, "User ID is invalid."},
        {BWAUG9037I, "Percentage is invalid."},
        {BWAUG9038I, "Information:"},
        {BWAUG9039I, "Locale is required."},
        {BWAUG9041I, "Valid user ID and password are both required."},
        {BWAUG9042I, "The termination date must be in the future and after the start date."},
        {BWAUG9043I, "New Password was not confirmed."}, 
        {BWAUG9044I, "New Password is not valid."}, 
        {BWAUG9045I, "Old Password is incorrect."}, 
        {BWAUG9046I, "Domain should be fully qualified and should adhere to the domain naming convention."}, 
        {BWAUG9047I, "Host should be fully qualified and should adhere to the host naming convention."}, 
        {BWAUG9048I, "Port should be a positive integer between 0 and 65535."}, 
        {BWAUG9050I, "Domain is required."}, 
        {BWAUG9051I, "Error log file value contains invalid characters."},
        {BWAUG9052I, "Output log file value contains invalid characters."},
        {BWAUG9053I, "Command file value contains invalid characters."},
        {BWAUG9054I, "Addresses should be in standard e-mail format, for example: 'name@domain.com'"},
        {BWAUG9055I, "The current job is no longer in an editable state."},


        {BWAUW9000I, "Server Host Name is required and should be fully qualified."},
        {BWAUW9001I, "Server IP Address should be in standard IP address format, for example: '123.456.789.0'"}, 
        {BWAUW9002I, "Log File Descriptor is required."},
        {BWAUW9003I, "Log File URL should be in standard URL format, for example: 'http://&lt ServerHostName &gt:&lt port &gt/logfilepath/'"}, 
        {BWAUW9004I, "Logical Server Cluster"},
 
        {BWCU09023I, "NT Event Filter monitors require an Event Source."},
        {BWCU09024I, "Event numbers must be positive integers."},
        {BWCU09025I, "Process monitors require a process name."},
        {BWCU09026I, "Valid process name is required."},
        {BWCU09027I, "JVM Percentage must be an integer between one and 100."},
        {BWCU09028I, "Database Pool Connections value must be an integer greater than zero."},
        {BWCU09029I, "Database Pool Percentage Time Maxed must be an integer between one and 100."},
        {BWCU09030I, "Database Pool Wait Time must be an integer greater than zero."},
        {BWCU09031I, "Database Pool Threads Waiting must be an integer greater than zero."},
        {BWCU09032I, "EJB Live Beans must be an integer greater than zero."},
        {BWCU09033I, "EJB Method Calls must be an integer greater than zero."},
        {BWCU09034I, "EJB Method Response Time must be an integer greater than zero."},
        {BWCU09035I, "ORB Pool Percentage Time Maxed must be an integer between one and 100."},
        {BWCU09036I, "ORB Pool Threads must be an integer greater than zero."},
        {BWCU09037I, "ORB Pool Threads Active must be an integer greater than zero."},
        {BWCU09038I, "Servlets Loaded must be an integer greater than zero."},
        {BWCU09039I, "Servlet Response Time must be an integer greater than zero."},
        {BWCU09040I, "HTTP Active Sessions must be an integer greater than zero."},
        {BWCU09041I, "Normalization values must be between zero and 50 only."},
        {BWCU09043I, "Memory used values must be an integer between one and 100."},
        {BWCU09044I, "System CPU values must be an integer between one and 100."},
        {BWCU09045I, "User CPU values must be an integer between one and 100."},
        {BWCU09046I, "Total CPU values must be an integer between one and 100."},
        {BWCU09047I, "Percentage CPU values must be an integer between one and 100."},
        {BWCU09048I, "Percentage memory values must be an integer between one and 100."},
        {BWCU09049I, "Percentage used values must be an integer between one and 100."},
        {BWCU09050I, "Percentage INodes free values must be an integer between one and 100."},
        {BWCU09051I, "File monitors require a fully-qualified file name."},
        {BWCU09052I, "File names must be unique."},
        {BWCU09053I, "NT Service Names must be unique."},
        {BWCU09054I, "NT Disk Names must be unique."},
        {BWCU09055I, "UNIX File System Names must be unique."},
        {BWCU09056I, "Memory Allocated value must be an integer greater than zero."},
        {BWCU09057I, "Request Execution Time value must be an integer greater than zero."},
        {BWCU09058I, "Request Wait Time value must be an integer greater than zero."},
        {BWCU09059I, "Requests Executing value must be an integer greater than zero."},
        {BWCU09060I, "Requests Queued value must be an integer greater than zero."},
        {BWCU09061I, "Current Sessions value must be an integer greater than zero."},
        {BWCU09062I, "Errors Per Second value must be an integer greater than zero."},
        {BWCU09063I, "Transactions Pending value must be an integer greater than zero."},
        {BWCU09064I, "Transactions Per Second value must be an integer greater than zero."},
        {BWCU09065I, "Current Anonymous Connections value must be an integer greater than zero."},
        {BWCU09066I, "Bytes Received Per Second value must be an integer greater than zero."},
        {BWCU09067I, "Bytes Sent Per Second value must be an integer greater than zero."},
        {BWCU09068I, "Percentage Cache Hits must be an integer between one and 100."},
        {BWCU09069I, "Requests Per Second value must be an integer greater than zero."},
        {BWCU09070I, "NT Service Monitors require a Service Name."},
        {BWCU09071I, "NT Disk Monitors require a fully-qualified Disk Name."},
        {BWCU09072I, "Application Server is required."},

        {BWCUA9000I, "Management operation selection is required."},
        {BWCUA9001I, "KB/Sec must be an integer greater than zero."},
        {BWCUA9002I, "Hit Rate/Sec must be an integer greater than zero."},

        {BWCUO9001I, "File size values must be an integer greater than zero."}, 
        {BWCUO9002I, "Memory used values must be an integer between one and 100."}, 
        {BWCUO9003I, "System CPU values must be an integer between one and 100."}, 
        {BWCUO9004I, "User CPU values must be an integer between one and 100."}, 
        {BWCUO9005I, "Total CPU values must be an integer between one and 100."}, 
        {BWCUO9006I, "N Thread values must be an integer greater than zero."}, 
        {BWCUO9007I, "Percentage CPU values must be an integer between one and 100."}, 
        {BWCUO9008I, "Percentage memory values must be an integer between one and 100."}, 
        {BWCUO9009I, "Percentage used values must be an integer between one and 100."},
        {BWCUO9010I, "MB used values must be an integer greater than zero."},
        {BWCUO9011I, "INodes free values must an integer be greater than zero."},
        {BWCUO9012I, "Percentage INodes free values must an integer be between one and 100."},
        {BWCUO9013I, "Invalid value for selected monitors."}, 
        {BWCUO9014I, "EJB Monitors require a Container Name."},
        {BWCUO9015I, "DB Monitors require a Data Source."}, 
        {BWCUO9016I, "EJB Monitors require an EJB Name."},
        {BWCUO9017I, "Servlet monitors require a Servlet Name."},
        {BWCUO9018I, "Invalid URL for Availability."}, 
        {BWCUO9019I, "At least one monitor must be selected for a monitoring task."}, 
        {BWCUO9020I, "Servlet monitors require a Virtual Host."},
        {BWCUO9021I, "Servlet monitors require a Web Application Name."},
        {BWCUO9022I, "Application Server is required for selected monitors."},
        {BWCUO9042I, "File system name must be fully qualified."},

        {BWMUQ9000I, "Minimum Page Size should be an integer greater than or equal to zero, and less than or equal to 2147483647."}, 
        {BWMUQ9001I, "Maximum Page Size should be an integer greater than zero."}, 
        {BWMUQ9002I, "Request Interval should be numerical and greater than zero."}, 
        {BWMUQ9003I, "Back-end Service Time should be numerical and greater than zero."}, 
        {BWMUQ9004I, "Page Display Time should be numerical and greater than zero."}, 
        {BWMUQ9005I, "User Experience Time should be numerical and greater than zero."}, 
        {BWMUQ9006I, "This job has been set to Back-end Service Time only. All other constraint values must be blank."}, 
        {BWMUQ9007I, "Maximum Page Size should be an integer between zero and 2147483647, and "
                     + "should be greater than or equal to Minimum Page Size."}, 
        {BWMUQ9008I, "All URIs should begin with '/' or '!/' and should not contain spaces."},
        {BWMUQ9009I, "All parent directories should begin with '/' and should not contain spaces."},
        {BWMUQ9010I, "All IP addresses should be of the form '203.0.113.47'"},
        {BWMUQ9011I, "Time frame must be a positive integer."},
        {BWMUQ9012I, "Violation trigger for Page Display Time must be a positive integer and cannot exceed the Time Frame."},
        {BWMUQ9013I, "Violation trigger for Back-end Service Time must be a positive integer and cannot exceed the Time Frame."},
        {BWMUQ9014I, "Violation trigger for User Experience Time must be a positive integer and cannot exceed the Time Frame."},
        {BWMUQ9015I, "Parent directory list is too long."}, {BWMUQ9016I, "IP address list is too long."}, {BWMUQ9017I, "URI list is too long."},  


        {BWMUS9000I, "Maximum Page Size should not be less than Minimum Page Size"}, 
        {BWMUS9001I, "Root URL is required and should be in standard URL format, for example: 'http://www.name.com'"}, 
        {BWMUS9002I, "Node Limit should be an integer between one and 2147483647."}, 
        {BWMUS9003I, "Node Depth should be an integer between one and 500."}, 
        {BWMUS9004I, "Proxy username and password are both required if one is present."}, 
        {BWMUS9005I, "Realm entries should not have spaces."}, 
        {BWMUS9006I, "Desired content list is too long."},
        {BWMUS9007I, "Undesired content list is too long."},
        {BWMUS9008I, "Realms list is too long."},
        {BWMUS9009I, "Ignored realms list is too long."},
        {BWMUS9010I, "Domain aliases list is too long."},
        {BWMUS9011I, "Domain Alias entries should be alphanumeric with no spaces and no prefixed protocol."},
        {BWMUS9012I, "Ignored Realms entries must begin with '/'"},
        {BWMUS9013I, "All realm names should be unique"},

        {BWMUT1000W, "BWMUT1000W The transaction file cannot be deleted from the management server."}, 
        {BWMUT1001E, "BWMUT1001E The selected transaction cannot be found."}, 
        {BWMUT1001W, "BWMUT1001W The transaction directory cannot be deleted from the management server."}, 
        {BWMUT1002E, "BWMUT1002E An error occurred while saving the transaction to disk."}, 
        {BWMUT1003E, "BWMUT1003E An error occurred loading the transaction from disk."}, 
        {BWMUT1004E, "BWMUT1004E The selected transaction part of a scheduled job."}, 

        {BWMUT9000I, "URL is required and should be in standard URL format, for example: 'http://www.name.com'"},
        {BWMUT9001I, "Round Trip Time should be numerical and greater than or equal to 0.1."}, 
        {BWMUT9002I, "Service Time should be numerical and greater than or equal to 0.1."}, 
        {BWMUT9003I, "A transaction must be selected."},
        {BWMUT9005I, "This transaction is not currently in a valid format."},
        {BWMUT9006I, "The edited transaction is not well-formed."}, 
        {BWMUT9007I, "Global Round Trip Time should be numerical and greater than or equal to 0.1."},
        {BWMUT9008I, "Global Service Time should be numerical and greater than or equal to 0.1."},
        {BWMUT9009I, "Number of URL Retries must be an integer."}, 
        {BWMUT9010I, "Retry Lag Time must be a positive integer."},
        {BWMUT9011I, "Timeout Period must be a positive integer."}, 
        {BWMUT9012I, "Desired Content list is too long."},
        {BWMUT9013I, "Undesired Content list is too long."},

        {BWMUT90000I, "Recorded transaction must be selected."},
        {BWMUT90001I, "Valid username is required."},
        {BWMUT90002I, "No recorded transactions were found. Please record a transaction before trying to schedule a playback."},
    };
}
