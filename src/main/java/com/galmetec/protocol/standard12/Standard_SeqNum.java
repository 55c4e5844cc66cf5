/*
 * Builds and checks long sequence ids that pack, in decimal digits, a head number, the last digit
 * of the year, the month, day, hour, minute and second, and a rolling four-digit counter.
 * computeSequence reads the time from Calendar and the counter from static state shared by all
 * callers, holding the class lock. checkSequence and checkHead build the same time prefix for the
 * current moment. They accept an in-range id whose head matches (or, for checkHead, whose head,
 * year digit and month match) and whose hour lies within one day of the current hour. Heads
 * outside 1000 to 9000 skip the time test.
 */
package com.galmetec.protocol.standard12;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * 生成并校验序列号
 */
public class Standard_SeqNum {
    
    /**
     * These are scratch values written by each computeSequence call; the check methods use local
     * variables of the same names instead.
     */
    private static long  yearID;
    private static long  dateID;
    /**
     * The counter is shared by all heads and is not reset by the clock: it starts at 0, so the
     * first id ends in 0001, and after 9999 it wraps back to 0.
     */
    private static int SequenceID;
    private static int Min_Seq=0;
    private static int Max_Seq=9999;
    /**
     * Holds the last prefix built by checkSequence or checkHead; each call overwrites it.
     */
    private static long checkseq;
    
    /**
     * The constructor is private, so the class is used only through its static methods; it sets
     * the bounds to the values they already hold.
     */
    private Standard_SeqNum() {
        Min_Seq = 0;
        Max_Seq = 9999;
    }
    //生成序列号：头 + 年份末位 + 月日时分秒 + 4位序号
    public static synchronized long computeSequence(int headID)throws Exception{
        Calendar cal = Calendar.getInstance();
        // With a head of 9220, even the largest time and counter parts keep the sum below
        // Long.MAX_VALUE, which is about 9.223 * 10^18.
        if(headID > 9220){
            throw new Exception("headID too large ,headID < 9220");
        }
        // The head goes at 10^15, the year digit at 10^14, month at 10^12, day at 10^10, hour at
        // 10^8, minute at 10^6 and second at 10^4. For example, head 1234, year digit 5, month 3,
        // day 7, time 08:09:10 and counter 42 give 1234503070809100042.
        long tempheadID = headID*1000000000000000L;
        yearID =  (cal.get(Calendar.YEAR) % 10)*100000000000000L;
        // Calendar.MONTH counts from 0, hence the + 1.
        dateID = ((cal.get(Calendar.MONTH) + 1)* 1000000000000L )
                    + (cal.get(Calendar.DATE) * 10000000000L)
                    + (cal.get(Calendar.HOUR_OF_DAY) * 100000000L )
                    + (cal.get(Calendar.MINUTE) * 1000000L )
                    + (cal.get(Calendar.SECOND) * 10000L);
                   
        //每调用一次增1，到上限后从头开始
          if( SequenceID == Max_Seq)
          {SequenceID = Min_Seq;}
          else
          SequenceID += 1;
        return tempheadID+yearID + dateID + SequenceID ;

    }
    
     //检查sequence               
     public static synchronized boolean checkSequence(int headID,long SequenceId)throws Exception{
         boolean flag = false;
         // Both bounds are exclusive; an id outside them returns false without any time check.
         if(SequenceId < Standard_Head.maxSeq && SequenceId > Standard_Head.minSeq){          //sequence在有效范围内
             // A head below 1000 or above 9000 passes on the range check alone.
             if(headID<1000 || headID>9000)flag=true;                                               //允许自定义SrcId
             else{
                     Calendar cal =Calendar.getInstance();
		        long tempheadID = headID*1000000000000000L;
		        long yearID =  (cal.get(Calendar.YEAR) % 10)*100000000000000L;
		        long dateID = ((cal.get(Calendar.MONTH) + 1)* 1000000000000L )
		                    + (cal.get(Calendar.DATE) * 10000000000L)
		                    + (cal.get(Calendar.HOUR_OF_DAY) * 100000000L )
		                    + (cal.get(Calendar.MINUTE) * 1000000L )
		                    + (cal.get(Calendar.SECOND) * 10000L);		                   
		               // The prefix has the current time down to the second and a zero counter.
		               checkseq = tempheadID+yearID + dateID ;
		                   // Dividing by 10^15 drops everything after the head, so
		                   // 1234503070809100042 gives 1234. Subtracting the head and dividing by
		                   // 10^8 then keeps 5030708, which is the year digit, month, day and
		                   // hour.
		                   if(SequenceId/1000000000000000L==headID)
		                       
		                      flag=checkDateID(Math.abs(SequenceId - tempheadID)/100000000L , Math.abs(checkseq - tempheadID)/100000000L); 
		                   else flag=false;
             }
         }         
         return flag;                        
     }
     
  //检查sequence           
   public static synchronized boolean checkHead(int headID,long SequenceId)throws Exception{
       boolean flag = false;
       if(SequenceId < Standard_Head.maxSeq && SequenceId > Standard_Head.minSeq){          //sequence在有效范围内
           if(headID<1000 || headID>9000)flag=true;                                               //允许自定义SrcId
           else{
                   Calendar cal =Calendar.getInstance();
		        long tempheadID = headID*1000000000000000L;
		        long yearID =  (cal.get(Calendar.YEAR) % 10)*100000000000000L;
		        long dateID = ((cal.get(Calendar.MONTH) + 1)* 1000000000000L )
		                    + (cal.get(Calendar.DATE) * 10000000000L)
		                    + (cal.get(Calendar.HOUR_OF_DAY) * 100000000L )
		                    + (cal.get(Calendar.MINUTE) * 1000000L )
		                    + (cal.get(Calendar.SECOND) * 10000L);		                   
		                    checkseq = tempheadID+yearID + dateID ;
		                     // Dividing by 10^12 keeps the head, year digit and month (1234503 in
		                     // the example), so the id must carry the current year digit and
		                     // month, not just the head as in checkSequence.
		                     if(SequenceId/1000000000000L==checkseq/1000000000000L)
		                       
		                      flag=checkDateID(Math.abs(SequenceId - tempheadID)/100000000L , Math.abs(checkseq - tempheadID)/100000000L); 
		                     else flag=false;
           }
       }         
       return flag;                        
   }
     
  
//检查dateID
     private static boolean checkDateID(long SrcDateID, long checkDateID) throws Exception{
         boolean flag = false;
         // Both values are parsed with the year, month, day and hour pattern; text that cannot be
         // parsed throws ParseException to the caller.
         DateFormat format = new SimpleDateFormat("yMMddHH");
         Date dateSrc = null;
         Date dateCheck = null;
         String timeSrc = String.valueOf(SrcDateID);
         String timeCheck = String.valueOf(checkDateID);
         dateSrc = format.parse(timeSrc);
         dateCheck = format.parse(timeCheck);
         long result = Math.abs(dateSrc.getTime() - dateCheck.getTime());//（换算毫秒）
         // 86,400,000 ms is 24 hours, and the bound is inclusive, so hour values exactly one day
         // apart still pass.
         if(result >= 0 && result <= 86400000){//1天内有效
             flag = true;
         }
         return flag;
     }  
}
