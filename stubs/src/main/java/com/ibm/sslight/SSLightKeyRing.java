// Stand-in for the outside IBM SSL library type com.ibm.sslight.SSLightKeyRing: only the member
// this project's key ring class implements.
package com.ibm.sslight;

public interface SSLightKeyRing {

	String getKeyRingData();
}
