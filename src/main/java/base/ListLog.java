/*
 * Append-only singly linked list of log entries returned by buffer searches, counting how many it
 * holds.
 */
package base;

public class ListLog
{
	public void Insert(ListLogNode newLogNode)
	{
		if(num==0)
		{
			head = newLogNode;
		}
		else if(num==1)
		{
			head.next = newLogNode;
		}
		else
			tail.next = newLogNode;
		
		tail = newLogNode;
		num++;
	}
	public ListLogNode head = null;
	public ListLogNode tail = null;
	private int num = 0;
	
	public int GetNum()
	{
		return num;
	}
}
