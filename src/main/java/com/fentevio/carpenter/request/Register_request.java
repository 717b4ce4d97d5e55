package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * Public fields set directly; phoneNumber and memberPhone are separate fields and not kept in
 * step.
 */
public class Register_request extends BaseReqBody {
    /**
     * 来源	OTHER_SOURCE
     */
    public String otherSource;

    /**
     * 推荐人电话	RECOMMEND_PHONE  可为空
     */
    public String recommendPhone;

    /**
     * 手机	PHONE_NUMBER
     */
    public String phoneNumber;

    /**
     * 登录密码	PASSWORD
     */
    public String password;

    /**
     * 姓名	CUSTOM_NAME
     */
    public String customName;

    /**
     * 手机号	MEMBER_PHONE
     */
    public String memberPhone;


}
