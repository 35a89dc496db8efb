/*
 * Exercises the two doubly linked lists directly. Five nodes are inserted; the middle, tail and
 * head are deleted; then the remaining nodes are walked while both next and prior links are
 * checked. Contacts are found by name and friends by number. Each record uses the same string as
 * both number and name, so either key finds it.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

public class LinkTest {
    @Test
    public void ContactsLinkDeletesHeadMiddleAndTail() {
        ContactsLink link = new ContactsLink();
        for (String name : new String[]{"LinkOne", "LinkTwo", "LinkThree", "LinkFour", "LinkFive"}) {
            link.Insert(new Contacts(name, name, "123456", Gender.UNKNOWN, "", Right.USER));
        }
        // Delete order is middle, then tail, then head. The old second node must end up as head
        // with a null prior.
        assertTrue(link.Delete(link.Index_Name("LinkThree")));
        assertTrue(link.Delete(link.Index_Name("LinkFive")));
        assertTrue(link.Delete(link.Index_Name("LinkOne")));
        // Deleting a null node returns false rather than throwing.
        assertFalse(link.Delete(null));

        List<String> names = new ArrayList<>();
        // The survivors come back in insertion order.
        for (ListContactsNode n = link.Traverse().head; n != null; n = n.next) {
            names.add(n.GetData().GetName());
        }
        assertEquals(List.of("LinkTwo", "LinkFour"), names);
        // Checks the back links as well: a null prior on the head, and a second node that points
        // back to it.
        assertNull(link.head.prior);
        assertEquals(link.head, link.head.next.prior);
        assertNull(link.head.next.next);
    }

    @Test
    public void FriendLinkDeletesHeadMiddleAndTail() {
        FriendLink link = new FriendLink();
        for (String name : new String[]{"LinkOne", "LinkTwo", "LinkThree", "LinkFour", "LinkFive"}) {
            link.Insert(new Friend(name, name, Gender.UNKNOWN, ""));
        }
        assertTrue(link.Delete(link.Index_TelNum("LinkThree")));
        assertTrue(link.Delete(link.Index_TelNum("LinkFive")));
        assertTrue(link.Delete(link.Index_TelNum("LinkOne")));
        assertFalse(link.Delete(null));

        List<String> names = new ArrayList<>();
        for (ListFriendNode n = link.Traverse().head; n != null; n = n.next) {
            names.add(n.GetData().GetName());
        }
        assertEquals(List.of("LinkTwo", "LinkFour"), names);
        assertNull(link.head.prior);
        assertEquals(link.head, link.head.next.prior);
        // Deleting the head twice empties the two-node list and leaves head null.
        assertTrue(link.Delete(link.head));
        assertTrue(link.Delete(link.head));
        assertNull(link.head);
    }
}
