/*
 * Runs a manual round trip for Standard_Login and Standard_Submit: each packet is filled, written
 * to a buffer sized by its getPackageLength(), flipped, read into a new instance and printed.
 */
package com.galmetec.protocol.standard12;

import java.nio.ByteBuffer;

public class Test {

    public static void main(String[] args) throws Exception {
        Standard_Login login = new Standard_Login();
        login.setClientID(1001);
        login.setUserName("demo");
        login.setPassWord("secret");
        ByteBuffer buf = ByteBuffer.allocate(login.getPackageLength());
        login.writePackage(buf);
        buf.flip();
        Standard_Login loginRead = new Standard_Login();
        loginRead.readPackage(buf);
        System.out.println(loginRead.toString());

        Standard_Submit submit = new Standard_Submit();
        submit.setSrcNumber("10657000");
        // Recipients are passed as one comma-separated string here.
        submit.setDestMobile("13800000001,13800000002");
        submit.setMessageFormat(Standard_Head.MESSAGEFORMAT_GBK);
        submit.setContentString("你好，世界");
        // The buffer size is taken after all fields are set, so the length matches the content.
        buf = ByteBuffer.allocate(submit.getPackageLength());
        submit.writePackage(buf);
        buf.flip();
        Standard_Submit submitRead = new Standard_Submit();
        submitRead.readPackage(buf);
        System.out.println(submitRead.toString());
    }

}
