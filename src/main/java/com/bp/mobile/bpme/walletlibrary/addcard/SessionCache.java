/*
 * Lazily created process-wide singleton holding one mutable set of card numbers; getCardNumbers
 * returns that live set, so every caller reads and changes the same contents.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import java.util.HashSet;
import java.util.Set;

public class SessionCache {

    private Set<String> cardNumbers = new HashSet<>();

    private static SessionCache instance;

    private SessionCache(){}

    public static  SessionCache getInstance(){
        if(instance == null){
            instance = new SessionCache();
        }
        return instance;
    }

    public Set<String> getCardNumbers(){
        return cardNumbers;
    }
}
