package com.syrerio.xtela.core.endpoint;

/**
 * The firewall (HTTP proxy) and socks settings of the agent, read only.
 * At most one of socks and firewall is in use.
 *
 * @see FirewallSocksConfig
 */
public interface FirewallSocksSetting {

    /** @return true if a socks server is used */
    public boolean isSocks();

    /** @return true if a firewall (HTTP proxy) is used */
    public boolean isFirewall();

    public String getSocksHost();

    public int getSocksPort();

    public String getFirewallHost();

    public int getFirewallPort();

    /** @return the hosts reached without the proxy, in the form of the nonProxyHosts system properties */
    public String getNonProxyHosts();
}
