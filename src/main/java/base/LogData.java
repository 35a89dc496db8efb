package base;

import java.util.Date;

public class LogData 
{
	Date date;
	LogType type;
	LogLevel level;
	String content;
	
	
	
	public Date GetDate()
	{
		return date;
	}
	
	public LogType GetType()
	{
		return type;
	}
	
	public LogLevel GetLevel()
	{
		return level;
	}
	
	public String GetContent()
	{
		return content;
	}
	/**
	 * One log entry; LogBuffer.Collect stamps date with the time of collection.
	 */
	public LogData(Date date, LogType type, LogLevel level, String content)
	{
		this.date = date;
		this.type = type;
		this.level = level;
		this.content = content;
	}
}
