/*
 * Holds one token string in a public field and has no other behaviour.
 */
package com.norvatia.net.bean;

public class TokenBean {

    public String token;
}
