package com.syrerio.xtela.core.ui.constants;

/**
 * Marks the classes that look up tab images in the TabImageResourceBundle.
 */
public interface ITabResourceKeys
{
}
