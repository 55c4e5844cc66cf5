package com.galmetec.protocol.util;

public class MsgFmtUtil {
	
	public static boolean isSms(short msgfmt){
		return (msgfmt == 15 || msgfmt == 32 || msgfmt == 41 || msgfmt ==42);
	}
	
	public static boolean isMms(short msgfmt){
		return (msgfmt == 30 || msgfmt == 33);
	}
	
	//判断是否是wappush
	public static boolean isWappush(short msgfmt){
		return msgfmt == 31;
	}
	
	public static boolean isDes(short msgfmt) {
		return msgfmt == 41 || msgfmt == 42;
	}
	
	/* MMS msgfmt: 33 is kept, every other value maps to 30 */
	public static short getMmsMsgFormat(short msgfmt) {
		if (msgfmt == 33) {
			return 33;
		} else {
			return 30;
		}
	}
	
	public static boolean isInvidualMms(short msgfmt){
		if(msgfmt == 33){
			return true;
		}
		return false;
	}
	
}
