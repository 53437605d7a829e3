package com.syrerio.xtela.core.objectmodel.arm;

/**
* Supplies ARM correlators for requests and the name of the HTTP header
* that carries them.
*/
public interface ARMProvider
{
    /** Returns a String representing the HTTP header that this
        ARMCollector understands. This HTTP header holds the
        ARMProvider's correlator returned in getARMCorrelatorForRequest.

      @return a string which is the HTTP header to use in any
        host-to-host communications related to this correlator.
     */
    public String getARMHTTPHeaderName();

    /** Returns a String representing the Correlator for this
        communication with the ARMProvider data collector API.

      @return a string which represents the correlator for this
        request.
     */
    public String getARMCorrelatorForRequest();
}
