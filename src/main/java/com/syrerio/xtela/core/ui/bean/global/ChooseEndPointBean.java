package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

/**
 * View bean of the choose-endpoint tab; the endpoints are listed by the endpoint selection tag.
 */
public class ChooseEndPointBean extends GenericUIBean
{
}
