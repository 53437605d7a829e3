package com.syrerio.xtela.core.objectmodel.wcm;

/**
 * Parameters of a job that watches one web site of a web server: the name of the site (the
 * virtual host) the job is bound to.
 */
public interface WebServerParametersIF {

	public String getWebSiteName();

	public void setWebSiteName(String webSiteName);
}
