/*
 * Keeps the agent's proxy settings in memory: a mode (none, socks or firewall), a host and port
 * for each proxy, and an exception list. reload reads the ProxyProto, ProxyHost, ProxyPort and
 * ProxyExceptions entries from the mutable agent property manager. The setters change only the
 * in-memory fields. persist validates the active mode, writes the entries back and asks the
 * property manager to persist them. The constructor calls reload, so a new instance starts with
 * the stored values.
 */
package com.syrerio.xtela.core.endpoint;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

/**
 *
 * This class stores configuration information for firewall and socks settings
 * of the agent in the agent properties.
 * <br>
 * Values are read on <b>reload</b> and written back on <b>persist</b>.
 */

public class FirewallSocksConfigImplAgent implements FirewallSocksConfig {
    private AgentPropertyManagerMutable m_props =
        null;

    // constants proxy modes
    private final static int NOPROXY = 0;
    /**
     * Only one mode is active at a time, so persist writes either the socks values or the firewall
     * values, never both.
     */
    private final static int SOCKS = 1;
    private final static int FIREWALL = 2;

    private Properties m_sysProps;

    // constants property names & special values
    private final static String NOPROXY_MARKER = "none";

    // vars
    private int proxyMode = NOPROXY;
    private String socksHost = "";
    private String firewallHost = "";
    /**
     * 1080 and 8080 are also the values that reload restores and the fallback when a stored port
     * cannot be parsed.
     */
    private int socksPort = 1080;
    private int firewallPort = 8080;
    private String nonProxyHostsString = "";

    public FirewallSocksConfigImplAgent() throws IOException {
        m_props =
            AgentPropertyManagerFactory.getInstanceMutable();

        m_sysProps = new Properties(System.getProperties());
        reload();
    }

    /**
     * The fields are reset first, so a second reload leaves no stale host or port. A protocol
     * other than the exact strings socks, http or https, such as ftp, leaves the mode as no-proxy.
     */
    public void reload() {
        proxyMode = NOPROXY;
        socksPort = 1080;
        firewallPort = 8080;
        socksHost = "";
        firewallHost = "";

        String protoIni = m_props.getProperty("ProxyProto", NOPROXY_MARKER);
        String hostIni = m_props.getProperty("ProxyHost", NOPROXY_MARKER);
        String portIni = m_props.getProperty("ProxyPort", NOPROXY_MARKER);
        nonProxyHostsString = m_props.getProperty("ProxyExceptions", "");

        int portIni_int = 0;
        try {
            portIni_int = Integer.parseInt(portIni);
        }
        catch (NumberFormatException e) {
            // The fallback depends on the protocol: ProxyProto=socks with ProxyPort=none gives
            // 1080, and any other protocol gives 8080.
            portIni_int = protoIni.equals("socks") ? 1080 : 8080;
        }

        if (protoIni.equals(NOPROXY_MARKER)) {
            proxyMode = NOPROXY;
        }
        else if (protoIni.equals("socks")) {
            proxyMode = SOCKS;
            socksHost = hostIni;
            socksPort = portIni_int;
        }
        else if (protoIni.equals("http") || protoIni.equals("https")) {
            proxyMode = FIREWALL;
            firewallHost = hostIni;
            firewallPort = portIni_int;
        }
    }

    public boolean isProxyUsed() {
        return (proxyMode != NOPROXY);
    }

    public boolean isSocks() {
        return proxyMode == SOCKS;
    }

    public boolean isFirewall() {
        return proxyMode == FIREWALL;
    }

    /**
     * Validation covers only the active mode and runs before any property is set. If it throws,
     * the stored properties are left unchanged.
     */
    public void persist() throws Exception {

        // only check these values if we're going to use them

        if (isSocks()) {
            int port = getSocksPort();
            if (port < 1 || port > 65535) {
                throw new NumberFormatException("Invalid socks port number: " + port);
            }
            if (getSocksHost().trim().length() == 0) {
                throw new IllegalStateException("Socks hostname required");
            }
        }
        if (isFirewall()) {
            int port = getFirewallPort();
            if (port < 1 || port > 65535) {
                throw new NumberFormatException("Invalid firewall port number: " + port);
            }
            if (getFirewallHost().trim().length() == 0) {
                throw new IllegalStateException("firewall hostname required");
            }
        }

        switch (proxyMode) {
            // fill in values
            case SOCKS :
                m_props.setProperty("ProxyProto", "socks");
                m_props.setProperty("ProxyHost", socksHost);
                m_props.setProperty("ProxyPort", String.valueOf(socksPort));
                break;
            case FIREWALL :
                // pull protocol to be used from dbmgmtsrvurl
                URL msURL =
                    new URL(m_props.getProperty("dbmgmtsrvurl", "http://bogus"));
                m_props.setProperty("ProxyProto", msURL.getProtocol());
                m_props.setProperty("ProxyHost", firewallHost);
                m_props.setProperty("ProxyPort", String.valueOf(firewallPort));
                break;
            case NOPROXY :
            default :
                m_props.setProperty("ProxyProto", NOPROXY_MARKER);
                m_props.setProperty("ProxyHost", NOPROXY_MARKER);
                // Because none is stored as the port, the next reload fails to parse it and falls
                // back to 8080; no-proxy mode does not use the port.
                m_props.setProperty("ProxyPort", NOPROXY_MARKER);
                break;
        }
        m_props.setProperty("ProxyExceptions", nonProxyHostsString);
        m_props.persist();
    }

    public void setNoProxy() {
        this.proxyMode = NOPROXY;
    }

    /**
     * Only the mode changes here. Hosts and ports set earlier are kept, and they are validated
     * only when persist runs.
     */
    public void setUseSocks() {
        this.proxyMode = SOCKS;
    }

    public void setUseFirewall() {
        this.proxyMode = FIREWALL;
    }

    public String getSocksHost() {
        return this.socksHost;
    }

    public String getFirewallHost() {
        return this.firewallHost;
    }

    public void setSocksInfo(String h, int port) {
        // The range check runs before assignment, so an invalid port leaves both host and port
        // unchanged. An empty host is accepted here and rejected only by persist.
        if (port < 1 || port > 65535) {
            throw new NumberFormatException("Invalid port number: " + port);
        }
        this.socksHost = h;
        this.socksPort = port;
    }

    public void setFirewallInfo(String h, int port) {
        if (port < 1 || port > 65535) {
            throw new NumberFormatException("Invalid port number: " + port);
        }
        this.firewallHost = h;
        this.firewallPort = port;
    }

    public void setNonProxyHosts(String hosts) {
        nonProxyHostsString = hosts;
    }

    public int getSocksPort() {
        return this.socksPort;
    }

    public String getNonProxyHosts() {
        return nonProxyHostsString;
    }

    public int getFirewallPort() {
        return this.firewallPort;
    }
}
