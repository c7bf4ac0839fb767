/*
 * Parses a balance reply: args[0] is the status code, and on OK args[1] is parsed as a double,
 * stored, and also written to the shared CommonUtils driver.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.ServerResponse;
import com.google.gson.Gson;

public class GetBalanceResultEvent {
    public double balance;
    public int flag;

    public GetBalanceResultEvent(Object... args) {
        Gson gson = new Gson();
        flag = gson.fromJson(args[0].toString(), Integer.class);
        if(flag == ServerResponse.OK.getValue()) {
            balance = gson.fromJson(args[1].toString(), Double.class);
            CommonUtils.driver.setBalance(balance);
        }
    }
}
