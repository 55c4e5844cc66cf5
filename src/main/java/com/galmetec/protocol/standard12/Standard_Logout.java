/*
 * Represents a logout request with the same 56-byte layout as the login request: a four-byte
 * client ID plus 16-byte user name and password fields after the head. readPackage and
 * writePackage must keep the same field order.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Standard_Logout extends Standard_Head {
	
	private static final long serialVersionUID = -4635757918821411700L;

	public static final int PackageLength = 56;
	
	private int clientID;//源ID
	private String userName;//用户名
	private String passWard;//密码
	
	public Standard_Logout(){
		super(PackageLength,Logout);
	}
	
	public Standard_Logout(long sequenceId){
		super(PackageLength,Logout,sequenceId);
	}
	
	public void setClientID(int clientID){
		this.clientID = clientID;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	public void setPassWard(String passWard){
		this.passWard = passWard;
	}
	
	public int getClientID(){
		return this.clientID;
	}
	public String getUserName(){
		if(this.userName==null)
			this.userName = "";
		return this.userName;
	}
	/**
	 * Null becomes an empty string and is stored, so writePackage and toString never pass null.
	 */
	public String getPassWard(){
		if(this.passWard==null)
			this.passWard = "";
		return this.passWard;
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		
		setClientID(inBuf.getInt());
		setUserName(ByteBuffer2str(inBuf,16));
		setPassWard(ByteBuffer2str(inBuf,16));
		
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The 4+16+16 body bytes plus the head make up the 56 set here before the head is written.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		
		outBuf.putInt(getClientID());
		str2ByteBuffer(outBuf,getUserName(),16);
		str2ByteBuffer(outBuf,getPassWard(),16);
		
		return 0;
	}


	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("ClientID = ").append(getClientID()).append(" ");
		sf.append("UserName = ").append(getUserName()).append(" ");
		sf.append("PassWard = ").append(getPassWard()).append(" ");
		return sf.toString();
	}

	public int getHeaderLength() {
		return HeaderLength;
	}
	public int getPackageLength(){
		return PackageLength; 
	}
}
