// Stand-in for the installer host's class com.installshield.archive.AllArchiveFilter: only the members this project calls.
package com.installshield.archive;

/**
 * Takes every entry of the archive.
 */
public class AllArchiveFilter implements ArchiveFilter
{
}
