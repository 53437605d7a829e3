/*
 * Handles HTTP Basic authentication headers. parseChallenge takes the realm out of a challenge
 * string, parse decodes a credentials header into user name and password, and construct builds
 * such a header back from the stored fields. The three synchronized methods share the userName,
 * password and realm fields, which the plain accessors also read and write without locking.
 */
package com.syrerio.xtela.core.proto.security.basic;

import com.syrerio.xtela.core.util.BASE64Decoder;
import com.syrerio.xtela.core.util.BASE64Encoder;

import java.io.IOException;

public class BasicHeader {
    protected String userName;
    protected String password;
    protected String realm;
    protected BASE64Encoder encoder = new BASE64Encoder();
    protected BASE64Decoder decoder = new BASE64Decoder();

    public synchronized void parseChallenge(String challenge) {
        // substring(6) skips a six-character scheme prefix such as "Basic ". If the rest does not
        // start with "realm", the method returns and realm keeps that remainder as it is.
        this.realm = challenge.substring(6);

        if (!this.realm.startsWith("realm")) {
            return;
        }

        int index = this.realm.indexOf('=');

        if (index > 0) {
            // index + 2 skips the '=' and the opening quote, and length() - 1 drops the closing
            // quote. For example, realm="abc" has '=' at 5, so this keeps characters 7 to 9, which
            // is abc.
            this.realm = this.realm.substring(index + 2, this.realm.length() - 1);

        }
    }

    public synchronized void parse(String authHeader) {
        String header = authHeader.substring(6).trim();
        String decoded;

        try {
            decoded = new String(decoder.decodeBuffer(header));
        } catch (IOException ioe) {
            // A decode failure returns early and leaves the user name and password as they were.
            return;
        }

        int idx = decoded.indexOf(':');

        // The split is at the first colon, so the password may itself contain colons. When there
        // is no colon or the user name is empty, idx is -1 or 0 and neither field changes.
        if (idx > 0) {
            userName = decoded.substring(0, idx);
            password = decoded.substring(idx + 1);
        }
    }

    public synchronized String construct() {
        StringBuffer auth = new StringBuffer("Basic ");
        // A null field is appended as the text "null".
        String decoded = new StringBuffer().append(userName).append(":").append(password).toString();
        auth.append(encoder.encode(decoded.getBytes()));

        return auth.toString();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String value) {
        realm = value;
    }
}
