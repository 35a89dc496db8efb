/*
 * Keeps contacts in a doubly linked list of ContactsNode, appended at the tail and searched
 * linearly from head by phone number or name. Each search returns the first match. Update changes
 * a node's contact in place, and Delete unlinks a node by repairing its neighbours' next and prior
 * links.
 */
package base;

public class ContactsLink {
    public ContactsNode head;
    private int num;
    private final int MAXSIZE = 100;

    public void Insert(Contacts contacts) {
        // 功能：向通讯录最后插入传入的用户信息。
        // 参数：contacts 用户信息。
        // 返回值：无
        // 权限：所有人
        if (head == null) {
            // An empty list gets the new node as head; otherwise the tail is found by walking
            // next, so each insert costs one pass over the list.
            head = new ContactsNode(contacts);
        } else {
            ContactsNode temp = head;
            while (temp.next != null)
                temp = temp.next;
            ContactsNode p = new ContactsNode(contacts);
            temp.next = p;
            p.prior = temp;
        }
    }
    public ContactsNode Index_TelNum(String TelNum) {
        // 功能：查找对应电话号码的用户。
        // 参数：TelNum 所要查找用户的电话号码。
        // 返回值：成功则返回对应的用户节点指针，若失败则返回空。
        // 权限：管理员，匿名用户，与参数电话号码相同的用户。
        ContactsNode temp = head;
        while (temp != null) {
            // The stored number is the receiver of equals, so a null TelNum argument just finds
            // nothing.
            if (temp.GetData().GetTelNum().equals(TelNum))
                return temp;
            temp = temp.next;
        }
        return null;
    }
    public ContactsNode Index_Name(String Name) {
        // 功能：查找对应昵称的用户。
        // 参数：Name 所要查找用户的昵称。
        // 返回值：成功则返回对应的用户节点指针，若失败则返回空。
        // 权限：管理员，匿名用户，与参数昵称相同的用户。
        ContactsNode temp = head;
        while (temp != null) {
            if (temp.GetData().GetName().equals(Name))
                return temp;
            temp = temp.next;
        }
        return null;
    }
    public void Update(ContactsNode p, Contacts contacts) {
        // 功能：更新对应电话号码用户的信息。
        // 参数：p 所要更新用户信息的节点指针。
        // 返回值：无。
        // 权限：管理员，参数用户。
        Contacts temp = p.GetData();
        // Only fields that carry a value are copied: a null password or remark and Gender.UNKNOWN
        // mean leave unchanged, and name and number are never touched.
        if (contacts.GetPasswd() != null)
            temp.SetPasswd(contacts.GetPasswd());
        if (contacts.GetSex() != Gender.UNKNOWN)
            temp.SetSex(contacts.GetSex());
        if (contacts.GetRemark() != null)
            temp.SetRemark(contacts.GetRemark());
    }
    public boolean Delete(ContactsNode p) {
        // 功能：删除对应电话号码的用户数据。
        // 参数：p 所要删除用户信息的节点指针。
        // 返回值：成功则返回真，失败则返回假。
        // 权限：管理员，本用户。
        if (p != null) {
            // There are four cases. A sole node empties the list, a head with a successor promotes
            // next, a tail cuts prior.next, and a middle node joins prior and next.
            if (p == head) {
                if(head.next != null)
                {
                    head = head.next;
                    head.prior = null;
                }
                else
                {
                    head = null;
                }
            }
            else if (p != head && p.next == null) {
                p.prior.next = null;
            } else {
                p.prior.next = p.next;
                p.next.prior = p.prior;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    public ListContacts Traverse() {
        // 功能：寻找所有的用户数据。
        // 参数：无
        // 返回值：返回存有所有用户信息的链表。
        // 权限：管理员。
        ContactsNode temp = head;
        ListContacts list = new ListContacts();
        while (temp != null) {
            Contacts contacts = temp.GetData();
            // Each contact is wrapped in a new ListContactsNode in list order, so the result has
            // its own links, separate from this list's.
            list.Insert(new ListContactsNode(contacts));
            temp = temp.next;
        }
        return list;
    }
    public ContactsLink() {
        head = null;
        num = 0;
    }
}
