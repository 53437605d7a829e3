/*
 * Shared constants: the uri and HTML tag markers, the transaction return codes, the keys for
 * overall transaction and service timings, the run-state codes, the transaction logger class name
 * and an error-range offset.
 */
package com.syrerio.xtela.stm.stmp.util;

public interface STMConstants {
   public static final String begin_uri      = "<uri>";
   public static final String end_uri        = "</uri>";
   /**
    * Unlike the other markers, begin_html has no closing '>', so it matches the start of an
    * opening tag whether or not attributes follow.
    */
   public static final String begin_html     = "<HTML";
   public static final String end_html       = "</HTML>";

   /**
    * The two success codes are non-negative, and every failure code below them is negative, so a
    * sign test separates success from failure.
    */
   public static final long RETURN_CODE_TRANSACTION_GOOD     =  0;
   public static final long RETURN_CODE_TRANSACTION_DONE     =  1;
   public static final long RETURN_CODE_TRANSACTION_BAD      = -1;
   public static final long RETURN_CODE_TIMEOUT              = -2;
   public static final long AUTH_RETRY_FAILURE               = -3;
   public static final long RETURN_CODE_BAD_URL              = -4;
   public static final long COM_EXCEPTION                    = -5;

   public static final String OVERALL_TRANSACTION_TIME = "OVERALL_TRANSACTION_TIME";
   public static final String OVERALL_SERVICE_TIME     = "OVERALL_SERVICE_TIME";

   // for state
   public static final int STARTED    = 1;
   /**
    * These state codes are int, while the return codes above are long.
    */
   public static final int STOPPED    = 2;
   public static final int STOPPING   = 3;
   public static final int EXCEPTION  = 4;

   // transaction logger classification
   public static final String LOG_CLASS =  "sti";

   // the error ranges are split at the given offset
   public static final int INET_ERRORS_OFFSET = 10000;

}
