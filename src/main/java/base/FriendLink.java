/*
 * Doubly linked list of friends with append, lookup by phone number or name, partial update, node
 * removal and copying into a singly linked ListFriend. Every walk starts at head, so cost grows
 * with list length.
 */
package base;

public class FriendLink 
{
	FriendNode head;
	int num;
	
	private final int MAXSIZE = 100;
	
	/**
	 * 对于朋友类的插入
	 * @param friend 要插入的朋友
	 */
	public void Insert(Friend friend)
	{
		// Appending walks from head to the last node because no tail reference is kept.
		if(head==null) head = new FriendNode(friend);
		else
		{
			FriendNode p = head;
			while(p.next!=null)
			{
				p = p.next;
			}
			FriendNode q = new FriendNode(friend);
			p.next = q; q.prior = p;
		}
	}
	/**
	 * 索引电话号码正确匹配的节点
	 * @param telNum 电话号码
	 * @return 找到的朋友节点，使用for循环遍历链表查找
	 */
	public FriendNode Index_TelNum(String telNum)
	{
		for(FriendNode fn = head;fn!=null;fn = fn.next)
		{
			// Returns the first match; a node whose stored phone number is null makes this call
			// throw.
			if(fn.GetData().GetTelNum().equals(telNum))
				return fn;
		}
		return null;
	}
	/**
	 * 索引姓名正确匹配的节点
	 * @param name 姓名
	 * @return 找到的朋友节点，使用for循环遍历链表查找
	 */
	public FriendNode Index_Name(String name)
	{
		for(FriendNode fn = head;fn!=null;fn = fn.next)
		{
			if(fn.GetData().GetName().equals(name))
				return fn;
		}
		return null;
	}
	/**
	 * 更新朋友信息
	 * @param fn 目标节点
	 * @param data 用于存储新信息
	 */
	public void Update(FriendNode fn,Friend data)
	{
		Friend f = fn.GetData();//临时变量，来源目标节点
		
		// Only gender and remark are copied; UNKNOWN gender or a null remark leaves the stored
		// value unchanged.
		if(data.GetSex()!=Gender.UNKNOWN) f.SetSex(data.GetSex());
		if(data.GetRemark()!=null) f.SetRemark(data.GetRemark());
	}
	/**
	 * 删除链表中的指定节点
	 * @param fn 要删除的节点
	 * @return 节点为空时返回false，否则返回true
	 */
	public boolean Delete(FriendNode fn)
	{
		if(fn==null) return false;
		if(fn==head)
		{
			if(head.next!=null)
			{
				head = head.next;
				head.prior = null;//垃圾收集会释放掉空间
			}
			else
			{
				head=null;
			}
		}
		else if(fn!=head&&fn.next==null)
		{
			fn.prior.next = null;//删除尾节点
		}
		else
		{	
			fn.prior.next = fn.next;
			fn.next.prior = fn.prior;
		}
		
		return true;
	}
	/**
	 * 遍历当前朋友列表，并将它们插入到新的朋友列表中
	 * @return 新的朋友链表
	 */
	public ListFriend Traverse()
	{
		FriendNode fn = head;
		ListFriend friendList = new ListFriend();
		
		while(fn!=null)
		{
			Friend f = fn.GetData();
			// The new list nodes share the same Friend objects, so edits through either list are
			// visible in both.
			ListFriendNode lfn = new ListFriendNode(f);
			friendList.Insert(lfn);
			fn = fn.next;
		}
		
		return friendList;
	}
	public FriendLink()
	{
		head = null;
		num = 0;
	}
}
