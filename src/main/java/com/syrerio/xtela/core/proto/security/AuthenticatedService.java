/*
 * Keeps a user ID per thread: setPrincipal stores it for the calling thread only, and getPrincipal
 * returns that thread's value, or null if none was set.
 */
package com.syrerio.xtela.core.proto.security;

public class AuthenticatedService
{
    private ThreadLocal principal;

    protected AuthenticatedService()
    {
        this.principal = new ThreadLocal();
    }

    public void setPrincipal(String userid)
    {
        this.principal.set(userid);
    }

    public String getPrincipal()
    {
        return (String)this.principal.get();
    }
}
