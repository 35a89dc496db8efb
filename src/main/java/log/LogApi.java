package log;

import base.ListLog;
import base.ListLogNode;
import base.LogBuffer;
import base.LogData;
import base.LogLevel;
import base.LogType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志API
 * 接口：
 * public static boolean Insert(LogType type,LogLevel level,String content)
 * public static void Index(Date startTime,Date endTime,LogLevel level,int[] items,int isShowResult,LogType... type)
 * public static void Index(LogLevel level,int[] items,int isShowResult,LogType... type)
 * public static void Index(int[] items,int isShowResult,LogType... type)
 * public static void Index(int[] items,int isShowResult)
 */
public class LogApi {

    /**
     * 静态函数，存放日志
     *
     * @param type    日志类型（枚举类型）
     * @param level   日志级别（枚举类型）
     * @param content 日志内容
     * @return 是否存放成功
     */
    public static boolean Insert(LogType type, LogLevel level, String content) {
        //检测输入是否为空或过长（>512）
        if (content == null) {
            // The failure is itself logged as LOG/CRIT. That message is non-null and short, so
            // this recursive call stores it and returns after one level.
            Insert(LogType.LOG, LogLevel.CRIT, type + "Insert content is null");
            return false;
        } else if (content.length() > 512) {
            // The same one-level recursion applies; content over 512 characters is rejected
            // without being stored.
            Insert(LogType.LOG, LogLevel.CRIT, type + "Insert content length is over 64");
            return false;
        }
        //调用LogBuffer的收集功能
        LogBuffer.Collect(type, level, content);
        return true;
    }

    /**
     * items is read by column position: 0 Time, 1 Type, 2 Level, 3 Content, and 1 shows that
     * column. The header loop reads items[0..3], so items needs at least four elements.
     */
    public static void Index(Date startTime,Date endTime,LogLevel level,int[] items,int isShowResult,LogType... type)
    {
    	ListLog logList = LogBuffer.Index(startTime, endTime, level, type);
        String[]itemText={"Time","Type","Level","Content"};
        for(int i = 0 ;i < itemText.length;++i)
        {
        	if(items[i]==1)
        	{
        		// Time gets extra leading spaces to sit above the formatted date, which is 19
        		// characters wide.
        		if(i==0) System.out.print("      "+itemText[i]+"\t");
        		else System.out.print("\t\t"+itemText[i]);
        		
        	}
        }
        System.out.print("\n");
        if(logList==null)
        {
        	System.out.println("Oops! Please enter a differnt search conditions\n");
        	return ;
        }
        ListLogNode ln = logList.head;
        int logNum= 0;
        if(logList==null) return ;
        while(ln!=null)
        {
        	LogData data = ln.GetData();
        	// Rows loop over items.length; entries past index 3 match no case and print nothing.
        	for(int i = 0;i < items.length;++i)
        	{
        		if(items[i]==1)
        		{
        			switch(i)
        			{
        			case 0:
        				String time="yyyy-MM-dd' 'HH:mm:ss";
        				// Formats in the JVM default time zone, with a new formatter for each row.
        				SimpleDateFormat sdf=new SimpleDateFormat(time);
        				String date=sdf.format(data.GetDate());
        				System.out.print(" "+date);break;
        			case 1:System.out.print("\t\t"+data.GetType());break;
        			case 2:System.out.print("\t\t"+data.GetLevel());break;
        			case 3:System.out.print("\t\t"+data.GetContent());break;
        			}
        		}
        	}
        	System.out.print("\n");
        	logNum++;
        	ln = ln.next;
        }
        // With zero matches the hint is printed instead of the count, whatever isShowResult is.
        if(logNum==0)
        {
        	System.out.println("Oops! Please enter a differnt search conditions");
        }
        else if(isShowResult==1)
        {
        	System.out.println("\n"+"Statistics number:"+logNum);
        }
        System.out.println("\n");
    }
    /**
     * 查看日志
     *
     * @param level   等级筛选
     * @param items   要显示的列，1为显示
     * @param isShowResult 为1时显示统计数目
     * @param type    类型筛选
     */
    public static void Index(LogLevel level,int[] items,int isShowResult,LogType... type)
    {
    	// The upper bound is now plus 100 ms and exclusive in LogBuffer.Index, so entries
    	// collected up to this call are included.
    	Index(new Date(0), new Date(System.currentTimeMillis()+100),level,items,isShowResult,type);
    }
    /**
     * 查看日志
     * 
     * @param items   要显示的列，1为显示
     * @param isShowResult 为1时显示统计数目
     * @param type  类型筛选
     */
    public static void Index(int[] items,int isShowResult,LogType... type)
    {
    	Index(new Date(0), new Date(System.currentTimeMillis()+100),LogLevel.ALL, items, isShowResult,type);
    }

    public static void Index(int[] items,int isShowResult)
    {
    	// Passes ALL and all four types, so every buffered entry is listed.
    	Index(new Date(0), new Date(System.currentTimeMillis()+100),LogLevel.ALL, items, isShowResult,LogType.CONTACTS,LogType.LOG,LogType.CONSOLE,LogType.TEST);
    }
}
