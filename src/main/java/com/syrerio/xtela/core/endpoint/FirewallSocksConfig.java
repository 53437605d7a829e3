package com.syrerio.xtela.core.endpoint;

/**
 * The firewall (HTTP proxy) and socks settings of the agent, kept in the agent properties:
 * <ul>
 * <li>ProxyProto: "none", "socks", or the protocol ("http"/"https") for a firewall</li>
 * <li>ProxyHost, ProxyPort: the socks server or the firewall</li>
 * <li>ProxyExceptions: the hosts reached without the proxy</li>
 * </ul>
 * Values are read on <b>reload</b> and written back on <b>persist</b>.
 *
 * @see FirewallSocksConfigImplAgent
 */
public interface FirewallSocksConfig extends FirewallSocksSetting {

    /** Read the settings again from the agent properties. */
    public void reload();

    /** @return true if a socks server or a firewall is used */
    public boolean isProxyUsed();

    /** Check the settings and write them to the agent properties. */
    public void persist() throws Exception;

    public void setNoProxy();

    public void setUseSocks();

    public void setUseFirewall();

    public void setSocksInfo(String h, int port);

    public void setFirewallInfo(String h, int port);

    public void setNonProxyHosts(String hosts);
}
