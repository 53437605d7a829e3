package com.syrerio.xtela.core.security;

import java.net.URL;

/**
 * These are the Proxy settings for passing thru a firewall.
 *
 * The ProxyCredentialsIF method defines a standard so all proxy cases can be treated
 * the same.
 *
 * If the Proxy cannot be accessed using an anonymous Proxy, use a
 * ProxyCredentialsIF to implement a set of Proxy authentication parameters.
 *
 */
public interface ProxyCredentialsIF
{

    /**
     * Default proxy port.
     */
    public static final int DEFAULT_PROXY_PORT = 8080;

    /**
     * Get the complete URL of the proxy server, formed by using the get{Proxy*} methods.
     * @return URL of the proxy server.  Can be null if one of the URL is not fully set.
     */
    public URL getProxyURL();

    /** Get proxy hostname.
    * NOTE: Proxy is normally a url like http://proxy.example:80
    * @return proxy hostname.
    */
    public String getProxyHost();

    /**
    * Get port number of the proxy.
    * NOTE: Proxy is normally a url like http://proxy.example:80
    * @return proxy port number.
    */
    public int    getProxyPort();

    /**
     * Get server's connection credentials: username.
     * @return credentials.
     */
    public String getUsername();

    /**
     * Set server's connection credentials: username.
     * NOTE: It is highly recommended that you only allow authorized administrative
     * users access to this method.
     * NOTE2: The username is stored in plaintext.
     *
     * @param username new username credentials.
     */
    public void setUsername(String username);

    /**
    * Get server's connection credientials: plaintext password.
    *
    * @return plaintext password credentials.
    */
    public String getPlainTextPassword();

    /**
    * Set server's connection credientials: plaintext password.
    * NOTE: It is highly recommended that you only allow authorized administrative
    * users access to this method.
    * NOTE2: The password is stored in plaintext.
    *
    * @param plaintext_password new plaintext password.
    */
    public void setPlainTextPassword(String plaintext_password);
}
