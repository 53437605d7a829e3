package com.syrerio.xtela.core.mc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * A class to enable the mapping of event name to event ID and event ID to event name.
 */

public class EventIdToName implements Enumeration {

  /**
   * This array is parallel to id: name x belongs to id x. The constructor loops over name.length
   * and enumeration runs over id.length, so both arrays must stay the same length. A repeated
   * entry overwrites the earlier mapping.
   */
  private String [] name = {"TASK_START_SUCCESS", "TASK_START_FAILED", "TASK_EXEC_FAILED", "TASK_STOP_COMPLETE", "TASK_ABORTED",
                                                "ENDPOINT_UNINSTALLED", "HEARTBEATMISSING", "AUTHORIZATIONFAILURE", "AUTHSERVICESUCCESS", "AUTHSERVICEFAILURE",
                                                "SERVERAUTHFAILED", "MAILSERVICEFAILED", "SNMPSERVICEFAILED", "TECSERVICEFAILED",
                                                "EXECSERVICEFAILED", "ENDPOINT_INSTALLATION",
                                                "EXECSTATUSFAILED", "EXECFAILED", "UNKNOWN_ENDPOINT",
                                                "TECEVENTLOSTDATA", "EXEC_COMPLETE", "GENERIC_EVENT",
                                                "TESMSERVICEFAILED",  "EVENT_SUBSYSTEM_EXCEPTION", "AUTOUPDATE_STARTED", "AUTOUPDATE_COMPLETE",
                                                "AUTOUPDATE_FAILED", "HEARTBEATRECOVERY", "PINGERSERVICEFAILED", "INCOMPLETEEVENT",
                                                "TPMTASKEVENT", "TPMRTTVIOLATION", "TPMRTTRECOVERY", "TPMSTVIOLATION", "TPMSTRECOVERY",
                                                "TPMRCVIOLATION", "TPMRCRECOVERY", "TPMSSVVIOLATION", "TPMSSVRECOVERY", "TPMSSAVIOLATION",
                                                "TPMSSARECOVERY", "TPMURLVIOLATION", "TPMURLRECOVERY", "TPMOTTVIOLATION", "TPMOTTRECOVERY",
                                                "TPMOSTVIOLATION", "TPMOSTRECOVERY", "QOSTASKEVENT", "QOSRTTVIOLATION", "QOSRTTRECOVERY",
                                                "QOSSTVIOLATION", "QOSSTRECOVERY", "QOSPDTVIOLATION", "QOSPDTRECOVERY", "SITASKEVENT",
                                                "SIAPSVIOLATION", "SIRCVIOLATION", "SISSVVIOLATION", "SISSAVIOLATION","SIURLTIMEOUT", "CSWATASKEVENT",
                                                "EP_PMU_UPPERVIOLATION", "EP_PMU_RECOVERY", "EP_TCPU_UPPERVIOLATION", "EP_TCPU_RECOVERY", "EP_SCPU_UPPERVIOLATION",
                                                "EP_SCPU_RECOVERY", "EP_UCPU_UPPERVIOLATION", "EP_UCPU_RECOVERY", "EP_NTHR_UPPERVIOLATION", "EP_NTHR_RECOVERY",
                                                "EP_PPCPU_UPPERVIOLATION", "EP_PPCPU_RECOVERY", "EP_PPM_UPPERVIOLATION", "EP_PPM_RECOVERY", "EP_PDU_UPPERVIOLATION",
                                                "EP_PDU_RECOVERY", "EP_KDU_UPPERVIOLATION", "EP_KDU_RECOVERY", "EP_PFSU_UPPERVIOLATION", "EP_PFSU_RECOVERY",
                                                "EP_MFSU_UPPERVIOLATION", "EP_MFSU_RECOVERY", "EP_IFSF_LOWERVIOLATION", "EP_IFSF_RECOVERY", "EP_PIFSF_LOWERVIOLATION",
                                                "EP_PIFSF_RECOVERY", "EP_FS_UPPERVIOLATION", "EP_FS_RECOVERY", "EP_FMES_EXIST", "EP_FMES_EXIST_RECOVERY",
                                                "EP_FMES_NOT_EXIST", "EP_FMES_NOT_EXIST_RECOVERY", "EP_FC_STATUS_CHANGED", "WS_AP_KBS_UPPERVIOLATION", "WS_AP_KBS_RECOVERY",
                                                "WS_AP_RPS_UPPERVIOLATION", "WS_AP_RPS_RECOVERY", "WS_AP_WSA_NOT_AVAILABLE", "WS_AP_WSA_AVAILABLE", "WS_IIS_WSA_NOT_AVAILABLE",
                                                "WS_IIS_WSA_AVAILABLE"};

  /**
   * IDs are kept and looked up as exact strings, with a "0x" prefix and lowercase hex. A lookup
   * with "0x2000A" or a numeric form will not match. getEventFamily() relies on this layout.
   */
  private String [] id = {"0x20001", "0x20002", "0x20003", "0x20004","0x20005", "0x20009", "0x2000a", "0x2000b","0x2000c",
                                                "0x2000d","0x2000e", "0x2000f", "0x20010", "0x20011","0x20012", "0x20013", "0x20014","0x20015","0x20016",
                                                "0x20017", "0x20018", "0x20019","0x2001a", "0x2001b", "0x2001c","0x2001d", "0x2001e", "0x2001f",
                                                "0x20020", "0x20021", "0x40000", "0x40001", "0x40002", "0x40003", "0x40004", "0x40005","0x40006",
                                                "0x40007", "0x40008", "0x40009", "0x4000a","0x4000b","0x4000c","0x4000d","0x4000e","0x4000f",
                                                "0x40010", "0x80000", "0x80001","0x80002","0x80003","0x80004","0x80005","0x80006","0x100000",
                                                "0x100001","0x100002","0x100003","0x100004","0x100005","0x120000",
                                                "0x140001", "0x140002", "0x140003", "0x140004", "0x140005",
                                                "0x140006", "0x140007", "0x140008", "0x140009", "0x14000a",
                                                "0x14000b", "0x14000c", "0x14000d", "0x14000e", "0x14000f",
                                                "0x140010", "0x140011", "0x140012", "0x140013", "0x140014",
                                                "0x140015", "0x140016", "0x140017", "0x140018", "0x140019",
                                                "0x14001a", "0x14001b", "0x14001c", "0x14001d", "0x14001e",
                                                "0x14001f", "0x140020", "0x140021", "0x140022", "0x140023",
                                                "0x140024", "0x140025", "0x140026", "0x140027", "0x140028",
                                                "0x140029"};

  private int index = 0;
  private Hashtable fIDToName = null;
  private Hashtable fNameToID = null;


  // ------------------------------------------------------------------------
  /**
   * Constructor method initializes hashtables that map Event IDs to Event Names
   * and back.
   */
  public EventIdToName()  {
    //fIDToName maps event ID to name, fNameToID maps event name to ID
    fIDToName = new Hashtable();
    fNameToID = new Hashtable();

    //Initialize Hashtables
    for (int x = 0; x < (name.length); x++) {
      // The keys are the ID strings themselves, not parsed numbers.
      fIDToName.put(id[x], name[x]);
      fNameToID.put(name[x], id[x]);
    }
  }

  // ------------------------------------------------------------------------
  /**
   * The public method gets the event name given the event ID
   * and returns the value as a String.
   *
   * @return The event name as a String.
   *
   * @param ID The event ID that is used to get the correct event name.
   */
  public String getEventName(String ID) {
    // An unknown ID returns null. A null ID throws from Hashtable.get.
    return (String)fIDToName.get(ID);
  }

  // ------------------------------------------------------------------------
  /**
   * The public method gets the event ID when given the event name
   * by looking up the ID from the hashtable.
   *
   * @return The event ID the name represents.
   *
   * @param name The event name that is used to get the correct event ID
   */
  public String getEventIDFromName(String name) {
    // An unknown name returns null.
    return (String)fNameToID.get(name);
  }

  // ------------------------------------------------------------------------
  /**
   * The public keys method returns an enumeration of the event IDs
   * and sets the index to 0.
   *
   * @return An enumeration of the event IDs
   */
  public Enumeration keys() {
    // This resets the shared cursor, so only one traversal of this object is meaningful at a time.
    index = 0;
    return this;
  }

  // ------------------------------------------------------------------------
  /**
   * The public nextElement method returns the next key in the enumeration of keys
   * or throws a NoSuchElementException if there are no more elements in the
   * enumeration.
   *
   * @return The next Element in the enumeration of keys
   */
  public Object nextElement() throws NoSuchElementException {
    // IDs are enumerated in array order, not names.
    if (index < id.length)
      return id[index++];
    else
      throw new NoSuchElementException();
  }

  // ------------------------------------------------------------------------
  /**
   * The public hasMoreElements method returns false when the index that traverses
   * the enumeration of keys reaches the maximum element or true if there are more
   * elements.
   *
   * @return False if at the end of the enumeration or true if not.
   */
  public boolean hasMoreElements() {
    if (index < id.length)
      return true;
    else
      return false;
  }

  // ------------------------------------------------------------------------
  /**
   * Reads the event family from the leading hex digits after the 0x prefix:
   * two digits for IDs longer than seven characters, one digit otherwise.
   *
   * @param ID the event ID
   * @return the event family ID
   */
  public int getEventFamily(String ID) {
    // IDs of 8 characters or more use two hex digits and shorter ones use one. For example,
    // "0x20001" gives 2, "0x40005" gives 4, "0x100003" gives 16 and "0x120000" gives 18. A string
    // shorter than 3 characters throws StringIndexOutOfBoundsException, a non-hex digit throws
    // NumberFormatException, and null throws NullPointerException.
    if (ID.length()>7)
      return Integer.valueOf((ID.substring(2,4)), 16).intValue();
    else
      return Integer.valueOf((ID.substring(2,3)), 16).intValue();
  }

  // ------------------------------------------------------------------------
  /**
   * The public main method tests this class.
   *
   * @param args unused
   */
  public static void main(String [] args)  {
    //Instantiate class
    EventIdToName mapper = new EventIdToName();
    String name;
    String ID;
    // The number of tabs shrinks as the name grows (4 under 16 characters, then 3, 2 or 1) so that
    // the ID column lines up.
    System.out.println();
    //Get keys element of the hashtable
    Enumeration keys = mapper.keys();
    //While keys element has more elements:
    while (keys.hasMoreElements()) {
      //Get one element, which is an event ID in a string
      ID = (String)keys.nextElement();
      //Find the event name of that element by calling the method getEventName and
      //passing it the ID of the element.
      name = mapper.getEventName(ID);
      // Concatenate formatted string with all output of the event name and ID
      if (name.length() < 16)
        System.out.println(new String("Name:  " + name + "," + "\t\t\t\t" + "ID:  " + ID));
      else if (name.length() < 24)
        System.out.println(new String("Name:  " + name + "," + "\t\t\t" + "ID:  " + ID));
      else if (name.length() < 32)
        System.out.println(new String("Name:  " + name + "," + "\t\t" + "ID:  " + ID));
      else
        System.out.println(new String("Name:  " + name + "," + "\t" + "ID:  " + ID));
    }

    // The second pass checks the round trip from ID to name to ID. Each printed newID should equal
    // the ID it came from.
    System.out.println();
    //Get keys element of the hashtable
    Enumeration keys2 = mapper.keys();
    //While keys element has more elements: Same as above but new enum to get correct output
    while (keys2.hasMoreElements()) {
      //Get one element and look up its event name
      String name1 = mapper.getEventName((String)keys2.nextElement());

      //Find the event ID of the element by calling the method getEventIDFromName and
      //passing it the name of the element.
      String newID = mapper.getEventIDFromName(name1);

      // Concatenate formatted string with all output of the event name and new ID
      if (name1.length() < 16)
        System.out.println(new String("Name:  " + name1 + "," + "\t\t\t\t" + "newID:  " + newID));
      else if (name1.length() < 24)
        System.out.println(new String("Name:  " + name1 + "," + "\t\t\t" + "newID:  " + newID));
      else if (name1.length() < 32)
        System.out.println(new String("Name:  " + name1 + "," + "\t\t" + "newID:  " + newID));
      else
        System.out.println(new String("Name:  " + name1 + "," + "\t" + "newID:  " + newID));
    }
  }
}
