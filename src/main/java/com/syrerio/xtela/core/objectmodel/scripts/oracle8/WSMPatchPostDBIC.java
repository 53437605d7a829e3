package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

/**
 * Oracle 8 patch step that moves the rows saved by WSMPatchPrepDBIC into the current tables. The
 * statements are those of the DB2 step, which are plain SQL in both dialects.
 */
public class WSMPatchPostDBIC extends com.syrerio.xtela.core.objectmodel.scripts.db2.WSMPatchPostDBIC
{
}
