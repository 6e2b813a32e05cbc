/*
 * Keeps one shared String in an instance created when the class loads and reached through
 * getInstance; the value starts empty, not null, and setValue replaces it for every caller.
 */
package com.bp.mobile.bpme.commonlibrary;

public class SingletonStringHolder {
    private static final SingletonStringHolder INSTANCE = new SingletonStringHolder();
    private String value;
    
    private SingletonStringHolder() {
        value = "";
    }
    
    public static SingletonStringHolder getInstance() {
        return INSTANCE;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
}
