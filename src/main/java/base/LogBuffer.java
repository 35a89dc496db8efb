/*
 * Process-wide in-memory log store reached through one lazily created instance. Collect stamps
 * each message with the current time, wraps it in a data node and appends it to the tail block of
 * the index chain, widening that block's time range. Index walks the blocks in order, skips those
 * whose range misses the query period, and copies matching entries into a new ListLog that shares
 * the stored LogData objects. The shorter Index overloads only supply default time bounds, level
 * or types.
 */
package base;

import java.util.Date;

public class LogBuffer {
    /**
     * Created on the first GetBuffer call; every static method goes through it.
     */
    private static LogBuffer buffer = null;
    private IndexLink index = new IndexLink();
    
    /**
     * 用于收集日志至缓存区进行缓存
     * @param type 日志类型
     * @param level 日志级别
     * @param content 日志内容
     */
    public static void Collect(LogType type, LogLevel level, String content) {
        Date date = new Date();
        LogData logData = new LogData(date, type, level, content);
        
        DataNode dNode = new DataNode(logData);//新建数据点
        
        IndexNode indexNode = LogBuffer.GetBuffer().GetIndex().GetIndexNode(); //获取一个索引点
        DataLink link = indexNode.link; //更新它的开始时间或结束时间
        // An empty block takes its first entry's time as both start and end; later entries only
        // move the end forward.
        if (link.GetNum() == 0) {
            //这一种情况是首节点
            indexNode.SetBeginTime(logData.GetDate());
            indexNode.SetEndTime(logData.GetDate());
        } else
            indexNode.SetEndTime(logData.GetDate());
        link.Insert(dNode);
    }

    /**
     * 用于对缓存区进行索引，返回满足条件的日志链表
     * <b>注意</b>：若仅需对级别进行筛选将startDate.setTime(0)，endDate.setTime(system.currenttimemills+10)
     * 
     * @param startDate 起始时间，用于索引该段索引以及该段索引开始到结束时间内节点数据
     * @param endDate   结束时间，用于索引该段索引以及该段索引开始到结束时间内节点数据
     * @param level   筛选的级别
     * @param type    筛选的类型
     * 
     * @return  返回的已经操作好的链表数据
     */
    public static ListLog Index(Date startDate, Date endDate, LogLevel level, LogType... type) {
        //创造一个链表实体，用于存放操作好的链表数据
        ListLog listLog = new ListLog();

        // 判断错误情况，如果起始时间大于结束时间则不符合逻辑
        if (startDate.after(endDate)) {
            // An inverted period returns an empty list rather than null.
            return listLog;
        }

        // 从头节点开始遍历
        IndexNode indexNode = GetBuffer().GetIndex().head;
        
        //遍历索引链表，再遍历数据链表
        for (; indexNode!=null; indexNode = indexNode.next) { //索引链表
            // Example: a block spanning 10:00 to 10:05 is skipped for a query from 10:06 onward,
            // since the start falls after its end.
            if (startDate.after(indexNode.GetEndTime())||endDate.before(indexNode.GetBeginTime())) continue;   // 如果该索引的时间段与查询区间不相交，则直接跳过该索引
            DataNode dataNode = indexNode.link.head; // 选择该索引对应的数据结点
            for (; dataNode!=null; dataNode = dataNode.next) { //数据链表
                LogData logData = dataNode.GetData();
                Date logDate=logData.GetDate();
                // Both bounds are exclusive, so an entry stamped exactly at startDate or endDate
                // is left out.
                if(logDate.after(startDate)&&logDate.before(endDate)){
                    if(level==LogLevel.ALL){
                        //如果等级全选，则筛选时不需要关注级别
                        for (LogType t : type){
                            if(t==logData.GetType()){
                                listLog.Insert(new ListLogNode(logData));
                                break;
                            }
                        }
                    }
                    else{
                        //如果等级只选择其中一个，则筛选时关注级别
                        if(level==logData.GetLevel()){
                            for (LogType t : type){
                                if(t==logData.GetType()){
                                    listLog.Insert(new ListLogNode(logData));
                                    break;
                                }
                            }
                        }
                    }


                }



            }

        }
        return listLog;
    }

    /**
     * 用于索引各种类型的当前缓存区日志
     * @param level 筛选日志级别
     * @param type  筛选日志类型
     * @return 满足条件的日志链表
     */
    public static ListLog Index(LogLevel level,LogType... type){
        // The epoch start and an end 10 ms ahead of now span every entry already collected.
        return Index(new Date(0),new Date(System.currentTimeMillis()+10),level,type);
    }
    /**
     * 用于索引当前缓存区日志
     * @param type  筛选日志类型
     * @return 满足条件的日志链表
     */
    public static ListLog Index(LogType... type){
        return Index(new Date(0),new Date(System.currentTimeMillis()+10),LogLevel.ALL,type);
    }
    /**
     * 用于索引各种级别的缓存区日志
     * @param level 筛选的级别
     * @return 满足条件的日志链表
     */
    public static ListLog Index(LogLevel level){
        // Passes all four log types so only the level filters.
        return Index(new Date(0),new Date(System.currentTimeMillis()+10),level,LogType.CONTACTS,LogType.LOG,LogType.CONSOLE,LogType.TEST);
    }


    public IndexLink GetIndex() {
        return index;
    }

    /**
     * 缓存区实例
     * @return 返回缓存区
     */
    public static LogBuffer GetBuffer() {
        if (buffer == null) {
            buffer = new LogBuffer();
        }
        return buffer;
    }

    private LogBuffer() {
    }
}
