package base;

public class Contacts 
{
	String telnum;
	String name;
	String passwd;
	Gender sex;
	String remark;
	Right right;
	
	
	
	public String GetTelNum()
	{
		return telnum;
	}
	
	public String GetName()
	{
		return name;
	}
	
	public String GetPasswd()
	{
		return passwd;
	}
	public void SetPasswd(String passwd)
	{
		this.passwd = passwd;
	}
	
	public Gender GetSex()
	{
		return sex;
	}
	public void SetSex(Gender sex)
	{
		this.sex = sex;
	}
	
	public String GetRemark()
	{
		return remark;
	}
	public void SetRemark(String remark)
	{
		this.remark = remark;
	}
	
	public Right GetRight()
	{
		return right;
	}
	/**
	 * Stores all six fields as given; ContactsLink.Update later treats a null password, sex
	 * UNKNOWN and a null remark as keeping the old value.
	 */
	public Contacts(String telnum, String name, String passwd, Gender sex, String remark, Right right)
	{
		this.telnum = telnum;
		this.name = name;
		this.passwd = passwd;
		this.sex = sex;
		this.remark = remark;
		this.right = right;
	}
}
