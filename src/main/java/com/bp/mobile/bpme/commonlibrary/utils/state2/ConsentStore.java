/*
 * Keeps one consent flag for the whole process in an eagerly created singleton; it starts false
 * and changes only through setConsented.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2;

public class ConsentStore {

    private static final ConsentStore instance = new ConsentStore();

    private boolean consented;

    private ConsentStore() {
    }

    public static ConsentStore getInstance() {
        return instance;
    }

    public boolean isConsented() {
        return consented;
    }

    public void setConsented(boolean consented) {
        this.consented = consented;
    }

}
