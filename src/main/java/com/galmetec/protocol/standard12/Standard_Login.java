/*
 * Represents a login request whose body is a four-byte client ID followed by a user name and a
 * password in fixed 16-byte fields, making up the 56-byte package. readPackage and writePackage
 * use the same field order after the head. getDesKey builds a key string from the same three
 * values.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Login extends Standard_Head {
	
	private static final long serialVersionUID = -2538055909469067439L;

	public static final int PackageLength = 56;
	
	public static final int SESSION_MTMO = 0;
	public static final int SESSION_MT = 1;
	public static final int SESSION_MO = 2;
	
	private int clientID;//源ID
	private String userName;//用户名
	private String passWord;//密码
	
	public Standard_Login(){
		super(PackageLength,Login);
	}
	
	public Standard_Login(long sequenceId){
		super(PackageLength,Login,sequenceId);
	}
	
	public void setClientID(int clientID){
		this.clientID = clientID;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	public void setPassWord(String passWord){
		this.passWord = passWord;
	}
	
	public int getClientID(){
		return this.clientID;
	}
	public String getUserName(){
		if(this.userName==null)
			this.userName = "";
		return this.userName;
	}
	public String getPassWord(){
		// Null is replaced by an empty string and stored, so writePackage never passes null.
		// getPassWard returns this same field.
		if(this.passWord==null)
			this.passWord = "";
		return this.passWord;
	}
	
	public String getPassWard(){
		if(this.passWord==null)
			this.passWord = "";
		return this.passWord;
	}
	
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		
		setClientID(inBuf.getInt());
		setUserName(ByteBuffer2str(inBuf,16));
		setPassWord(ByteBuffer2str(inBuf,16));
		
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.setTotalLength(getPackageLength());
		super.writePackage(outBuf);
		
		outBuf.putInt(getClientID());
		str2ByteBuffer(outBuf,getUserName(),16);
		str2ByteBuffer(outBuf,getPassWord(),16);
		
		return 0;
	}


	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("ClientID = ").append(getClientID()).append(" ");
		sf.append("UserName = ").append(getUserName()).append(" ");
		sf.append("PassWard = ").append(getPassWord()).append(" ");
		return sf.toString();
	}

	public int getHeaderLength() {
		return HeaderLength;
	}
	public int getPackageLength(){
		return PackageLength; 
	}
	
	// 由客户端ID、用户名、密码拼成DES密钥，不足8位补0
	public String getDesKey(){
		StringBuffer sb = new StringBuffer();
		sb.append(this.clientID).append(this.userName).append(this.passWord);
		int keyLength = 8;
		if(sb.length()<keyLength){
			int length = keyLength - sb.length();
			for(int i=0;i<length;i++)
				sb.append("0");
		}
		return sb.toString();
	}
	
}
