package com.syrerio.xtela.core.ui.application;

/**
 * Describes a resource of an application.
 */
public class ResourceDescription
{
}
