/*
 * Describes a submit package. It exposes message content both as a string and as raw bytes,
 * split-message counters, addressing, fee, priority and report fields. Most fields are read-only;
 * setters exist only for content, counters and format.
 */
package com.galmetec.protocol.base;

public interface ISubmit extends IDataPackage {
	public abstract String getContentString();
	public abstract void setContentString(String contentString);
	public abstract byte[] getMessageContent();
	public abstract void setMessageContent(byte[] messageContent);

	public abstract void setPkTotal(short v);
	public abstract void setPkNumber(short v);
	public abstract void setMessageFormat(short v);
	
	/**
	 * Returns a copy already typed as ISubmit, so callers need no cast; it throws when copying is
	 * not supported.
	 */
	public abstract ISubmit cloned() throws CloneNotSupportedException;
	
	public abstract short getPkTotal();
	public abstract short getPkNumber();
	public abstract short getReportType();
	public abstract String getServiceCode();
	public abstract short getMessageFormat();
	public abstract String getSrcNumber();
	public abstract short getDestMobileCount();
	public abstract String[] getDestMobile();
	public abstract short getMessageLength();
	public abstract String getLinkID();
	public abstract short getMessagePriority();
	
	public abstract String getDestMobileOne();
	public abstract short getMessageType();
	public abstract short getFeeType();
	public abstract short getFeeValue();
}
