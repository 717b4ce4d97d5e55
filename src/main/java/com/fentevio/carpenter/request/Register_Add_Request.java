package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * A new customer of the user (userID): name and phone as the customer lists show them, with the
 * remark in customMark.
 */
public class Register_Add_Request extends BaseReqBody {
    public String customName;
    public String customePhone;
}
