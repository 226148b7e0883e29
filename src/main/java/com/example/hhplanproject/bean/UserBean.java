/*
 * Signed-in user record: account, password, display name and token, held in plain getters and
 * setters.
 */
package com.example.hhplanproject.bean;

public class UserBean {
    private String account;
    private String pwd;
    private String user_name;
    /**
     * MainActivityTest expects this token to be non-empty after sign-in and to be saved under
     * user_token.
     */
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
