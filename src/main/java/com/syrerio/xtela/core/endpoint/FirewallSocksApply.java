package com.syrerio.xtela.core.endpoint;

/**
 * Puts firewall (HTTP proxy) and socks settings into effect.
 *
 * @see FirewallSocksApplyImpl
 */
public interface FirewallSocksApply {

    /**
     * Take the settings out of the given object and put them into effect.
     *
     * @param fwsInfo has the settings
     */
    public void apply(FirewallSocksSetting fwsInfo);
}
