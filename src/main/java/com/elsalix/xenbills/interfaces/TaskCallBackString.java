/*
 * Callback that hands back a string response together with a success flag.
 */
package com.elsalix.xenbills.interfaces;

public interface TaskCallBackString {
    void onTaskComplete(String response, boolean isSuccessful);
}
