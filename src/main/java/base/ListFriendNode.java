/*
 * Singly linked node wrapping one Friend for the ListFriend list.
 */
package base;

public class ListFriendNode
{
	private Friend data;
	public ListFriendNode next;
	
	public void SetData(Friend data)
	{
		this.data = data;
	}
	public Friend GetData()
	{
		return data;
	}
	public ListFriendNode(Friend data)
	{
		this.data = data;
		next = null;
	}
}
