/*
 * Callback that reports only whether a task succeeded, with no result.
 */
package com.elsalix.xenbills.interfaces;

public interface TaskCallBack {
    void onTaskComplete(boolean isSuccessful);
}
