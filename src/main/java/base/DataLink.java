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
	/**
	 * Appends at the tail; head is set only by the first insert.
	 */
	public void Insert(DataNode head)
	{
		if(num==0) this.head = head;
		else if(num==1) this.head.next = head;
		else tail.next = head;
		tail = head;
		num++;
	}
}
