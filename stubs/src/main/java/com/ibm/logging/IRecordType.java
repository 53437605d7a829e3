// Stand-in for the outside IBM logging library interface com.ibm.logging.IRecordType: only the members this project calls.
package com.ibm.logging;

/**
 * Marker for classes that log with record type masks. The project passes its masks as
 * literals (1L, 16L, 128L ... 1048576L), so no constant is needed here.
 */
public interface IRecordType
{
}
