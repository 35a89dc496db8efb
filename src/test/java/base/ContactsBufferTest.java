/*
 * Checks the rights rules that ContactsBuffer enforces. A USER may read and change only the record
 * with its own number or name. An ANONYMOUS caller may look up by name and insert users but not
 * admins. An ADMIN may delete others but never itself. The buffer is reached only through static
 * methods, so records inserted here stay visible to every later test; each test therefore uses
 * numbers and names that no other test uses.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ContactsBufferTest {
    /**
     * Passwords are plain strings here, because these tests call the buffer directly and never log
     * in, and the buffer stores whatever it is given.
     */
    private final Contacts admin = new Contacts("13200000000", "BufAdmin", "123456", Gender.UNKNOWN, "", Right.ADMIN);
    private final Contacts anonymous = new Contacts(null, null, null, Gender.UNKNOWN, null, Right.ANONYMOUS);

    /**
     * Builds a USER record with a fixed password, empty remark and sex UNKNOWN; only the number
     * and name vary.
     */
    private static Contacts User(String telnum, String name) {
        return new Contacts(telnum, name, "123456", Gender.UNKNOWN, "", Right.USER);
    }

    @Test
    public void UserReachesOnlyItsOwnRecord() {
        Contacts one = User("13200000001", "BufUserOne");
        Contacts two = User("13200000002", "BufUserTwo");
        assertTrue(ContactsBuffer.InsertContacts(admin, one));
        assertTrue(ContactsBuffer.InsertContacts(admin, two));

        // By number, one finds itself but not two. By name, one cannot find two, yet the anonymous
        // caller can. Listing the whole store is refused to a USER with null.
        assertSame(one, ContactsBuffer.IndexContacts_TelNum(one, "13200000001"));
        assertNull(ContactsBuffer.IndexContacts_TelNum(one, "13200000002"));
        assertNull(ContactsBuffer.IndexContacts_Name(one, "BufUserTwo"));
        assertSame(two, ContactsBuffer.IndexContacts_Name(anonymous, "BufUserTwo"));
        assertNull(ContactsBuffer.Traverse(one));

        // Null password fields and a null remark mean "keep the old value". So after the update,
        // one keeps remark "" while its password and sex change.
        Contacts change = new Contacts(null, null, "654321", Gender.FEMALE, null, Right.USER);
        // Updating another user's record fails by number or by name, and two's password stays
        // 123456.
        assertFalse(ContactsBuffer.UpdateContacts_TelNum(one, "13200000002", change));
        assertFalse(ContactsBuffer.UpdateContacts_Name(one, "BufUserTwo", change));
        assertEquals("123456", two.GetPasswd());
        assertTrue(ContactsBuffer.UpdateContacts_Name(one, "BufUserOne", change));
        assertEquals("654321", one.GetPasswd());
        assertEquals(Gender.FEMALE, one.GetSex());
        assertEquals("", one.GetRemark());

        // A USER may not delete anyone, not even its own record. It also may not add a friend to,
        // or list the friends of, another number or name.
        assertFalse(ContactsBuffer.DeleteContacts_TelNum(one, "13200000002"));
        assertFalse(ContactsBuffer.DeleteContacts_Name(one, "BufUserOne"));
        assertFalse(ContactsBuffer.InsertFriend_TelNum(one, "13200000002", new Friend("13200000009", "BufFriend", Gender.MALE, "")));
        assertNull(ContactsBuffer.Traverse_Name(one, "BufUserTwo"));
    }

    @Test
    public void InsertRefusesAnonymousAdminAndHeldNumberOrName() {
        // Anonymous may not insert an ADMIN, and the refused record is not stored.
        assertFalse(ContactsBuffer.InsertContacts(anonymous,
                new Contacts("13200000003", "BufAnonAdmin", "123456", Gender.UNKNOWN, "", Right.ADMIN)));
        assertNull(ContactsBuffer.IndexContacts_TelNum(admin, "13200000003"));
        // A USER may not insert anyone, while anonymous may insert a USER.
        assertFalse(ContactsBuffer.InsertContacts(User("13200000004", "BufUserFour"), User("13200000005", "BufUserFive")));
        assertTrue(ContactsBuffer.InsertContacts(anonymous, User("13200000006", "BufUserSix")));

        // A record whose number or name is already held is refused whole, so neither its new name
        // nor its new number becomes findable.
        assertFalse(ContactsBuffer.InsertContacts(admin, User("13200000006", "BufOtherName")));
        assertFalse(ContactsBuffer.InsertContacts(admin, User("13200000007", "BufUserSix")));
        assertNull(ContactsBuffer.IndexContacts_Name(admin, "BufOtherName"));
        assertNull(ContactsBuffer.IndexContacts_TelNum(admin, "13200000007"));
    }

    @Test
    public void AdminDeletesOthersButNeverItself() {
        // An admin that inserts itself, the same way Pbs installs the super admin.
        Contacts self = new Contacts("13200000010", "BufAdminTen", "123456", Gender.UNKNOWN, "", Right.ADMIN);
        assertTrue(ContactsBuffer.InsertContacts(self, self));
        assertTrue(ContactsBuffer.InsertContacts(self, User("13200000011", "BufUserElev")));
        assertTrue(ContactsBuffer.InsertContacts(self, User("13200000012", "BufUserTwel")));

        // The admin cannot delete its own record by either key, and the record is still found
        // afterwards.
        assertFalse(ContactsBuffer.DeleteContacts_TelNum(self, "13200000010"));
        assertFalse(ContactsBuffer.DeleteContacts_Name(self, "BufAdminTen"));
        assertSame(self, ContactsBuffer.IndexContacts_TelNum(self, "13200000010"));

        // Deletes by number and by name both succeed. Deleting the same name again then fails,
        // because nothing matches.
        assertTrue(ContactsBuffer.DeleteContacts_TelNum(self, "13200000011"));
        assertTrue(ContactsBuffer.DeleteContacts_Name(self, "BufUserTwel"));
        assertNull(ContactsBuffer.IndexContacts_TelNum(self, "13200000011"));
        assertNull(ContactsBuffer.IndexContacts_Name(self, "BufUserTwel"));
        assertFalse(ContactsBuffer.DeleteContacts_Name(self, "BufUserTwel"));
    }
}
