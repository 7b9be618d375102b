/*
 * Groups the string constants shared by the login screens: the type values forget and register,
 * the intent extra keys, and the Share keys for login phone and time.
 */
package me.tallaro.qiye.secretaries.login;

public class LoginConstant {

    public interface Type {
        String FORGET = "forget";
        String REGISTER = "register";
    }

    public interface ExtraKey {
        String TYPE = "type";
        String TIME = "time";
        String PHONE = "phone";
        String COMPLETE_COMPANY_INFO = "complete_company_info";
    }

    public interface Share {
        String LOGIN_PHONE = "login_phone";
        String LOGIN_TIME = "login_time";
    }

}
