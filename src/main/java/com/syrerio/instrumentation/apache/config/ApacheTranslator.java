package com.syrerio.instrumentation.apache.config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the virtual hosts of an Apache configuration file (httpd.conf).
 * Each &lt;VirtualHost address[:port] ...&gt; block gives a VirtualHostConfig holding the
 * directives of the block. Where the block sets no ServerName, the host of its (first) address
 * is used; where it sets no Port, the port of that address, else the Port directive of the main
 * server, else 80.
 *
 * @see VirtualHostConfig
 */
public class ApacheTranslator {

    public ApacheTranslator() {
    }

    /**
     * Parse a configuration file.
     *
     * @param path the file
     * @return the VirtualHostConfig of each &lt;VirtualHost&gt; block, in file order
     * @exception IOException if the file cannot be read
     */
    public Collection load(String path) throws IOException {
        Vector vhosts = new Vector();
        Vector addresses = new Vector();
        String mainPort = "80";
        VirtualHostConfig current = null;

        BufferedReader in = new BufferedReader(new FileReader(path));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                if (line.regionMatches(true, 0, "<VirtualHost", 0, 12)) {
                    // first address of the block, e.g. "*:8080", "10.0.0.1" or "_default_:443"
                    int end = line.indexOf('>');
                    StringTokenizer st = new StringTokenizer(line.substring(12, end < 0 ? line.length() : end));
                    addresses.addElement(st.hasMoreTokens() ? st.nextToken() : "");
                    current = new VirtualHostConfig();
                    vhosts.addElement(current);
                }
                else if (line.regionMatches(true, 0, "</VirtualHost", 0, 13)) {
                    current = null;
                }
                else if (!line.startsWith("<")) {
                    // a directive: its name, then the rest of the line
                    int sep = 0;
                    while (sep < line.length() && !Character.isWhitespace(line.charAt(sep))) {
                        sep++;
                    }
                    String name = line.substring(0, sep);
                    String value = line.substring(sep).trim();
                    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    if (current != null) {
                        current.setProperty(name, value);
                    }
                    else if (name.equalsIgnoreCase("Port")) {
                        mainPort = value;
                    }
                }
            }
        }
        finally {
            in.close();
        }

        Enumeration e = vhosts.elements();
        for (int i = 0; e.hasMoreElements(); i++) {
            VirtualHostConfig vhc = (VirtualHostConfig) e.nextElement();
            String address = (String) addresses.elementAt(i);
            // the port follows the last colon that is not inside an IPv6 "[...]" address
            int colon = address.lastIndexOf(':');
            if (colon < address.lastIndexOf(']')) {
                colon = -1;
            }
            String host = colon < 0 ? address : address.substring(0, colon);
            if (vhc.getProperty("ServerName") == null) {
                vhc.setProperty("ServerName", host);
            }
            if (vhc.getProperty("Port") == null) {
                vhc.setProperty("Port", colon < 0 ? mainPort : address.substring(colon + 1));
            }
        }
        return vhosts;
    }
}
