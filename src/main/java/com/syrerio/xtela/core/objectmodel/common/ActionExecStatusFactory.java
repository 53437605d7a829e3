/*
 * Keeps a process-wide cache of ActionExecStatus objects keyed by action id, instance name and
 * status time, so repeated requests for the same triple return the same object. On a miss, the
 * create methods build a new status, and the synced variant calls sync() before caching it. The
 * other methods refresh or drop an entry, looked up either by the triple or by the object's own
 * getters. All state is the one static Hashtable shared by every caller.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.util.Date;
import java.util.Hashtable;

public class ActionExecStatusFactory
{
    /**
     * Two keys are equal only when all three fields match, with the name compared by
     * String.compareTo and the time by Date.compareTo, which compares millisecond values.
     */
    static class ActionExecStatusKey 
    {   
        int     m_action_ID;
        String  m_instance_name;
        Date    m_status_time;
        ActionExecStatusKey(int action_id, String instance_name, Date status_time)
        {
            m_action_ID = action_id;
            m_instance_name = instance_name;
            m_status_time = status_time;
        }
 
        /**
         * Weights each field's hash by 13, 15 and 17, so keys that differ in one field still tend
         * to land apart. A null name or time throws NullPointerException here.
         */
        public int hashCode()
        {
            return 13 * (new Integer(m_action_ID)).hashCode()
                + 15 * m_instance_name.hashCode()
           + 17 * m_status_time.hashCode();
        }

        public boolean equals(Object obj)
        {
            ActionExecStatusKey key = (ActionExecStatusKey) obj;
            if ((m_action_ID == key.m_action_ID)
                    && ((m_instance_name.compareTo(key.m_instance_name)) == 0)
           && ((m_status_time.compareTo(key.m_status_time)) == 0))
                return true;
            else
                return false;
        }
    } 

    /**
     * Raw Hashtable whose get, put and remove are each synchronized on the table itself.
     */
    static Hashtable m_actionExecStatuscache = new Hashtable();
    static ActionExecStatusFactory m_singleton_ref = null;

    public static ActionExecStatusFactory instance()
    {
        if (m_singleton_ref == null)
            m_singleton_ref = new ActionExecStatusFactory();

        return m_singleton_ref;
    }

    public static ActionExecStatus getCacheReference(ActionExecStatusKey key)
    {
        return (ActionExecStatus)m_actionExecStatuscache.get(key);
    }

    public static void putCacheReference(ActionExecStatusKey key, ActionExecStatus ref)
    {
        m_actionExecStatuscache.put(key, ref);
    }

    public static void cacheReference(ActionExecStatus ref)
    {
        // The key comes from the object's current getters, so removeReference finds this entry
        // only if they still return the same values.
        ActionExecStatusKey key = new ActionExecStatusKey(ref.getAction_ID(), ref.getInstance_name(), ref.getStatus_time());
        m_actionExecStatuscache.put(key, ref);
    }

    public static synchronized ActionExecStatus createActionExecStatus(int action_id, String instance_name, Date status_time)
       throws DBSyncException, DBNoSuchElementException
    {
        ActionExecStatusKey key = new ActionExecStatusKey(action_id, instance_name, status_time);
        ActionExecStatus obj = getCacheReference(key);
        if ((obj == null))
        {
            obj = new ActionExecStatus(action_id, instance_name, status_time);
            // Sync runs before the put, so if it throws, nothing is cached and the next call tries
            // again.
            obj.sync();
            putCacheReference(key, obj);
        }

        return obj;
    }

    /**
     * Caches an unsynced object, which a later syncActionExecStatus call can load.
     */
    public static synchronized ActionExecStatus createActionExecStatusNoSync(int action_id, String instance_name, Date status_time)
    {
        ActionExecStatusKey key = new ActionExecStatusKey(action_id, instance_name, status_time);
        ActionExecStatus obj = getCacheReference(key);
        if ((obj == null))
        {
            obj = new ActionExecStatus(action_id, instance_name, status_time);
            putCacheReference(key, obj);
        }

        return obj;
    }

    public static synchronized void syncActionExecStatus(int action_id, String instance_name, Date status_time)
       throws DBSyncException, DBNoSuchElementException
    {
        ActionExecStatusKey key = new ActionExecStatusKey(action_id, instance_name, status_time);
        ActionExecStatus obj = getCacheReference(key);
        // On a miss nothing is created or loaded.
        if ((obj != null))
            obj.sync();
    }

    public static synchronized void removeActionExecStatus(int action_id, String instance_name, Date status_time)
    {
        ActionExecStatusKey key = new ActionExecStatusKey(action_id, instance_name, status_time);
        // Drops only the cache entry, and references already handed out stay usable.
        m_actionExecStatuscache.remove(key);
    }

    public static void removeReference(ActionExecStatus ref)
    {
        ActionExecStatusKey key = new ActionExecStatusKey(ref.getAction_ID(), ref.getInstance_name(), ref.getStatus_time());
        m_actionExecStatuscache.remove(key);
    }
}
