package com.syrerio.xtela.core.objectmodel.arm;

/**
 An abstract class that defines the interface for Correlator collection
 services.
 */
public abstract class ARMCollector implements ARMProvider
{
    /** Return an instance of the default ARMCollector provider.
      @return a ARMCollector provider.
     */
    public static ARMCollector  getARMCollectorProvider()
    {
        // Every call returns a new InternalARMProvider. Nothing is cached, so each caller gets its
        // own provider object.
        return new InternalARMProvider();
    }

    /** Returns a String representing the HTTP header that this
        ARMCollector understands. This HTTP header holds the
        ARMProvider's correlator returned in getARMCorrelatorForRequest.

      @return a string which is the HTTP header to use in any
        host-to-host communications related to this correlator.
     */
    public abstract String getARMHTTPHeaderName();

    /** Returns a String representing the Correlator for this
        communication with the ARMProvider data collector API.

      @return a string which represents the correlator for this
        request.
     */
    public abstract String getARMCorrelatorForRequest();
}
