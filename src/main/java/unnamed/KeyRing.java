/*
 * Supplies key ring data to SSLight through one shared static string.
 */
package unnamed;

import com.ibm.sslight.SSLightKeyRing;

public class KeyRing implements SSLightKeyRing {

    /**
     * Static and public, so every instance returns whatever was last assigned.
     */
    static public String keyRingData = "";

    public String getKeyRingData() {
        return keyRingData;
    }

}
