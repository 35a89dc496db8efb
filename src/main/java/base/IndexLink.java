/*
 * Chain of index nodes, each owning a block of log entries; entries go to the tail node, which is
 * replaced once full.
 */
package base;

/**
 * 索引链表
 */
public class IndexLink {
    /**
     * 已创建的索引节点个数
     */
    private int num;
    /**
     * 索引链表头节点
     */
    public IndexNode head = null;
    public IndexNode tail = null;
    /**
     * 一个索引节点所对应日志数据个数的最大值，同时也是索引节点个数的上限
     */
    static final int MAXSIZE = 100;
    /**
     * 用于获取一个索引节点
     * 首先判断该链表是否有节点，若无节点则创建一个索引节点，有节点就获取尾节点判断是否跟该索引对应的日志数据有100个
     * 否则获取一个索引节点
     * 成功获取则返回一个索引节点
     * @return 一个可以存入可用空间的索引节点
     */
    public IndexNode GetIndexNode() {
        if (head == null) {
            CreateNode();
        }else if(tail.link.GetNum()>=MAXSIZE){
            CreateNode();
        }
        return tail;
    }

    /**
     * 用于创建一个索引节点并返回，节点数达到上限时丢弃最早的索引节点
     * @return 已创建的索引节点
     */
    public IndexNode CreateNode() {
        IndexNode indexNode = new IndexNode();
        if(num==0)head=indexNode;
        else if(num==1)head.next=indexNode;
        else if(num>=MAXSIZE){
            head=head.next;
            tail.next=indexNode;
        }
        else tail.next=indexNode;
        tail = indexNode;
        num++;
        return tail;
    }

    public IndexLink() {
        num = 0;
    }
}
