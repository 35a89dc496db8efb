/*
 * Singly linked node holding one log entry and its successor link.
 */
package base;

public class DataNode
{
	private LogData data;
	public DataNode next;
	
	public void SetData(LogData data)
	{
		this.data = data;
	}
	public LogData GetData()
	{
		return data;
	}
	public DataNode(LogData data)
	{
		this.data = data;
		next = null;
	}
}
