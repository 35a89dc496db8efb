/*
 * Checks TraverseAllFriend. An admin lists every host's friends, with each line led by the host's
 * name and number. A USER gets an "Oops!" message and no friend data.
 */
package contacts;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.Capture;
import base.Contacts;
import base.Gender;
import base.Right;
import org.junit.jupiter.api.Test;

public class ContactsApiTest {
    /**
     * This admin is never inserted. It serves only as a caller whose right is ADMIN.
     */
    private final Contacts admin = new Contacts("13100000000", "ApiAdmin", "123456", Gender.UNKNOWN, "", Right.ADMIN);

    @Test
    public void AdminTraversesEveryAccountsFriends() {
        assertTrue(ContactsApi.Add(admin, "13100000001", "ApiHostOne", "123456", Right.USER));
        assertTrue(ContactsApi.Add(admin, "13100000002", "ApiHostTwo", "123456", Right.USER));
        assertTrue(ContactsApi.InsertFriend_Name(admin, "ApiHostOne", "13100000011", "ApiFriendA", Gender.MALE, "a"));
        assertTrue(ContactsApi.InsertFriend_TelNum(admin, "13100000002", "13100000012", "ApiFriendB", Gender.FEMALE, "b"));

        // All six column flags are on, and the trailing 1 adds the count line. Capture collects
        // what is printed.
        String out = Capture.Run("", () -> ContactsApi.TraverseAllFriend(admin, new int[]{1, 1, 1, 1, 1, 1}, 1));
        assertTrue(out.contains(" ApiHostOne 13100000001 ApiFriendA\t13100000011\tMALE\ta"), out);
        assertTrue(out.contains(" ApiHostTwo 13100000002 ApiFriendB\t13100000012\tFEMALE\tb"), out);
        assertTrue(out.contains("Statistics number: "), out);

        Contacts user = ContactsApi.GetContacts_Name(admin, "ApiHostOne");
        // The fetched record has the USER right, so the same call is refused.
        String refused = Capture.Run("", () -> ContactsApi.TraverseAllFriend(user, new int[]{1, 1, 1, 1, 1, 1}, 1));
        assertTrue(refused.contains("Oops!"), refused);
        assertFalse(refused.contains("ApiFriendA"), refused);
    }
}
