package com.norretro.hifitpro.function.contact.bean;

/**
 * The lengths of one contact's name (UTF-8 bytes) and number (chars) in the contacts file.
 */
public class ContactLengthBean {

    private final int nameLen;
    private final int numLen;

    public ContactLengthBean(int nameLen, int numLen) {
        this.nameLen = nameLen;
        this.numLen = numLen;
    }

    public int getNameLen() {
        return nameLen;
    }

    public int getNumLen() {
        return numLen;
    }
}
