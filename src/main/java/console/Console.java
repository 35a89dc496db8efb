/*
 * Runs an interactive command shell for one logged-in contact, turning each typed line into calls
 * on ContactsApi or LogApi. Main splits a line on single spaces and dispatches on its first token.
 * Each handler reads option and value pairs, checks the values with the IsLegal validators, checks
 * the owner's right, and then chooses the ContactsApi method or overload that matches which
 * options were given. The add, update and delete handlers return 0 for a malformed or forbidden
 * command, 1 for success and 2 when the API call returns false; their dispatchers print a result
 * for 1 or 2 and return false for 0, which Main reports as a wrong command. The owner field is the
 * only state the methods share; it is set once by the constructor, which logs the login, and a
 * lone bye logs the logout.
 */
package console;

import base.Contacts;
import base.Gender;
import base.LogLevel;
import base.LogType;
import base.Right;

import contacts.ContactsApi;

import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import log.LogApi;

public class Console {
	/**
	 * The contact this shell runs for. Every handler reads its right to decide between admin and
	 * user paths, and reads its tel number as the default host when no -t or -n is given.
	 */
	private Contacts owner=null;
	
	/**
	 * Accepts exactly 11 characters, each an ASCII digit. For example, "13000000000" passes and
	 * "1300000000" (10 digits) fails. The length is checked first, so the byte loop only runs on
	 * strings of the right size.
	 */
	public boolean IsLegalTelNum(String telnum){
		if(telnum.length()!=11)
			return false;
		for(byte c:telnum.getBytes()){
			if(c<'0'||c>'9')
				return false;
		}
		
		return true;
	}
	/**
	 * Only the length is checked, 6 to 12 characters inclusive; any characters are allowed.
	 * "WangMing" (8) passes, while "Wang" (4) fails.
	 */
	public boolean IsLegalName(String name){
		if(name.length()<6||name.length()>12)
			return false;
		return true;
	}
	/**
	 * Same rule as names: any characters, with a length of 6 to 12 inclusive.
	 */
	public boolean IsLegalPasswd(String passwd){
		if(passwd.length()<6||passwd.length()>12)
			return false;
		return true;
	}

	/**
	 * Case-insensitive, so "male", "MALE" and "Female" all pass. Handlers test for MALE again
	 * afterwards and treat every other accepted value as FEMALE.
	 */
	public boolean IsLegalSex(String sex) {
		if(sex.equalsIgnoreCase("MALE")==true)
			return true;
		if(sex.equalsIgnoreCase("FEMALE")==true)
			return true;
		return false;
	}
	/**
	 * An empty remark is accepted; only a length above 64 characters is refused.
	 */
	public boolean IsLegalRemark(String remark){
		if(remark.length()>64)
			return false;
		return true;
	}
	/**
	 * Validates a yyyyMMddHHmmss stamp such as "20160420000000": 14 ASCII digits, a year from 1970
	 * to 2999, a month from 1 to 12, a day from 1 to 31, and hour, minute and second within a
	 * 24-hour clock. GetTime relies on this method having passed first.
	 */
	private boolean IsLegalTime(String time){
		if(time==null)
			return false;
		if(time.length()!=(4+2+2+2+2+2))
			return false;
		// All characters are confirmed to be digits before any parseInt runs, so the substring
		// parses below cannot throw.
		for(byte c:time.getBytes()){
			if( c<'0' || c>'9')
				return false;
		}
		
		int year=Integer.parseInt(time.substring(0, 4));
		if(year<1970||year>2999)
			return false;
		int Month=Integer.parseInt(time.substring(4, 6));
		if(Month<1||Month>12)
			return false;
		int date=Integer.parseInt(time.substring(6, 8));
		if(date<1||date>31)
			return false;
		int hour=Integer.parseInt(time.substring(8, 10));
		if(hour<0||hour>23)
			return false;
		int minute=Integer.parseInt(time.substring(10, 12));
		if(minute<0||minute>59)
			return false;
		int second=Integer.parseInt(time.substring(12, 14));
		if(second<0||second>59)
			return false;
		return true;
	}
	/**
	 * Takes a comma-separated set of log types, compared without regard to case. For example,
	 * "LOG,TEST" matches LOG at index 1 and TEST at index 3 and passes. "LOG,LOG" fails, because
	 * the second LOG finds that slot already overwritten and walks off the end of the table.
	 */
	private boolean IsLegalType(String type){
		String[] typeStr=new String[]{"CONTACTS","LOG","CONSOLE","TEST"};		
		String[] cmd=type.split(",");
		
		// each type may appear only once; matched entries are marked as used
		for(int i=0;i<cmd.length;i++){
			int j=0;
			while(j<typeStr.length){
				if(cmd[i].equalsIgnoreCase(typeStr[j])==true){
					typeStr[j]="NONE";
					break;
				}
				j++;
				// This is reached only after the token has failed to match the last table entry,
				// which makes the token unknown or a repeat.
				if(j==typeStr.length)
					return false;
			}
		}
		return true;
	}
	/**
	 * Accepts one of the six level names, compared without regard to case; the default level ALL
	 * is among them.
	 */
	private boolean IsLegalLevel(String level){
		String[] levelStr=new String[]{"ERROR", "CRIT", "ALERT", "WARN", "DEBUG", "ALL"};
		for(int i=0;i<levelStr.length;i++){
			if(level.equalsIgnoreCase(levelStr[i])==true)
				return true;
		}
		return false;
	}
	/**
	 * The column mask must be exactly four characters, each '0' or '1', for example "1011". The
	 * handlers copy these characters into their listSet arrays by position.
	 */
	private boolean IsLegalList(String list){
		if(list.length()!=4)
			return false;
		for(byte c:list.getBytes()){
			if(c!='0'&&c!='1')
				return false;
		}
		return true;
	}

	
	/**
	 * Converts a stamp that IsLegalTime has already accepted into a Date in the default time zone.
	 * One is subtracted from the month because Calendar months start at zero, so "04" becomes
	 * index 3 (April).
	 */
	private Date GetTime(String time){		
		int year=Integer.parseInt(time.substring(0, 4));
		int Month=Integer.parseInt(time.substring(4, 6))-1;
		int date=Integer.parseInt(time.substring(6, 8));
		int hour=Integer.parseInt(time.substring(8, 10));
		int minute=Integer.parseInt(time.substring(10, 12));
		int second=Integer.parseInt(time.substring(12, 14));
		// getInstance starts from the current time and set() leaves its milliseconds, so they are
		// cleared: the given time means that second exactly.
		Calendar cal=Calendar.getInstance();
		cal.set(year, Month, date, hour, minute, second);
		cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTime();
	}
	
	/**
	 * Prints the usage text only for a bare "help". Any extra token, as in "help user", returns
	 * false, and Main then reports a wrong command.
	 */
	private boolean ExecHelpCmd(String[] cmd){
		
		if(cmd.length!=1)
			return false;
		
		System.out.println("usage:");
		
		System.out.println("\tuser\tadd     <-t telnum> <-n name> <-p passwd> <-c confirm passwd> [-g male|female] [-r <remark>]");
		System.out.println("\t\tupdate  {-t <telnum> | -n <name>} (-p <passwd> [-g male|female] [-r <remark>])");
		System.out.println("\t\tindex   [-t <telnum> | -n <name>] [-l {0|1}{0|1}{0|1}{0|1}] [-c]");
		System.out.println("\t\tdelete  {-t <telnum> | -n <name>}\n");
		
		System.out.println("\tfriend\tadd     [-t <hostnum> | -n <hostname>] -e <telnum> -a <name> -g [male|female] -r [<remark>]");
		System.out.println("\t\tupdate  [-t <hostnum> | -n <hostname>] ({-e <telnum>| -a <name>} [-g male|female] [-r <remark>])");
		System.out.println("\t\tindex   {[-t <hostnum> | -n <hostname>] | {-t <hostnum> | -n <hostname>} {-e <telnum>| -a <name>}} [-l {0|1}{0|1}{0|1}{0|1}] [-c]");
		System.out.println("\t\tdelete  {{-t <hostnum> | -n <hostname>} {-e <telnum>| -a <name>} | {-e <telnum> | -a <name>}}\n");

		System.out.println("\tlog\tindex   [-b <begintime>] [-e <endtime>] [-t (CONTACTS,LOG,CONSOLE,TEST)] [-v ERROR|CRIT|ALERT|WARN|DEBUG|ALL] [-l {0|1}{0|1}{0|1}{0|1}] [-c]\n");

		System.out.println("\tclear");
		System.out.println("\tbye");
		System.out.println("\thelp\n");
		
		System.out.println("options:");
		System.out.println("\ttelnum:\t\tall character is 0~9, length is 11, for example 13000000000");
		System.out.println("\tname:\t\tlength is between 6 and 12, for example WangMing");
		System.out.println("\tpasswd:\t\tlength is between 6 and 12");
		System.out.println("\tremark:\t\tlength isn't over 64\n");
		
		System.out.println("example:");
		
		System.out.println("\t>user add -n WangMing -t 13000000001 -p 123456 -c 123456 -g male\t...super admin add a user");
		System.out.println("\t>user update -p 123456\t\t\t\t\t\t\t...user update passwd");
		System.out.println("\t>user index -l 1111\t\t\t\t\t\t\t...show user all information");
		System.out.println("\t>user delete -n WangMing\t\t\t\t\t\t...super admin delete a user all\n");

		System.out.println("\t>friend add -a ZhangSan -e 13000000002 -g male -r SystemTest\t\t...user add a friend");
		System.out.println("\t>friend update -a ZhangSan -g female\t\t\t\t\t...user update a friend");
		System.out.println("\t>friend index -l 1111 -c\t\t\t\t\t\t...show user all friends and statistics information ");
		System.out.println("\t>friend delete -a ZhangSan\t\t\t\t\t\t...user admin delete a friend\n");

		System.out.println("\t>log index -b 20160420000000 -e 20160421235959 -l 1111 -c\t\t...show log information\n");

		return true;
	}
	
	/**
	 * Handles "log index" followed by -b, -e, -t, -v and -l (each with a value) and an optional
	 * bare -c. Every given value is validated, the defaults are filled in, and LogApi.Index is
	 * called once. It returns false on any parse or range error.
	 */
	private boolean ExecLogCmd(String[] cmd){
		if(cmd.length<2||cmd.length>13)
			return false;
		
		// This first scan for -c anywhere in the line only decides which token count is valid. The
		// -c option has no value, so a line with it must have an odd count. For example, "log
		// index -l 1111 -c" has 5 tokens, and "log index -l 1111" has 4.
		int statFlag=0;
		for(int i=0;i<cmd.length;i++){
			if(cmd[i].equalsIgnoreCase("-c")==true)
				statFlag=1;
		}
		
		if(statFlag==1){
			if(cmd.length%2!=1)
				return false;
		}
		else
			if(cmd.length%2!=0)
				return false;
		
		// The parity check above runs first, so cmd[1] always exists here, since cmd.length is at
		// least 2.
		if(cmd[1].equalsIgnoreCase("index")==false)
			return false;

		int begFlag=0;
		int endFlag=0;
		int typeFlag=0;
		int levelFlag=0;
		int listFlag=0;
		int countFlag=0;
		
		String begTime=null;
		String endTime=null;
		String type=null;
		String level=null;
		String list=null;
		
		// The defaults span from the epoch to the start of the year 3000 in local time, so an
		// omitted -b or -e leaves that side of the range open.
		Date beg=new Date(0);
		Calendar cal=Calendar.getInstance();
		cal.set(3000, 0, 1, 0, 0, 0);
		Date end=cal.getTime();
		// This has four slots, filled in the order the types are given on -t. Slots past the last
		// given type stay null.
		LogType[] typeSet=new LogType[4];
		LogLevel levelSet=LogLevel.ALL;
		// Each of the four columns is shown unless -l turns it off.
		int[] listSet=new int[]{1,1,1,1};
				
		
		// The loop steps by two and reads cmd[i+1] as the value of each option. Because -c has no
		// value, it is only reached when it is the final token, as in "log index -l 1111 -c"; any
		// other option there has no value and is refused.
		for(int i=2;i<cmd.length;i+=2){
			if(i+1==cmd.length&&cmd[i].equalsIgnoreCase("-c")==false)
				return false;
			// The switch on a String is case-sensitive, so each option lists both its lower-case
			// and upper-case spelling.
			switch(cmd[i]){
				case "-b":
				case "-B":
					if(IsLegalTime(cmd[i+1])==false)
						return false;
					if(begFlag==1)
						return false;
					begFlag=1;
					begTime=cmd[i+1];
					break;
				case "-e":
				case "-E":
					if(IsLegalTime(cmd[i+1])==false)
						return false;
					if(endFlag==1)
						return false;
					endFlag=1;
					endTime=cmd[i+1];
					break;
				case "-t":
				case "-T":
					if(IsLegalType(cmd[i+1])==false)
						return false;
					if(typeFlag==1)
						return false;
					typeFlag=1;
					type=cmd[i+1];
					break;
				case "-v":
				case "-V":
					if(IsLegalLevel(cmd[i+1])==false)
						return false;
					if(levelFlag==1)
						return false;
					levelFlag=1;
					level=cmd[i+1];
					break;
				case "-l":
				case "-L":
					if(IsLegalList(cmd[i+1])==false)
						return false;
					if(listFlag==1)
						return false;
					listFlag=1;
					list=cmd[i+1];
					break;
				case "-c":
				case "-C":
					if(countFlag==1)
						return false;
					countFlag=1;
					statFlag=1;
					break;
				default:
					return false;
			}
		}
		
		
		// Dates are built only after the whole line has parsed, so an error in a later option
		// returns before any conversion.
		if(begFlag==1)
			beg=GetTime(begTime);
		if(endFlag==1)
			end=GetTime(endTime);
		
		// A begin time equal to the end time is allowed; only a begin time that comes strictly
		// later is refused.
		if(beg.after(end)==true)
			return false;
		
		// IsLegalType has already limited the names to the four types, so the final else can only
		// be TEST.
		if(typeFlag==1){
			String[] cmd2=type.split(",");
			for(int i=0;i<cmd2.length;i++){
				if(cmd2[i].equalsIgnoreCase("CONTACTS")==true)
					typeSet[i]=LogType.CONTACTS;
				else if(cmd2[i].equalsIgnoreCase("LOG")==true)
					typeSet[i]=LogType.LOG;
				else if(cmd2[i].equalsIgnoreCase("CONSOLE")==true)
					typeSet[i]=LogType.CONSOLE;
				else
					typeSet[i]=LogType.TEST;
			}
		}
		
		// IsLegalLevel has already run, so the fallthrough else can only be ALL.
		if(levelFlag==1){
			if(level.equalsIgnoreCase("ERROR")==true)
				levelSet=LogLevel.ERROR;
			else if(level.equalsIgnoreCase("CRIT")==true)
				levelSet=LogLevel.CRIT;
			else if(level.equalsIgnoreCase("ALERT")==true)
				levelSet=LogLevel.ALERT;
			else if(level.equalsIgnoreCase("WARN")==true)
				levelSet=LogLevel.WARN;
			else if(level.equalsIgnoreCase("DEBUG")==true)
				levelSet=LogLevel.DEBUG;
			else
				levelSet=LogLevel.ALL;
		}
		
		// IsLegalList has guaranteed four characters, each '0' or '1', so i stays within listSet's
		// four slots. For example, "1011" gives {1,0,1,1}.
		if(listFlag==1){
			byte[] buffer=list.getBytes();
			for(int i=0;i<buffer.length;i++){
				if(buffer[i]=='0')
					listSet[i]=0;
				else
					listSet[i]=1;
			}
		}
				
		// With -t, the four-slot typeSet array is passed as the varargs array. Without -t, all
		// four types are passed explicitly.
		if(typeFlag==1)
			LogApi.Index(beg, end, levelSet, listSet, statFlag, typeSet);
		else
			LogApi.Index(beg, end, levelSet, listSet, statFlag, LogType.CONTACTS, LogType.LOG, LogType.CONSOLE, LogType.TEST);
		
		// This returns true once LogApi.Index has been called, whatever it found.
		return true;
		
	}
	
	/**
	 * Handles "user add" for an admin owner only. -t, -n, -p and -c are required and -g and -r are
	 * optional, so a valid line has 10 to 14 tokens. For example, "user add -n WangMing -t
	 * 13000000001 -p 123456 -c 123456 -g male" has 12 tokens.
	 */
	private int ExecUserAddCmd(String[] cmd){
		
		String telNum=null;
		String name=null;
		String passwd=null;
		String confirm=null;
		Gender sex=Gender.UNKNOWN;
		String remark=null;
		
		int telFlag=0;
		int nameFlag=0;
		int passwdFlag=0;
		int confirmFlag=0;
		int sexFlag=0;
		int remarkFlag=0;
		
		// Rights are checked before anything is parsed, so a non-admin gets 0 whatever the line
		// holds.
		if(owner.GetRight()!=Right.ADMIN)
			return 0;
		
		// Every option here carries a value, so the count must be even. This also guarantees that
		// cmd[i+1] exists for each i the loop visits.
		if((cmd.length%2)!=0)
			return 0;
		if(cmd.length<10||cmd.length>14)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(IsLegalTelNum(cmd[i+1])==false)
						return 0;
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(IsLegalName(cmd[i+1])==false)
						return 0;
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-p":
				case "-P":
					if(IsLegalPasswd(cmd[i+1])==false)
						return 0;
					if(passwdFlag==1)
						return 0;
					passwdFlag=1;
					passwd=cmd[i+1];
					break;
				case "-c":
				case "-C":
					if(IsLegalPasswd(cmd[i+1])==false)
						return 0;
					if(confirmFlag==1)
						return 0;
					confirmFlag=1;
					confirm=cmd[i+1];
					break;
				case "-g":
				case "-G":
					if(IsLegalSex(cmd[i+1])==false)
						return 0;
					if(sexFlag==1)
						return 0;
					sexFlag=1;
					if(cmd[i+1].equalsIgnoreCase("MALE")==true)
						sex=Gender.MALE;
					else
						sex=Gender.FEMALE;
					break;
				case "-r":
				case "-R":
					if(IsLegalRemark(cmd[i+1])==false)
						return 0;
					if(remarkFlag==1)
						return 0;
					remarkFlag=1;
					remark=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	
		
		// The optional -g and -r are not checked here; only the four required options must have
		// been seen.
		if(telFlag==0||nameFlag==0||passwdFlag==0||confirmFlag==0)
			return 0;
		
		// The password and its confirmation must match exactly, letter case included.
		if(passwd.equals(confirm)==false)
			return 0;
		
		// Picks the ContactsApi.Add overload that matches which optional fields were given. The
		// new contact always gets Right.USER.
		boolean ret=false;
		if(sexFlag==0&&remarkFlag==0)
			ret=ContactsApi.Add(owner, telNum, name, passwd, Right.USER);
		else if(sexFlag==0&&remarkFlag==1)
			ret=ContactsApi.Add(owner, telNum, name, passwd, remark,Right.USER);
		else if(sexFlag==1&&remarkFlag==0)
			ret=ContactsApi.Add(owner, telNum, name, passwd, sex, Right.USER);
		else
			ret=ContactsApi.Add(owner, telNum, name, passwd, sex, remark ,Right.USER);

		// A return of 2 means the line parsed but ContactsApi refused the add; ExecUserCmd still
		// treats it as a handled command.
		if(ret==true)
			return 1;
		else
			return 2;
	}
	
	/**
	 * Handles "user update". The only token rule is an even count. None of -p, -g or -r is
	 * required; any that are missing are passed on as null, or as Gender.UNKNOWN for the gender.
	 */
	private int ExecUserUpdateCmd(String[] cmd){

		String telNum=null;
		String name=null;
		String passwd=null;
		Gender sex=Gender.UNKNOWN;
		String remark=null;
		
		int telFlag=0;
		int nameFlag=0;
		int passwdFlag=0;
		int sexFlag=0;
		int remarkFlag=0;
		
		if((cmd.length%2)!=0)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(IsLegalTelNum(cmd[i+1])==false)
						return 0;
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(IsLegalName(cmd[i+1])==false)
						return 0;
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-p":
				case "-P":
					if(IsLegalPasswd(cmd[i+1])==false)
						return 0;
					if(passwdFlag==1)
						return 0;
					passwdFlag=1;
					passwd=cmd[i+1];
					break;
				case "-g":
				case "-G":
					if(IsLegalSex(cmd[i+1])==false)
						return 0;
					if(sexFlag==1)
						return 0;
					sexFlag=1;
					if(cmd[i+1].equalsIgnoreCase("MALE")==true)
						sex=Gender.MALE;
					else
						sex=Gender.FEMALE;
					break;
				case "-r":
				case "-R":
					if(IsLegalRemark(cmd[i+1])==false)
						return 0;
					if(remarkFlag==1)
						return 0;
					remarkFlag=1;
					remark=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	

		boolean ret=false;
		// An admin with no -t or -n updates its own record, found by its own tel number, with
		// Right.ADMIN. With exactly one of -t or -n, it updates that contact with Right.USER.
		// Giving both options returns 0.
		if(owner.GetRight()==Right.ADMIN){
			if(telFlag==0&&nameFlag==0){
				String hostNum=owner.GetTelNum();
				ret=ContactsApi.UpdateContacts_TelNum(owner, hostNum, passwd, sex, remark, Right.ADMIN);
			}
			else if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.UpdateContacts_Name(owner, name, passwd, sex, remark, Right.USER);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.UpdateContacts_TelNum(owner, telNum, passwd, sex, remark, Right.USER);
			else
				return 0;
		}else{
			// A non-admin may only update itself, so naming any target returns 0.
			if(telFlag!=0||nameFlag!=0)
				return 0;
			String hostNum=owner.GetTelNum();
			ret=ContactsApi.UpdateContacts_TelNum(owner, hostNum, passwd, sex, remark, Right.USER);
		}
		if(ret==true)
			return 1;
		else
			return 2;
		
	}
	/**
	 * Handles "user index". This listSet has five slots, but -l can only set the first four, so
	 * the fifth always stays 1. The -t and -n values are looked up as given, without the format
	 * checks used by add.
	 */
	private int ExecUserIndexCmd(String[] cmd){
		
		String telNum=null;
		String name=null;
		String list=null;
		
		int[] listSet=new int[]{1,1,1,1,1};
		
		int telFlag=0;
		int nameFlag=0;
		int listFlag=0;
		int statFlag=0;
		int countFlag=0;
		
		// The valid range runs from a bare "user index" (2 tokens) up to "-t", "-n" and "-l" with
		// their values plus -c (2+6+1=9). The range check therefore also limits how many options
		// fit.
		if(cmd.length<2||cmd.length>7)
			return 0;
		
		for(int i=0;i<cmd.length;i++){
			if(cmd[i].equalsIgnoreCase("-c")==true)
				statFlag=1;
		}
		
		if(statFlag==1){
			if(cmd.length%2!=1)
				return 0;
		}
		else
			if(cmd.length%2!=0)
				return 0;

		if(cmd[1].equalsIgnoreCase("index")==false)
			return 0;
		
		
		for(int i=2;i<cmd.length;i+=2){
			// Only -c may stand in the last slot, which has no value after it.
			if(i+1==cmd.length&&cmd[i].equalsIgnoreCase("-c")==false)
				return 0;
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-l":
				case "-L":
					if(IsLegalList(cmd[i+1])==false)
						return 0;
					if(listFlag==1)
						return 0;					
					listFlag=1;
					list=cmd[i+1];
					break;
				case "-c":
				case "-C":
					if(countFlag==1)
						return 0;
					countFlag=1;
					statFlag=1;
					break;
				default:
					return 0;
			}
		}
		// The statistics flag -c is accepted only with the full traversal, not when a single
		// contact is named.
		if((telFlag==1||nameFlag==1)&&countFlag==1)
			return 0;
				
		if(listFlag==1){
			byte[] buffer=list.getBytes();
			for(int i=0;i<buffer.length;i++){
				if(buffer[i]=='0')
					listSet[i]=0;
				else
					listSet[i]=1;
			}
		}
				
		// An admin can traverse every contact, which passes statFlag, or look up one contact by
		// name or tel number. A non-admin always sees only its own record, and statFlag is not
		// passed on that path.
		if(owner.GetRight()==Right.ADMIN){
			
			if(telFlag==0&&nameFlag==0)
				ContactsApi.TraverseContacts(owner,listSet,statFlag);
			else if(telFlag==0&&nameFlag==1)
				ContactsApi.IndexContacts_Name(owner,name,listSet);
			else if(telFlag==1&&nameFlag==0)
				ContactsApi.IndexContacts_TelNum(owner,telNum,listSet);
			else
				return 0;
		}else{
			if(telFlag!=0||nameFlag!=0)
				return 0;
			String hostNum=owner.GetTelNum();
			ContactsApi.IndexContacts_TelNum(owner, hostNum, listSet);
		}
		// The index calls return nothing that is checked, so any line that parses yields 1.
		return 1;
	}

	/**
	 * Handles "user delete" for an admin owner. The length bounds of 3 to 4 and the even-count
	 * rule together leave exactly 4 tokens, as in "user delete -n WangMing".
	 */
	private int ExecUserDeleteCmd(String[] cmd){
		String telNum=null;
		String name=null;
		
		int telFlag=0;
		int nameFlag=0;
				
		if(owner.GetRight()!=Right.ADMIN)
			return 0;
		
		if(cmd.length<3||cmd.length>4)
			return 0;
		if(cmd.length%2!=0)
			return 0;
		if(cmd[1].equalsIgnoreCase("delete")==false)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	
		boolean ret=false;
		// Exactly one of -t or -n must be given; giving neither or both returns 0.
		if(telFlag==0&&nameFlag==1)
			ret=ContactsApi.DeleteContacts_Name(owner, name);
		else if(telFlag==1&&nameFlag==0)
			ret=ContactsApi.DeleteContacts_TelNum(owner, telNum);
		else
			return 0;
		if(ret==true)
			return 1;
		else
			return 2;
	}
	
	/**
	 * Matches the second token against the four subcommands without regard to case. No match
	 * leaves i at 4, which falls to the default case and yields false. A bare "user" is refused
	 * before cmd[1] is read.
	 */
	private boolean ExecUserCmd(String[] cmd){
		String[] userCmd=new String[]{"add","update","index","delete"};
		int i=0;
		if(cmd.length==1)
			return false;
		while(i<userCmd.length){
			if(cmd[1].equalsIgnoreCase(userCmd[i])==true)
				break;
			i++;
		}
		int ret=0;
		boolean retVal=false;
		// The switch indices follow the order of userCmd. A result of 1 or 2 counts as a handled
		// command and prints its own message, while 0 becomes false so that Main prints its error.
		switch(i){
			case 0:	
				ret=ExecUserAddCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tadd a user successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tadd a user failed!!!\t\t\t\n");
				}
				else
					retVal=false;

				break;
			case 1:
				ret=ExecUserUpdateCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tupdate a user successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tupdate a user failed!!!\t\t\t\n");
				}
				else
					retVal=false;
				break;
			// The index handler returns only 0 or 1. Nothing is printed here, and any nonzero
			// result counts as handled.
			case 2:
				ret=ExecUserIndexCmd(cmd);
				if(ret!=0)
					retVal=true;
				else
					retVal=false;
				break;
			case 3:
				ret=ExecUserDeleteCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tdelete a user successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tdelete a user failed!!!\t\t\t\n");
				}
				else
					retVal=false;
				break;
			default:
				break;
		}
		
		return retVal;
	}
	
	
	/**
	 * Handles "friend add". -e and -a identify the new friend and are required; -g and -r are
	 * optional. The remark starts as a single space instead of null, so InsertFriend always
	 * receives a string.
	 */
	private int ExecFriendAddCmd(String[] cmd){
		String hostNum=null;
		String hostName=null;
		String telNum=null;
		String name=null;
		Gender sex=Gender.UNKNOWN;
		String remark=" ";

		int hostNumFlag=0;
		int hostNameFlag=0;
		int telFlag=0;
		int nameFlag=0;
		int sexFlag=0;
		int remarkFlag=0;
		
		if((cmd.length%2)!=0)
			return 0;
		// The minimum of 6 tokens is "friend add -e <tel> -a <name>". The maximum of 12 fits all
		// six options only if one of -t or -n is left out; a line with both is refused further
		// down anyway.
		if(cmd.length<6||cmd.length>12)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(hostNumFlag==1)
						return 0;
					hostNumFlag=1;
					hostNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(hostNameFlag==1)
						return 0;
					hostNameFlag=1;
					hostName=cmd[i+1];
					break;
				case "-e":
				case "-E":
					if(IsLegalTelNum(cmd[i+1])==false)
						return 0;
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-a":
				case "-A":
					if(IsLegalName(cmd[i+1])==false)
						return 0;
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-g":
				case "-G":
					if(IsLegalSex(cmd[i+1])==false)
						return 0;
					if(sexFlag==1)
						return 0;
					sexFlag=1;
					if(cmd[i+1].equalsIgnoreCase("MALE")==true)
						sex=Gender.MALE;
					else
						sex=Gender.FEMALE;
					break;
				case "-r":
				case "-R":
					if(IsLegalRemark(cmd[i+1])==false)
						return 0;
					if(remarkFlag==1)
						return 0;
					remarkFlag=1;
					remark=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	
		
		if(telFlag==0||nameFlag==0)
			return 0;
		
		boolean ret=false;
		// With no host given, the friend goes under the owner's own tel number. Naming another
		// host with -t or -n requires ADMIN, and giving both returns 0.
		if(hostNumFlag==0&&hostNameFlag==0){
			String hostNum2=owner.GetTelNum();
			ret=ContactsApi.InsertFriend_TelNum(owner, hostNum2, telNum, name, sex, remark);
		}
		else if(hostNumFlag==0&&hostNameFlag==1){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			ret=ContactsApi.InsertFriend_Name(owner, hostName, telNum, name, sex, remark);
		}
		else if(hostNumFlag==1&&hostNameFlag==0){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			ret=ContactsApi.InsertFriend_TelNum(owner, hostNum, telNum, name, sex, remark);
		}
		else
			return 0;
		if(ret==true)
			return 1;
		else
			return 2;
	}
	/**
	 * Handles "friend update". The friend must be named by exactly one of -e or -a. A gender or
	 * remark that is not given is passed as UNKNOWN or null.
	 */
	private int ExecFriendUpdateCmd(String[] cmd){
		String hostNum=null;
		String hostName=null;
		String telNum=null;
		String name=null;
		Gender sex=Gender.UNKNOWN;
		String remark=null;
		
		int hostNumFlag=0;
		int hostNameFlag=0;
		int telFlag=0;
		int nameFlag=0;
		int sexFlag=0;
		int remarkFlag=0;
		
		if((cmd.length%2)!=0)
			return 0;
		// The minimum of 4 tokens is a bare friend selector, such as "friend update -a ZhangSan".
		// The maximum of 10 allows a host, the selector, -g and -r.
		if(cmd.length<4||cmd.length>10)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(hostNumFlag==1)
						return 0;
					hostNumFlag=1;
					hostNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(hostNameFlag==1)
						return 0;
					hostNameFlag=1;
					hostName=cmd[i+1];
					break;
				case "-e":
				case "-E":
					if(IsLegalTelNum(cmd[i+1])==false)
						return 0;
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-a":
				case "-A":
					if(IsLegalName(cmd[i+1])==false)
						return 0;
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-g":
				case "-G":
					if(IsLegalSex(cmd[i+1])==false)
						return 0;
					if(sexFlag==1)
						return 0;
					sexFlag=1;
					if(cmd[i+1].equalsIgnoreCase("MALE")==true)
						sex=Gender.MALE;
					else
						sex=Gender.FEMALE;
					break;
				case "-r":
				case "-R":
					if(IsLegalRemark(cmd[i+1])==false)
						return 0;
					if(remarkFlag==1)
						return 0;
					remarkFlag=1;
					remark=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	
		
		boolean ret=false;
		// Host selection follows the same rule as friend add: the owner's own number by default,
		// and another host only for an admin. Within each host branch, -a picks the name-based
		// method and -e picks the tel-based one.
		if(hostNumFlag==0&&hostNameFlag==0){
			String hostNum2=owner.GetTelNum();
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.UpdateFriend_HostNum_Name(owner, hostNum2, name, sex, remark);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.UpdateFriend_HostNum_TelNum(owner, hostNum2, telNum, sex, remark);
			else
				return 0;
		}
		else if(hostNumFlag==0&&hostNameFlag==1){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.UpdateFriend_HostName_Name(owner, hostName, name, sex, remark);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.UpdateFriend_HostName_TelNum(owner, hostName, telNum, sex, remark);
			else
				return 0;
		}
		else if(hostNumFlag==1&&hostNameFlag==0){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.UpdateFriend_HostNum_Name(owner, hostNum, name, sex, remark);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.UpdateFriend_HostNum_TelNum(owner, hostNum, telNum, sex, remark);
			else
				return 0;
		}
		else
			return 0;
		if(ret==true)
			return 1;
		else
			return 2;
	}
	/**
	 * Handles "friend index". A host is chosen as in friend add. Without -e or -a, every friend of
	 * that host is traversed; with exactly one of them, that friend is looked up. The -e and -a
	 * values are not format-checked here.
	 */
	private int ExecFriendIndexCmd(String[] cmd){
		
		String hostNum=null;
		String hostName=null;
		String telNum=null;
		String name=null;
		String list=null;
		
		int[] listSet=new int[]{1,1,1,1};
		
		int hostNumFlag=0;
		int hostNameFlag=0;
		int telFlag=0;
		int nameFlag=0;
		int listFlag=0;
		int statFlag=0;
		int countFlag=0;
		
		if(cmd.length<2||cmd.length>9)
			return 0;
		
		for(int i=0;i<cmd.length;i++){
			if(cmd[i].equalsIgnoreCase("-c")==true)
				statFlag=1;
		}
		
		// This uses the same parity rule as the log command: a line with -c must have an odd token
		// count, and one without it an even count.
		if(statFlag==1){
			if(cmd.length%2!=1)
				return 0;
		}
		else
			if(cmd.length%2!=0)
				return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			// Only -c may stand in the last slot, which has no value after it.
			if(i+1==cmd.length&&cmd[i].equalsIgnoreCase("-c")==false)
				return 0;
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(hostNumFlag==1)
						return 0;
					hostNumFlag=1;
					hostNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(hostNameFlag==1)
						return 0;
					hostNameFlag=1;
					hostName=cmd[i+1];
					break;
				case "-e":
				case "-E":
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-a":
				case "-A":
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				case "-l":
				case "-L":
					if(IsLegalList(cmd[i+1])==false)
						return 0;
					if(listFlag==1)
						return 0;
					listFlag=1;
					list=cmd[i+1];
					break;
				case "-c":
				case "-C":
					if(countFlag==1)
						return 0;
					countFlag=1;
					statFlag=1;
					break;
				default:
					return 0;
			}
		}
				
		// IsLegalList guarantees four '0' or '1' characters, which matches the four slots of
		// listSet.
		if(listFlag==1){
			byte[] buffer=list.getBytes();
			for(int i=0;i<buffer.length;i++){
				if(buffer[i]=='0')
					listSet[i]=0;
				else
					listSet[i]=1;
			}
		}
	
		// Every branch passes statFlag, so -c can be combined with a single-friend lookup, unlike
		// in "user index".
		if(hostNumFlag==0&&hostNameFlag==0){
			String hostNum2=owner.GetTelNum();
			if(telFlag==0&&nameFlag==0)
				ContactsApi.TraverseFriend_TelNum(owner, hostNum2, listSet, statFlag);
			else if(telFlag==0&&nameFlag==1)
				ContactsApi.IndexFriend_HostNum_Name(owner, hostNum2, name, listSet, statFlag);
			else if(telFlag==1&&nameFlag==0)
				ContactsApi.IndexFriend_HostNum_TelNum(owner, hostNum2, telNum, listSet, statFlag);
			else
				return 0;
		}
		else if(hostNumFlag==0&&hostNameFlag==1){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==0){
				// The host name is echoed before the traversal output.
				System.out.println(hostName);
				ContactsApi.TraverseFriend_Name(owner, hostName, listSet, statFlag);
			}
			else if(telFlag==0&&nameFlag==1)
				ContactsApi.IndexFriend_HostName_Name(owner, hostName, name, listSet, statFlag);
			else if(telFlag==1&&nameFlag==0)
				ContactsApi.IndexFriend_HostName_TelNum(owner, hostName, telNum, listSet, statFlag);
			else
				return 0;
		}
		else if(hostNumFlag==1&&hostNameFlag==0){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==0)
				ContactsApi.TraverseFriend_TelNum(owner, hostNum, listSet, statFlag);
			else if(telFlag==0&&nameFlag==1)
				ContactsApi.IndexFriend_HostNum_Name(owner, hostNum, name, listSet, statFlag);
			else if(telFlag==1&&nameFlag==0)
				ContactsApi.IndexFriend_HostNum_TelNum(owner, hostNum, telNum, listSet, statFlag);
			else
				return 0;
		}
		else
			return 0;
		
		// The ContactsApi index and traverse results are not checked, so any accepted line returns
		// 1.
		return 1;
		
	}
	/**
	 * Handles "friend delete". Tokens must number 4 or 6: either just a friend selector for the
	 * owner's own list, or a host plus a selector for an admin.
	 */
	private int ExecFriendDeleteCmd(String[] cmd){
		String hostNum=null;
		String hostName=null;
		String telNum=null;
		String name=null;
		
		int hostNumFlag=0;
		int hostNameFlag=0;
		int telFlag=0;
		int nameFlag=0;
		
		if(cmd.length<4||cmd.length>6)
			return 0;
		if(cmd.length%2!=0)
			return 0;
		
		for(int i=2;i<cmd.length;i+=2){
			switch(cmd[i]){
				case "-t":
				case "-T":
					if(hostNumFlag==1)
						return 0;
					hostNumFlag=1;
					hostNum=cmd[i+1];
					break;
				case "-n":
				case "-N":
					if(hostNameFlag==1)
						return 0;
					hostNameFlag=1;
					hostName=cmd[i+1];
					break;
				case "-e":
				case "-E":
					if(telFlag==1)
						return 0;
					telFlag=1;
					telNum=cmd[i+1];
					break;
				case "-a":
				case "-A":
					if(nameFlag==1)
						return 0;
					nameFlag=1;
					name=cmd[i+1];
					break;
				default:
					return 0;
			}
		}	
		boolean ret=false;
		// Exactly one of -e or -a must name the friend in every host branch. Naming another host
		// with -t or -n requires ADMIN.
		if(hostNumFlag==0&&hostNameFlag==0){
			String hostNum2=owner.GetTelNum();
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.DeleteFriend_HostNum_Name(owner, hostNum2, name);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.DeleteFriend_HostNum_TelNum(owner, hostNum2, telNum);
			else
				return 0;
		}
		else if(hostNumFlag==0&&hostNameFlag==1){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.DeleteFriend_HostName_Name(owner, hostName, name);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.DeleteFriend_HostName_TelNum(owner, hostName, telNum);
			else
				return 0;
		}
		else if(hostNumFlag==1&&hostNameFlag==0){
			if(owner.GetRight()!=Right.ADMIN)
				return 0;
			if(telFlag==0&&nameFlag==1)
				ret=ContactsApi.DeleteFriend_HostNum_Name(owner, hostNum, name);
			else if(telFlag==1&&nameFlag==0)
				ret=ContactsApi.DeleteFriend_HostNum_TelNum(owner, hostNum, telNum);
			else
				return 0;
		}
		else
			return 0;
		if(ret==true)
			return 1;
		else
			return 2;

	}
	/**
	 * Dispatches friend subcommands exactly as ExecUserCmd does: case-insensitive matching, index
	 * 4 for an unknown subcommand, and a printed message for results 1 and 2.
	 */
	private boolean ExecFriendCmd(String[] cmd){
		String[] friendCmd=new String[]{"add","update","index","delete"};
		int i=0;
		if(cmd.length==1)
			return false;
		while(i<friendCmd.length){
			if(cmd[1].equalsIgnoreCase(friendCmd[i])==true)
				break;
			i++;
		}
		int ret=0;
		boolean retVal=false;
		switch(i){
			case 0:	
				ret=ExecFriendAddCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tadd a friend successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tadd a friend failed!!!\t\t\t\n");
				}
				else
					retVal=false;

				break;
			case 1:
				ret=ExecFriendUpdateCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tupdate a friend successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tupdate a friend failed!!!\t\t\t\n");
				}
				else
					retVal=false;
				break;
			case 2:
				ret=ExecFriendIndexCmd(cmd);
				if(ret!=0)
					retVal=true;
				else
					retVal=false;
				break;
			case 3:
				ret=ExecFriendDeleteCmd(cmd);
				if(ret==1){
					retVal=true;
					System.out.println("\t\t\tdelete a friend successed!!!\t\t\t\n");
				}
				else if(ret==2){
					retVal=true;
					System.out.println("\t\t\tdelete a friend failed!!!\t\t\t\n");
				}
				else
					retVal=false;
				break;
			default:
				break;
		}
		return retVal;
	}
	
	/**
	 * The constructor stores the logged-in contact and writes a CONSOLE entry at WARN level.
	 * Because it calls GetName, it needs a non-null user.
	 */
	public Console(Contacts user){
		this.owner=user;
		
		LogApi.Insert(LogType.CONSOLE, LogLevel.WARN, this.owner.GetName()+" login system");
	}
	
	/**
	 * Runs the read-dispatch-prompt loop until a bare "bye" returns or the input runs out. Only
	 * the "bye" path writes the logout log entry.
	 */
	public void Main(){
		String name=owner.GetName();
		String[] cmd=null;
		Scanner in=new Scanner(System.in);
		System.out.print(name+"@Pbs:~#");
		// The order of this table fixes the switch indices below. A first token that matches none
		// of its entries leaves i at 6, which goes to the default branch.
		String[] command=new String[]{"user","friend","log","clear","bye","help"};
		
		// nextLine drops the line ending, "\n" or "\r\n" alike, and returns an empty line at once.
		while(in.hasNextLine()){
			String input=in.nextLine();
			// An empty line is an empty entry, so the prompt is reprinted and nothing is parsed.
			if(input.isEmpty()){
				System.out.print(name+"@Pbs:~#");
				continue;
			}
			// Splitting on a single space means repeated spaces produce empty tokens. For example,
			// "user  add" yields {"user","","add"}, whose empty second token matches no subcommand
			// and is reported as a wrong command.
			cmd=input.split(" ");
			// A line of spaces alone splits into no tokens at all and is a wrong command.
			if(cmd.length!=0){
				int i=0;
				while(i<command.length){
					if(cmd[0].equalsIgnoreCase(command[i])){
						break;
					}
					i++;
				}
				switch(i){
					case 0:
						if(ExecUserCmd(cmd)==false)
							System.out.println("enter a wrong command!!!");
						break;
					case 1:
						if(ExecFriendCmd(cmd)==false)
							System.out.println("enter a wrong command!!!");
						break;
					case 2:
						if(ExecLogCmd(cmd)==false)
							System.out.println("enter a wrong command!!!");
						break;
					case 3:
						// Blank lines push earlier output off the visible screen; nothing else is
						// reset.
						System.out.println("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
						break;
					case 4:
						// A "bye" with extra tokens is refused, so only a bare "bye" ends the
						// session.
						if(cmd.length==1){
							LogApi.Insert(LogType.CONSOLE, LogLevel.WARN, name+" logout system");
							return;
						}
						else
							System.out.println("enter a wrong command!!!");
						break;
					case 5:
						if(ExecHelpCmd(cmd)==false)
							System.out.println("enter a wrong command!!!");
						break;
					default:
						System.out.println("enter a wrong command!!!");
						break;
				}
			}
			else{
				System.out.println("enter a wrong command!!!");
			}
			// The prompt is reprinted after every non-empty line, whatever its outcome.
			System.out.print(name+"@Pbs:~#");
		}
	}
}
