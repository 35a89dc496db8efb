/*
 * Append-only singly linked list of contacts with head and tail references; an empty list is
 * marked by a null head.
 */
package base;

public class ListContacts 
{
	public void Insert(ListContactsNode newContactsNode)
	{
		if(head==null)
		{
			head = newContactsNode;
			tail = head;
		}
		else if(head!=null&&head==tail)
		{
			head.next = newContactsNode;
			tail = newContactsNode;
		}
		else
		{
			tail.next = newContactsNode;
			tail = newContactsNode;
		}
	}
	public ListContactsNode head = null;
	public ListContactsNode tail = null;
}
