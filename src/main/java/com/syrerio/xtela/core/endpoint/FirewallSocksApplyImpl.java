package com.syrerio.xtela.core.endpoint;

import java.util.Properties;

// This class takes the parameters out of an incoming FirewallSocksSetting
// and sticks them in the system properties.
public class FirewallSocksApplyImpl implements FirewallSocksApply {

    public FirewallSocksApplyImpl() {}

    /**
     * take the settings, mainly firewall and socks parms, out of an incoming object
     * and stick them in System Properties.
     *
     * @param fwsInfo has the settings
     * 
     * @see FirewallSocksConfig For explanation of related parms
     */
    public void apply(FirewallSocksSetting fwsInfo) {

        Properties sysProps = System.getProperties();

        // first clean out the existing setttings, if any
        sysProps.remove("socksProxyHost");
        sysProps.remove("socksProxyPort");
        sysProps.remove("socksNonProxyHosts");
        sysProps.remove("http.proxyHost");
        sysProps.remove("http.proxyPort");
        sysProps.remove("http.nonProxyHosts");
        sysProps.remove("https.proxyHost");
        sysProps.remove("https.proxyPort");
        sysProps.remove("https.nonProxyHosts");

        if (fwsInfo.isSocks()) {
            sysProps.put("socksProxyHost", fwsInfo.getSocksHost());
            sysProps.put(
                "socksProxyPort",
                String.valueOf(fwsInfo.getSocksPort()));
            if (fwsInfo.getNonProxyHosts() != null) {
                sysProps.put(
                    "socksNonProxyHosts",
                    fwsInfo.getNonProxyHosts());
            }
        }
        if (fwsInfo.isFirewall()) {
            sysProps.put(
                "http.proxyHost",
                fwsInfo.getFirewallHost());
            sysProps.put(
                "http.proxyPort",
                String.valueOf(fwsInfo.getFirewallPort()));
            if (fwsInfo.getNonProxyHosts() != null) {
                sysProps.put(
                    "http.nonProxyHosts",
                    fwsInfo.getNonProxyHosts());
            }
            sysProps.put(
                "https.proxyHost",
                fwsInfo.getFirewallHost());
            sysProps.put(
                "https.proxyPort",
                String.valueOf(fwsInfo.getFirewallPort()));

            if (fwsInfo.getNonProxyHosts() != null) {
                sysProps.put(
                    "https.nonProxyHosts",
                    fwsInfo.getNonProxyHosts());
            }
        }
        System.setProperties(sysProps);
    }
}
