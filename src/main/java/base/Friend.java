/*
 * Plain record of one friend: phone number, name, gender and remark, set through the constructor
 * and readable or replaceable through paired getters and setters.
 */
package base;

public class Friend 
{
	/**
	 * Fields are package-private, so other classes in base can read them directly.
	 */
	String telnum;
	String name;
	Gender sex;
	String remark;
	
	
	
	public String GetTelNum()
	{
		return telnum;
	}
	public void SetTelNum(String telnum)
	{
		this.telnum = telnum;
	}
	
	public String GetName()
	{
		return name;
	}
	public void SetName(String name)
	{
		this.name = name;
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
	public Friend(String telnum, String name, Gender sex, String remark)
	{
		this.telnum = telnum;
		this.name = name;
		this.sex = sex;
		this.remark = remark;
	}
}
