/*
 * Serves as the single entry point for every contact and friend operation. Each static method
 * fetches the shared instance through GetBuffer and takes its ContactsLink. It then checks the
 * caller's Right, or whether the caller's own phone number or name equals the target key, and only
 * after that searches, changes or lists. Contacts are found by phone number or name, and each
 * found ContactsNode carries its own FriendLink, so friend operations first locate the host
 * contact and then search that host's friend list. Denied access and a missing record both come
 * back as null or false.
 */
package base;

public class ContactsBuffer {
    /**
     * The one contact list used by all static methods; it is assigned only in the private
     * constructor.
     */
    private ContactsLink index;
    /**
     * Lazily created single instance; GetBuffer is the only code that assigns it.
     */
    private static ContactsBuffer buffer;
    public static ListContacts Traverse(Contacts who) {
        // 功能：请求返回所有用户的数据。
        // 参数：who 发出申请的用户。
        // 返回值：成功则返回所有用户的列表，若失败则返回空。
        // 权限：管理员。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Only ADMIN may list everything; any other Right, including ANONYMOUS, gets null rather
        // than an empty list.
        if (who.GetRight() == Right.ADMIN) {
            return index.Traverse();
        } else {
            return null;
        }
    }
    public static Contacts IndexContacts_TelNum(Contacts who, String TelNum) {
        // 功能：请求查找对应电话号码的用户。
        // 参数：who 发出申请的用户，TelNum 所要查找用户的电话号码。
        // 返回值：成功则返回对应的用户，若失败则返回空。
        // 权限：管理员，匿名用户，与该电话号码相同的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // ADMIN and ANONYMOUS are checked first, so the caller's own number is compared only when
        // neither applies. A caller whose number differs gets null, the same result as for a
        // number that is not stored.
        if (who.GetRight() == Right.ADMIN || who.GetRight() == Right.ANONYMOUS || who.GetTelNum()
                .equals(TelNum)) {
            ContactsNode temp = index.Index_TelNum(TelNum);
            Contacts contacts = null;
            // Index_TelNum returns the node, not the contact, so a miss is turned into a null
            // result here before GetData would be called.
            if (temp != null) {
                contacts = temp.GetData();
            }
            return contacts;
        } else {
            return null;
        }
    }
    public static Contacts IndexContacts_Name(Contacts who, String Name) {
        // 功能：请求查找对应昵称的用户。
        // 参数：who 发出申请的用户，Name 所要查找用户的昵称。
        // 返回值：成功则返回对应的用户，若失败则返回空。
        // 权限：管理员，匿名用户，其昵称为参数Name的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Same access rule as the phone lookup but keyed on name: a caller named Bob may look up
        // Bob and nobody else unless they are ADMIN or ANONYMOUS.
        if (who.GetRight() == Right.ADMIN || who.GetRight() == Right.ANONYMOUS || who.GetName()
                .equals(Name)) {
            ContactsNode temp = index.Index_Name(Name);
            Contacts contacts = null;
            if (temp != null) {
                contacts = temp.GetData();
            }
            return contacts;
        } else {
            return null;
        }
    }
    public static boolean InsertContacts(Contacts who, Contacts contacts) {
        // 功能：请求把传入的用户信息插入数据库。
        // 参数：who 发出申请的用户，contacts 所要插入的用户。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，匿名用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Only ADMIN and ANONYMOUS may add records, which lets an anonymous caller register a new
        // contact.
        if (who.GetRight() == Right.ADMIN || who.GetRight() == Right.ANONYMOUS) {
            // An ANONYMOUS caller may not create a contact whose Right is ADMIN, so only an ADMIN
            // can add another ADMIN.
            if (who.GetRight() != Right.ADMIN && contacts.GetRight() == Right.ADMIN) {
                return false;
            }
            // Both keys must be unused, since every lookup returns the first match. With Alice at
            // 123 stored, inserting Alice at 456 or Bob at 123 returns false and adds nothing.
            if (index.Index_TelNum(contacts.GetTelNum()) != null
                    || index.Index_Name(contacts.GetName()) != null) {
                return false;
            }
            // Insert appends at the tail, so the list keeps insertion order.
            index.Insert(contacts);
            return true;
        } else {
            return false;
        }
    }
    public static boolean UpdateContacts_TelNum(Contacts who, String TelNum, Contacts contacts) {
        // 功能：请求更新电话号码为传入值的用户信息，只更新非空值。
        // 参数：who 发出申请的用户，TelNum 所要更新用户的电话号码，contacts 已修改的用户信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数TelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The caller's own number is compared with the target key, so a non-admin can update only
        // the record whose number they hold.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(TelNum)) {
            ContactsNode temp = index.Index_TelNum(TelNum);
            if (temp != null) {
                // Update copies only password, sex and remark, so the number and name used as
                // lookup keys stay unchanged whatever the contacts argument holds.
                index.Update(temp, contacts);
                return true;
            }
        }
        return false;
    }
    public static boolean UpdateContacts_Name(Contacts who, String Name, Contacts contacts) {
        // 功能：请求更新昵称为传入值的用户信息，只更新非空值。
        // 参数：who 发出申请的用户，Name 所要更新用户的昵称，contacts 已修改的用户信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数Name的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Name-keyed counterpart of UpdateContacts_TelNum, with the same partial update through
        // index.Update.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(Name)) {
            ContactsNode temp = index.Index_Name(Name);
            if (temp != null) {
                index.Update(temp, contacts);
                return true;
            }
        }
        return false;
    }
    public static boolean DeleteContacts_TelNum(Contacts who, String TelNum) {
        // 功能：请求删除指定电话号码的用户信息。
        // 参数：who 发出申请的用户，TelNum 所要删除用户的电话号码。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员（不能删除自己）。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Deletion is ADMIN only; other callers fall through to false without any search.
        if (who.GetRight() == Right.ADMIN) {
            // Comparing the admin's own number with the target stops an admin from removing their
            // own record by phone.
            if (who.GetTelNum().equals(TelNum)) {
                return false;
            }
            ContactsNode temp = index.Index_TelNum(TelNum);
            if (temp != null) {
                // The node is unlinked together with its FriendLink, so that contact's friends are
                // no longer reachable from the contact list.
                index.Delete(temp);
                return true;
            }
        }
        return false;
    }
    public static boolean DeleteContacts_Name(Contacts who, String Name) {
        // 功能：请求删除指定昵称的用户信息。
        // 参数：who 发出申请的用户，Name 所要删除用户的昵称。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员（不能删除自己）。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        if (who.GetRight() == Right.ADMIN) {
            // Checked before the search, so an attempt to remove oneself by name returns false
            // even when the name exists.
            if (who.GetName().equals(Name)) {
                return false;
            }
            ContactsNode temp = index.Index_Name(Name);
            if (temp != null) {
                index.Delete(temp);
                return true;
            }
        }
        return false;
    }
    public static boolean InsertFriend_Name(Contacts who, String Name, Friend friend) {
        // 功能：请求向指定昵称的用户的好友列表插入传入的好友数据。
        // 参数：who 发出申请的用户，Name 申请用户，friend 所要插入的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数Name的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Friends are stored per host: the host contact is found by name, and the friend goes into
        // that node's own FriendLink.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(Name)) {
            ContactsNode e = index.Index_Name(Name);
            if (e != null) {
                    // No check for an existing friend with the same number or name is made here,
                    // unlike InsertContacts does for contacts.
                    e.link.Insert(friend);
                return true;
            }
        }
        return false;
    }
    public static boolean InsertFriend_TelNum(Contacts who, String TelNum, Friend friend) {
        // 功能：请求向指定电话号码的用户的好友列表插入传入的好友数据。
        // 参数：who 发出申请的用户，TelNum 申请用户，friend 所要插入的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数TelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The host is found by phone number instead of name; otherwise this matches
        // InsertFriend_Name.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(TelNum)) {
            ContactsNode e = index.Index_TelNum(TelNum);
            if (e != null)
            {
                    e.link.Insert(friend);
                return true;
            }
        }
        return false;
    }
    public static ListFriend Traverse_TelNum(Contacts who, String TelNum) {
        // 功能：请求返回指定电话号码用户的好友列表。
        // 参数：who 发出申请的用户，TelNum 所要查找的用户。
        // 返回值：成功则返回所查找用户的所有好友，若失败则返回空。
        // 权限：管理员，其电话号码为参数TelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(TelNum)) {
            ContactsNode temp = index.Index_TelNum(TelNum);
            // The null check must come before reading temp.link, since a missing host would
            // otherwise throw.
            if (temp == null) {
                return null;
            }
            FriendLink link = temp.link;
            // FriendLink.Traverse builds the returned ListFriend; this method adds no filtering of
            // its own.
            return link.Traverse();
        } else {
            return null;
        }
    }
    public static ListFriend Traverse_Name(Contacts who, String Name) {
        // 功能：请求返回指定昵称用户的好友列表。
        // 参数：who 发出申请的用户，Name 所要查找的用户。
        // 返回值：成功则返回所查找用户的所有好友，若失败则返回空。
        // 权限：管理员，其昵称为参数Name的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Name-keyed version of Traverse_TelNum, with the same early null for a missing host.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(Name)) {
            ContactsNode temp = index.Index_Name(Name);
            if (temp == null) {
                return null;
            }
            FriendLink link = temp.link;
            return link.Traverse();
        } else {
            return null;
        }
    }
    public static Friend IndexFriend_HostNum_TelNum(Contacts who, String HostTelNum, String TelNum) {
        // 功能：请求查找指定好友信息。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，TelNum 所要查找好友的电话号码。
        // 返回值：成功则返回所查找好友的信息，若失败则返回空。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Access is granted by matching the host key, so a non-admin can read friends only from
        // their own list, never from another contact's.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            // This is a two-level search: first the host in the contact list, then the friend
            // inside that host's list. A null at either level ends with null.
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return null;
            }
            FriendLink link = temp.link;
                // The friend is matched by phone number within this host's list only; the same
                // number stored under another host is not found.
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return null;
                }
                return f.GetData();
        }
        return null;
    }
    public static Friend IndexFriend_HostNum_Name(Contacts who, String HostTelNum, String Name) {
        // 功能：请求查找指定好友信息。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，Name 所要查找好友的昵称。
        // 返回值：成功则返回所查找好友的信息，若失败则返回空。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            // The host is still located by phone number; only the friend is searched by name.
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return null;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_Name(Name);
                if (f == null) {
                    return null;
                }
                return f.GetData();
        }
        return null;
    }
    public static Friend IndexFriend_HostName_TelNum(Contacts who, String HostName, String TelNum) {
        // 功能：请求查找指定好友信息。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，TelNum 所要查找好友的电话号码。
        // 返回值：成功则返回所查找好友的信息，若失败则返回空。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            // Here the host is located by name, while the friend below is matched by phone number.
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return null;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return null;
                }
                return f.GetData();
        }
        return null;
    }
    public static Friend IndexFriend_HostName_Name(Contacts who, String HostName, String Name) {
        // 功能：请求查找指定好友信息。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，Name 所要查找好友的昵称。
        // 返回值：成功则返回所查找好友的信息，若失败则返回空。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return null;
            }
            FriendLink flink = temp.link;
                // Both levels are keyed on name: the host by HostName, then the friend by Name
                // inside that host's list.
                FriendNode f = flink.Index_Name(Name);
                if (f == null) {
                    return null;
                }
                return f.GetData();
        }
        return null;
    }
    public static boolean UpdateFriend_HostNum_TelNum(Contacts who, String HostTelNum, String TelNum,
                                                      Friend friend) {
        // 功能：请求更新指定电话号码的好友信息，只更新非空值。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，TelNum 所要查找好友的电话号码，friend 已更改的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The host key decides access, so a user may change only friends in their own list unless
        // they are ADMIN.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return false;
                }
                // True is returned once the friend node is found and handed to link.Update; the
                // result does not depend on what Update changes.
                link.Update(f, friend);
                return true;
        }
        return false;
    }
    public static boolean UpdateFriend_HostNum_Name(Contacts who, String HostTelNum, String Name,
                                                    Friend friend) {
        // 功能：请求更新指定昵称的好友信息，只更新非空值。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，Name 所要查找好友的昵称，friend 已更改的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The host is located by phone number and the friend by name, otherwise as in
        // UpdateFriend_HostNum_TelNum.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_Name(Name);
                if (f == null) {
                    return false;
                }
                link.Update(f, friend);
                return true;
        }
        return false;
    }
    public static boolean UpdateFriend_HostName_TelNum(Contacts who, String HostName, String TelNum,
                                                       Friend friend) {
        // 功能：请求更新指定电话号码的好友信息，只更新非空值。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，TelNum 所要查找好友的电话号码，friend 已更改的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The host is located by name and the friend by phone number before the update.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return false;
                }
                link.Update(f, friend);
                return true;
        }
        return false;
    }
    public static boolean UpdateFriend_HostName_Name(Contacts who, String HostName, String Name,
                                                     Friend friend) {
        // 功能：请求更新指定昵称的好友信息，只更新非空值。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，Name 所要查找好友的昵称，friend 已更改的好友信息。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Both host and friend are keyed on name before the friend node is passed to link.Update.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_Name(Name);
                if (f == null) {
                    return false;
                }
                link.Update(f, friend);
                return true;
        }
        return false;
    }
    public static boolean DeleteFriend_HostNum_TelNum(Contacts who, String HostTelNum, String TelNum) {
        // 功能：请求删除指定电话号码的好友。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，TelNum 所要删除好友的电话号码。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Unlike contact deletion, which is ADMIN only, friend deletion is also open to the host
        // themselves.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return false;
                }
                // True is returned as soon as a friend node was found and passed to Delete.
                link.Delete(f);
                return true;
        }
        return false;
    }
    public static boolean DeleteFriend_HostNum_Name(Contacts who, String HostTelNum, String Name) {
        // 功能：请求删除指定昵称的好友。
        // 参数：who 发出申请的用户，HostTelNum 被查找好友的主人的电话号码，Name 所要删除好友的昵称。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其电话号码为参数HostTelNum的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Same as DeleteFriend_HostNum_TelNum except that the friend is matched by name.
        if (who.GetRight() == Right.ADMIN || who.GetTelNum().equals(HostTelNum)) {
            ContactsNode temp = index.Index_TelNum(HostTelNum);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_Name(Name);
                if (f == null) {
                    return false;
                }
                link.Delete(f);
                return true;
        }
        return false;
    }
    public static boolean DeleteFriend_HostName_TelNum(Contacts who, String HostName, String TelNum) {
        // 功能：请求删除指定电话号码的好友。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，TelNum 所要删除好友的电话号码。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // The host is found by name and the friend by phone number; a miss at either level returns
        // false.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_TelNum(TelNum);
                if (f == null) {
                    return false;
                }
                link.Delete(f);
                return true;
        }
        return false;
    }
    public static boolean DeleteFriend_HostName_Name(Contacts who, String HostName, String Name) {
        // 功能：请求删除指定昵称的好友。
        // 参数：who 发出申请的用户，HostName 被查找好友的主人的昵称，Name 所要删除好友的昵称。
        // 返回值：成功返回真，若失败则返回假。
        // 权限：管理员，其昵称为参数HostName的用户。
        ContactsBuffer buffer = GetBuffer();
        ContactsLink index = buffer.GetIndex();
        // Both keys are names; the caller's own name must equal HostName unless they are ADMIN.
        if (who.GetRight() == Right.ADMIN || who.GetName().equals(HostName)) {
            ContactsNode temp = index.Index_Name(HostName);
            if (temp == null) {
                return false;
            }
            FriendLink link = temp.link;
                FriendNode f = link.Index_Name(Name);
                if (f == null) {
                    return false;
                }
                link.Delete(f);
                return true;
        }
        return false;
    }
    public ContactsLink GetIndex() {
        return index;
    }
    /**
     * Created on the first call, and every static method goes through here, so all of them act on
     * the same ContactsLink.
     */
    public static ContactsBuffer GetBuffer() {
        if (buffer == null) {
            buffer = new ContactsBuffer();
        }
        return buffer;
    }
    /**
     * Private, so GetBuffer is the only way to obtain an instance.
     */
    private ContactsBuffer() {
        index = new ContactsLink();
    }
}
