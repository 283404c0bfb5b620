/*
 * Callback that hands back a CustomerDTO together with a success flag.
 */
package com.elsalix.xenbills.interfaces;

import com.elsalix.xenbills.models.CustomerDTO;

public interface TaskCallBackCustomerDTO {
    void onTaskComplete(CustomerDTO customerDTO, boolean isSuccessful);
}
