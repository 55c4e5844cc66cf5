/*
 * Classifies a short message-format code by plain equality against Standard_Head constants so
 * callers can branch on SMS, MMS, WAP push or DES formats, with no shared state.
 */
package com.galmetec.protocol.util;

import com.galmetec.protocol.standard12.Standard_Head;

public class MsgFmtUtil {
	
	/**
	 * Plain and DES variants, single and long, all count as SMS, so any code passing isDes also
	 * passes isSms.
	 */
	public static boolean isSms(short msgfmt){
		return (msgfmt == Standard_Head.MESSAGEFORMAT_GBK || msgfmt == Standard_Head.MESSAGEFORMAT_LONGSMS || msgfmt == Standard_Head.MESSAGEFORMAT_DES_SMS || msgfmt ==Standard_Head.MESSAGEFORMAT_DES_LONGSMS);
	}
	
	public static boolean isMms(short msgfmt){
		// Individual MMS counts as MMS here as well; isInvidualMms tests it alone.
		return (msgfmt == Standard_Head.MESSAGEFORMAT_MMS || msgfmt == Standard_Head.MESSAGEFORMAT_INDIVIDUAL);
	}
	
	//判断是否是wappush
	public static boolean isWappush(short msgfmt){
		return msgfmt == Standard_Head.MESSAGEFORMAT_WAPPUSH;
	}
	
	public static boolean isDes(short msgfmt) {
		return msgfmt == Standard_Head.MESSAGEFORMAT_DES_SMS || msgfmt == Standard_Head.MESSAGEFORMAT_DES_LONGSMS;
	}
	
	/* MMS msgfmt: 33 is kept, every other value maps to 30 */
	public static short getMmsMsgFormat(short msgfmt) {
		if (msgfmt == Standard_Head.MESSAGEFORMAT_INDIVIDUAL) {
			return Standard_Head.MESSAGEFORMAT_INDIVIDUAL;
		} else {
			return Standard_Head.MESSAGEFORMAT_MMS;
		}
	}
	
	public static boolean isInvidualMms(short msgfmt){
		if(msgfmt == Standard_Head.MESSAGEFORMAT_INDIVIDUAL){
			return true;
		}
		return false;
	}
	
}
