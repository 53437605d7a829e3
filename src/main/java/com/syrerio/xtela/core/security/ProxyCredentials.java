package com.syrerio.xtela.core.security;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
* An XTela server's authentication infromation, such as: username, password,
* and proxy connection information.
*/
public class ProxyCredentials implements ProxyCredentialsIF, Serializable
{

    /* Fields */
    /** Represents the proxy hostname. */
    protected String m_proxyHost = "";

    /** Represents the proxy port number. */
    protected int m_proxyPort = DEFAULT_PROXY_PORT;

    /**
    * Represents a string representation of a user name.
    */
    protected String m_username = "";

    /**
    * Represents a string representation of a plain-text Password.
    */
    protected String m_password = "";

    /**
     * Keeps the field defaults: empty host, DEFAULT_PROXY_PORT (8080), and empty username and
     * password.
     */
    public ProxyCredentials()
    {
    }

    /**
    * Construct this object with a username and plaintext password.
    *
    * @param username          String representation of a user name.
    * @param plaintext_password  String representation of a password.
    */
    public ProxyCredentials(String username, String plaintext_password)
    {
        m_username = username;
        m_password = plaintext_password;
        // Empty host means no proxy, so getProxyURL returns null for this object.
        m_proxyHost = "";
        m_proxyPort = DEFAULT_PROXY_PORT;
    }

    /**
    * Construct this object with proxy settings, a username and plaintext password.
    *
    * @param proxyhost         String representation of the proxy hostname.
    * @param proxyport         Integer representation of the proxy's port number.
    * @param username          String representation of a user name.
    * @param plaintext_password  String representation of a password.
    */
    public ProxyCredentials(String proxyhost, int proxyport, String username, String plaintext_password)
    {
        // Username and password are stored as given; null is not replaced.
        m_username = username;
        m_password = plaintext_password;
        // Uses the setters, so a null host is stored as "" and an out-of-range port becomes 8080.
        // For example, port 70000 is stored as 8080.
        setProxyHost(proxyhost);
        setProxyPort(proxyport);
    }

    /**
     * Get the complete URL of the proxy server, formed by using the get{Proxy*} methods.
     * @return URL of the proxy server.  Null if the proxy host is not set.
     */
    public URL getProxyURL()
    {
        URL u = null;
        // An empty host means no proxy, so no URL is built.
        if(m_proxyHost.length() == 0)
            return null; 
        try {
            // The scheme is always http, even when the proxy was set from an https URL. The path
            // is empty.
            u = new URL("http", m_proxyHost, m_proxyPort, "");
        } catch (MalformedURLException mue) {
        }
        return u;
    }

    /**
     * Set the proxy URL using a URL class. A null URL clears the proxy settings.
     * @param in_url The proxy URL.
     * @throws MalformedURLException If in_url is not null and is not http or https.
     */
    public void setProxyURL(URL in_url)
        throws MalformedURLException
    {
        // A null URL resets both host and port to their defaults.
        if (in_url == null ) {
            setProxyHost(null);
            setProxyPort(DEFAULT_PROXY_PORT);
            return;
        }
        else if (!in_url.getProtocol().toLowerCase().startsWith("http"))
            throw new MalformedURLException("ProxyURL protocol must be http or https");

		setProxyHost(in_url.getHost());
		setProxyPort(in_url.getPort());
    }

    /**
    * Get proxy hostname.  Never returns null.
    * NOTE: Proxy is normally a url like http://proxy.example:80/
    * @return proxy hostname.
    */
    public String getProxyHost()
    {
        // The field is protected and can be written without going through setProxyHost, so null is
        // still mapped to "".
        if (m_proxyHost == null)
        	return "";
        else
        	return m_proxyHost;
    }


    /**
    * Set proxy hostname. A null hostname is stored as an empty string.
    * NOTE: It is highly recommended that you only allow authorized administrative
    * users access to this method.
    * NOTE: Proxy is normally a url like http://proxy.example:80/
    * @param proxyHost proxy hostname.
    */
    public void setProxyHost(String proxyHost)
    {
        if (proxyHost == null )
	        m_proxyHost = "";
	    else
        	m_proxyHost = proxyHost;
    }

    /**
    * Get port number of the proxy.  The port number can be 0-65535.
    * @return the proxy's port number.
    */
    public int getProxyPort()
    {
        // Re-checks the range because the protected field can bypass setProxyPort. An out-of-range
        // value reads as 8080.
        if (m_proxyPort <0 || m_proxyPort > 65535)
	        return DEFAULT_PROXY_PORT;
	    else
	    	return m_proxyPort;
    }


    /**
    * Set the proxy's port number.
    * NOTE: It is highly recommended that you only allow authorized administrative
    * users access to this method.
    *
    * @param proxyPort the new proxy port number.  The number can be 0-65535.
    */
    public void setProxyPort(int proxyPort)
    {
    	// allow unset port as well as these reserved range 0 - 1023
        if (proxyPort<0 || proxyPort > 65535)
	        m_proxyPort = DEFAULT_PROXY_PORT;
    	else
    		m_proxyPort = proxyPort;

    }


    /**
    * Get server's connection credientials: username.
    * @return credientials.
    */
    public String getUsername()
    {
        // Unlike getProxyHost, this can return null if null was stored.
        return m_username;
    }

    /**
    * Set server's connection credentials: username.
    * NOTE: It is highly recommended that you only allow authorized administrative
    * users access to this method.
    * NOTE2: The username is stored in plaintext.
    *
    * @param username new username credientials.
    */
    public void setUsername(String username)
    {
        m_username = username;
    }


    /**
    * Get server's connection credientials: plaintext password.
    *
    * @return plaintext password credentials.
    */
    public String getPlainTextPassword()
    {
        return m_password;
    }


    /**
    * Set server's connection credentials: plaintext password.
    * NOTE: It is highly recommended that you only allow authorized administrative
    * users access to this method.
    * NOTE2: The password is stored in plaintext.
    *
    * @param plaintext_password new plaintext password.
    */
    public void setPlainTextPassword(String plaintext_password)
    {
        // Stored as given; null is accepted.
        m_password = plaintext_password;
    }

}
