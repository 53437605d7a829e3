// Stand-in for the installer host's interface com.installshield.archive.ArchiveFilter: only the members this project calls.
package com.installshield.archive;

/**
 * Chooses the entries of an archive that go into the install.
 */
public interface ArchiveFilter
{
}
