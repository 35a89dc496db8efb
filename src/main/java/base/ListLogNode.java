/*
 * Singly linked node carrying one log entry in a search result list.
 */
package base;

public class ListLogNode 
{
	private LogData data;
	public ListLogNode next;
	
	public void SetData(LogData data)
	{
		this.data = data;
	}
	public LogData GetData()
	{
		return data;
	}
	public ListLogNode(LogData data)
	{
		this.data = data;
		next = null;
	}
}
