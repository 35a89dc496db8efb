package base;

/**
 * 日志级别：ERROR：错误、致命；CRIT：系统故障；
 * ALERT：警报信息；WARN：提示信息；DEBUG：测试信息；
 * ALL:全部
 */
public enum LogLevel {
    /**
     * LogBuffer.Index treats ALL as matching any stored level.
     */
    ERROR, CRIT, ALERT, WARN, DEBUG,ALL
}
