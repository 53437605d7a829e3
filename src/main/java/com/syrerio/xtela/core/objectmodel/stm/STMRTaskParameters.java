package com.syrerio.xtela.core.objectmodel.stm;

/**
 * The parameters of an STMR (recorded transaction) task. They are those of an STM task, kept in
 * the same table, so STMRAbstractTask accepts them as StmTaskParameters.
 */
public class STMRTaskParameters extends StmTaskParameters {

    public STMRTaskParameters(String uuid) {
        super(uuid);
    }
}
