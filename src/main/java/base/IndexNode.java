/*
 * One block of the log index: its entry list plus the times of its first and latest entries,
 * letting searches skip whole blocks outside a requested period.
 */
package base;

import java.util.Date;

public class IndexNode {

    /**
     * 用于设置开始的时间
     * @param begindata 开始时间
     */
    public void SetBeginTime(Date begindata){
        begintime=begindata;
    }

    public void SetEndTime(Date enddata){
        endtime=enddata;
    }

    public Date GetBeginTime(){
        return begintime;
    }

    public Date GetEndTime(){
        return endtime;
    }

    /**
     * 该索引节点所对应的起始数据时间
     */
    private Date begintime=null;

    /**
     * 该索引节点所对应的结束数据时间
     */
    private Date endtime=null;

    /**
     * 节点存储的数据链表
     */
    public DataLink link = new DataLink();


    /**
     * 指向下一个索引节点
     */
    public IndexNode next=null;
}
