package com.galmetec.protocol.standard12;

public class Test {

    public static void main(String[] args) {
    }

}
