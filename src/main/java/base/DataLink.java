/*
 * Singly linked, append-only list of log data nodes that tracks its own head, tail and count.
 */
package base;

public class DataLink
{
	public DataNode head = null;
	public DataNode tail = null;
	private int num = 0;
	
	public int GetNum()
	{
		return num;
	}
	
	public static int MAXSIZE = 100;
	public void Insert(DataNode node)
	{
		if(num==0) head = node;
		else if(num==1) head.next = node;
		else tail.next = node;
		tail = node;
		num++;
	}
}
