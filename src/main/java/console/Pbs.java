package console;

import base.Contacts;
import base.ContactsBuffer;
import base.Gender;
import base.Right;

import contacts.ContactsApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The start: holds the super admin from the start, then logs a user in and runs their Console,
 * again after each "bye", until the input ends.
 */
public class Pbs {
	/**
	 * Reads one line byte by byte, so that nothing after it is taken from the Console's Scanner.
	 * Returns null at the end of input.
	 */
	private static String ReadLine() throws IOException{
		ByteArrayOutputStream line=new ByteArrayOutputStream();
		int c=System.in.read();
		if(c==-1)
			return null;
		while(c!=-1&&c!='\n'){
			if(c!='\r')
				line.write(c);
			c=System.in.read();
		}
		return line.toString();
	}
	
	public static void main(String[] args) throws IOException{
		// Only an ADMIN may insert an ADMIN, so the super admin is its own caller.
		Contacts admin=new Contacts("13000000000", "SuperAdmin", ContactsApi.HashPasswd("123456"), Gender.UNKNOWN, "", Right.ADMIN);
		ContactsBuffer.InsertContacts(admin, admin);
		Contacts anonymous=new Contacts(null, null, null, Gender.UNKNOWN, null, Right.ANONYMOUS);
		
		while(true){
			System.out.print("telnum or name:");
			String account=ReadLine();
			if(account==null)
				return;
			System.out.print("passwd:");
			String passwd=ReadLine();
			if(passwd==null)
				return;
			Contacts user=null;
			if(ContactsApi.Login_TelNum(anonymous, account, passwd))
				user=ContactsApi.GetContacts_TelNum(anonymous, account);
			else if(ContactsApi.Login_Name(anonymous, account, passwd))
				user=ContactsApi.GetContacts_Name(anonymous, account);
			if(user==null){
				System.out.println("login failed!!!");
				continue;
			}
			new Console(user).Main();
		}
	}
}
