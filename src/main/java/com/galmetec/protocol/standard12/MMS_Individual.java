/*
 * Holds one recipient's mobile number with that recipient's own content, and moves it to and from
 * a ByteBuffer. The layout is a 21-byte mobile field, a 4-byte content byte length, then the
 * content bytes. The ByteBuffer constructor reads that layout in order, writePackage writes it
 * back, and getLength returns the same total so a caller can size the buffer first.
 */
package com.galmetec.protocol.standard12;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MMS_Individual implements Serializable {
	
	private String mobile;
	
	private int IndividualLength;
	
	private String individualContents;

	
	public String getMobile() {
		return mobile;
	}

	
	public void setMobile(String mobile) {
	
		this.mobile = mobile;
	}

	
	public int getIndividualLength() {
		
		return IndividualLength;
	}

	
	public void setIndividualLength(int individualLength) {
		
		IndividualLength = individualLength;
	}

	
	public String getIndividualContents() {
		
		return individualContents;
	}

	
	public void setIndividualContents(String individualContents) {
		
		this.individualContents = individualContents;
	}

	/**
	 * Rejects a null or empty mobile. Null or empty content becomes an empty string with length 0;
	 * otherwise the length counts default-charset bytes, e.g. 5 for "hello".
	 */
	public MMS_Individual(String pMobile, String pIndividualContents) throws Exception {
		super();
		if(pMobile == null || pMobile.equals("")){
			throw new Exception("mobile error");
		}
		this.mobile = pMobile;
		
		if(pIndividualContents == null || pIndividualContents.equals("")){
			this.IndividualLength = 0;
			this.individualContents = "";
		}else{
			this.IndividualLength = pIndividualContents.getBytes().length;
			this.individualContents = pIndividualContents;
		}
	}
	
	public MMS_Individual(ByteBuffer inBuf) {
		super();
		this.setMobile(Standard_Head.ByteBuffer2str(inBuf, 21));
		this.setIndividualLength(inBuf.getInt());
		if(this.getIndividualLength() > 0){
			// A declared length beyond the remaining bytes is refused before allocating, so a
			// corrupt length cannot cause a huge array or a partial read.
			if(this.getIndividualLength() > inBuf.remaining()){
				throw new BufferUnderflowException();
			}
			byte[] m = new byte[this.getIndividualLength()];
			inBuf.get(m);
			this.setIndividualContents(new String(m));
		}else{
			this.setIndividualContents("");
		}
	}
	
	public void writePackage(ByteBuffer outBuf){
		Standard_Head.str2ByteBuffer(outBuf, this.getMobile(), 21);
		outBuf.putInt(this.getIndividualContents().getBytes().length);
		if(this.getIndividualContents() != null && !this.getIndividualContents().equals("")){
			outBuf.put(this.getIndividualContents().getBytes());
		}
	}
	
	public int getLength(){
		int temp = 21 + 4;
		if(this.getIndividualContents() != null && !this.getIndividualContents().equals("")){
			temp = temp + this.getIndividualContents().getBytes().length;
		}
		return temp;
	}
	
	public String toStirng(){
		return this.getMobile() + " " + this.getIndividualContents();
	}

}
