package com.syrerio.xtela.core.patch;

import com.syrerio.xtela.core.patch.wsm.DatabasePatch;

/**
 * Command the installer runs on an upgrade: <code>Patch wscpatch | tmtp51patch</code>. It runs
 * the patch components of the target in order; when one fails, the components run so far are
 * rolled back, last first. tmtp51patch upgrades the management server database that the dbconfig
 * settings name (DatabasePatch); wscpatch, the endpoint upgrade, has no component. Exit status 0
 * when done, 1 for an unknown target, 2 when a component failed.
 */
public class Patch
{
    public static void main(String[] args)
    {
        PatchComponent[] components = null;
        if ( args.length == 1 && args[0].equals("tmtp51patch") )
        {
            components = new PatchComponent[] { new DatabasePatch() };
        }
        else if ( args.length == 1 && args[0].equals("wscpatch") )
        {
            components = new PatchComponent[0];
        }
        else
        {
            System.err.println("Usage: Patch wscpatch | tmtp51patch");
            System.exit(1);
        }
        for ( int i = 0; i < components.length; i++ )
        {
            try
            {
                components[i].patch();
            }
            catch (PatchException pe)
            {
                System.err.println(pe.getMessage());
                for ( int j = i; j >= 0; j-- )
                {
                    try
                    {
                        components[j].rollback();
                    }
                    catch (PatchException re)
                    {
                        System.err.println(re.getMessage());
                    }
                }
                System.exit(2);
            }
        }
        System.out.println("Patch " + args[0] + " done");
        System.exit(0);
    }
}
