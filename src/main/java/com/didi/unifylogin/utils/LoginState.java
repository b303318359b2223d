package com.didi.unifylogin.utils;

import java.io.Serializable;

/**
 * ClassName: LoginState
 * Function: 登录页各种状态
 */
public enum LoginState implements Serializable {

    /**
     * The codes run 0 to 41 in declaration order, but each is set explicitly, so reordering
     * constants changes ordinal() and not stateNum. Keep the numbers unique when adding states.
     */
    STATE_CODE(0),// 验证码
    STATE_PASSWORD(1),// 密码登录验证
    STATE_INPUT_PHONE(2),// 验证码输入的手机号
    STATE_NEW_PHONE(3),// 新手机号
    STATE_CONFIRM_PHONE(4),// 确认修改的手机号
    STATE_NEW_CODE(5),// 新手机号验证码
    STATE_CAPTCHA(6),// 图形验证码
    STATE_SET_PWD(7),// 设置密码
    STATE_PRE_SET_PWD(8),// 预设置密码状态
    STATE_VERIFY_OLD_PWD(9),// 验证旧密码
    STATE_PRE_SET_CELL(10),// 修改手机号
    STATE_PRE_RETRIEVE(11),// 找回密码
    STATE_FORGET_CELL(12),// 忘记手机号
    STATE_CANCEL(13),// 注销
    STATE_INFO_ACTION(14),// 拉起完善信息页
    STATE_CERTIFICATION(15),// 拉起实名认证H5页
    STATE_VERIFY_EMAIL(16),// 验证邮箱
    STATE_PRE_SET_EMAIL(17),// 直接设置邮箱
    STATE_NEW_EMAIL(18),// 新邮箱
    STATE_EMAIL_CODE(19),// 验证码页面
    STATE_BIND_THIRD_PHONE(20), // 第三方登录绑定手机
    STATE_THIRD_PARTY_SET(21), // 第三方登录从安全设置去绑定
    STATE_EMAIL_ACTION(22), // 拉起email修改页
    STATE_NAME_ACTION(23), // 拉起姓名修改页
    STATE_PRE_CERTIFICATION(24), // 拉起实名认证H5页
    STATE_SETCELL_ERROR(25), // 拉起错误页
    STATE_CONFIRM_SNATCH(26), // 拉起确认绑定qq、weixin
    STATE_PRE_FACE(27), // 拉起face页
    STATE_CONFIRM_QRC(28), // 拉起确认登录(扫码登录)
    STATE_RECOMMEND_THIRD(29), // 拉起第三方登录二跳页
    STATE_ONE_KEY(30), // 一键登录
    STATE_LOGIN_PROBLEM(31), // 登录问题界面
    STATE_CHECK_IDENTITY(32), // 二次验证
    STATE_IDENTITY_PHONE(33), // 二次验证-用手机号验证
    STATE_MULTI_IDENTITY(34), // 多因子验证
    STATE_THIRD_ONE_KEY_BIND(35), // 一键登录 微信快捷登录 之一键登录绑定状态
    STATE_ONE_KEY_HALF_SCREEN(36), // APP一键半屏登录
    STATE_NEW_USER_GUIDE(37), // 登录指引页
    STATE_SELECT_VERIFY_TYPE(38), // 选择验证方式
    STATE_MERCHANT_VERIFY(39), // 商家注册登录
    STATE_LOGIN_SELECT_VERIFY_TYPE(40), // 登录页 选择验证方式
    STATE_PERSON_ORDER_VERIFY(41); // 手机接单 图证验证

    /**
     * Assigned once per constant by the constructor, and getStateNum returns the same value.
     */
    public int stateNum;

    LoginState(int stateNum) {
        this.stateNum = stateNum;
    }

    public int getStateNum() {
        return stateNum;
    }

}
