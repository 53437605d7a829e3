/*
 * Sets up JVM-wide SSL client settings in one static call. It registers security providers,
 * prepends a protocol handler package, and reads the trust store password and a
 * certificate-checking flag from the "util" resource bundle. It then passes that flag to
 * TWxMTrustManagerImpl. Every step changes process-wide Security or System state, and the static
 * fields hold values between steps.
 */
package com.syrerio.xtela.core.util.jsse;

import com.ibm.jsse.JSSEProvider;
import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.core.util.UtilTraceService;

import java.security.Security;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class TWxMNetworkClientAccess
{
  private static String passPhrase;
  private static TraceService traceService;
  /**
   * Stays false unless initKeyInfo reads the flag from the bundle.
   */
  private static boolean serverCertChecking;

  static
  {
    passPhrase = "";
    serverCertChecking = false;
    traceService = null;
    traceService = UtilTraceService.getTraceService( "TWxMNetworkClientAccess");
  }


  private static void initProvider() throws SecurityException
  {
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering initProvider");
    // The check stops repeated calls from adding the providers again. TWxMProvider goes to
    // position 1, the most preferred, while JSSEProvider is appended to the end of the list.
    if (null == Security.getProvider("com.syrerio.xtela.core.util.jsse.TWxMProvider"))
      {
        Security.addProvider(new JSSEProvider());
        Security.insertProviderAt(new TWxMProvider(), 1);
      }
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Exiting initProvider");
  }

  private static void initKeyInfo()
  {
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering initKeyInfo");
    try
      {
        ResourceBundle properties = (PropertyResourceBundle) ResourceBundle.getBundle("util");
        // Boolean.valueOf gives true only for "true" in any case; any other value disables
        // enforcement.
        serverCertChecking = Boolean.valueOf(properties.getString("wsm.security.enforceKeyRing")).booleanValue();
        passPhrase = properties.getString("wsm.passphrase");
        System.setProperty("javax.net.ssl.trustStorePassword", passPhrase);
      }
    catch(MissingResourceException e)
      {
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        traceService.log(UtilTraceService.DEBUG, 1, "[TxWNetworkClient]:Couldn't find util.properties!");
      }
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Exiting initKeyInfo");
  }

  private static void initSSL()
  {
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering initSSL");
    Properties properties=System.getProperties();
    String previousProtocolHandlers = System.getProperty("java.protocol.handler.pkgs");
    if (null == previousProtocolHandlers)
      properties.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
    else
      properties.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol"+"|"+previousProtocolHandlers);
    System.setProperties(properties);
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Exiting initSSL");
  }

  public static void initNetworkClientAccess() throws SecurityException
  {
    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Entering initNetworkClient");

    initProvider();
    initSSL();
    // initKeyInfo must finish before the next line, because it sets serverCertChecking.
    initKeyInfo();

    TWxMTrustManagerImpl.setServerCertificateChecking(serverCertChecking);

    if(serverCertChecking)
      traceService.log(UtilTraceService.INFO, 1, "[TWxMNetworkClientAccess]: Proceeding with ENABLED server certificate issuer enforcement.");
    else
      traceService.log(UtilTraceService.INFO, 1, "[TWxMNetworkClientAccess]: Proceeding with DISABLED server certificate issuer enforcement.");

    traceService.log(UtilTraceService.ENTRYEXIT, 1, "Exiting initNetworkClient");
  }
}
