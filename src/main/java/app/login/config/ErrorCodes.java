/*
 * Collects the numeric result codes that the login flow compares responses against, with 0 meaning
 * success.
 */
package app.login.config;

public interface ErrorCodes {

    /**
     * Each constant is named after its own value, so a name says nothing about the cause. The list
     * is unordered and has no duplicate values. As interface fields, these are implicitly public
     * static final compile-time constants, so code that uses them has the values inlined.
     */
    int ERROR_CODE_40001 = 40001;
    int ERROR_CODE_40004 = 40004;
    int ERROR_CODE_40005 = 40005;
    int ERROR_CODE_40006 = 40006;
    int ERROR_CODE_58100 = 58100;
    int ERROR_CODE_41071 = 41071;
    int ERROR_CODE_41091 = 41091;
    int ERROR_CODE_41072 = 41072;
    int ERROR_CODE_41073 = 41073;
    int ERROR_CODE_41075 = 41075;
    int ERROR_CODE_53001 = 53001;
    int ERROR_CODE_58101 = 58101;
    int ERROR_CODE_55002 = 55002;
    int ERROR_CODE_41027 = 41027;
    int ERROR_CODE_41055 = 41055;
    int ERROR_CODE_41077 = 41077;
    /**
     * Zero is the only success value. Every other constant here is a nonzero code between 40000
     * and 58101.
     */
    int SUCCESS_CODE = 0;
    int ERROR_CODE_41000 = 41000;
    int ERROR_CODE_41002 = 41002;
    int ERROR_CODE_41003 = 41003;
    int ERROR_CODE_41004 = 41004;
    int ERROR_CODE_41006 = 41006;
    int ERROR_CODE_41007 = 41007;
    int ERROR_CODE_41008 = 41008;
    int ERROR_CODE_41009 = 41009;
    int ERROR_CODE_41010 = 41010;
    int ERROR_CODE_41011 = 41011;
    int ERROR_CODE_41012 = 41012;
    int ERROR_CODE_41014 = 41014;
    int ERROR_CODE_41015 = 41015;
    int ERROR_CODE_41017 = 41017;
    int ERROR_CODE_41018 = 41018;
    int ERROR_CODE_41019 = 41019;
    int ERROR_CODE_41020 = 41020;
    int ERROR_CODE_51002 = 51002;
    int ERROR_CODE_41023 = 41023;
    int ERROR_CODE_41029 = 41029;
    int ERROR_CODE_41030 = 41030;
    int ERROR_CODE_41033 = 41033;
    int ERROR_CODE_41034 = 41034;
    int ERROR_CODE_55001 = 55001;
    int ERROR_CODE_40000 = 40000;

}
