/*
 * Validates input for contact accounts and their friend entries, logs each rejected call through
 * LogApi at ALERT level, and passes accepted records to ContactsBuffer, which stores and searches
 * them. Every method takes the Contacts object that ContactsBuffer works on, so this class keeps
 * no state of its own. Passwords are turned into a salted PBKDF2 string before they are stored,
 * and login re-derives that hash to compare. The lookup and traversal methods print results to
 * standard output as columns. An int[] control array selects the columns, and an isShowResult flag
 * decides whether a row count is printed.
 */
package contacts;

import base.Contacts;
import base.ContactsBuffer;
import base.Friend;
import base.Gender;
import base.ListContacts;
import base.ListContactsNode;
import base.ListFriend;
import base.ListFriendNode;
import base.LogLevel;
import base.LogType;
import base.Right;

import log.LogApi;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class ContactsApi {
    // A password is kept only as "salt:hash", PBKDF2 with HMAC-SHA256 over a random salt of its own.
    private static final int HASH_ITERATIONS = 600000;

    /**
     * A 16-byte salt encodes to 24 Base64 characters and the 32-byte hash to 44, so the stored
     * string is 69 characters. A fresh salt is drawn on each call, so hashing the same password
     * twice gives different strings. Stored values must be checked with CheckPasswd, never
     * compared with each other.
     */
    public static String HashPasswd(String passwd) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(Pbkdf2(passwd, salt));
    }

    /**
     * Standard Base64 has no ':' character, so a string made by HashPasswd splits into exactly the
     * salt part and the hash part. The input is re-derived with the stored salt, and the two byte
     * arrays are compared with MessageDigest.isEqual. Its running time does not depend on where
     * the first differing byte is.
     */
    private static boolean CheckPasswd(String stored, String passwd_in) {
        String[] parts = stored.split(":");
        byte[] hash = Pbkdf2(passwd_in, Base64.getDecoder().decode(parts[0]));
        return MessageDigest.isEqual(Base64.getDecoder().decode(parts[1]), hash);
    }

    /**
     * The key length of 256 bits gives a 32-byte result. The checked GeneralSecurityException is
     * rethrown unchecked, so HashPasswd, CheckPasswd and their callers need not declare it. It
     * appears only if the JCA provider cannot supply the algorithm.
     */
    private static byte[] Pbkdf2(String passwd, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(passwd.toCharArray(), salt, HASH_ITERATIONS, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure logs its own message and returns false,
     * so only one problem is reported per call. Sex is not checked and is stored as given. Lengths
     * are String.length() values, counted in UTF-16 units. Only after every check passes is the
     * password hashed, so rejected calls skip the cost of PBKDF2.
     */
    public static boolean Add(Contacts contacts, String telnum, String name, String passwd, Gender sex, String remark, Right right) {
        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum is null");
            return false;
        }
        // Only the length is checked, not the characters, so an 11-character string of letters
        // passes.
        if (telnum.length() != 11) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum length isn't 11");
            return false;
        }

        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name is null");
            return false;
        }
        // The range is inclusive: "abcde" (5) is rejected, "abcdef" (6) and a 12-character name
        // pass, and 13 characters are rejected.
        if (name.length() < 6 || name.length() > 12) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name length isn't between 6 and 12");
            return false;
        }

        if (passwd == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console passwd is null");
            return false;
        }
        if (passwd.length() < 6 || passwd.length() > 12) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console passwd length isn't between 6 and 12");
            return false;
        }

        // An empty remark is accepted but null is not, which is why the shorter overloads pass ""
        // rather than null.
        if (remark == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark is null");
            return false;
        }
        if (remark.length() > 64) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark length is over 64");
            return false;
        }

        // Every Right value except ANONYMOUS may be stored.
        if (right == Right.ANONYMOUS) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console right  is anonymous");
            return false;
        }

        // Only the salted hash from HashPasswd goes into the new record. If ContactsBuffer refuses
        // the insert by its own rules, this method returns false without logging.
        if (ContactsBuffer.InsertContacts(contacts, new Contacts(
                telnum,
                name,
                HashPasswd(passwd),
                sex,
                remark,
                right
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Fills in an empty remark and runs the full Add, so every validation rule still applies.
     */
    public static boolean Add(Contacts contacts, String telnum, String name, String passwd, Gender sex, Right right) {
        if (Add(contacts, telnum, name, passwd, sex, "", right)) {
            return true;
        }
        return false;
    }

    /**
     * Fills in Gender.UNKNOWN and runs the full Add with the given remark.
     */
    public static boolean Add(Contacts contacts, String telnum, String name, String passwd, String remark, Right right) {
        if (Add(contacts, telnum, name, passwd, Gender.UNKNOWN, remark, right)) {
            return true;
        }
        return false;
    }

    /**
     * Fills in both defaults, Gender.UNKNOWN and an empty remark.
     */
    public static boolean Add(Contacts contacts, String telnum, String name, String passwd, Right right) {
        if (Add(contacts, telnum, name, passwd, Gender.UNKNOWN, "", right)) {
            return true;
        }
        return false;
    }

    /**
     * An unknown telnum returns false before any hashing. Otherwise one full PBKDF2 derivation
     * runs against the stored "salt:hash" string, which Add or an update with a password wrote.
     */
    public static boolean Login_TelNum(Contacts contacts, String telnum, String passwd_in) {
        Contacts result = ContactsBuffer.IndexContacts_TelNum(contacts, telnum);
        if (result == null) return false;
        String passwd = result.GetPasswd();
        return CheckPasswd(passwd, passwd_in);
    }

    /**
     * Same as the telnum login, but the account is found through the name lookup.
     */
    public static boolean Login_Name(Contacts contacts, String name, String passwd_in) {
        Contacts result = ContactsBuffer.IndexContacts_Name(contacts, name);
        if (result == null) return false;
        String passwd = result.GetPasswd();
        return CheckPasswd(passwd, passwd_in);
    }

    /**
     * control[i] == 1 shows column i, in the order Name, TelNum, Sex, Remark, Right; any other
     * value hides it. For example, {1,1,0,0,1} prints Name, TelNum and Right. The header loop
     * reads table[cnt] directly, so control may hold at most five entries. The count line appears
     * only when isShowResult is exactly 1.
     */
    public static void TraverseContacts(Contacts contacts, int[] control, int isShowResult) {
        ListContacts listcontacts = ContactsBuffer.Traverse(contacts);
        Contacts data;
        String table[] = new String[]{
                "Name",
                "TelNum",
                "Sex",
                "Remark",
                "Right",
        };
        int cnt;
        for (cnt = 0; cnt < control.length; cnt++) {
            if (control[cnt] == 1) {
                // Header cells after the first get two tabs, while data cells get one. The labels
                // and values therefore line up only roughly.
                if (cnt == 0) System.out.print(" " + table[cnt] + "\t");
                else System.out.print("\t\t" + table[cnt]);
            }
        }
        System.out.print("\n");

        // The header has already been printed at this point. A null list prints the message and
        // returns, which skips both the count and the closing blank lines.
        if (listcontacts == null) {
            System.out.println("Oops! Please enter a different search conditions" + "\n");
            return;
        }
        ListContactsNode p = listcontacts.head;
        int num = 0;
        while (p != null) {
            data = p.GetData();
            for (cnt = 0; cnt < control.length; cnt++) {
                if (control[cnt] == 1) {
                    switch (cnt) {
                        case 0:
                            System.out.print(" " + data.GetName());
                            break;
                        case 1:
                            System.out.print("\t" + data.GetTelNum());
                            break;
                        case 2:
                            System.out.print("\t" + data.GetSex());
                            break;
                        case 3:
                            System.out.print("\t" + data.GetRemark());
                            break;
                        case 4:
                            System.out.print("\t" + data.GetRight());
                            break;
                        default:
                            break;
                    }
                }
            }
            System.out.print("\n");
            p = p.next;
            num++;
        }
        // A list that exists but has no nodes gives the same message as a null list.
        if (num == 0) {
            System.out.println("Oops! Please enter a different search conditions");
        } else {
            if (isShowResult == 1) {
                System.out.println("Statistics number: " + num);
            }
        }
        System.out.println("\n");
    }

    /**
     * Uses the same column flags and layout as TraverseContacts, but for one record and without a
     * count. A null record prints the header followed by the message.
     */
    private static void PrintContactsInfo(Contacts data, int[] control) {
        String table[] = new String[]{
                "Name",
                "TelNum",
                "Sex",
                "Remark",
                "Right",
        };
        int i;
        for (i = 0; i < control.length; i++) {
            if (control[i] == 1) {
                if (i == 0) System.out.print(" " + table[i] + "\t");
                else System.out.print("\t\t" + table[i]);
            }
        }
        System.out.print("\n");

        if (data != null) {
            for (i = 0; i < control.length; i++) {
                if (control[i] == 1) {
                    switch (i) {
                        case 0:
                            System.out.print(" " + data.GetName());
                            break;
                        case 1:
                            System.out.print("\t" + data.GetTelNum());
                            break;
                        case 2:
                            System.out.print("\t" + data.GetSex());
                            break;
                        case 3:
                            System.out.print("\t" + data.GetRemark());
                            break;
                        case 4:
                            System.out.print("\t" + data.GetRight());
                            break;
                        default:
                            break;
                    }
                }
            }
            System.out.print("\n");
        } else {
            System.out.println("Oops! Please enter a different search conditions");
        }

        System.out.println("\n");
    }

    /**
     * Finds one account by telnum in ContactsBuffer and prints it. The output is the header only
     * plus the message if no account is found.
     */
    public static void IndexContacts_TelNum(Contacts contacts, String key, int[] control) {
        Contacts data = ContactsBuffer.IndexContacts_TelNum(contacts, key);
        PrintContactsInfo(data, control);
    }

    /**
     * Same as the telnum lookup, but the account is found by name.
     */
    public static void IndexContacts_Name(Contacts contacts, String key, int[] control) {
        Contacts data = ContactsBuffer.IndexContacts_Name(contacts, key);
        PrintContactsInfo(data, control);
    }

    /**
     * Returns ContactsBuffer's lookup result without printing, for callers that need fields such
     * as the Right.
     */
    public static Contacts GetContacts_TelNum(Contacts contacts, String key){
        return ContactsBuffer.IndexContacts_TelNum(contacts, key);
    }

    public static Contacts GetContacts_Name(Contacts contacts, String key){
        return ContactsBuffer.IndexContacts_Name(contacts, key);
    }

    /**
     * A null passwd or remark skips its check and is passed on as null, and sex and right are
     * passed on unchecked. The new values travel in a carrier Contacts whose telnum and name are
     * null. The account to change is chosen by the telnum argument. The outcome log reads
     * contacts.GetName(), so contacts must not be null. A new password gets a fresh salt, so its
     * stored string changes even if the password is the same.
     */
    public static boolean UpdateContacts_TelNum(Contacts contacts, String telnum, String passwd, Gender sex, String remark, Right right) {
        if (passwd != null) {
            if (passwd.length() < 6 || passwd.length() > 12) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateContacts_TelNum Console passwd length isn't between 6 and 12");
                return false;
            }
        }

        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateContacts_TelNum Console remark length is over 64");
                return false;
            }
        }

        // Whether a null field in this carrier means "keep the old value" is decided inside
        // ContactsBuffer.UpdateContacts_TelNum.
        if (ContactsBuffer.UpdateContacts_TelNum(contacts, telnum,
                new Contacts(
                        null,
                        null,
                        passwd == null ? null : HashPasswd(passwd),
                        sex,
                        remark,
                        right
                )
        )) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.WARN, "UpdateContacts_TelNum " + contacts.GetName() + " " + telnum + " update information successed!!!");
            return true;
        }
        LogApi.Insert(LogType.CONTACTS, LogLevel.WARN, "UpdateContacts_TelNum " + contacts.GetName() + " " + telnum + " update information failed!!!");
        return false;
    }

    /**
     * Same steps as the telnum update, with the account chosen by name. Success and failure are
     * both logged at WARN level, and the log includes contacts.GetName().
     */
    public static boolean UpdateContacts_Name(Contacts contacts, String name, String passwd, Gender sex, String remark, Right right) {
        if (passwd != null) {
            if (passwd.length() < 6 || passwd.length() > 12) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateContacts_TelNum Console passwd length isn't between 6 and 12");
                return false;
            }
        }

        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateContacts_TelNum Console remark length is over 64");
                return false;
            }
        }

        if (ContactsBuffer.UpdateContacts_Name(contacts, name,
                new Contacts(
                        null,
                        null,
                        passwd == null ? null : HashPasswd(passwd),
                        sex,
                        remark,
                        right
                )
        )) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.WARN, "UpdateContacts_Name " + contacts.GetName() + " " + name + " update information successed!!!");
            return true;
        }
        LogApi.Insert(LogType.CONTACTS, LogLevel.WARN, "UpdateContacts_Name " + contacts.GetName() + " " + name + " update information failed!!!");
        return false;
    }

    /**
     * Only a null key is rejected here; a wrong length is left to the lookup to miss. The result
     * of ContactsBuffer decides the return value.
     */
    public static boolean DeleteContacts_TelNum(Contacts contacts, String key) {
        if (key == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteContacts_TelNum Console telnum is null");
            return false;
        }
        if (ContactsBuffer.DeleteContacts_TelNum(contacts, key)) {
            return true;
        }
        return false;
    }

    /**
     * Same as the telnum delete, with the account chosen by name.
     */
    public static boolean DeleteContacts_Name(Contacts contacts, String key) {
        if (key == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteContacts_Name Console name is null");
            return false;
        }
        if (ContactsBuffer.DeleteContacts_Name(contacts, key)) {
            return true;
        }
        return false;
    }

    /**
     * The host telnum is only checked for null; whether that host exists is decided by
     * ContactsBuffer. The friend's fields follow the same telnum, name and remark rules as Add.
     * Friends carry no password or Right, and sex is not checked.
     */
    public static boolean InsertFriend_TelNum(Contacts contacts, String hostTelNum, String telnum, String name, Gender sex, String remark) {
        if (hostTelNum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console hostnum is null");
            return false;
        }

        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum is null");
            return false;
        }
        if (telnum.length() != 11) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum length isn't 11");
            return false;
        }

        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name is null");
            return false;
        }
        if (name.length() < 6 || name.length() > 12) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name length isn't between 6 and 12");
            return false;
        }


        if (remark == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark is null");
            return false;
        }
        if (remark.length() > 64) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark length is over 64");
            return false;
        }

        // A Friend is built only after all checks pass. Any refusal from ContactsBuffer comes back
        // as false without a log line here.
        if (ContactsBuffer.InsertFriend_TelNum(contacts, hostTelNum, new Friend(
                telnum,
                name,
                sex,
                remark
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Same rules as InsertFriend_TelNum, except the host is chosen by name.
     */
    public static boolean InsertFriend_Name(Contacts contacts, String hostName, String telnum, String name, Gender sex, String remark) {
        if (hostName == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console hostname is null");
            return false;
        }

        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum is null");
            return false;
        }
        if (telnum.length() != 11) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console telnum length isn't 11");
            return false;
        }

        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name is null");
            return false;
        }
        if (name.length() < 6 || name.length() > 12) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console name length isn't between 6 and 12");
            return false;
        }


        if (remark == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark is null");
            return false;
        }
        if (remark.length() > 64) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "Console remark length is over 64");
            return false;
        }

        if (ContactsBuffer.InsertFriend_Name(contacts, hostName, new Friend(
                telnum,
                name,
                sex,
                remark
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Friend columns are Name, TelNum, Sex and Remark, selected by control[i] == 1. Because the
     * header reads table[i], control may hold at most four entries here.
     */
    private static void PrintFriendInfo(Friend data, int[] control, int isShowResult) {
        String table[] = new String[]{
                "Name",
                "TelNum",
                "Sex",
                "Remark",
        };
        int i;
        for (i = 0; i < control.length; i++) {
            if (control[i] == 1) {
                if (i == 0) System.out.print(" " + table[i] + "\t");
                else System.out.print("\t\t" + table[i]);
            }
        }
        System.out.print("\n");

        int num = 0;
        // A missing friend prints the message and returns before the count line.
        if(data == null) {
            System.out.println("Oops! Please enter a different search conditions");
            return;
        }
        for (i = 0; i < control.length; i++) {
            if (control[i] == 1) {
                switch (i) {
                    case 0:
                        System.out.print(" " + data.GetName());
                        break;
                    case 1:
                        System.out.print("\t" + data.GetTelNum());
                        break;
                    case 2:
                        System.out.print("\t" + data.GetSex());
                        break;
                    case 3:
                        System.out.print("\t" + data.GetRemark());
                        break;
                    default:
                        break;
                }
            }
        }
        System.out.print("\n");
        // Once a record has been printed, num is 1, so the count line, when requested, always
        // reads 1.
        num++;

        if (num == 0) {
            System.out.println("Oops! Please enter a different search conditions");
        } else {
            if (isShowResult == 1) {
                System.out.println("Statistics number: " + num);
            }
        }
    }

    /**
     * Finds a single friend by the host's telnum and the friend's telnum, and prints it with
     * PrintFriendInfo.
     */
    public static void IndexFriend_HostNum_TelNum(Contacts contacts, String hostTelNum, String telnum, int[] control, int isShowResult){
        Friend friend = ContactsBuffer.IndexFriend_HostNum_TelNum(contacts, hostTelNum, telnum);
        PrintFriendInfo(friend, control, isShowResult);
    }

    /**
     * Finds a friend by the host's telnum and the friend's name.
     */
    public static void IndexFriend_HostNum_Name(Contacts contacts, String hostTelNum, String name, int[] control, int isShowResult){
        Friend friend = ContactsBuffer.IndexFriend_HostNum_Name(contacts, hostTelNum, name);
        PrintFriendInfo(friend, control, isShowResult);
    }

    /**
     * Finds a friend by the host's name and the friend's telnum.
     */
    public static void IndexFriend_HostName_TelNum(Contacts contacts, String hostName, String telnum, int[] control, int isShowResult) {
        Friend friend = ContactsBuffer.IndexFriend_HostName_TelNum(contacts, hostName, telnum);
        PrintFriendInfo(friend, control, isShowResult);
    }

    /**
     * Finds a friend by the host's name and the friend's name.
     */
    public static void IndexFriend_HostName_Name(Contacts contacts, String hostName, String name, int[] control, int isShowResult) {
        Friend friend = ContactsBuffer.IndexFriend_HostName_Name(contacts, hostName, name);
        PrintFriendInfo(friend, control, isShowResult);
    }

    /**
     * Prints one row per node of a friend list, using the same four columns as PrintFriendInfo.
     * num counts the nodes that were printed.
     */
    private static void PrintListFriendInfo(ListFriend data, int[] control, int isShowResult) {
        String table[] = new String[]{
                "Name",
                "TelNum",
                "Sex",
                "Remark",
        };
        Friend friend;
        int i;
        for (i = 0; i < control.length; i++) {
            if (control[i] == 1) {
                if (i == 0) System.out.print(" " + table[i] + "\t");
                else System.out.print("\t\t" + table[i]);
            }
        }
        System.out.print("\n");

        int num = 0;
        if(data == null) {
            System.out.println("Oops! Please enter a different search conditions");
            return;
        }
        // A list with no nodes leaves num at 0, which prints the message at the end instead of a
        // count.
        ListFriendNode p = data.head;
        while (p != null) {
            friend = p.GetData();
            for (i = 0; i < control.length; i++) {
                if (control[i] == 1) {
                    switch (i) {
                        case 0:
                            System.out.print(" " + friend.GetName());
                            break;
                        case 1:
                            System.out.print("\t" + friend.GetTelNum());
                            break;
                        case 2:
                            System.out.print("\t" + friend.GetSex());
                            break;
                        case 3:
                            System.out.print("\t" + friend.GetRemark());
                            break;
                        default:
                            break;
                    }
                }
            }
            System.out.print("\n");
            p = p.next;
            num++;
        }

        if (num == 0) {
            System.out.println("Oops! Please enter a different search conditions");
        } else {
            if (isShowResult == 1) {
                System.out.println("Statistics number: " + num);
            }
        }
    }

    /**
     * Lists every friend of the host found by telnum.
     */
    public static void TraverseFriend_TelNum(Contacts contacts, String telnum, int[] control, int isShowResult){
        ListFriend fd = ContactsBuffer.Traverse_TelNum(contacts, telnum);
        PrintListFriendInfo(fd, control, isShowResult);
    }

    /**
     * Lists every friend of the host found by name.
     */
    public static void TraverseFriend_Name(Contacts contacts, String name, int[] control, int isShowResult){
        ListFriend fd = ContactsBuffer.Traverse_Name(contacts, name);
        PrintListFriendInfo(fd, control, isShowResult);
    }

    /**
     * Prints every friend of every account, with the host's name and telnum in front of the
     * friend's four fields. That makes six columns, so control may hold at most six entries. num
     * counts friend rows across all hosts, not accounts.
     */
    public static void TraverseAllFriend(Contacts contacts, int[] control, int isShowResult) {
        ListContacts listcontacts = ContactsBuffer.Traverse(contacts);
        Contacts data;
        String table[] = new String[]{
                "HostName",
                "HostNum",
                "Name",
                "TelNum",
                "Sex",
                "Remark",
        };
        int cnt;
        for (cnt = 0; cnt < control.length; cnt++) {
            if (control[cnt] == 1) {
                if (cnt == 0) System.out.print(" " + table[cnt] + "\t");
                else System.out.print("\t\t" + table[cnt]);
            }
        }
        System.out.print("\n");

        if (listcontacts == null) {
            System.out.println("Oops! Please enter a different search conditions");
            return;
        }
        ListContactsNode p = listcontacts.head;
        int num = 0;
        while (p != null) {
            data = p.GetData();
            // Each host's friends are fetched again by that host's name. A host whose list is null
            // is skipped. For example, hosts with 3 and 0 friends print 3 rows and "Statistics
            // number: 3".
            ListFriend fd = ContactsBuffer.Traverse_Name(contacts, data.GetName());
            if(fd != null) {
                ListFriendNode pp = fd.head;
                while (pp != null) {
                    Friend friend = pp.GetData();
                   for (cnt = 0; cnt < control.length; cnt++) {
                        if (control[cnt] == 1) {
                            switch (cnt) {
                                // The three leading columns are separated by a single space and
                                // the last three by tabs.
                                case 0:
                                    System.out.print(" " + data.GetName());
                                    break;
                                case 1:
                                    System.out.print(" " + data.GetTelNum());
                                    break;
                                case 2:
                                    System.out.print(" " + friend.GetName());
                                    break;
                                case 3:
                                    System.out.print("\t" + friend.GetTelNum());
                                    break;
                                case 4:
                                    System.out.print("\t" + friend.GetSex());
                                    break;
                                case 5:
                                    System.out.print("\t" + friend.GetRemark());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    System.out.print("\n");
                    pp = pp.next;
                    num++;
                }
            }
            p = p.next;
        }
        if (num == 0) {
            System.out.println("Oops! Please enter a different search conditions");
        } else {
            if (isShowResult == 1) {
                System.out.println("Statistics number: " + num);
            }
        }
    }

    /**
     * Both keys must be non-null. A null remark skips the length check and is passed on, and sex
     * is passed on unchecked.
     */
    public static boolean UpdateFriend_HostNum_TelNum(Contacts contacts, String hostTelNum, String telnum, Gender sex, String remark){
        if (hostTelNum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostNum_TelNum Console hostnum is null");
            return false;
        }
        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostNum_TelNum Console telnum is null");
            return false;
        }
        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostNum_TelNum Console remark length is over 64");
                return false;
            }
        }
        // The carrier Friend has null telnum and name. The friend to change is chosen by
        // hostTelNum and telnum, and ContactsBuffer applies the new values.
        if (ContactsBuffer.UpdateFriend_HostNum_TelNum(contacts, hostTelNum, telnum, new Friend(
                null,
                null,
                sex,
                remark
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Same checks as UpdateFriend_HostNum_TelNum, with the friend chosen by the host's telnum and
     * the friend's name.
     */
    public static boolean UpdateFriend_HostNum_Name(Contacts contacts, String hostTelNum, String name, Gender sex, String remark){
        if (hostTelNum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostTel_Name Console hostnum is null");
            return false;
        }
        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostTel_Name Console name is null");
            return false;
        }

        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostTel_Name Console remark length is over 64");
                return false;
            }
        }

        if (ContactsBuffer.UpdateFriend_HostNum_Name(contacts, hostTelNum, name, new Friend(
                null,
                null,
                sex,
                remark
        ))){
            return true;
        }
        return false;
    }

    /**
     * Same checks, with the friend chosen by the host's name and the friend's telnum.
     */
    public static boolean UpdateFriend_HostName_TelNum(Contacts contacts, String hostName, String telnum, Gender sex, String remark){
        if (hostName == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_TelNum Console hostname is null");
            return false;
        }
        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_TelNum Console telnum is null");
            return false;
        }

        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_TelNum Console remark length is over 64");
                return false;
            }
        }

        if (ContactsBuffer.UpdateFriend_HostName_TelNum(contacts, hostName, telnum, new Friend(
                null,
                null,
                sex,
                remark
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Same checks, with the friend chosen by the host's name and the friend's name.
     */
    public static boolean UpdateFriend_HostName_Name(Contacts contacts, String hostName, String name, Gender sex, String remark){
        if (hostName == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_Name Console hostname is null");
            return false;
        }
        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_Name Console name is null");
            return false;
        }

        if (remark != null) {
            if (remark.length() > 64) {
                LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "UpdateFriend_HostName_Name Console remark length is over 64");
                return false;
            }
        }
        if (ContactsBuffer.UpdateFriend_HostName_Name(contacts, hostName, name, new Friend(
                null,
                null,
                sex,
                remark
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Both keys must be non-null, and nothing else is checked here. ContactsBuffer decides whether
     * the host and friend exist and returns the result.
     */
    public static boolean DeleteFriend_HostNum_TelNum(Contacts contacts, String hostTelNum, String telnum) {
        if (hostTelNum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostNum_TelNum Console hostnum is null");
            return false;
        }
        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostNum_TelNum Console telnum is null");
            return false;
        }

        if (ContactsBuffer.DeleteFriend_HostNum_TelNum(contacts, hostTelNum, telnum)){
            return true;
        }
        return false;
    }

    /**
     * Same checks as DeleteFriend_HostNum_TelNum, with the friend chosen by the host's telnum and
     * the friend's name.
     */
    public static boolean DeleteFriend_HostNum_Name(Contacts contacts, String hostTelNum, String name) {
        if (hostTelNum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostNum_Name Console hostnum is null");
            return false;
        }
        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostNum_Name Console name is null");
            return false;
        }

        if (ContactsBuffer.DeleteFriend_HostNum_Name(contacts, hostTelNum, name)){
            return true;
        }
        return false;
    }

    /**
     * Same checks, with the friend chosen by the host's name and the friend's telnum.
     */
    public static boolean DeleteFriend_HostName_TelNum(Contacts contacts, String hostName, String telnum) {
        if (hostName == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostName_TelNum Console hostname is null");
            return false;
        }
        if (telnum == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostName_TelNum Console telnum is null");
            return false;
        }
        if (ContactsBuffer.DeleteFriend_HostName_TelNum(contacts, hostName, telnum)) {
            return true;
        }
        return false;
    }

    /**
     * Same checks, with the friend chosen by the host's name and the friend's name.
     */
    public static boolean DeleteFriend_HostName_Name(Contacts contacts, String hostName, String name) {
        if (hostName == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostName_Name Console hostname is null");
            return false;
        }
        if (name == null) {
            LogApi.Insert(LogType.CONTACTS, LogLevel.ALERT, "DeleteFriend_HostName_Name Console name is null");
            return false;
        }

        if (ContactsBuffer.DeleteFriend_HostName_Name(contacts, hostName, name)) {
            return true;
        }
        return false;
    }
}
