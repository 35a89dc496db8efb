/*
 * Source category of a log entry, used as a search filter.
 */
package base;

/**
 * 日志类型：CONTACTS:通讯录；LOG:日志管理；CONSOLE:控制台；TEST:测试
 */
public enum LogType {
    CONTACTS, LOG, CONSOLE, TEST
}
