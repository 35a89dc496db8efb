/*
 * Append-only singly linked list of friends, built from a FriendLink traversal; the tail keeps
 * appends constant time.
 */
package base;

public class ListFriend 
{
	public void Insert(ListFriendNode newFriendNode)
	{
		if(head==null)
		{
			head = newFriendNode;
			tail = head;
		}
		else if(head!=null&&head==tail)
		{
			head.next = newFriendNode;
			tail = newFriendNode;
		}
		else
		{
			tail.next = newFriendNode;
			tail = newFriendNode;
		}
	}
	public ListFriendNode head = null;
	public ListFriendNode tail = null;
}
