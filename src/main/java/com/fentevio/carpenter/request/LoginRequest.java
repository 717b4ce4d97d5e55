/*
 * Login body that adds member name, other source and password to BaseReqBody's codes and user. The
 * setters store strings unchanged, so any hashing of the password must happen before setPassword
 * is called.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * The login request; password is the hex MD5 of the plain one.
 */
public class LoginRequest extends BaseReqBody {
    private String memberName;
    private String otherSource;
    private String password;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOtherSource() {
        return otherSource;
    }

    public void setOtherSource(String otherSource) {
        this.otherSource = otherSource;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
