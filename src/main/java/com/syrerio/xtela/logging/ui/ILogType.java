/*
 * Defines the long bit masks that tag and filter log records. Each base constant is a single
 * distinct bit, and each composite is an OR of these bits, so a record type can carry a severity
 * bit and an audience bit together and be tested with &.
 */
package com.syrerio.xtela.logging.ui;

/**
 * Contains definitions of logging types. Definitions are bit masks that can be
 * used when calling any of the logging methods.
 */
public interface ILogType
{
    public static final long ERROR = 0x00000004;

    public static final long ERROR_EXCEPTION = 0x00000200;

    public static final long WARNING = 0x00000002;

    public static final long INFO = 0x00000001;

    public static final long DETAIL = 0x00000400;

    public static final long USER = 0x00040000;

    public static final long SUPPORT = 0x00080000;

    public static final long DEV = 0x00100000;

    // ************************************************************************
    // Composite types.
    // ************************************************************************

    public static final long SEVERITY_ERROR = ERROR_EXCEPTION | ERROR;

    /**
     * The severity composites nest: 0x204 for error, then 0x206 for warning and 0x207 for info.
     * Each level holds every bit of the stricter one, so a mask at one level also passes all
     * stricter levels.
     */
    public static final long SEVERITY_WARNING = WARNING | SEVERITY_ERROR;

    public static final long SEVERITY_INFO = INFO | SEVERITY_WARNING;

    public static final long SEVERITY_DETAIL = DETAIL | SEVERITY_INFO;

    /**
     * This evaluates to 0x607, the same value as SEVERITY_DETAIL, because SEVERITY_DETAIL already
     * contains every bit of SEVERITY_INFO.
     */
    public static final long SEVERITY_ALL = SEVERITY_INFO | SEVERITY_DETAIL;

    public static final long DETAIL_USER = USER;

    public static final long DETAIL_SUPPORT = SUPPORT;

    public static final long DETAIL_DEV = DEV | SUPPORT;

    /**
     * Each record type joins an audience bit with a severity bit; for example, MESSAGE = 0x40000 |
     * 0x4 = 0x40004.
     */
    public static final long MESSAGE = USER | ERROR;

    public static final long EXCEPTION = SUPPORT | ERROR_EXCEPTION;

    public static final long TEXT = SUPPORT | INFO;

    public static final long ENTRY = SUPPORT | DETAIL | 0x00000080;

    public static final long EXIT = SUPPORT | DETAIL | 0x00000100;

    public static final long BENIGN_EXCEPTION = DEV | ERROR_EXCEPTION;

    public static final long STACKTRACE = DEV | DETAIL;

    // ************************************************************************
    // Object creation and deletion types.
    // ************************************************************************
    public static final long OBJECT_CREATE = 0x800;

    public static final long OBJECT_DELETE = 0x1000;

    /**
     * LogService's entry and exit overloads that take a long OR these bits into ENTRY or EXIT.
     */
    public static final long PUBLIC = 0x4000;

    public static final long PRIVATE = 0x2000;

    public static final long STATIC = 0x8000;

    public static final long CALLBACK = 0x0020;

    public static final long API = 0x0010;

    public static final long SERVICE_TRACE = 0x00010000;

    public static final long PERFORMANCE_TRACE = 0x00020000;

}
