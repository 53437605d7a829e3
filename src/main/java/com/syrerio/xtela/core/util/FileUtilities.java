package com.syrerio.xtela.core.util;

import java.io.File;

/**
 * File name helpers.
 */
public class FileUtilities
{
    /**
     * Replaces every '/' and '\' in the path by the separator of this platform.
     */
    public static String updateFileSeparators(String path)
    {
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
