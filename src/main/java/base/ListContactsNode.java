/*
 * Singly linked node wrapping one Contacts value and the next node.
 */
package base;

public class ListContactsNode 
{
	private Contacts data;
	public ListContactsNode next;
	
	public void SetData(Contacts data)
	{
		this.data = data;
	}
	public Contacts GetData()
	{
		return data;
	}
	public ListContactsNode(Contacts data)
	{
		this.data = data;
		next = null;
	}
}
