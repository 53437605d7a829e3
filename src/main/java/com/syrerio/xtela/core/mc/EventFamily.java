package com.syrerio.xtela.core.mc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * A class to enable the mapping of event family name to event family ID and vice
 * versa.
 */

public class EventFamily implements Enumeration
{
  /**
   * This array is parallel to eventFamilyID: entry x names the ID at x. Both must keep the same
   * length and order. A repeated name or ID overwrites the earlier mapping.
   */
  private String [] eventFamilyName = {"GENERIC", "TWSM_QOS", "TWSA_WA", "TWSM_SI", "TWSM_TPM", "TWSM_MGMTSERVER"};
  /**
   * Every ID must start with a two-character "0x" prefix, because the constructor strips the first
   * two characters before parsing.
   */
  private String [] eventFamilyID = {"0x20", "0x8", "0x12", "0x10","0x4", "0x2"};

  /**
   * The object is its own enumeration, so this one cursor is shared by every caller of keys().
   */
  private int index = 0;
  private Hashtable fNameToID = null;
  private Hashtable fIDToName = null;


  // ------------------------------------------------------------------------
  /**
   * Constructor method initializes hashtables that map event family names to
   * event family IDs and back.
   */
  public EventFamily()
  {
    //fNameToID maps name to ID, fIDToName maps ID to name
    fNameToID = new Hashtable();
    fIDToName = new Hashtable();

    //Initialize Hashtables, parsing the IDs as hex after the 0x prefix
    for (int x = 0; x < (eventFamilyName.length); x++)
    {
      // The ID is parsed as hex after the prefix, for example "0x12" gives 18 and "0x20" gives 32.
      fNameToID.put(eventFamilyName[x], Integer.valueOf((eventFamilyID[x]).substring(2),16));
      fIDToName.put(Integer.valueOf((eventFamilyID[x]).substring(2),16), eventFamilyName[x]);
    }
  }

  // ------------------------------------------------------------------------
  /**
   * The public method gets the event family ID given the event family name
   * and returns the value as an int.
   *
   * @return The event family ID represented as an integer.
   *
   * @param name The event family name that is used to get the correct event family ID.
   */
  public int getEventFamilyID(String name)
  {
    // An unknown name makes get() return null, and intValue() then throws NullPointerException. A
    // null name throws from Hashtable.get.
    return ((Integer)fNameToID.get(name)).intValue();
  }

  // ------------------------------------------------------------------------
  /**
   * The public method gets the event family name when given the event family ID
   * by looking up the name from the hashtable.
   *
   * @return The event family name the ID represents.
   *
   * @param ID The event family ID that is used to get the correct event family name
   */
  public String getEventFamilyNameFromID(int ID)
  {
    // An unknown ID returns null.
    return (String)fIDToName.get(new Integer(ID));
  }

  // ------------------------------------------------------------------------
  /**
   * The public keys method returns an enumeration of the event family names
   * and sets the index to 0.
   *
   * @return An enumeration of the event family names
   */
  public Enumeration keys()
  {
    // This resets the shared cursor, which also restarts any enumeration obtained earlier from
    // this object.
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
  public Object nextElement() throws NoSuchElementException
  {
    // Names are returned in array order, not hashtable order.
    if (index < eventFamilyName.length)
      return eventFamilyName[index++];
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
  public boolean hasMoreElements()
  {
    if (index < eventFamilyName.length)
      return true;
    else
      return false;
  }

  // ------------------------------------------------------------------------
  /**
   * The public main method tests this class.
   *
   * @param args unused
   */
  public static void main(String [] args)
  {
    //Instantiate class
    EventFamily family = new EventFamily();
    String name;
    int ID;
    // Names shorter than 8 characters get an extra tab so the ID column lines up.
    System.out.println();
    //Get keys element of the hashtable
    Enumeration keys = family.keys();
    //While keys element has more elements:
    while (keys.hasMoreElements())
    {
      //Get one element, which is an event family name in a string
      name = (String)keys.nextElement();
      //Find the event family ID of that element by calling the method getEventFamilyID and
      //passing it the name of the element.
      ID = family.getEventFamilyID(name);
      // Concatenate formatted string with all output of the event name and ID
      if (name.length() < 8)
        System.out.println(new String("Name:  " + name + "," + "\t\t" + "ID:  " + ID));
      else
        System.out.println(new String("Name:  " + name + "," + "\t" + "ID:  " + ID));

    }

    // keys() is called again to reset the cursor that the first loop exhausted.
    System.out.println();
    //Get keys element of the hashtable
    Enumeration keys2 = family.keys();
    //While keys element has more elements: Same as above but new enum to get correct output
    while (keys2.hasMoreElements())
    {
      //Get one element, which is an event family name in a string
      String name1 = (String)keys2.nextElement();

      //Find the event family name of the element by calling the method getEventFamilyNameFromID and
      //passing it the ID of the element.
      String newname = family.getEventFamilyNameFromID(family.getEventFamilyID(name1));

      // Concatenate formatted string with all output of the event name and new name
      if (name1.length() < 8)
        System.out.println(new String("Name:  " + name1 + "," + "\t\t" + "newName:  " + newname));
      else
        System.out.println(new String("Name:  " + name1 + "," + "\t" + "newName:  " + newname));
    }

  }

}
