package com.huawei.hms.dtm.core.util;

/**
 * Log printer interface for printing DTM information
 *
 */
interface LogPrinter {
    /**
     * Verbose log
     *
     * @param logTag log tag
     * @param msg log message
     */
    void verbose(String logTag, String msg);

    /**
     * General information log
     *
     * @param logTag log tag
     * @param msg log message
     */
    void info(String logTag, String msg);

    /**
     * Log message printed during debugging
     *
     * @param logTag log tag
     * @param msg log message
     */
    void debug(String logTag, String msg);

    /**
     * Warning in program operation
     *
     * @param logTag log tag
     * @param msg log message
     */
    void warn(String logTag, String msg);

    /**
     * Errors in program operation
     *
     * @param logTag log tag
     * @param msg log message
     */
    void error(String logTag, String msg);
}
