/*
 * Holds one contact with next and prior links for ContactsLink, plus that contact's friend list,
 * created empty with the node.
 */
package base;

public class ContactsNode {
    private Contacts data;
    public ContactsNode next;
    public ContactsNode prior;
    public FriendLink link;

    public void SetData(Contacts data) {
        this.data = data;
    }
    public Contacts GetData() {
        return data;
    }

    public ContactsNode(Contacts C) {
        data = C;
        next = null;
        prior = null;
        link = new FriendLink();
    }
}
