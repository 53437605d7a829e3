/*
 * Runs the database part of a patch on one connection. First it applies a fixed ten-step sequence
 * of install components, chosen by the configured database type. Then it copies the rows of
 * TEMPEVENTPRIORITYLIST into persisted EventPriorityList objects, drops that table and releases
 * the connection. Last, it sets the heartbeat-missing bit on each endpoint that
 * EndPoint.getEndPoints returns, then persists and syncs it. The install steps share the inherited
 * m_conn and the "dbconfig" resource bundle. A failure anywhere is rethrown as a PatchException,
 * and rollback does no work.
 */
package com.syrerio.xtela.core.patch.wsm;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popQueriesCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popaclsCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popeventsCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WSMPatchPostDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WSMPatchPrepDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.alterCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createWCMDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createWSMDBIC;
import com.syrerio.xtela.core.patch.PatchComponent;
import com.syrerio.xtela.core.patch.PatchException;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class DatabasePatch extends DBManager implements PatchComponent
{
    /**
     * Order matters: the type and the bundle are read first, the connection is released in the
     * inner finally whether the steps succeed or throw, and the endpoint loop runs only after that
     * release. A failure in any step stops the remaining steps, and earlier steps are not undone
     * here.
     */
    public void patch() throws PatchException
    {
        try
        {
            // Only the exact strings "Oracle8" and "DB2" are accepted; any other value, including
            // a different case, reaches the else branch.
            String dbType = DBConnectionPool.getDBInterp();
            ResourceBundle dbStatements = ResourceBundle.getBundle("dbconfig");
            // Opened here and paired with dbRelease in the inner finally below; every step and the
            // temporary-table query work on m_conn.
            dbConnect();
            try
            {
            if ( dbType.equals("Oracle8") )
            {
                // Oracle8 sequence: step 1 prepares, steps 2 to 4 create, steps 5 to 8 populate,
                // step 9 is post and step 10 alters. Steps 1 to 4, 9 and 10 come from the oracle8
                // package, and steps 5 to 8 are generic components shared with DB2.
                DBInstallComp step1 = new WSMPatchPrepDBIC();
                step1.install(m_conn, dbStatements);
                DBInstallComp step2 = new createCoreDBIC();
                step2.install(m_conn, dbStatements);
                DBInstallComp step3 = new createWSMDBIC();
                step3.install(m_conn, dbStatements);
                DBInstallComp step4 = new createWCMDBIC();
                step4.install(m_conn, dbStatements);
                DBInstallComp step5 = new popQueriesCSDBIC();
                step5.install(m_conn, dbStatements);
                DBInstallComp step6 = new popCoreDBIC();
                step6.install(m_conn, dbStatements);
                DBInstallComp step7 = new popaclsCSDBIC();
                step7.install(m_conn, dbStatements);
                DBInstallComp step8 = new popeventsCSDBIC();
                step8.install(m_conn, dbStatements);
                DBInstallComp step9 = new WSMPatchPostDBIC();
                step9.install(m_conn, dbStatements);
                DBInstallComp step10 = new alterCoreDBIC();
                step10.install(m_conn, dbStatements);
            }
            else if ( dbType.equals("DB2") )
            {
                // Same ten steps in the same order, but the prep, create, post and alter classes
                // are fully qualified db2 classes, because their simple names collide with the
                // imported oracle8 classes.
                DBInstallComp step1 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .WSMPatchPrepDBIC();
                step1.install(m_conn, dbStatements);
                DBInstallComp step2 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .createCoreDBIC();
                step2.install(m_conn, dbStatements);
                DBInstallComp step3 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .createWSMDBIC();
                step3.install(m_conn, dbStatements);
                DBInstallComp step4 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .createWCMDBIC();
                step4.install(m_conn, dbStatements);
                // Steps 5 to 8 are the same generic components as in the Oracle8 branch.
                DBInstallComp step5 = new popQueriesCSDBIC();
                step5.install(m_conn, dbStatements);
                DBInstallComp step6 = new popCoreDBIC();
                step6.install(m_conn, dbStatements);
                DBInstallComp step7 = new popaclsCSDBIC();
                step7.install(m_conn, dbStatements);
                DBInstallComp step8 = new popeventsCSDBIC();
                step8.install(m_conn, dbStatements);
                DBInstallComp step9 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .WSMPatchPostDBIC();
                step9.install(m_conn, dbStatements);
                DBInstallComp step10 = new com.syrerio.xtela.core.objectmodel.scripts.db2
                        .alterCoreDBIC();
                step10.install(m_conn, dbStatements);
            }
            else
            {
                // Thrown before any step runs; the inner finally still releases the connection.
                throw new PatchException(null, "Don't recognize DB type: " + dbType);
            }
            // TEMPEVENTPRIORITYLIST is read only after every install step has run. The table is
            // dropped once its rows are migrated, before the connection is released.
            Statement stmt = m_conn.createStatement();
            try
            {
                ResultSet results = stmt.executeQuery("SELECT * FROM " +
                        "TEMPEVENTPRIORITYLIST");
                migrateEventPriorityList(results);
                // The drop runs only if migration returned normally; if migration throws, the
                // table stays and the finally still closes the statement.
                stmt.executeUpdate("DROP TABLE TEMPEVENTPRIORITYLIST");
            }
            finally
            {
                stmt.close();
            }
            }
            finally
            {
                dbRelease();
            }
            // Reached only after all database work succeeded and the connection was released; each
            // endpoint is flagged, persisted, then synced, in that order.
            Enumeration endpoints = EndPoint.getEndPoints();
            while ( endpoints.hasMoreElements() )
            {
                EndPoint ep = (EndPoint)endpoints.nextElement();
                ep.setHeartbeatMissingBit(true);
                ep.persist();
                ep.sync();
            }
        }
        catch (Exception e)
        {
            // The stack trace is printed, and the exception is wrapped into a new PatchException
            // with a fixed message.
            e.printStackTrace();
            throw new PatchException(e, "Error patching database for 1.7");
        }
    }

    /**
     * Performs no work and throws nothing.
     */
    public void rollback() throws PatchException
    {
    }

    /**
     * Copies each row of the given result set into a new EventPriorityList and persists it,
     * reading every column as an int by name. The caller owns the result set and its statement,
     * and an empty result set persists nothing.
     */
    public static void migrateEventPriorityList(ResultSet rs) throws PatchException
    {
        try
        {
            EventPriorityList epl;
            // IDs come from row position, starting at 1: the third row read gets ID "3", whatever
            // the table itself holds.
            int counter = 0;
            while(rs.next())
            {
                counter++;
                epl = new EventPriorityList();
                epl.setEpl_ID(String.valueOf(counter));
                // JDBC getInt returns 0 for SQL NULL, so a null priority becomes 0; a missing
                // column throws and ends the loop.
                epl.setENDPOINT_UNINSTALLED(rs.getInt("ENDPOINT_UNINSTALLED"));
                epl.setHEARTBEATMISSING(rs.getInt("HEARTBEATMISSING"));
                epl.setAUTHORIZATIONFAILURE(rs.getInt("AUTHORIZATIONFAILURE"));
                epl.setAUTHSERVICESUCCESS(rs.getInt("AUTHSERVICESUCCESS"));
                epl.setAUTHSERVICEFAILURE(rs.getInt("AUTHSERVICEFAILURE"));
                epl.setSERVERAUTHFAILED(rs.getInt("SERVERAUTHFAILED"));
                epl.setMAILSERVICEFAILED(rs.getInt("MAILSERVICEFAILED"));
                epl.setSNMPSERVICEFAILED(rs.getInt("SNMPSERVICEFAILED"));
                epl.setTECSERVICEFAILED(rs.getInt("TECSERVICEFAILED"));
                epl.setEXECSERVICEFAILED(rs.getInt("EXECSERVICEFAILED"));
                epl.setENDPOINT_INSTALLATION(rs.getInt("ENDPOINT_INSTALLATION"));
                epl.setEXECSTATUSFAILED(rs.getInt("EXECSTATUSFAILED"));
                epl.setEXECFAILED(rs.getInt("EXECFAILED"));
                epl.setUNKNOWN_ENDPOINT(rs.getInt("UNKNOWN_ENDPOINT"));
                epl.setTECEVENTLOSTDATA(rs.getInt("TECEVENTLOSTDATA"));
                epl.setTPMTASKEVENT(rs.getInt("TPMTASKEVENT"));
                epl.setTPMRTTVIOLATION(rs.getInt("TPMRTTVIOLATION"));
                epl.setTPMRTTRECOVERY(rs.getInt("TPMRTTRECOVERY"));
                epl.setTPMSTVIOLATION(rs.getInt("TPMSTVIOLATION"));
                epl.setTPMSTRECOVERY(rs.getInt("TPMSTRECOVERY"));
                epl.setTPMRCVIOLATION(rs.getInt("TPMRCVIOLATION"));
                epl.setTPMRCRECOVERY(rs.getInt("TPMRCRECOVERY"));
                epl.setTPMSSVVIOLATION(rs.getInt("TPMSSVVIOLATION"));
                epl.setTPMSSVRECOVERY(rs.getInt("TPMSSVRECOVERY"));
                epl.setTPMSSAVIOLATION(rs.getInt("TPMSSAVIOLATION"));
                epl.setTPMSSARECOVERY(rs.getInt("TPMSSARECOVERY"));
                epl.setTPMURLVIOLATION(rs.getInt("TPMURLVIOLATION"));
                epl.setTPMURLRECOVERY(rs.getInt("TPMURLRECOVERY"));
                epl.setQOSTASKEVENT(rs.getInt("QOSTASKEVENT"));
                epl.setQOSRTTVIOLATION(rs.getInt("QOSRTTVIOLATION"));
                epl.setQOSRTTRECOVERY(rs.getInt("QOSRTTRECOVERY"));
                epl.setQOSSTVIOLATION(rs.getInt("QOSSTVIOLATION"));
                epl.setQOSSTRECOVERY(rs.getInt("QOSSTRECOVERY"));
                epl.setQOSPDTVIOLATION(rs.getInt("QOSPDTVIOLATION"));
                epl.setQOSPDTRECOVERY(rs.getInt("QOSPDTRECOVERY"));
                epl.setSITASKEVENT(rs.getInt("SITASKEVENT"));
                epl.setSIAPSVIOLATION(rs.getInt("SIAPSVIOLATION"));
                epl.setSIRCVIOLATION(rs.getInt("SIRCVIOLATION"));
                epl.setSISSVVIOLATION(rs.getInt("SISSVVIOLATION"));
                epl.setSISSAVIOLATION(rs.getInt("SISSAVIOLATION"));
                epl.setCSWATASKEVENT(rs.getInt("CSWATASKEVENT"));
                // Rows are persisted one at a time, so a failure on a later row leaves the earlier
                // rows persisted.
                epl.persist();
            }
        }
        catch(Exception e)
        {
            // Any failure, whether from the cursor, a column read or persist, is reported as a
            // PatchException wrapping the cause.
            throw new PatchException(e, "Could not migrate event priority list data.");
        }
    }
}
