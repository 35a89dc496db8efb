/*
 * Node of the doubly linked friend list, holding one Friend with links to both neighbours; a new
 * node starts unlinked.
 */
package base;

public class FriendNode //使用双向链表，实现插入、删除以及搜索
{
	private Friend data;
	
    /**
     * 双向链表，后节点
     */
    public FriendNode next;
    /**
     * 双向链表，前节点
     */
    public FriendNode prior;
    public void SetData(Friend data)
    {
    	this.data = data;
    }
    public Friend GetData()
    {
    	return data;
    }
    public FriendNode(Friend data)
    {
    	this.data = data;
    	next = null;
    	prior = null;
    }
}
