package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

/** Class EndPointUtilities
  * @see EndPoint
  */
public class EndPointUtilities
{
    //---------------------------------------------------------------------------------
    // Constructor(s)
    //---------------------------------------------------------------------------------

    // use static methods
    private EndPointUtilities () {}

    //---------------------------------------------------------------------------------
    // Public interface
    //---------------------------------------------------------------------------------

    /** isSTICapable()
      * @param endPoint
      * @return boolean - true if the EndPoint has the STI feature bit (0x4) set.
      */
      public static boolean isSTICapable (EndPoint endPoint)
       {
	 // Masking leaves either 0 or the bit itself, so other feature bits never affect the result. For
	 // example, features 0x5 gives true and 0x3 gives false. A null endPoint throws
	 // NullPointerException in every method of this class.
	 if (!((endPoint.getFeatures() &  EndPoint.STICAPABLE) == EndPoint.STICAPABLE) )
	 return false;

	 return true;
	 } // end isSTICapable

      /** isSTIRecordCapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the STI record
       * feature bit (0x1000) set.
       */
      public static boolean isSTIRecordCapable (EndPoint endPoint)
       {
	 // Features 0x1004 makes both this method and isSTICapable return true.
	 if (!((endPoint.getFeatures() &  EndPoint.STI_RECAVAIL) == EndPoint.STI_RECAVAIL) )
	 return false;

	 return true;
	 } // end isSTIRecordCapable

      /** isQoSCapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the QoS
       * feature bit (0x2) set.
       */
      public static boolean isQoSCapable (EndPoint endPoint)
       {
	 if (!((endPoint.getFeatures() &  EndPoint.QoSCAPABLE) == EndPoint.QoSCAPABLE) )
	 return false;

	 return true;
	 } // end isQoSCapable

       /** isSICapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the SI
       * feature bit (0x1) set.
       */
      public static boolean isSICapable (EndPoint endPoint)
       {
	 if (!((endPoint.getFeatures() &  EndPoint.SICAPABLE) == EndPoint.SICAPABLE) )
	 return false;

	 return true;
	 } // end isSICapable

    /** isCSWICapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the CSWI
       * feature bit (0x2000, TWSM_DATA_WAREHOUSE, where EndPoint moves the 0x8 bit) set.
       */
      public static boolean isCSWICapable (EndPoint endPoint)
       {
	 if (!((endPoint.getFeatures() &  EndPoint.TWSM_DATA_WAREHOUSE) == EndPoint.TWSM_DATA_WAREHOUSE) )
	 return false;

	 return true;
	 } // end isCSWICapable

        /** isTECCapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the TEC
       * feature bit (0x10) set.
       */
      public static boolean isTECCapable (EndPoint endPoint)
       {
	 // Each method tests one bit independently, so any combination of capabilities may be true at
	 // once.
	 if (!((endPoint.getFeatures() &  EndPoint.TECCAPABLE) == EndPoint.TECCAPABLE) )
	 return false;

	 return true;
	 } // end isTECCapable

        /** isWCMCapable()
      * @param endPoint
       * @return boolean - true if the EndPoint has the WCM
       * feature bit (0x20) set.
       */
      public static boolean isWCMCapable (EndPoint endPoint)
       {
	 if (!((endPoint.getFeatures() &  EndPoint.WCMCAPABLE) == EndPoint.WCMCAPABLE) )
	 return false;

	 return true;
	 } // end isWCMCapable


}
