/*
 * Immutable value carrying one enabled flag, the item type the connection state relays publish.
 */
package com.bp.mobile.bpme.commonlibrary.connectivity;

public class ConnectionState {

    private boolean enabled;

    /**
     * Constructor
     */
    public ConnectionState (boolean enabled){
        this.enabled = enabled;
    }

    public boolean getEnabled(){
        return enabled;
    }
}
