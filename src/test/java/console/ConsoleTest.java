/*
 * Drives Console.Main with typed lines through Capture, then checks both the printed text and the
 * resulting store. Main returns on bye or when the input runs out, so a test needs no closing
 * command. Accounts are added through ContactsApi by an ADMIN caller that is itself never
 * inserted. The store is shared across tests, so each test owns a distinct block of numbers and
 * names.
 */
package console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.Capture;
import base.Contacts;
import base.ContactsBuffer;
import base.Friend;
import base.Gender;
import base.LogBufferTest;
import base.LogLevel;
import base.LogType;
import base.Right;
import contacts.ContactsApi;
import org.junit.jupiter.api.Test;

public class ConsoleTest {
    private static final Contacts caller = new Contacts(null, null, null, Gender.UNKNOWN, null, Right.ADMIN);

    /**
     * Adds through the API and then fetches the stored record, so the Console runs as the very
     * object the store holds. The assertTrue makes a number clash fail at once.
     */
    private static Contacts Account(String telnum, String name, Right right) {
        assertTrue(ContactsApi.Add(caller, telnum, name, "123456", right));
        return ContactsApi.GetContacts_TelNum(caller, telnum);
    }

    private static String Type(Contacts user, String lines) {
        return Capture.Run(lines, () -> new Console(user).Main());
    }

    @Test
    public void HelpPrintsUsageAndEmptyLinesKeepTheLoop() {
        // Six lines followed by the end of input give seven prompts. Exactly two of the lines are
        // reported as wrong commands, and help prints the usage text with an example.
        String out = Type(Account("13300000000", "ConHelpUser", Right.USER), "\n\nhelp\n\r\nhelp x\n \n");
        assertTrue(out.contains("usage:") && out.contains("example:"), out);
        assertEquals(2, out.split("enter a wrong command!!!", -1).length - 1, out);
        assertEquals(7, out.split("ConHelpUser@Pbs:~#", -1).length - 1, out);
    }

    @Test
    public void UserAddCreatesUserAndRefusesHeldName() {
        Contacts admin = Account("13300000010", "ConAddAdmin", Right.ADMIN);
        // -p and -c must match exactly, case included. The held name ConAddUser prints "failed".
        // The mismatches 654321 and Abcdef/abcdef count as two wrong commands, so none of those
        // three numbers is stored.
        String out = Type(admin, "user add -t 13300000011 -n ConAddUser -p 123456 -c 123456 -g male -r hello\n"
                + "user add -t 13300000012 -n ConAddUser -p 123456 -c 123456\n"
                + "user add -t 13300000013 -n ConAddOther -p 123456 -c 654321\n"
                + "user add -t 13300000017 -n ConAddCase -p Abcdef -c abcdef\n");
        assertTrue(out.contains("add a user successed!!!") && out.contains("add a user failed!!!"), out);
        assertEquals(2, out.split("enter a wrong command!!!", -1).length - 1, out);
        Contacts added = ContactsApi.GetContacts_Name(admin, "ConAddUser");
        // -g and -r set sex and remark, and an added account gets the USER right.
        assertEquals(Gender.MALE, added.GetSex());
        assertEquals("hello", added.GetRemark());
        assertEquals(Right.USER, added.GetRight());
        assertNull(ContactsApi.GetContacts_TelNum(admin, "13300000012"));
        assertNull(ContactsApi.GetContacts_TelNum(admin, "13300000013"));
        assertNull(ContactsApi.GetContacts_TelNum(admin, "13300000017"));
    }

    @Test
    public void UserAddWithoutPasswdIsAWrongCommand() {
        // Without -p the command is wrong even though -c is given. The index line after it shows
        // the loop carries on and prints " name\tnumber".
        String out = Type(Account("13300000014", "ConNoPwAdmin", Right.ADMIN),
                "user add -t 13300000015 -n ConNoPwUser -c 123456 -g male\nuser index -n ConNoPwAdmin\n");
        assertTrue(out.contains("enter a wrong command!!!") && out.contains(" ConNoPwAdmin\t13300000014"), out);
        assertNull(ContactsApi.GetContacts_TelNum(caller, "13300000015"));
    }

    @Test
    public void UserRefusedAdminOnlyCommands() {
        Contacts user = Account("13300000020", "ConPlainUser", Right.USER);
        // Adding a user, deleting even one's own record, indexing another number and adding a
        // friend for another number are all wrong commands for a USER: four in all.
        String out = Type(user, "user add -t 13300000021 -n ConNotAdded -p 123456 -c 123456\n"
                + "user delete -n ConPlainUser\nuser index -t 13300000010\nfriend add -t 13300000010 -e 13300000022 -a ConNotFriend\n");
        assertEquals(4, out.split("enter a wrong command!!!", -1).length - 1, out);
        assertNull(ContactsApi.GetContacts_TelNum(caller, "13300000021"));
    }

    @Test
    public void UserUpdateChangesOwnOrAnotherRecord() {
        Contacts user = Account("13300000030", "ConUpdUser", Right.USER);
        // With no -t or -n, update changes the caller's own record. The stored password does not
        // contain the plain text, and only the new password logs in.
        String out = Type(user, "user update -p 654321 -g female -r mine\n");
        assertTrue(out.contains("update a user successed!!!"), out);
        assertTrue(ContactsApi.Login_Name(caller, "ConUpdUser", "654321"), out);
        assertFalse(ContactsApi.Login_Name(caller, "ConUpdUser", "123456"), out);
        String hash = user.GetPasswd();
        assertFalse(hash.contains("654321"), hash);
        assertEquals(Gender.FEMALE, user.GetSex());
        assertEquals("mine", user.GetRemark());

        // An admin updates another record picked by -n, and an unknown name prints "failed". Only
        // -r is given, so the password hash stays the same.
        out = Type(Account("13300000031", "ConUpdAdmin", Right.ADMIN), "user update -n ConUpdUser -r byadmin\nuser update -n ConNobody -r x\n");
        assertTrue(out.contains("update a user successed!!!") && out.contains("update a user failed!!!"), out);
        assertEquals("byadmin", user.GetRemark());
        assertEquals(hash, user.GetPasswd());
    }

    @Test
    public void UserIndexListsAllForAdminAndOwnRecordForUser() {
        Contacts admin = Account("13300000040", "ConIdxAdmin", Right.ADMIN);
        Account("13300000041", "ConIdxUser", Right.USER);
        // -l takes a four-digit column mask and -c adds a count line. Mask 1100 prints name and
        // number, then the right. A single lookup by -n prints every column. Putting the mask
        // after -c is a wrong command.
        String out = Type(admin, "user index -l 1100 -c\nuser index -n ConIdxUser\nuser index -c 1100 -l\n");
        assertTrue(out.contains(" ConIdxAdmin\t13300000040\tADMIN\n") && out.contains(" ConIdxUser\t13300000041\tUSER\n"), out);
        assertTrue(out.contains("Statistics number: "), out);
        assertTrue(out.contains(" ConIdxUser\t13300000041\tUNKNOWN\t\tUSER\n"), out);
        assertTrue(out.endsWith("enter a wrong command!!!\nConIdxAdmin@Pbs:~#"), out);

        // A USER listing with mask 1000 sees only its own line: name, then right.
        out = Type(ContactsApi.GetContacts_Name(admin, "ConIdxUser"), "user index -l 1000\n");
        assertTrue(out.contains(" ConIdxUser\tUSER\n") && !out.contains("ConIdxAdmin\t"), out);
    }

    @Test
    public void UserDeleteRemovesOthersButNotSelf() {
        Contacts admin = Account("13300000050", "ConDelAdmin", Right.ADMIN);
        Account("13300000051", "ConDelUser", Right.USER);
        // The admin deletes another user by number, but deleting itself by name prints "failed".
        String out = Type(admin, "user delete -t 13300000051\nuser delete -n ConDelAdmin\n");
        assertTrue(out.contains("delete a user successed!!!") && out.contains("delete a user failed!!!"), out);
        assertNull(ContactsApi.GetContacts_TelNum(admin, "13300000051"));
        assertEquals(admin, ContactsApi.GetContacts_TelNum(admin, "13300000050"));
    }

    @Test
    public void FriendAddToOwnListOrByAdminToAnother() {
        Contacts user = Account("13300000060", "ConFrUser", Right.USER);
        // With no -t or -n, a friend goes on the caller's own list. -e gives the friend's number
        // and -a its name.
        String out = Type(user, "friend add -e 13300000061 -a ConFriendA -g male -r pal\n");
        assertTrue(out.contains("add a friend successed!!!"), out);
        Friend friend = ContactsBuffer.IndexFriend_HostNum_Name(user, "13300000060", "ConFriendA");
        assertEquals("13300000061", friend.GetTelNum());
        assertEquals(Gender.MALE, friend.GetSex());
        assertEquals("pal", friend.GetRemark());

        // An admin names the host with -n. Without -r, the friend's remark is stored as a single
        // space.
        out = Type(Account("13300000062", "ConFrAdmin", Right.ADMIN), "friend add -n ConFrUser -e 13300000063 -a ConFriendB\n");
        assertTrue(out.contains("add a friend successed!!!"), out);
        assertEquals(" ", ContactsBuffer.IndexFriend_HostNum_TelNum(user, "13300000060", "13300000063").GetRemark());
    }

    @Test
    public void FriendUpdateChangesSexAndRemark() {
        Contacts user = Account("13300000070", "ConFuUser", Right.USER);
        assertTrue(ContactsApi.InsertFriend_TelNum(user, "13300000070", "13300000071", "ConFriendC", Gender.MALE, "old"));
        // A friend can be picked by name with -a. An unknown number given with -e prints "failed".
        String out = Type(user, "friend update -a ConFriendC -g female -r new\nfriend update -e 13300000079 -r none\n");
        assertTrue(out.contains("update a friend successed!!!") && out.contains("update a friend failed!!!"), out);
        Friend friend = ContactsBuffer.IndexFriend_HostNum_TelNum(user, "13300000070", "13300000071");
        assertEquals(Gender.FEMALE, friend.GetSex());
        assertEquals("new", friend.GetRemark());
    }

    @Test
    public void FriendIndexListsOrLooksUpOne() {
        Contacts user = Account("13300000080", "ConFiUser", Right.USER);
        assertTrue(ContactsApi.InsertFriend_TelNum(user, "13300000080", "13300000081", "ConFriendD", Gender.MALE, "d"));
        assertTrue(ContactsApi.InsertFriend_TelNum(user, "13300000080", "13300000082", "ConFriendE", Gender.FEMALE, "e"));
        // Mask 1101 drops the third column (sex), so each line is name, number and remark. -c then
        // prints the count, 2.
        String out = Type(user, "friend index -l 1101 -c\n");
        assertTrue(out.contains(" ConFriendD\t13300000081\td\n ConFriendE\t13300000082\te\nStatistics number: 2"), out);
        // A lookup by -e prints all four columns for that one friend only. Putting the mask after
        // -c is a wrong command.
        out = Type(user, "friend index -e 13300000082\nfriend index -c 1101 -l\n");
        assertTrue(out.contains(" ConFriendE\t13300000082\tFEMALE\te\n") && !out.contains("ConFriendD"), out);
        assertTrue(out.endsWith("enter a wrong command!!!\nConFiUser@Pbs:~#"), out);
    }

    @Test
    public void FriendDeleteRemovesPickedFriend() {
        Contacts user = Account("13300000090", "ConFdUser", Right.USER);
        assertTrue(ContactsApi.InsertFriend_TelNum(user, "13300000090", "13300000091", "ConFriendF", Gender.MALE, "f"));
        // The first delete, by number, removes the friend, so the second, by name, finds nothing
        // and prints "failed".
        String out = Type(user, "friend delete -e 13300000091\nfriend delete -a ConFriendF\n");
        assertTrue(out.contains("delete a friend successed!!!") && out.contains("delete a friend failed!!!"), out);
        assertNull(ContactsBuffer.IndexFriend_HostNum_TelNum(user, "13300000090", "13300000091"));
    }

    @Test
    public void LogIndexFiltersByTypeAndLevel() {
        // -t takes comma-separated types and -v one level. Mask 0011 prints only the level and
        // content columns, and only WARN entries appear, including this user's login entry.
        String out = Type(Account("13300000100", "ConLogUser", Right.USER), "log index -t CONSOLE,TEST -v WARN -l 0011 -c\nlog index -c 0011 -l\n");
        assertTrue(out.contains("\t\tLevel\t\tContent\n"), out);
        assertTrue(out.contains("\t\tWARN\t\tConLogUser login system\n"), out);
        assertTrue(out.contains("Statistics number:") && !out.contains("ALERT"), out);
        assertTrue(out.endsWith("enter a wrong command!!!\nConLogUser@Pbs:~#"), out);
    }

    @Test
    public void ClearPushesOutputOffScreen() {
        // clear prints at least 30 newlines.
        String out = Type(Account("13300000110", "ConClrUser", Right.USER), "clear\n");
        assertTrue(out.contains("\n".repeat(30)), out);
    }

    @Test
    public void ByeLogsOutAndEndsTheLoop() {
        // "bye now" is a wrong command. Plain bye ends Main before help is read, and a WARN logout
        // entry is logged under CONSOLE.
        String out = Type(Account("13300000120", "ConByeUser", Right.USER), "bye now\nbye\nhelp\n");
        assertTrue(out.contains("enter a wrong command!!!"), out);
        assertFalse(out.contains("usage:"), out);
        assertTrue(LogBufferTest.Contents(base.LogBuffer.Index(LogLevel.WARN, LogType.CONSOLE)).contains("ConByeUser logout system"));
    }
}
