package com.elsalix.xenbills.interfaces;

/**
 * Lets a screen lock or unlock a drawer owned by its host.
 */
public interface DrawerLocker {

    // method to lock the sliding drawer
    void setDrawerEnabled(boolean enabled);

}
