/*
 * Represents a login packet that extends the standard login with a MAC address, an IP, a client
 * type, a length-prefixed database name and a reserve field. readPackage lets the parent consume
 * its part first, then reads 17 MAC bytes, 15 IP bytes, two shorts, a name of the declared length
 * and 20 reserve bytes. writePackage emits the same fields in the same order. Total length is kept
 * at 112 plus the name length.
 */
package com.galmetec.protocol.gtja;

import com.galmetec.protocol.standard12.Standard_Login;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class Standard_Gtja_Login extends Standard_Login {
	
	private static final long serialVersionUID = 5941063271652278986L;

	private String macAddress = "";
	
	private String ip = "";
	
	public static final short EC_CLIENT = 2;
	public static final short DB_CLIENT = 1;
	/**
	 * Holds EC_CLIENT or DB_CLIENT once set or read, and 0 before that.
	 */
	private short clientType = 0;//2-EC 1-DB
	private short dbNameLength = 0;
	private String dbName = "";
	private String reserve = "";
	
	public static final int PackageLength = 112;
	
	public Standard_Gtja_Login(){
		super();
		this.setCommandID(Gtja_Login);
		this.setTotalLength(PackageLength);
	}
	
	public Standard_Gtja_Login(long sequenceId){
		super();
		this.setCommandID(Gtja_Login);
		this.setTotalLength(PackageLength);
		this.setSequenceId(sequenceId);
	}
				
	@Override
	public int getPackageLength(){		
		// The name is the only variable-size field, so a 10-character name gives 112 + 10 = 122.
		return PackageLength + this.dbNameLength;
	}

	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setMacAddress(ByteBuffer2str(inBuf, 17));
		this.setIp(ByteBuffer2str(inBuf, 15));
		this.setClientType(inBuf.getShort());
		this.setDbNameLength(inBuf.getShort());
		// Checks the wire length before reading the name, so a negative or oversized value raises
		// BufferUnderflowException instead of consuming the reserve field or reading past the
		// buffer.
		if(this.getDbNameLength() < 0 || this.getDbNameLength() > inBuf.remaining()){
			throw new BufferUnderflowException();
		}
		this.setDbName(ByteBuffer2str(inBuf, this.getDbNameLength()));
		this.setReserve(ByteBuffer2str(inBuf, 20));
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception{
		// Recomputed before the parent writes its part, so the total length stays correct even if
		// dbNameLength was set directly rather than through setDbName.
		this.setTotalLength(PackageLength + this.getDbNameLength());
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, this.getMacAddress(), 17);
		str2ByteBuffer(outBuf, this.getIp(), 15);
		outBuf.putShort(this.getClientType());
		outBuf.putShort(this.getDbNameLength());
		// The width is the same dbNameLength just written as the prefix, which keeps the reader's
		// name read and the 20-byte reserve that follows aligned.
		str2ByteBuffer(outBuf, this.getDbName(), this.getDbNameLength());
		str2ByteBuffer(outBuf, this.getReserve(), 20);
		return 0;
	}

	@Override
	public String toString(){
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("MacAddree = ").append(this.getMacAddress()).append(" ");
		sf.append("Ip = ").append(this.getIp()).append(" ");
		sf.append("ClientType = ").append(this.getClientType()).append(" ");
		sf.append("DBName = ").append(this.getDbName()).append(" ");
		sf.append("DBNameLength = ").append(this.getDbNameLength()).append(" ");
		sf.append("Reserve = ").append(this.getReserve()).append(" ");
		return sf.toString();
	}

	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}

	public short getClientType() {
		return clientType;
	}
	public void setClientType(short clientType) {
		this.clientType = clientType;
	}

	public String getReserve() {
		return reserve;
	}
	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public String getDbName() {
		return dbName;
	}
	public void setDbName(String dbName) {
		// Passing null or an empty string leaves the previous name, its length and the total
		// length unchanged.
		if(dbName != null && dbName.length() > 0){
			this.dbNameLength = (short) dbName.length();
			this.dbName = dbName;			
			this.setTotalLength(PackageLength + this.dbNameLength);
		}
	}

	public short getDbNameLength() {
		return dbNameLength;
	}
	/**
	 * This updates neither dbName nor the total length; writePackage recomputes the total from
	 * this value.
	 */
	public void setDbNameLength(short dbNameLength) {
		this.dbNameLength = dbNameLength;
	}
	
}
